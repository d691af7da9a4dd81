/*
 * Loads doll body layouts from the dolls.xml asset. The constructor reads the whole file into a
 * string, parses it with the DOM parser and turns every doll element into a DollBodyBean holding
 * its name, file and seven x/y coordinate pairs. The resulting list is package-visible, so
 * DollItemInformation checks its size to decide whether to reload, and getDollBody looks entries
 * up by name. Read and parse errors are printed rather than thrown, so a caller may get an empty
 * or partly filled list.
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

public class DollBody {
	/**
	 * Filled once by the constructor in document order; it is empty if the asset could not be read
	 * or parsed.
	 */
	List<DollBodyBean> dollBodys;

	public DollBody(Context ctx) {
		dollBodys = new ArrayList<DollBodyBean>();
		AssetManager mngr = ctx.getAssets();
		String xmlStr = "";
		// If opening or reading fails, xmlStr stays empty, and parsing then throws and is caught
		// below, leaving dollBodys empty.
		try {
			InputStream is = mngr.open("dolls.xml");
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

			// getElementsByTagName matches descendants at any depth, and each child lookup below
			// takes only the first match inside the current doll.
			NodeList nodes = doc.getElementsByTagName("doll");
			// Every tag is required. A missing one makes item(0) null and causes a
			// NullPointerException, and an empty one yields "?" and a NumberFormatException.
			// Either jumps to the outer catch, which keeps the dolls already added and drops the
			// rest.
			for (int i = 0; i < nodes.getLength(); i++) {
				DollBodyBean dbb = new DollBodyBean();
				Element element = (Element) nodes.item(i);
				NodeList name = element.getElementsByTagName("name");
				Element line = (Element) name.item(0);
				dbb.setName(getCharacterDataFromElement(line));

				NodeList title = element.getElementsByTagName("file");
				Element line1 = (Element) title.item(0);
				dbb.setFile(getCharacterDataFromElement(line1));

				NodeList hairx = element.getElementsByTagName("hairx");
				Element line2 = (Element) hairx.item(0);
				dbb.setHairx(Integer
						.parseInt(getCharacterDataFromElement(line2)));

				NodeList hairy = element.getElementsByTagName("hairy");
				Element line3 = (Element) hairy.item(0);
				dbb.setHairy(Integer
						.parseInt(getCharacterDataFromElement(line3)));

				NodeList dressx = element.getElementsByTagName("dressx");
				Element line4 = (Element) dressx.item(0);
				dbb.setDressx(Integer
						.parseInt(getCharacterDataFromElement(line4)));

				NodeList dressy = element.getElementsByTagName("dressy");
				Element line5 = (Element) dressy.item(0);
				dbb.setDressy(Integer
						.parseInt(getCharacterDataFromElement(line5)));

				NodeList shoex = element.getElementsByTagName("shoex");
				Element line6 = (Element) shoex.item(0);
				dbb.setShoex(Integer
						.parseInt(getCharacterDataFromElement(line6)));

				NodeList shoey = element.getElementsByTagName("shoey");
				Element line7 = (Element) shoey.item(0);
				dbb.setShoey(Integer
						.parseInt(getCharacterDataFromElement(line7)));

				NodeList animalx = element.getElementsByTagName("animalx");
				Element line8 = (Element) animalx.item(0);
				dbb.setAnimalx(Integer
						.parseInt(getCharacterDataFromElement(line8)));

				NodeList animaly = element.getElementsByTagName("animaly");
				Element line9 = (Element) animaly.item(0);
				dbb.setAnimaly(Integer
						.parseInt(getCharacterDataFromElement(line9)));

				NodeList necklacex = element.getElementsByTagName("necklacex");
				Element line10 = (Element) necklacex.item(0);
				dbb.setNecklacex(Integer.parseInt(getCharacterDataFromElement(line10)));

				NodeList necklacey = element.getElementsByTagName("necklacey");
				Element line11 = (Element) necklacey.item(0);
				dbb.setNecklacey(Integer.parseInt(getCharacterDataFromElement(line11)));

				NodeList pursex = element.getElementsByTagName("pursex");
				Element line12 = (Element) pursex.item(0);
				dbb.setPursex(Integer.parseInt(getCharacterDataFromElement(line12)));

				NodeList pursey = element.getElementsByTagName("pursey");
				Element line13 = (Element) pursey.item(0);
				dbb.setPursey(Integer.parseInt(getCharacterDataFromElement(line13)));
				
				NodeList backgroundx = element.getElementsByTagName("backgroundx");
				Element line14 = (Element) backgroundx.item(0);
				dbb.setBackgroundx(Integer.parseInt(getCharacterDataFromElement(line14)));

				NodeList backgroundy = element.getElementsByTagName("backgroundy");
				Element line15 = (Element) backgroundy.item(0);
				dbb.setBackgroundy(Integer.parseInt(getCharacterDataFromElement(line15)));

				// A bean is added only after all of its fields parsed, so no half-filled bean is
				// listed.
				dollBodys.add(dbb);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches the list in order, ignoring case; the first matching doll wins when names repeat,
	 * and null means no match.
	 */
	public DollBodyBean getDollBody(String name) {
		for (DollBodyBean db : dollBodys) {
			if (db.getName().equalsIgnoreCase(name)) {
				return db;
			}
		}
		return null;
	}

	/**
	 * Returns only the first child's data, so text split across several nodes is cut short;
	 * Comment nodes also implement CharacterData and would be returned.
	 */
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
	 * Copies the stream in 100 KB chunks until read returns -1, then decodes the bytes with the
	 * platform default charset via toString.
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

}
