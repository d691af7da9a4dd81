/*
 * Holds one doll's appearance as string values for doll, hair, dress, shoe, animal, necklace,
 * purses and background, plus an integer credit count. These are static fields behind a lazily
 * built single instance. The current dollName picks the private app file "<name>.doll", so
 * setDollName has to come before saveDoll or loadDoll. saveDoll writes each field as a "key:value"
 * line, and loadDoll parses those lines back, matching keys case-insensitively.
 */
package ZalreTra;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ZalreTraInfo {
	private static ZalreTraInfo zalreTraInfo;

	/**
	 * The constructor does not set this, so it stays empty until setDollName is called; with the
	 * empty name the file is just ".doll".
	 */
	private static String dollName=new String();
	private static String doll=new String();
	private static String hair=new String();
	private static String dress=new String();
	private static String shoe=new String();
	private static String animal=new String();
	private static String necklace=new String();
	private static String purses=new String();
	private static String background=new String();
	/**
	 * Written to the file as decimal text and read back with Integer.parseInt.
	 */
	private static int credits=0;

	/**
	 * Sets each part to its "1" variant with zero credits. Because the fields are static, this
	 * also replaces values set earlier through the static setters.
	 */
	private ZalreTraInfo() {

		setDoll("doll1");
		setHair("hair1");
		setDress("dress1");
		setShoe("shoe1");	
		setAnimal("animal1");
		setNecklace("necklace1");
		setPurses("purse1");
		setBackground("background1");
		credits=0;
		
	}

	public static synchronized ZalreTraInfo getInstance() {
		if (zalreTraInfo == null) {
			zalreTraInfo = new ZalreTraInfo();
		}
		return zalreTraInfo;
	}
	public void saveDoll(Context ctx)
	{
		try {
			// Colons are removed because loading splits on ':'. For example, "my:doll" becomes
			// "mydoll", and the stripped name is kept in the field.
			dollName=dollName.replace(":", "");
			BufferedWriter out = new BufferedWriter(
					new OutputStreamWriter(ctx.openFileOutput(""+dollName+".doll",
							Context.MODE_PRIVATE)));
			// loadDoll has no branch for this key; on load the name always comes from the field
			// that chose the file.
			out.write("dollName:"+dollName);
			out.newLine();
			out.write("doll:"+doll);
			out.newLine();
			out.write("hair:"+hair);
			out.newLine();
			out.write("dress:"+dress);
			out.newLine();
			out.write("shoe:"+shoe);
			out.newLine();
			out.write("animal:"+animal);
			out.newLine();
			out.write("necklace:"+necklace);
			out.newLine();
			out.write("purses:"+purses);
			out.newLine();
			out.write("background:"+background);
			out.newLine();
			out.write("credits:"+credits);
			out.newLine();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	public void loadDoll(Context ctx)	
	{
		try {
			// The same stripping as in saveDoll, so both methods resolve the same file name.
			dollName=dollName.replace(":", "");
			InputStream instream = ctx.openFileInput(""+dollName+".doll");

			if (instream != null) {
				// prepare the file for reading
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);

				String line;

				// read every line of the file into the line-variable, on line at
				// the time
				while ((line = buffreader.readLine()) != null) {
					// Only the text between the first and second colon is kept: "hair:hair2" gives
					// "hair2", while a value like "a:b" loads as "a". Lines with no colon are
					// skipped.
					String spLine[] = line.split(":");
					if (spLine.length > 1) {
						if (spLine[0].equalsIgnoreCase("doll")) {
							doll = spLine[1];
						}
						if (spLine[0].equalsIgnoreCase("hair")) {
							hair = spLine[1];
						}
						if (spLine[0].equalsIgnoreCase("dress")) {
							dress  = spLine[1];
						}
						if (spLine[0].equalsIgnoreCase("shoe")) {
							shoe = spLine[1];
						}
						if (spLine[0].equalsIgnoreCase("animal")) {
							animal = spLine[1];
						}
						if (spLine[0].equalsIgnoreCase("necklace")) {
							necklace = spLine[1];
						}
						if (spLine[0].equalsIgnoreCase("purses")) {
							purses = spLine[1];
						}
						if (spLine[0].equalsIgnoreCase("background")) {
							background = spLine[1];
						}
						// A credits value that does not parse leaves the previous credits
						// unchanged.
						if (spLine[0].equalsIgnoreCase("credits")) {
							try{
								credits = Integer.parseInt(spLine[1]);
							}catch(Exception ex)
							{
								ex.printStackTrace();
							}
						}
					
					}
				}
				
			}
			instream.close();
		} catch (FileNotFoundException e) {
			// A missing file resets only doll, hair and credits; dress, shoe, animal, necklace,
			// purses and background keep whatever they held before.
			doll = "doll1";
			hair = "hair1";
			credits = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	public static void setDollName(String dollName) {
		ZalreTraInfo.dollName = dollName;
	}
	public static String getDollName() {
		return dollName;
	}
	public static void setDoll(String doll) {
		ZalreTraInfo.doll = doll;
	}
	public static String getDoll() {
		return doll;
	}

	public static void setHair(String hair) {
		ZalreTraInfo.hair = hair;
	}

	public static String getHair() {
		return hair;
	}

	public static void setDress(String dress) {
		ZalreTraInfo.dress = dress;
	}

	public static String getDress() {
		return dress;
	}

	public static void setShoe(String shoe) {
		ZalreTraInfo.shoe = shoe;
	}

	public static String getShoe() {
		return shoe;
	}

	public static void setAnimal(String animal) {
		ZalreTraInfo.animal = animal;
	}

	public static String getAnimal() {
		return animal;
	}

	public static void setNecklace(String necklace) {
		ZalreTraInfo.necklace = necklace;
	}

	public static String getNecklace() {
		return necklace;
	}

	public static void setCredits(int credits) {
		ZalreTraInfo.credits = credits;
	}

	public static int getCredits() {
		return credits;
	}

	public static void setPurses(String purses) {
		ZalreTraInfo.purses = purses;
	}

	public static String getPurses() {
		return purses;
	}

	public static void setBackground(String background) {
		ZalreTraInfo.background = background;
	}

	public static String getBackground() {
		return background;
	}


}
