/*
 * Runs under Robolectric and checks that the package's launcher intent targets MainActivity, then
 * that starting with a name through Play reaches a MainMenu showing that name.
 */
package pro.math.fashion.hoffman.jon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensNameScreenAndGoOpensMainMenu() {
		Intent launch = Play.app().getPackageManager().getLaunchIntentForPackage("pro.math.fashion.hoffman.jon");
		// getLaunchIntentForPackage returns null when no launcher activity is declared, so this
		// line would then throw instead of failing the assertion.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainMenu menu = Play.start("Ann");
		assertEquals("Ann", Play.text(menu, R.id.textname));
	}
}
