/*
 * Loads one category of doll items from an asset chosen by itemType. The type names both the file
 * and the element, so "dress" reads dress.xml and its dress elements. Each element becomes a
 * DollItemBean with a name, a file, an optional alternate file, a cost, offsets and a size,
 * appended to a list that getDollItem searches by name and DollItemInformation caches per
 * category. Errors are printed and swallowed, leaving an empty or partial list.
 */
package ZalreTra;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DollItem {
	/**
	 * The live list returned by getDollItems; setDollItems replaces it outright.
	 */
	private List<DollItemBean> dollItems;

	public DollItem(Context ctx, String itemType) {
		dollItems = new ArrayList<DollItemBean>();
		AssetManager mngr = ctx.getAssets();
		String xmlStr = "";
		try {
			// A missing asset leaves xmlStr empty, so the parse below fails and the list stays
			// empty.
			InputStream is = mngr.open(itemType + ".xml");
			xmlStr = readFile(is);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xmlStr));
			Document doc = db.parse(is);

			NodeList nodes = doc.getElementsByTagName(itemType);
			// Apart from filealt, every tag is required. A missing or empty one throws inside the
			// loop and the outer catch ends it, keeping the items already added.
			for (int i = 0; i < nodes.getLength(); i++) {
				DollItemBean dbb = new DollItemBean();
				Element element = (Element) nodes.item(i);
				NodeList name = element.getElementsByTagName("name");
				Element line = (Element) name.item(0);
				dbb.setName(getCharacterDataFromElement(line));

				NodeList file = element.getElementsByTagName("file");
				Element line1 = (Element) file.item(0);
				dbb.setFile(getCharacterDataFromElement(line1));

				NodeList filealt = element.getElementsByTagName("filealt");
				// filealt is optional; when it is absent, the bean's alternate file is left unset.
				if (filealt != null && filealt.getLength()>0)
				{
					Element line2 = (Element) filealt.item(0);
					dbb.setFilealt(getCharacterDataFromElement(line2));
				}
				
				NodeList cost = element.getElementsByTagName("cost");
				Element line2 = (Element) cost.item(0);
				dbb.setCost(Integer
						.parseInt(getCharacterDataFromElement(line2)));
				NodeList xoff = element.getElementsByTagName("xoffset");
				Element line3 = (Element) xoff.item(0);
				dbb.setXoffset(Integer
						.parseInt(getCharacterDataFromElement(line3)));
				Element line4 = (Element) element.getElementsByTagName("yoffset")
						.item(0);
				dbb.setYoffset(Integer
						.parseInt(getCharacterDataFromElement(line4)));

				NodeList width = element.getElementsByTagName("width");
				Element line5 = (Element) width.item(0);
				dbb.setWidth(Integer.parseInt(getCharacterDataFromElement(line5)));
				NodeList height = element.getElementsByTagName("height");
				Element line6 = (Element) height.item(0);
				dbb.setHeight(Integer.parseInt(getCharacterDataFromElement(line6)));

				getDollItems().add(dbb);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches the list in order, ignoring case, and returns the first match, or null if there is
	 * none.
	 */
	public DollItemBean getDollItem(String name) {
		for (DollItemBean db : getDollItems()) {
			if (db.getName().equalsIgnoreCase(name)) {
				return db;
			}
		}
		return null;
	}

	private String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		String data;
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			data = cd.getData();
		} else {
			data = "?";
		}
		return data;
	}

	/**
	 * Uses the same chunked read as DollBody: 100 KB at a time until end of stream, decoded with
	 * the default charset.
	 */
	private String readFile(InputStream is) {

		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024 * 100];
		try {
			int read;
			while ((read = is.read(buffer)) > 0) {
				bo.write(buffer, 0, read);
			}
			bo.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bo.toString();
	}

	public void setDollItems(List<DollItemBean> dollItems) {
		this.dollItems = dollItems;
	}

	public List<DollItemBean> getDollItems() {
		return dollItems;
	}

}
