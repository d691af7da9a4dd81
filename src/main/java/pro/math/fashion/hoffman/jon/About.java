package pro.math.fashion.hoffman.jon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Help screen whose text is built in code rather than read from a layout or asset, with one button
 * back to the main menu.
 */
public class About extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		WebView webView = (WebView) findViewById(R.id.webview);
		
		// The markup has no line breaks, so paragraph and break tags do all the layout. The text
		// states game rules, so keep it in step with the settings and the Stars game.
		StringBuffer html = new StringBuffer();
		html.append("<html>");
		html.append("<head></head>");
		html.append("<body>");
	
		html.append("<center><font color='#ff0033'><h1>Fashion Math Pro</h1></font></center>");
		html.append("<p><font color='#3333ff'><b>About:</b></font>   Fashion Math Pro is one of the only games specifically designed to make learning math fun and exciting for girls!  Girls start off by getting Credits for solving math equations in the Stars game, once they get the credits they can then buy items to dress up their Fashion Doll<br>");
		html.append("<p>Once the girls dress up their Fashion Doll, they can take her picture to show their friends.  The images can be view though the built in Photo Gallery or directly from the image file stored in the \"fashionmath\" directory on your phone's SD card.<br>");
		html.append("<p>With over 250 of dresses, hairstyles, shoes, purses, pets and backgrounds, girls will be constantly inspired to play the Stars math game so they can change the accessories.</p>");
		html.append("<p><font color='#3333ff'><b>Settings:</b></font> There are three items that can be adjusted in the settings screen.    <br>");
		html.append("*  The first setting is the numbers to use in the equations.  This is a slider that allows you to select the highest number to use in the equations.  Players will receive more credits per correct answer, in the stars game, as this setting is increased.<br>");
		html.append("*  The second setting is the type of Question.  This allows you to select either Addition or Subtraction.</br>");
		html.append("*  The third setting allows you to turn the sound on or off. </p>");
		html.append("<p><font color='#3333ff'><b>Earn Credits (Stars Game):</b></font>  The Stars game will ask five questions based on the preferences defined in the Settings and display six stars for each question.  Girls then select the star with the correct answer.<br>");
		html.append("Players earn credits for each correct answer and lose credits for each wrong answer.</p>");
		html.append("<p><font color='#3333ff'><b>Dress Up: </b></font> Once players earn credits, they can then go to the Dress Up section to purchase new hair, dresses, shoes, purses, pets and background for their Fashion Doll. </p>");
		
		html.append("</body>");
		html.append("</html>");
		
		// The page is passed as inline data with no base URL, so it can only use what the string
		// itself holds. Unlike loadData, this keeps the '#' of the colours as page text.
		webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
		
		Button bMainmenu = (Button) findViewById(R.id.buttonmainmenufromabout);
		bMainmenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
               // go back to the main menu
				Intent intent = new Intent (About.this, MainMenu.class);
				// Clears the screens above the main menu, so the back stack does not grow with each
				// press. Request code 100 is not read anywhere in this class.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				About.this.startActivityForResult(intent, 100);
            }
        });		
	}
}
