/*
 * Checks the settings screen, the Stars game and the end-of-round credits. Settings live in
 * PerferenceSingleton's static fields and are saved per doll name. Starting another name therefore
 * resets them, and starting the first name again restores them. The game shows a question with six
 * star buttons; star reads the question text, works out the product and picks a right or wrong
 * enabled star. A MediaPlayer hook counts the sounds played, and RoundComplete is checked for its
 * credit sums and the saved total.
 */
package pro.math.fashion.hoffman.jon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Perferences.PerferenceSingleton;
import ZalreTra.ZalreTraInfo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Settings, the Stars game and the round's credits. */
@RunWith(RobolectricTestRunner.class)
public class StarsTest {
	private static final int[] STARS = { R.id.buttonquestion1, R.id.buttonquestion2, R.id.buttonquestion3,
			R.id.buttonquestion4, R.id.buttonquestion5, R.id.buttonquestion6 };

	/** Records each sound that MediaPlayer is asked to play. */
	private List<DataSource> recordSounds() {
		// Robolectric asks this provider for info on each data source set, so each sound adds one
		// entry. Every sound reports a duration of 200 ms.
		final List<DataSource> played = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
		return played;
	}

	private MathQuestions starsGame(String name, boolean sound) {
		MainMenu menu = Play.start(name);
		// These are set after Play.start has loaded the doll's settings, so the game asks
		// multiplication up to 10 whatever was saved.
		PerferenceSingleton.setMaxNumber(10);
		PerferenceSingleton.setMul(true);
		PerferenceSingleton.setSound(sound);
		return Play.press(menu, R.id.buttoncredits, MathQuestions.class);
	}

	private Button star(MathQuestions game, boolean right) {
		// The question reads "a X b", so the split gives the operands at 0 and 2 and the symbol at
		// 1. For example, "3 X 4" gives answer "12".
		String[] question = Play.text(game, R.id.textquestion).split(" ");
		assertEquals("X", question[1]);
		String answer = "" + Integer.parseInt(question[0]) * Integer.parseInt(question[2]);
		for (int id : STARS) {
			Button star = (Button) game.findViewById(id);
			// Disabled stars are skipped. For right, the star whose text equals the answer is
			// picked; for wrong, any other enabled star.
			if (star.isEnabled() && star.getText().toString().equals(answer) == right) {
				return star;
			}
		}
		throw new AssertionError("no " + (right ? "right" : "wrong") + " star for " + answer);
	}

	@Test
	public void settingsAreShownChangedSavedAndComeBack() {
		Perference settings = Play.press(Play.start("Kim"), R.id.buttonsettings, Perference.class);
		// A new doll's defaults are max 10, addition and sound on.
		assertEquals("10", Play.text(settings, R.id.textmaxnumber).trim());
		assertTrue(((RadioButton) settings.findViewById(R.id.radioadd)).isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.chechboxsound)).isChecked());

		((SeekBar) settings.findViewById(R.id.seekmaxnumber)).setProgress(15);
		assertEquals("20", Play.text(settings, R.id.textmaxnumber).trim());
		settings.findViewById(R.id.radiodivide).performClick();
		settings.findViewById(R.id.chechboxsound).performClick();
		MainMenu menu = Play.press(settings, R.id.buttonperferencesave, MainMenu.class);

		Perference again = Play.press(menu, R.id.buttonsettings, Perference.class);
		assertEquals("20", Play.text(again, R.id.textmaxnumber).trim());
		assertEquals(15, ((SeekBar) again.findViewById(R.id.seekmaxnumber)).getProgress());
		assertTrue(((RadioButton) again.findViewById(R.id.radiodivide)).isChecked());
		assertFalse(((RadioButton) again.findViewById(R.id.radioadd)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.chechboxsound)).isChecked());

		// Lou's defaults overwrite Kim's in the static fields. Starting Kim again loads the saved
		// 20, division and no sound.
		Play.start("Lou");
		assertEquals(10, PerferenceSingleton.getMaxNumber());
		Play.start("Kim");
		assertEquals(20, PerferenceSingleton.getMaxNumber());
		assertTrue(PerferenceSingleton.isDiv() && !PerferenceSingleton.isAdd() && !PerferenceSingleton.isSound());
	}

	@Test
	public void fiveRightAnswersEndTheRound() throws Exception {
		List<DataSource> played = recordSounds();
		MathQuestions game = starsGame("Mia", true);
		for (int round = 1; round <= 5; round++) {
			assertEquals("Question #" + round, Play.text(game, R.id.textquestionnumber));
			if (round == 1) {
				// Only the first question gets a wrong pick, so the round ends with 5 right and 1
				// wrong.
				Button wrong = star(game, false);
				wrong.performClick();
				assertEquals(R.drawable.wrongstar11, shadowOf(wrong.getBackground()).getCreatedFromResId());
				assertFalse(wrong.isEnabled());
			}
			Button right = star(game, true);
			right.performClick();
			// A right pick starts the star's animation and disables all six stars until the next
			// question.
			assertTrue(((AnimationDrawable) right.getBackground()).isRunning());
			for (int id : STARS) {
				assertFalse(game.findViewById(id).isEnabled());
			}
			// Sleeps 3.2 s of real time, then runs the main looper's pending work. That brings the
			// next question or, after the fifth, RoundComplete.
			Thread.sleep(3200);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent roundComplete = shadowOf(game).getNextStartedActivity();
		assertEquals(RoundComplete.class.getName(), roundComplete.getComponent().getClassName());
		assertEquals(5, roundComplete.getIntExtra("correct", 0));
		assertEquals(1, roundComplete.getIntExtra("wrong", 0));
		// Six sounds: one for each pick, five right and one wrong.
		assertEquals(6, played.size());
	}

	@Test
	public void withSoundOffNoPickPlays() {
		List<DataSource> played = recordSounds();
		MathQuestions game = starsGame("Nell", false);
		star(game, false).performClick();
		// With sound off, even a wrong pick plays nothing.
		assertEquals(0, played.size());
	}

	@Test
	public void roundCompleteAddsTheRoundsCredits() throws Exception {
		Play.start("Olga");
		PerferenceSingleton.setMaxNumber(7);
		ZalreTraInfo.setCredits(10);
		Intent intent = new Intent(Play.app(), RoundComplete.class).putExtra("correct", 5).putExtra("wrong", 2);
		// Rebuilt as after a rotation: the round's credits are still added once.
		RoundComplete done = Robolectric.buildActivity(RoundComplete.class, intent).setup().recreate().get();
		// The totals are 5 x 10 = 50 for right answers and 2 x 2 = 4 for wrong ones, so 50 - 4 =
		// 46 earned. Added to the 10 held, that gives 56.
		assertEquals("Correct Answers (5 x 10)", Play.text(done, R.id.textlabelcorrectanswer));
		assertEquals("50", Play.text(done, R.id.texttotalcorrectanswer));
		assertEquals("Wrong Answers (2 x 2)", Play.text(done, R.id.textlabelwronganswer));
		assertEquals("4", Play.text(done, R.id.texttotalwronganswer));
		assertEquals("46", Play.text(done, R.id.texttotalcreditearned));
		// The new total is already in the doll's file before Continue is pressed.
		assertTrue(Play.savedDoll("Olga").contains("credits:56\n"));

		MainMenu menu = Play.press(done, R.id.buttoncontinue, MainMenu.class);
		assertEquals("Credits: 56", Play.text(menu, R.id.textcredits));
	}

	@Test
	public void preferencesFileIsReadBackOrDefaultsWhenMissing() {
		PerferenceSingleton perf = PerferenceSingleton.getInstance();
		PerferenceSingleton.setMaxNumber(17);
		PerferenceSingleton.setAdd(false);
		PerferenceSingleton.setSub(true);
		PerferenceSingleton.setSound(false);
		perf.savePerferences(Play.app(), "Pia");
		// A name with no saved file loads the defaults: max 10, addition on, subtraction off,
		// sound on.
		perf.loadPerferences(Play.app(), "nobody");
		assertEquals(10, PerferenceSingleton.getMaxNumber());
		assertTrue(PerferenceSingleton.isAdd() && !PerferenceSingleton.isSub() && PerferenceSingleton.isSound());

		// Pia's file gives back exactly the values saved above.
		perf.loadPerferences(Play.app(), "Pia");
		assertEquals(17, PerferenceSingleton.getMaxNumber());
		assertTrue(!PerferenceSingleton.isAdd() && PerferenceSingleton.isSub() && !PerferenceSingleton.isSound());
	}
}
