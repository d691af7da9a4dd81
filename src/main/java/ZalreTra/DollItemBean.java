package ZalreTra;

/**
 * One item of a kind (a hair style, a dress, ...). DollItem fills it from the kind's asset. It
 * names the item's image file, an optional smaller picture for the picker (filealt), the cost in
 * credits, and the offset and size at which it is drawn against the body's anchor for its slot.
 * Items sort by cost, cheapest first.
 */
public class DollItemBean implements Comparable<DollItemBean> {
	private String name;
	private String file;
	private String filealt;
	private int cost;
	private int xoffset;
	private int yoffset;
	private int width;
	private int height;

	public int compareTo(DollItemBean other) {
		return cost - other.cost;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getFile() {
		return file;
	}

	public void setFilealt(String filealt) {
		this.filealt = filealt;
	}

	public String getFilealt() {
		return filealt;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getCost() {
		return cost;
	}

	public void setXoffset(int xoffset) {
		this.xoffset = xoffset;
	}

	public int getXoffset() {
		return xoffset;
	}

	public void setYoffset(int yoffset) {
		this.yoffset = yoffset;
	}

	public int getYoffset() {
		return yoffset;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

}
