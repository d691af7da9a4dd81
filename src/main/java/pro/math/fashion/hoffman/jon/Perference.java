/*
 * Lets the user choose a maximum number, which of add, subtract, multiply or divide is selected,
 * and whether sound is on, saving them under the current doll name. onCreate loads the stored
 * values from PerferenceSingleton and shows them in the widgets. The seek bar keeps maxnumber in
 * step as it moves. Save copies the widget state and maxnumber back into the singleton, persists
 * it, then returns to MainMenu. Leaving any other way discards the changes.
 */
package pro.math.fashion.hoffman.jon;

import ZalreTra.ZalreTraInfo;

import Perferences.PerferenceSingleton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class Perference extends Activity implements SeekBar.OnSeekBarChangeListener {
	
	/**
	 * Kept only so the instance methods loadPerferences and savePerferences can be called; the
	 * values themselves are read and written through static accessors.
	 */
	PerferenceSingleton perf;
	ZalreTraInfo zalreTraInfo;
	/**
	 * Working copy of the maximum, changed by the seek bar and written to the singleton only when
	 * Save is pressed.
	 */
	int maxnumber;
	TextView maxNumberText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perference);

		zalreTraInfo = ZalreTraInfo.getInstance();
		perf = PerferenceSingleton.getInstance();
		// Must run before any getter below, or the widgets would show values not yet loaded for
		// this doll name.
		perf.loadPerferences(this, ZalreTraInfo.getDollName());

		maxNumberText = (TextView) this.findViewById(R.id.textmaxnumber);
		maxnumber = PerferenceSingleton.getMaxNumber();
		maxNumberText.setText("  "+maxnumber);
		
		SeekBar mSeekBar = (SeekBar) this.findViewById(R.id.seekmaxnumber);
		mSeekBar.setOnSeekBarChangeListener(this);
		// the seek bar starts at 5
		mSeekBar.setProgress(maxnumber-5);
		
		setRadioButtons();
		
		Button save = (Button) findViewById(R.id.buttonperferencesave);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Settings are stored before leaving, so MainMenu sees the new values.
				setPerference();
				Intent intent = new Intent(Perference.this, MainMenu.class);
				// CLEAR_TOP reuses an existing MainMenu in the back stack and closes the
				// activities above it, including this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Perference.this.startActivityForResult(intent, 100);
			}
		});
	}
	
	private void setRadioButtons() {
		RadioButton add = (RadioButton) findViewById(R.id.radioadd);
		add.setChecked(PerferenceSingleton.isAdd());

		RadioButton sub = (RadioButton) findViewById(R.id.radiosub);
		sub.setChecked(PerferenceSingleton.isSub());

		RadioButton mul = (RadioButton) findViewById(R.id.radiomultiply);
		mul.setChecked(PerferenceSingleton.isMul());

		RadioButton div = (RadioButton) findViewById(R.id.radiodivide);
		div.setChecked(PerferenceSingleton.isDiv());

		CheckBox cb = (CheckBox) findViewById(R.id.chechboxsound);
		cb.setChecked(PerferenceSingleton.isSound());
	}

	/**
	 * Each checked state is copied as is, so unchecked boxes clear their flag rather than keeping
	 * the old one.
	 */
	private void setPerference() {
		PerferenceSingleton.setMaxNumber(maxnumber);

		RadioButton add = (RadioButton) findViewById(R.id.radioadd);
		if (add.isChecked())
			PerferenceSingleton.setAdd(true);
		else
			PerferenceSingleton.setAdd(false);

		RadioButton sub = (RadioButton) findViewById(R.id.radiosub);
		if (sub.isChecked())
			PerferenceSingleton.setSub(true);
		else
			PerferenceSingleton.setSub(false);

		RadioButton mul = (RadioButton) findViewById(R.id.radiomultiply);
		if (mul.isChecked())
			PerferenceSingleton.setMul(true);
		else
			PerferenceSingleton.setMul(false);

		RadioButton div = (RadioButton) findViewById(R.id.radiodivide);
		if (div.isChecked())
			PerferenceSingleton.setDiv(true);
		else
			PerferenceSingleton.setDiv(false);

		CheckBox cb = (CheckBox) findViewById(R.id.chechboxsound);
		if (cb.isChecked())
			PerferenceSingleton.setSound(true);
		else
			PerferenceSingleton.setSound(false);

		// Persists under the same doll name used when loading.
		perf.savePerferences(this, ZalreTraInfo.getDollName());
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
	    // Undoes the offset of 5 applied in onCreate: progress 7 gives a maximum of 12.
	    maxnumber = progress + 5;
	    maxNumberText.setText(" "+maxnumber);	
	}

	public void onStartTrackingTouch(SeekBar seekBar) {}

	public void onStopTrackingTouch(SeekBar seekBar) {}

}
