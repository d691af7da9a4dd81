/*
 * Holds one doll body read by DollBody. It carries name and file strings plus x/y integer pairs
 * for where the hair, dress, shoes, animal, necklace, purse and background sit relative to the
 * body, and has no logic beyond plain getters and setters.
 */
package ZalreTra;

public class DollBodyBean {
	/**
	 * Text of the doll's file element, stored as read; it is "?" when that element held no text.
	 */
	private String file;
	/**
	 * Lookup key for DollBody.getDollBody, compared ignoring case.
	 */
	private String name;
	/**
	 * Each x/y pair below comes from Integer.parseInt, so values may be negative; any field never
	 * set stays 0.
	 */
	private int hairx;
	private int hairy;
	private int dressx;
	private int dressy;
	private int shoex;
	private int shoey;
	private int animalx;
	private int animaly;
	private int necklacex;
	private int necklacey;
	private int pursex;
	private int pursey;
	private int backgroundx;
	private int backgroundy;

	public void setFile(String file) {
		this.file = file;
	}

	public String getFile() {
		return file;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setHairx(int hairx) {
		this.hairx = hairx;
	}

	public int getHairx() {
		return hairx;
	}

	public void setHairy(int hairy) {
		this.hairy = hairy;
	}

	public int getHairy() {
		return hairy;
	}

	public void setDressx(int dressx) {
		this.dressx = dressx;
	}

	public int getDressx() {
		return dressx;
	}

	public void setDressy(int dressy) {
		this.dressy = dressy;
	}

	public int getDressy() {
		return dressy;
	}

	public void setShoex(int shoex) {
		this.shoex = shoex;
	}

	public int getShoex() {
		return shoex;
	}

	public void setShoey(int shoey) {
		this.shoey = shoey;
	}

	public int getShoey() {
		return shoey;
	}

	public void setAnimalx(int animalx) {
		this.animalx = animalx;
	}

	public int getAnimalx() {
		return animalx;
	}

	public void setAnimaly(int animaly) {
		this.animaly = animaly;
	}

	public int getAnimaly() {
		return animaly;
	}

	public void setNecklacex(int necklacex) {
		this.necklacex = necklacex;
	}

	public int getNecklacex() {
		return necklacex;
	}

	public void setNecklacey(int necklacey) {
		this.necklacey = necklacey;
	}

	public int getNecklacey() {
		return necklacey;
	}

	public void setPursex(int pursex) {
		this.pursex = pursex;
	}

	public int getPursex() {
		return pursex;
	}

	public void setPursey(int pursey) {
		this.pursey = pursey;
	}

	public int getPursey() {
		return pursey;
	}

	public void setBackgroundx(int backgroundx) {
		this.backgroundx = backgroundx;
	}

	public int getBackgroundx() {
		return backgroundx;
	}

	public void setBackgroundy(int backgroundy) {
		this.backgroundy = backgroundy;
	}

	public int getBackgroundy() {
		return backgroundy;
	}

}
