/*
 * Keeps a set of settings in static fields: a number limit, four on/off flags named add, sub, mul
 * and div, and a sound flag. A single instance is created lazily, and its constructor installs the
 * defaults. savePerferences writes each setting as a "key:value" line to a private app file named
 * after the given doll name, and loadPerferences reads that file back one line at a time. Keys are
 * matched case-insensitively. When no file exists yet, loading reapplies the constructor's
 * defaults.
 */
package Perferences;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class PerferenceSingleton {
	/**
	 * Built by getInstance on its first call. The settings are static, so every caller shares one
	 * set of values no matter which reference it holds.
	 */
	private static PerferenceSingleton perference;
	
	private static int maxNumber;
	private static boolean add;
	private static boolean sub;
	private static boolean mul;
	private static boolean div;
	private static boolean sound;


	/**
	 * Defaults are maxNumber 10, only add enabled, and sound on. The first getInstance call
	 * overwrites any value set earlier through the static setters.
	 */
	private PerferenceSingleton() {
		
		setMaxNumber(10);
		setAdd(true);
		setSub(false);
		setMul(false);
		setDiv(false);
		setSound(true);

		}

	/**
	 * Synchronized so that two threads cannot both see null and each build an instance.
	 */
	public static synchronized PerferenceSingleton getInstance() {
		if (perference == null) {
			perference = new PerferenceSingleton();
		}
		return perference;
	}
	public void savePerferences(Context ctx,String dollname)
	{
		try {
			// MODE_PRIVATE replaces any earlier content; with dollname "Ann" the file is
			// "Annperf.txt".
			BufferedWriter out = new BufferedWriter(
					new OutputStreamWriter(ctx.openFileOutput(""+dollname+"perf.txt",
							Context.MODE_PRIVATE)));
			out.write("maxnumber:"+maxNumber);
			out.newLine();
			out.write("add:"+getTFStr(add));
			out.newLine();
			out.write("sub:"+getTFStr(sub));
			out.newLine();
			out.write("mul:"+getTFStr(mul));
			out.newLine();
			out.write("div:"+getTFStr(div));
			out.newLine();
			out.write("sound:"+getTFStr(sound));
			out.newLine();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * Writes exactly "true" or "false" so that getBoolFromStr reads the same value back.
	 */
	private String getTFStr(boolean bool)
	{
		return bool?"true":"false";
	}
	public void loadPerferences(Context ctx,String dollname)	
	{
		try {
			InputStream instream = ctx.openFileInput(""+dollname+"perf.txt");

			if (instream != null) {
				// prepare the file for reading
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);

				String line;

				// read every line of the file into the line-variable, on line at
				// the time
				while ((line = buffreader.readLine()) != null) {
					// "sub:true" splits into ["sub", "true"]; keys are compared ignoring case, and
					// unknown keys change nothing.
					String spLine[] = line.split(":");
					System.out.println(spLine[0]+" >>>>>> "+spLine[1]);
					if (spLine.length > 1) {
						if (spLine[0].equalsIgnoreCase("add")) {
							add = getBoolFromStr(spLine[1]);
						}
						if (spLine[0].equalsIgnoreCase("sub")) {
							sub = getBoolFromStr(spLine[1]);
						}
						if (spLine[0].equalsIgnoreCase("mul")) {
							mul  = getBoolFromStr(spLine[1]);
						}
						if (spLine[0].equalsIgnoreCase("div")) {
							div  = getBoolFromStr(spLine[1]);
						}
						if (spLine[0].equalsIgnoreCase("sound")) {
							sound  = getBoolFromStr(spLine[1]);
						}
						if (spLine[0].equalsIgnoreCase("maxnumber")) {
							try{
							// A value that does not parse, such as "maxnumber:ten", falls back to
							// 10.
							maxNumber = Integer.parseInt(spLine[1]);
							}catch(Exception ex)
							{
								maxNumber=10;
								ex.printStackTrace();
							}
						}


					}
				}
				
			}
			instream.close();
		} catch (FileNotFoundException e) {
			// No saved file exists for this name, so restore the same defaults the constructor
			// sets.
			setMaxNumber(10);
			setAdd(true);
			setSub(false);
			setMul(false);
			setDiv(false);
			setSound(true);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	

	/**
	 * Any text other than "true" in some letter case, such as "yes", reads as false.
	 */
	private boolean getBoolFromStr(String boolstr) {
		return boolstr.equalsIgnoreCase("true");
	}


	public static void setMaxNumber(int maxNumber) {
		PerferenceSingleton.maxNumber = maxNumber;
	}

	public static int getMaxNumber() {
		return maxNumber;
	}


	public static void setAdd(boolean add1) {
		add = add1;
	}

	public static boolean isAdd() {
		
		return add;
	}

	public static void setSub(boolean sub1) {
		sub = sub1;
	}

	public static boolean isSub() {
		return sub;
	}

	public static void setMul(boolean mul1) {
		mul = mul1;
	}

	public static boolean isMul() {
		return mul;
	}

	public static void setDiv(boolean div1) {
		div = div1;
	}

	public static boolean isDiv() {
		return div;
	}

	public static void setSound(boolean sound1) {
		sound = sound1;
	}

	public static boolean isSound() {
		return sound;
	}


}
