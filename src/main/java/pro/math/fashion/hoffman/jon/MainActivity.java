/*
 * Asks for the doll's name and opens the main menu. Item information starts loading on a
 * background thread as soon as the screen is created. When Go is pressed, the typed name is stored
 * first, then the doll and the preferences saved under that name are loaded, and the main menu is
 * opened.
 */
package pro.math.fashion.hoffman.jon;

import ZalreTra.DollItemInformation;
import ZalreTra.ZalreTraInfo;

import Perferences.PerferenceSingleton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MainActivity extends Activity {
	ZalreTraInfo dollInfo;
   
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// perform in a thread.
		loadDressInformatin();
		
		Button go = (Button) findViewById(R.id.go);
		go.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				setDoll();
				setPerference();
				Intent intent = new Intent (MainActivity.this, MainMenu.class);
				// Back to the main menu that opened this screen, if any, instead of another on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MainActivity.this.startActivityForResult(intent, 100);
            }
        });		

	}

	private void setPerference() {
		PerferenceSingleton perf = PerferenceSingleton.getInstance();
		// Preferences are keyed by the doll name, so setDoll must run before this call to store
		// the name.
		perf.loadPerferences(this, ZalreTraInfo.getDollName());
	}

	private void setDoll() {
		dollInfo = ZalreTraInfo.getInstance();
		EditText name = (EditText)findViewById(R.id.name);
		ZalreTraInfo.setDollName(name.getText().toString());
		dollInfo.loadDoll(this);
	}

	private void loadDressInformatin(){
		
		Runnable runnable = new Runnable() {
			public void run() {
				getDollInfo();
			}
		};
		// Loading runs off the UI thread so the screen appears without waiting; nothing here waits
		// for it to finish.
		new Thread(runnable).start();
	}
	
	private void getDollInfo() {
		DollItemInformation.getInstance(this);
	}
}
