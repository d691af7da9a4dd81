/*
 * Checks the item picker. Each kind is listed cheapest first, nine slots to a page with prices,
 * and next and prev page through the list. An overlay marks items the credits don't cover, and a
 * touch buys an item by taking its cost from the credits and saving the doll. Each test starts a
 * doll, sets its credits, and opens the picker from the dress-up screen through Play, so the
 * picker's intent carries its kind.
 */
package pro.math.fashion.hoffman.jon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ZalreTra.ZalreTraInfo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The item picker, opened from the dress-up screen. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	/**
	 * The three arrays are parallel: index i gives slot i's picture, its overlay and its price
	 * text.
	 */
	private static final int[] ITEMS = { R.id.buttonitem1, R.id.buttonitem2, R.id.buttonitem3, R.id.buttonitem4,
			R.id.buttonitem5, R.id.buttonitem6, R.id.buttonitem7, R.id.buttonitem8, R.id.buttonitem9 };
	private static final int[] OVERLAYS = { R.id.buttonitem1afford, R.id.buttonitem2afford, R.id.buttonitem3afford,
			R.id.buttonitem4afford, R.id.buttonitem5afford, R.id.buttonitem6afford, R.id.buttonitem7afford,
			R.id.buttonitem8afford, R.id.buttonitem9afford };
	private static final int[] PRICES = { R.id.textprice1, R.id.textprice2, R.id.textprice3, R.id.textprice4,
			R.id.textprice5, R.id.textprice6, R.id.textprice7, R.id.textprice8, R.id.textprice9 };
	/** The dresses by cost, cheapest first: dress1 costs 0, dress11 costs 100. */
	private static final int[] DRESS_COSTS = { 0, 10, 15, 20, 25, 30, 40, 50, 60, 80, 100 };

	private DressUp dressUp(String name, int credits) {
		MainMenu menu = Play.start(name);
		// Credits are set between starting and opening dress-up, so the new doll's 0 is replaced
		// before any picker is built.
		ZalreTraInfo.setCredits(credits);
		return Play.press(menu, R.id.buttondressup, DressUp.class);
	}

	/** Presses and releases a finger on a slot's picture. */
	private void touch(ShowDressUpItems picker, int slot) {
		// The touch goes to the layout, not the button, so the picker must work out the slot from
		// the coordinates.
		View layout = picker.findViewById(R.id.layoutshowdressupitems);
		View item = picker.findViewById(ITEMS[slot]);
		int[] layoutAt = new int[2], itemAt = new int[2];
		layout.getLocationOnScreen(layoutAt);
		item.getLocationOnScreen(itemAt);
		// The coordinates are relative to the layout: the item's screen position minus the
		// layout's, plus half its size to hit the centre. For example, an item at screen x 120, 40
		// wide, in a layout at x 20 gives x 120.
		float x = itemAt[0] - layoutAt[0] + item.getWidth() / 2f;
		float y = itemAt[1] - layoutAt[1] + item.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down event and an up event 50 ms later at the same point make a tap.
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void listsEachKindCheapestFirstUnderItsTitle() {
		DressUp dressUp = dressUp("Fay", 0);
		ShowDressUpItems dresses = Play.press(dressUp, R.id.buttondress, ShowDressUpItems.class);
		assertEquals("Dresses", Play.text(dresses, R.id.textitemtype));
		// The first page holds the nine cheapest of the eleven dresses: dress1 to dress9, costing
		// 0 to 60.
		for (int slot = 0; slot < 9; slot++) {
			assertEquals(Play.drawable("dress" + (slot + 1)), Play.shown(dresses, ITEMS[slot]));
			assertEquals("" + DRESS_COSTS[slot], Play.text(dresses, PRICES[slot]));
		}

		ShowDressUpItems hair = Play.press(dressUp, R.id.buttonhair, ShowDressUpItems.class);
		assertEquals("Hair", Play.text(hair, R.id.textitemtype));
		assertEquals(Play.drawable("hair4"), Play.shown(hair, ITEMS[3]));
		// Hair has four items, so slots 4 to 8 show the empty picture, a two-space price and a
		// disabled button.
		for (int slot = 4; slot < 9; slot++) {
			assertEquals(Play.drawable("empty"), Play.shown(hair, ITEMS[slot]));
			assertEquals("  ", Play.text(hair, PRICES[slot]));
			assertFalse(hair.findViewById(ITEMS[slot]).isEnabled());
		}

		ShowDressUpItems scenes = Play.press(dressUp, R.id.buttonbackground, ShowDressUpItems.class);
		assertEquals("Scenes", Play.text(scenes, R.id.textitemtype));
		// The scenes picker shows background1's filealt picture, background1alt.
		assertEquals(Play.drawable("background1alt"), Play.shown(scenes, ITEMS[0]));

		int[] buttons = { R.id.buttonjewel, R.id.buttonshoes, R.id.buttonpet, R.id.buttonpurse };
		String[] titles = { "Jewels", "Shoes", "Pets", "Purses" };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(titles[i], Play.text(Play.press(dressUp, buttons[i], ShowDressUpItems.class), R.id.textitemtype));
		}
	}

	@Test
	public void nextAndPrevPageThroughTheList() {
		ShowDressUpItems picker = Play.press(dressUp("Gwen", 0), R.id.buttondress, ShowDressUpItems.class);
		View next = picker.findViewById(R.id.buttonnext), prev = picker.findViewById(R.id.buttonprev);
		assertEquals(View.INVISIBLE, prev.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());

		// Page two holds dress10 and dress11, at 80 and 100, in slots 0 and 1; slot 2 onward is
		// empty. Next hides because there is no third page.
		next.performClick();
		assertEquals(Play.drawable("dress10"), Play.shown(picker, ITEMS[0]));
		assertEquals("100", Play.text(picker, PRICES[1]));
		assertEquals(Play.drawable("empty"), Play.shown(picker, ITEMS[2]));
		assertEquals(View.VISIBLE, prev.getVisibility());
		assertEquals(View.INVISIBLE, next.getVisibility());

		prev.performClick();
		assertEquals(Play.drawable("dress1"), Play.shown(picker, ITEMS[0]));
		assertEquals(View.INVISIBLE, prev.getVisibility());
	}

	@Test
	public void itemsTheCreditsDoNotCoverShowTheOverlay() {
		ShowDressUpItems picker = Play.press(dressUp("Hana", 20), R.id.buttondress, ShowDressUpItems.class);
		for (int slot = 0; slot < 9; slot++) {
			// With 20 credits, an item costing exactly 20 is affordable, so only slots 4 to 8 (25
			// to 60) show the overlay.
			int expected = DRESS_COSTS[slot] > 20 ? View.VISIBLE : View.INVISIBLE;
			assertEquals("slot " + slot, expected, picker.findViewById(OVERLAYS[slot]).getVisibility());
		}
	}

	@Test
	public void touchingAnItemBuysItWhenTheCreditsCoverIt() throws Exception {
		DressUp dressUp = dressUp("Ines", 30);
		ShowDressUpItems picker = Play.press(dressUp, R.id.buttondress, ShowDressUpItems.class);
		// Slot 5 is dress6 at 30, which uses all 30 credits and leaves 0.
		touch(picker, 5);
		assertEquals("dress6", ZalreTraInfo.getDress());
		assertEquals(0, ZalreTraInfo.getCredits());
		String saved = Play.savedDoll("Ines");
		assertTrue(saved.contains("dress:dress6\n") && saved.contains("credits:0\n"));
		// After a purchase the picker starts the dress-up screen, which must now draw dress6.
		DressUp wearing = Play.open(picker, DressUp.class);
		assertEquals(Play.drawable("dress6"), Play.shown(wearing, R.id.dressupdolldress));

		ShowDressUpItems again = Play.press(wearing, R.id.buttondress, ShowDressUpItems.class);
		// Slot 1 is dress2 at 10, more than the 0 credits left, so nothing changes and no screen
		// opens.
		touch(again, 1);
		assertEquals("You can not afford that item", ShadowToast.getTextOfLatestToast());
		assertEquals("dress6", ZalreTraInfo.getDress());
		assertEquals(0, ZalreTraInfo.getCredits());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void dressUpButtonGoesBack() {
		ShowDressUpItems picker = Play.press(dressUp("Jade", 0), R.id.buttonshoes, ShowDressUpItems.class);
		Play.press(picker, R.id.buttondressupscreen, DressUp.class);
	}
}
