/*
 * Caches every parsed doll asset in static fields: one DollBody plus seven DollItem categories
 * keyed by their asset names. getInstance creates the single instance under a lock, and its
 * constructor loads all eight sets. The static get*Info methods work without an instance,
 * rebuilding a set from the given Context whenever it is null or empty. Because the fields are
 * static, any new instance overwrites all of them.
 */
package ZalreTra;

import android.content.Context;

public class DollItemInformation {
	/**
	 * Static and shared by every caller; both the constructor and the setters replace it.
	 */
	private static DollBody dollBodyInfo;
	private static DollItemInformation dollItemInformation;
	private static DollItem dressInfo;
	private static DollItem hairInfo;
	private static DollItem pursesInfo;
	private static DollItem shoeInfo;
	private static DollItem animalInfo;
	private static DollItem necklaceInfo;
	private static DollItem backgroundInfo;
	
	/**
	 * Loads the body first, then the item categories in the order shown; each load reads and
	 * parses its own asset file.
	 */
	public DollItemInformation(Context context) {
		setDollBodyInfo(new DollBody(context));
		setDressInfo(new DollItem(context,"dress"));
		setHairInfo(new DollItem(context,"hair"));
		setPursesInfo(new DollItem(context,"purses"));
		setShoeInfo(new DollItem(context,"shoe"));
		setNecklaceInfo(new DollItem(context,"necklace"));
		setBackgroundInfo(new DollItem(context,"background"));
		setAnimalInfo(new DollItem(context,"animal"));
	}
	
	/**
	 * Synchronized so two threads cannot both see null and build two instances; the Context is
	 * used only on that first call.
	 */
	public static synchronized DollItemInformation getInstance(Context context) {
		if (dollItemInformation == null) {
			dollItemInformation = new DollItemInformation(context);
		}
		return dollItemInformation;
	}
	
	public static void setDollBodyInfo(DollBody dollBodyInfo) {
		DollItemInformation.dollBodyInfo = dollBodyInfo;
	}

	/**
	 * An empty list marks a failed load, so a missing or broken asset is reparsed on every call;
	 * these getters are not synchronized.
	 */
	public static DollBody getDollBodyInfo(Context context) {
		if (dollBodyInfo==null || dollBodyInfo.dollBodys.size()<1)
		{
			setDollBodyInfo(new DollBody(context));
		}
		return dollBodyInfo;
	}

	public static void setDressInfo(DollItem dressInfo) {
		DollItemInformation.dressInfo = dressInfo;
	}

	public static DollItem getDressInfo(Context context) {
		if (dressInfo==null || dressInfo.getDollItems().size()<1)
		{
			setDressInfo(new DollItem(context,"dress"));
		}
		
		return dressInfo;
	}

	public static void setHairInfo(DollItem hairInfo) {
		DollItemInformation.hairInfo = hairInfo;
	}

	public static DollItem getHairInfo(Context context) {
		if (hairInfo==null || hairInfo.getDollItems().size()<1)
		{
			setHairInfo(new DollItem(context,"hair"));
		}
		return hairInfo;
	}

	public static void setPursesInfo(DollItem purseInfo) {
		DollItemInformation.pursesInfo = purseInfo;
	}

	public static DollItem getPursesInfo(Context context) {
		if (pursesInfo==null || pursesInfo.getDollItems().size()<1)
		{
			setPursesInfo(new DollItem(context,"purses"));
		}
		
		return pursesInfo;
	}

	public static void setShoeInfo(DollItem shoeInfo) {
		DollItemInformation.shoeInfo = shoeInfo;
	}

	public static DollItem getShoeInfo(Context context) {
		if (shoeInfo==null || shoeInfo.getDollItems().size()<1)
		{
			setShoeInfo(new DollItem(context,"shoe"));
		}
		return shoeInfo;
	}

	public static void setAnimalInfo(DollItem animalInfo) {
		DollItemInformation.animalInfo = animalInfo;
	}

	public static DollItem getAnimalInfo(Context context) {
		if (animalInfo==null || animalInfo.getDollItems().size()<1)
		{
			setAnimalInfo(new DollItem(context,"animal"));
		}
		
		return animalInfo;
	}

	public static void setNecklaceInfo(DollItem necklaceInfo) {
		DollItemInformation.necklaceInfo = necklaceInfo;
	}

	public static DollItem getNecklaceInfo(Context context) {
		if (necklaceInfo==null || necklaceInfo.getDollItems().size()<1)
		{
			setNecklaceInfo(new DollItem(context,"necklace"));
		}
		return necklaceInfo;
	}

	public static void setBackgroundInfo(DollItem backgroundInfo) {
		DollItemInformation.backgroundInfo = backgroundInfo;
	}

	public static DollItem getBackgroundInfo(Context context) {
		if (backgroundInfo==null || backgroundInfo.getDollItems().size()<1)
		{
			setBackgroundInfo(new DollItem(context,"background"));
		}

		return backgroundInfo;
	}
}
