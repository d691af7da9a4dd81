/*
 * Scores a finished round from the "correct" and "wrong" counts in the launching intent, shows the
 * breakdown and adds the net result to the shared ZalreTraInfo credit balance, which saveDoll then
 * persists. Points per answer come from the preference max number: correct answers earn 1.5 times
 * it and wrong answers cost a third of it, both cut to whole numbers. The continue button returns
 * to MainMenu.
 */
package pro.math.fashion.hoffman.jon;

import ZalreTra.ZalreTraInfo;

import Perferences.PerferenceSingleton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RoundComplete extends Activity {

	/**
	 * Net credits for this round; negative when the wrong-answer penalty is larger than the
	 * correct-answer points.
	 */
	int totalCreditsEarned;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.roundcomplete);
		
		PerferenceSingleton ps = PerferenceSingleton.getInstance();
		ZalreTraInfo zalreTraInfo = ZalreTraInfo.getInstance();

		Intent data = getIntent();
		Bundle extras = data.getExtras();
		
		int correctAns = extras.getInt("correct");
		int wrongAns = extras.getInt("wrong");
		
		// With a max number of 10 this gives 15 per correct and 3 per wrong; with 7 it gives (int)
		// 10.5 = 10 and 7 / 3 = 2.
		int pointpercorrect = (int) (1.5 * ps.getMaxNumber());
		int pointperwrong = ps.getMaxNumber() / 3;
		
		//Set Correct Answer Text
		TextView cAnswer = (TextView) findViewById(R.id.textlabelcorrectanswer);
		cAnswer.setText("Correct Answers" + " (" + correctAns + " " + "x" + " " + pointpercorrect + ")");
		
		int cAnsPoints = correctAns * pointpercorrect;
		
		//Set Correct Answer Total
		TextView cAnswerPoints = (TextView) findViewById(R.id.texttotalcorrectanswer);
		cAnswerPoints.setText(cAnsPoints + "");
		
		//Set Wrong Answer Text
		TextView wAnswer = (TextView) findViewById(R.id.textlabelwronganswer);
		wAnswer.setText("Wrong Answers" + " (" + wrongAns + " " + "x" + " " + pointperwrong + ")");
		
		int wAnsPoints = wrongAns * pointperwrong;
		
		// Example: 4 correct and 2 wrong at max 10 give 60 - 6 = 54; a negative total lowers the
		// stored credits.
		totalCreditsEarned = cAnsPoints - wAnsPoints;
		
		//Set Wrong Answer Total
		TextView wAnswerPoints = (TextView) findViewById(R.id.texttotalwronganswer);
		wAnswerPoints.setText(wAnsPoints + "");
		
		//Set Total Credits Earned
		TextView tEarned = (TextView) findViewById(R.id.texttotalcreditearned);
		tEarned.setText(totalCreditsEarned + "");
		
		// Only on the first creation: a screen rebuilt, as after a rotation, has added them already.
		if (savedInstanceState == null) {
			int credits = zalreTraInfo.getCredits();
			zalreTraInfo.setCredits(credits + totalCreditsEarned);
			
			zalreTraInfo.saveDoll(this);
		}
		
		Button go = (Button) findViewById(R.id.buttoncontinue);
		go.setOnClickListener(new View.OnClickListener() {
			public void onClick (View v){
				//back to main menu activity
				Intent intent = new Intent(RoundComplete.this, MainMenu.class);
				// CLEAR_TOP finishes any activities above an existing MainMenu in the task, this
				// screen included, instead of stacking a new menu on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				RoundComplete.this.startActivityForResult(intent, 100);
				
			}
		});

	}
}
