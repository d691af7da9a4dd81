/*
 * Drives the real screens through Play and checks what they draw against the catalog.
 * DollItemInformation and DollBody supply each item's offset and size and each body's anchor per
 * slot. assertWorn checks that a slot's view sits at offset plus anchor. Other tests cover state
 * changed while a screen is stopped, the body cycle and picker launches, and a preloaded .doll
 * file. They also cover case-insensitive lookup, the optional filealt, and a load from a
 * hand-built asset that stops at a non-numeric cost.
 */
package pro.math.fashion.hoffman.jon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ZalreTra.DollBody;
import ZalreTra.DollBodyBean;
import ZalreTra.DollItem;
import ZalreTra.DollItemBean;
import ZalreTra.DollItemInformation;
import ZalreTra.ZalreTraInfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The catalog, the main menu and the dress-up screen. */
@RunWith(RobolectricTestRunner.class)
public class DollTest {

	/** Checks that a slot's view shows the item at its offset plus the body's anchor. */
	private void assertWorn(Activity screen, int view, DollItem kind, String item, int anchorX, int anchorY) {
		// An unknown item name gives null here, so a name missing from the catalog fails below on
		// the first getter rather than on an assertion.
		DollItemBean bean = kind.getDollItem(item);
		assertEquals(Play.drawable(item), Play.shown(screen, view));
		// The views sit in an AbsoluteLayout, so x and y are absolute positions. For example, an
		// item with xoffset 5 on a body whose anchor x is 100 must sit at x 105. Width and height
		// come straight from the bean.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) screen.findViewById(view).getLayoutParams();
		assertEquals(bean.getXoffset() + anchorX, lp.x);
		assertEquals(bean.getYoffset() + anchorY, lp.y);
		assertEquals(bean.getWidth(), lp.width);
		assertEquals(bean.getHeight(), lp.height);
	}

	@Test
	public void mainMenuShowsTheNewDollAndOpensEveryScreen() {
		// A fresh name starts with 0 credits, body doll1 and hair hair1, and the menu must draw
		// hair1 at doll1's hair anchor.
		MainMenu menu = Play.start("Cora");
		assertEquals("Cora", Play.text(menu, R.id.textname));
		assertEquals("Credits: 0", Play.text(menu, R.id.textcredits));
		assertEquals(Play.drawable("doll1"), Play.shown(menu, R.id.mainmenudollbody));
		DollBodyBean doll1 = DollItemInformation.getDollBodyInfo(menu).getDollBody("doll1");
		assertWorn(menu, R.id.mainmenudollhair, DollItemInformation.getHairInfo(menu), "hair1",
				doll1.getHairx(), doll1.getHairy());

		// Each press checks that the started intent names the expected class and builds that
		// screen. The menu stays the source for every press.
		Play.press(menu, R.id.buttonnewuser, MainActivity.class);
		Play.press(menu, R.id.buttonsettings, Perference.class);
		Play.press(menu, R.id.buttoncredits, MathQuestions.class);
		Play.press(menu, R.id.buttondressup, DressUp.class);
		Play.press(menu, R.id.buttonabout, About.class);
		Play.press(menu, R.id.buttonphotos, PhotoGallery.class);
	}

	@Test
	public void menuAndDressUpShowWhatChangedWhileAway() {
		Play.start("Tess");
		// Both screens are built and then sent to the background before the shared state changes.
		// Only the restart-to-resume path can therefore pick up the new credits and hair.
		ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
		ActivityController<DressUp> dressUp = Robolectric.buildActivity(DressUp.class).setup();
		ZalreTraInfo.setCredits(30);
		ZalreTraInfo.setHair("hair3");
		menu.pause().stop().restart().start().resume();
		dressUp.pause().stop().restart().start().resume();
		assertEquals("Credits: 30", Play.text(menu.get(), R.id.textcredits));
		assertEquals(Play.drawable("hair3"), Play.shown(menu.get(), R.id.mainmenudollhair));
		// The dress-up label carries two leading spaces, unlike the menu's.
		assertEquals("  Credits: 30", Play.text(dressUp.get(), R.id.textcredits));
		assertEquals(Play.drawable("hair3"), Play.shown(dressUp.get(), R.id.dressupdollhair));
	}

	@Test
	public void dressUpCyclesTheBodyAndOpensEachPicker() throws Exception {
		DressUp dressUp = Play.press(Play.start("Dina"), R.id.buttondressup, DressUp.class);
		assertEquals("Dina", Play.text(dressUp, R.id.textname));
		assertEquals("  Credits: 0", Play.text(dressUp, R.id.textcredits));
		assertEquals(Play.drawable(ZalreTraInfo.getBackground()), Play.shown(dressUp, R.id.dressupbackground));

		// A new doll starts as doll1, so three clicks go doll2, doll3 and back to doll1. Each
		// change must already be in the saved file right after the click.
		for (String body : new String[] { "doll2", "doll3", "doll1" }) {
			dressUp.findViewById(R.id.buttondoll).performClick();
			assertEquals(Play.drawable(body), Play.shown(dressUp, R.id.dressupdollbody));
			assertTrue(Play.savedDoll("Dina").contains("doll:" + body + "\n"));
		}

		int[] buttons = { R.id.buttonhair, R.id.buttondress, R.id.buttonshoes, R.id.buttonjewel,
				R.id.buttonpet, R.id.buttonpurse, R.id.buttonbackground };
		// Each extra names the kind. "shoe" and "necklace" are singular and "purses" is plural,
		// the same keys the .doll file uses.
		String[] kinds = { "hair", "dress", "shoe", "necklace", "animal", "purses", "background" };
		for (int i = 0; i < buttons.length; i++) {
			dressUp.findViewById(buttons[i]).performClick();
			assertEquals(kinds[i], shadowOf(dressUp).getNextStartedActivity().getStringExtra("dressuptype"));
		}
		Play.press(dressUp, R.id.buttonmainmenufromdressup, MainMenu.class);
	}

	@Test
	public void savedDollIsDrawnWearingItsItemsOnBothScreens() throws Exception {
		// The file is written before Play.start, so typing Elsa loads this doll instead of making
		// a new one.
		OutputStreamWriter out = new OutputStreamWriter(Play.app().openFileOutput("Elsa.doll", Context.MODE_PRIVATE));
		out.write("dollName:Elsa\ndoll:doll2\nhair:hair2\ndress:dress5\nshoe:shoe3\nanimal:animal2\n"
				+ "necklace:necklace3\npurses:purse2\nbackground:background3\ncredits:40\n");
		out.close();

		MainMenu menu = Play.start("Elsa");
		assertEquals("Credits: 40", Play.text(menu, R.id.textcredits));
		DressUp dressUp = Play.press(menu, R.id.buttondressup, DressUp.class);
		assertEquals(Play.drawable("background3"), Play.shown(dressUp, R.id.dressupbackground));

		DollBodyBean doll2 = DollItemInformation.getDollBodyInfo(menu).getDollBody("doll2");
		// Row 0 holds the main menu's views and row 1 the dress-up screen's, both in the same slot
		// order, so one loop checks both screens.
		int[][] views = {
				{ R.id.mainmenudollbody, R.id.mainmenudollhair, R.id.mainmenudolldress, R.id.mainmenudollshoe,
						R.id.mainmenudollanimal, R.id.mainmenudollnecklace, R.id.mainmenudollpurse },
				{ R.id.dressupdollbody, R.id.dressupdollhair, R.id.dressupdolldress, R.id.dressupdollshoe,
						R.id.dressupdollanimal, R.id.dressupdollnecklace, R.id.dressupdollpurse } };
		Activity[] screens = { menu, dressUp };
		for (int s = 0; s < 2; s++) {
			Activity screen = screens[s];
			int[] v = views[s];
			assertEquals(Play.drawable("doll2"), Play.shown(screen, v[0]));
			// Every slot is anchored to doll2, the saved body, not the default doll1.
			assertWorn(screen, v[1], DollItemInformation.getHairInfo(screen), "hair2", doll2.getHairx(), doll2.getHairy());
			assertWorn(screen, v[2], DollItemInformation.getDressInfo(screen), "dress5", doll2.getDressx(), doll2.getDressy());
			assertWorn(screen, v[3], DollItemInformation.getShoeInfo(screen), "shoe3", doll2.getShoex(), doll2.getShoey());
			assertWorn(screen, v[4], DollItemInformation.getAnimalInfo(screen), "animal2", doll2.getAnimalx(), doll2.getAnimaly());
			assertWorn(screen, v[5], DollItemInformation.getNecklaceInfo(screen), "necklace3", doll2.getNecklacex(), doll2.getNecklacey());
			assertWorn(screen, v[6], DollItemInformation.getPursesInfo(screen), "purse2", doll2.getPursex(), doll2.getPursey());
		}
	}

	@Test
	public void itemsAndBodiesAreFoundByNameIgnoringCase() {
		DollItem hair = new DollItem(Play.app(), "hair");
		// "HAIR2" still finds hair2, while a name not in the catalog gives null rather than
		// throwing.
		assertEquals("hair2", hair.getDollItem("HAIR2").getName());
		assertNull(hair.getDollItem("hair99"));
		assertEquals("doll3", new DollBody(Play.app()).getDollBody("Doll3").getName());
	}

	@Test
	public void filealtIsOptional() {
		// hair1 names no filealt, so the field stays null, while background1 names its picker
		// picture.
		assertNull(new DollItem(Play.app(), "hair").getDollItem("hair1").getFilealt());
		assertEquals("background1alt.png", new DollItem(Play.app(), "background").getDollItem("background1").getFilealt());
	}

	/** A context whose assets are the given files, packed as an APK's assets folder. */
	private Context withAsset(String name, String xml) throws Exception {
		// The zip is laid out like an APK, with the file placed under an assets/ folder inside it.
		File apk = File.createTempFile("assets", ".zip");
		apk.deleteOnExit();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/" + name));
		zip.write(xml.getBytes("UTF-8"));
		zip.close();
		// This AssetManager holds only the temp zip. The wrapped context therefore sees no asset
		// but the one given, and everything else comes from the application.
		final AssetManager assets = AssetManager.class.newInstance();
		assets.addAssetPath(apk.getPath());
		return new ContextWrapper(Play.app()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	@Test
	public void aNonNumericFieldEndsTheLoadAndKeepsTheItemsBefore() throws Exception {
		// The three %s fill in order: name, file stem and cost.
		String item = "<shoe><name>%s</name><file>%s.png</file><cost>%s</cost><xoffset>0</xoffset>"
				+ "<yoffset>0</yoffset><width>10</width><height>10</height></shoe>";
		// Item b's cost "five" is not a number. The load stops there, so a is kept and c, though
		// valid, is never read.
		DollItem shoes = new DollItem(withAsset("shoe.xml", "<items>" + String.format(item, "a", "a", "5")
				+ String.format(item, "b", "b", "five") + String.format(item, "c", "c", "7") + "</items>"), "shoe");
		// One item, not two: the bad entry ends the whole load instead of being skipped.
		assertEquals(1, shoes.getDollItems().size());
		assertEquals(5, shoes.getDollItem("a").getCost());
	}
}
