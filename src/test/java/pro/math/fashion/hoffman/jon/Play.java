package pro.math.fashion.hoffman.jon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Scanner;

/** Drives the game as a player does: from the launcher, screen by screen. */
class Play {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher's activity, types the name and presses Go. */
	static MainMenu start(String name) {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		((EditText) main.findViewById(R.id.name)).setText(name);
		return press(main, R.id.go, MainMenu.class);
	}

	/** Presses a button and opens the screen it started, which must be of the given class. */
	static <T extends Activity> T press(Activity from, int button, Class<T> expected) {
		from.findViewById(button).performClick();
		return open(from, expected);
	}

	static <T extends Activity> T open(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static String text(Activity screen, int textView) {
		return ((TextView) screen.findViewById(textView)).getText().toString();
	}

	/** The text of the doll's saved file, <name>.doll. */
	static String savedDoll(String name) throws Exception {
		Scanner file = new Scanner(app().openFileInput(name + ".doll"));
		try {
			return file.useDelimiter("\\A").next();
		} finally {
			file.close();
		}
	}

	/** The drawable resource an ImageView shows. */
	static int shown(Activity screen, int imageView) {
		Drawable drawable = ((ImageView) screen.findViewById(imageView)).getDrawable();
		return shadowOf(drawable).getCreatedFromResId();
	}

	static int drawable(String name) {
		return app().getResources().getIdentifier(name, "drawable", app().getPackageName());
	}
}
