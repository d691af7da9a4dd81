/*
 * Checks the photo taken on the dress-up screen, the gallery that lists photos, and the About
 * page. Photos go to one fixed folder, so the fields record what existed before each test, and the
 * @After step deletes only the files the tests make. MediaScanner is registered under the "media"
 * authority and records each path passed to its call method. This lets a test see which saved
 * files were sent for scanning.
 */
package pro.math.fashion.hoffman.jon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The doll's photo, the photo gallery and the About page. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	private static final File FOLDER = new File("/sdcard/fashionmath/");
	/**
	 * Read when the test instance is made, before the test runs, so cleanup leaves a folder that
	 * was already there.
	 */
	private final boolean folderWasThere = FOLDER.exists();
	private final boolean sdcardWasThere = FOLDER.getParentFile().exists();

	/** The media provider's side of a scan: it notes each path it is asked to scan. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * The test polls this list while the scan may arrive on another thread, so a copy-on-write
		 * list is used; it is static and must be cleared per test.
		 */
		static final List<String> scanned = new CopyOnWriteArrayList<String>();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// The path to scan arrives as arg.
			scanned.add(arg);
			return null;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@After
	public void removeWhatTheTestMade() {
		for (String made : new String[] { "Quinn.png", "Quinn1.png", "Quinn.txt" }) {
			new File(FOLDER, made).delete();
		}
		// The folder is removed only if this test made it. File.delete fails on a non-empty
		// folder, so any other files keep it in place.
		if (!folderWasThere) {
			FOLDER.delete();
		}
		if (!sdcardWasThere) {
			FOLDER.getParentFile().delete();
		}
	}

	@Test
	public void photoSavesTheDressUpLayoutAsTheNextFreePng() throws Exception {
		// The provider is registered before any screen starts. The list is cleared because it is
		// static and would otherwise carry paths from an earlier test.
		Robolectric.setupContentProvider(MediaScanner.class, "media");
		MediaScanner.scanned.clear();
		DressUp dressUp = Play.press(Play.start("Quinn"), R.id.buttondressup, DressUp.class);
		View photo = dressUp.findViewById(R.id.buttonphoto);
		photo.performClick();
		assertEquals("Image Saved Quinn", ShadowToast.getTextOfLatestToast());
		// The second save finds Quinn.png taken and writes Quinn1.png instead.
		photo.performClick();
		assertEquals("Image Saved Quinn1", ShadowToast.getTextOfLatestToast());

		View layout = dressUp.findViewById(R.id.dressupmainlayout);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(new File(FOLDER, "Quinn1.png").getPath(), size);
		// The png must match the dress-up layout's size. inJustDecodeBounds reads only the header,
		// so no pixels are decoded.
		assertEquals(layout.getWidth(), size.outWidth);
		assertEquals(layout.getHeight(), size.outHeight);
		// The photo button and the credits must be visible again after the shot.
		assertEquals(View.VISIBLE, photo.getVisibility());
		assertEquals(View.VISIBLE, dressUp.findViewById(R.id.textcredits).getVisibility());
		// Polls up to 50 times at 100 ms, about five seconds, until both scans are recorded.
		for (int wait = 0; wait < 50 && MediaScanner.scanned.size() < 2; wait++) {
			Thread.sleep(100);
		}
		assertEquals(Arrays.asList(FOLDER + "/Quinn.png", FOLDER + "/Quinn1.png"), MediaScanner.scanned);
	}

	@Test
	public void galleryListsThePhotosAndShowsATappedOneLarge() throws Exception {
		MainMenu menu = Play.start("Quinn");
		Play.press(menu, R.id.buttonphotos, PhotoGallery.class);
		// With no photos yet, the gallery still opens and shows a toast.
		assertEquals("You currently do not have any photos in your gallery", ShadowToast.getTextOfLatestToast());

		FOLDER.mkdirs();
		FileOutputStream png = new FileOutputStream(new File(FOLDER, "Quinn.png"));
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, png);
		png.close();
		// The .txt file sits in the same folder but must not be listed: the adapter counts only
		// the png.
		new File(FOLDER, "Quinn.txt").createNewFile();

		PhotoGallery gallery = Play.press(menu, R.id.buttonphotos, PhotoGallery.class);
		Gallery thumbnails = (Gallery) gallery.findViewById(R.id.examplegallery);
		assertEquals(1, thumbnails.getAdapter().getCount());
		thumbnails.performItemClick(thumbnails.getChildAt(0), 0, 0);
		ImageView large = (ImageView) gallery.findViewById(R.id.imageingallery);
		// 30 is the width of the bitmap written above, which shows the tapped photo itself is the
		// one in the large view.
		assertEquals(30, ((BitmapDrawable) large.getDrawable()).getBitmap().getWidth());
		Play.press(gallery, R.id.buttonmainmenubuttonfromgallery, MainMenu.class);
	}

	@Test
	public void aboutShowsTheHelpPage() {
		About about = Play.press(Play.start("Rosa"), R.id.buttonabout, About.class);
		// The page is loaded as data with a base URL, so the shadow's last loaded data holds the
		// HTML.
		String page = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.startsWith("<html>") && page.contains("Stars Game"));
		Play.press(about, R.id.buttonmainmenufromabout, MainMenu.class);
	}
}
