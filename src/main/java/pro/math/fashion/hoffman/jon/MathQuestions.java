/*
 * Runs one round of arithmetic questions. Each question shows six star buttons with candidate
 * answers, and the right answer sits on a randomly chosen star. A wrong tap plays a sound, marks
 * and disables that star and counts a miss. A right tap disables every star, plays a cheer and
 * spins the chosen star; after three seconds a Timer hands control back to the UI thread, which
 * loads the next question. After five right answers, the correct and wrong counts go to
 * RoundComplete. Question, the sound preference and the max-number preference supply the numbers
 * and audio.
 */
package pro.math.fashion.hoffman.jon;

import Framework.Question;
import Framework.Sounds;

import Perferences.PerferenceSingleton;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MathQuestions extends Activity {
	
	PerferenceSingleton perference;
	TextView qText, qCount;
	/**
	 * Animation of the most recently tapped correct star.
	 */
	AnimationDrawable spin;
	Question question;
	Sounds sounds;
	Random randomGenerator;
	/**
	 * Timer for the pause after a right answer; a new one is created for each right answer.
	 */
	Timer rightanswertimer;
	
	/** Frees each sound's player once it has played. */
	private MediaPlayer.OnCompletionListener releasePlayer = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	
	Button star1,star2,star3,star4,star5,star6;
	
	/**
	 * questionCount is the number shown to the player and starts at 1. The round ends when
	 * numrightanswers reaches 5. correctAnswer is the value each star's text is compared against.
	 */
	int questionCount, numrightanswers, numwronganswers, correctAnswer;
	
	/**
	 * Runs on the UI thread after the pause. It counts the right answer, then loads the next
	 * question, or on the fifth right answer it opens the results screen.
	 */
	private Runnable updatequestion = new Runnable() {
		public void run() {
			numrightanswers++;
			questionCount++;
			if(numrightanswers < 5){
				getNewQuestion();
			} else {
				goRoundComplete();
			}
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mathquestion);
		
		questionCount = 1;
		numrightanswers = 0;
		numwronganswers = 0;
		question = new Question();
		perference = PerferenceSingleton.getInstance();
		sounds = new Sounds();
		
		randomGenerator = new Random();
		star1=(Button)findViewById(R.id.buttonquestion1);
		star2=(Button)findViewById(R.id.buttonquestion2);
		star3=(Button)findViewById(R.id.buttonquestion3);
		star4=(Button)findViewById(R.id.buttonquestion4);
		star5=(Button)findViewById(R.id.buttonquestion5);
		star6=(Button)findViewById(R.id.buttonquestion6);
		qText = (TextView)findViewById(R.id.textquestion);
		qCount = (TextView)findViewById(R.id.textquestionnumber);

		getNewQuestion();
		
		// Every star handler follows this pattern. A star can only be tapped while enabled, and
		// getNewQuestion gives every star a number before enabling it, so the parse always sees
		// digits. A correct tap blanks the text so the spin animation shows on its own.
		star1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int ans = Integer.parseInt( (String) star1.getText());
				if(ans != correctAnswer){
					playWrong();
					// Disabling the star keeps it from being counted wrong twice. The other stars
					// stay live, so a player can miss several times on one question.
					star1.setBackgroundResource(R.drawable.wrongstar11);
					numwronganswers++;
					star1.setEnabled(false);
				} else {
					playCheer();
					star1.setText("");
					star1.setBackgroundResource(R.drawable.animcorrectanswer);
					// The animation is read back from the background just set so that it can be
					// started.
					spin = (AnimationDrawable) star1.getBackground();
					spin.start();
					rightAnswerTimer();
				}
			}
		});
		star2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int ans = Integer.parseInt( (String) star2.getText());
				if(ans != correctAnswer){
					playWrong();
					star2.setBackgroundResource(R.drawable.wrongstar11);
					numwronganswers++;
					star2.setEnabled(false);
				} else {
					playCheer();
					star2.setText("");
					star2.setBackgroundResource(R.drawable.animcorrectanswer);
					spin = (AnimationDrawable) star2.getBackground();
					spin.start();
					rightAnswerTimer();				}
			}
		});
		star3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int ans = Integer.parseInt( (String) star3.getText());
				if(ans != correctAnswer){
					playWrong();
					star3.setBackgroundResource(R.drawable.wrongstar11);
					numwronganswers++;
					star3.setEnabled(false);
				} else {
					playCheer();
					star3.setText("");
					star3.setBackgroundResource(R.drawable.animcorrectanswer);
					spin = (AnimationDrawable) star3.getBackground();
					spin.start();
					rightAnswerTimer();
				}
			}
		});
		star4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int ans = Integer.parseInt( (String) star4.getText());
				if(ans != correctAnswer){
					playWrong();
					star4.setBackgroundResource(R.drawable.wrongstar11);
					numwronganswers++;
					star4.setEnabled(false);
				} else {
					playCheer();
					star4.setText("");
					star4.setBackgroundResource(R.drawable.animcorrectanswer);
					spin = (AnimationDrawable) star4.getBackground();
					spin.start();
					rightAnswerTimer();
				}
			}
		});
		star5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int ans = Integer.parseInt( (String) star5.getText());
				if(ans != correctAnswer){
					playWrong();
					star5.setBackgroundResource(R.drawable.wrongstar11);
					numwronganswers++;
					star5.setEnabled(false);
				} else {
					playCheer();
					star5.setText("");
					star5.setBackgroundResource(R.drawable.animcorrectanswer);
					spin = (AnimationDrawable) star5.getBackground();
					spin.start();
					rightAnswerTimer();
				}
			}
		});
		star6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int ans = Integer.parseInt( (String) star6.getText());
				if(ans != correctAnswer){
					playWrong();
					star6.setBackgroundResource(R.drawable.wrongstar11);
					numwronganswers++;
					star6.setEnabled(false);
				} else {
					playCheer();
					star6.setText("");
					star6.setBackgroundResource(R.drawable.animcorrectanswer);
					spin = (AnimationDrawable) star6.getBackground();
					spin.start();
					rightAnswerTimer();
				}
			}
		});
	}
	
	/**
	 * Schedules gotRightAnswer once, 3000 ms later, on the Timer's own thread. The spin and cheer
	 * play during that time while every star stays disabled.
	 */
	private void rightAnswerTimer(){
		rightanswertimer = new Timer();
		rightanswertimer.schedule(new TimerTask(){
			@Override
			public void run() {
				gotRightAnswer();
			}},3000);
	}
	
	/**
	 * Cancelling lets the Timer's thread end. The update is posted to the UI thread because views
	 * may only be changed there.
	 */
	private void gotRightAnswer(){
		rightanswertimer.cancel();
		runOnUiThread(updatequestion);
	}
	
	/**
	 * Disables all six stars before any sound, even with sound off, so no taps arrive during the
	 * three-second pause. Any exception from loading or starting the sound is printed and
	 * swallowed, so the right answer still advances.
	 */
	private void playCheer(){
		try{
			star1.setEnabled(false);
			star2.setEnabled(false);
			star3.setEnabled(false);
			star4.setEnabled(false);
			star5.setEnabled(false);
			star6.setEnabled(false);
			if(perference.isSound()){
				String fName = sounds.getCheerSound();
				// The cheer name is resolved as a raw resource in this package. Each call creates
				// a new player, which releasePlayer frees when it finishes.
				int id = getResources().getIdentifier(fName,"raw",getPackageName());
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), id);
				mp.setOnCompletionListener(releasePlayer);
				mp.start();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void playWrong(){
		try{
			if(perference.isSound()){
				String fName = sounds.getWrongSound();
				int id = getResources().getIdentifier(fName,"raw",getPackageName());
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), id);
				mp.setOnCompletionListener(releasePlayer);
				mp.start();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the totals under the keys "correct" and "wrong". The correct value is 5 here, since
	 * only that count reaches this call.
	 */
	private void goRoundComplete(){
		Intent intent = new Intent(this, RoundComplete.class);
		Bundle b = new Bundle();
		b.putInt("correct", numrightanswers);
		b.putInt("wrong", numwronganswers);
		intent.putExtras(b);
		startActivityForResult(intent, 100);
	}
	/**
	 * Draws six distractors, inserts the correct answer at a random index from 0 to 5, and shows
	 * the first six entries. The list then holds seven, so one distractor is dropped: inserting at
	 * 2 shifts old entries 2 to 5 up to 3 to 6, and the one now at 6 is never shown.
	 */
	private void getNewQuestion(){
		qCount.setText("Question #" + questionCount);
		question.getNewQuestion();
		qText.setText(question.getFirstnumber() + " " + question.getQuestiontype() + " " + question.getSecondnumber());
		List<Integer> answers = new ArrayList<Integer>();
		int ans, cnt;
		for(int i =0; i < 6; i++){
			cnt = 0;
			// Allows up to ten draws per slot to avoid a repeat or the correct answer. After the
			// tenth draw the value is kept anyway, so a repeat, or a second star showing the
			// correct value, can still appear.
			do{
				cnt++;
				ans = getRandomAnswer(PerferenceSingleton.getMaxNumber(), question.getAnswer());
			} while((answers.contains(ans) || question.getAnswer() == ans)&& cnt < 10);
			answers.add(ans);
		}
		int num = randomGenerator.nextInt(6);
		answers.add(num, question.getAnswer());
		correctAnswer = question.getAnswer();
		
		// Detaches the previous background, such as the last spin animation, from the star before
		// a fresh star image replaces it and the button is enabled again.
		if(star1.getBackground() != null){
			star1.getBackground().setCallback(null);
		}
        star1.setText(Integer.toString(answers.get(0)));
        star1.setBackgroundResource(R.drawable.star11);
        star1.setEnabled(true);
        if(star2.getBackground() != null){
        	star2.getBackground().setCallback(null);
        }
        star2.setText(Integer.toString(answers.get(1)));
        star2.setBackgroundResource(R.drawable.star11);
        star2.setEnabled(true);
        if(star3.getBackground() != null){
        	star3.getBackground().setCallback(null);
        }
        star3.setText(Integer.toString(answers.get(2)));
        star3.setBackgroundResource(R.drawable.star11);
        star3.setEnabled(true);
        if(star4.getBackground() != null){
        	star4.getBackground().setCallback(null);
        }
        star4.setText(Integer.toString(answers.get(3)));
        star4.setBackgroundResource(R.drawable.star11);
        star4.setEnabled(true);
        if(star5.getBackground() != null){
        	star5.getBackground().setCallback(null);
        }
        star5.setText(Integer.toString(answers.get(4)));
        star5.setBackgroundResource(R.drawable.star11);
        star5.setEnabled(true);
        if(star6.getBackground() != null){
        	star6.getBackground().setCallback(null);
        }
        star6.setText(Integer.toString(answers.get(5)));
        star6.setBackgroundResource(R.drawable.star11);
        star6.setEnabled(true);
	}
	/**
	 * Draws a value near correct. range is half of maxnum but at least 7, and num is drawn from 0
	 * to maxnum-1. If num is at most range, the result is correct minus num; otherwise it is
	 * correct plus (num minus range). With maxnum 20 and correct 8, range is 10: num 3 gives 5,
	 * num 15 gives 13, and num 10 gives -2, which is flipped to 2. maxnum must be positive for
	 * nextInt.
	 */
	private int getRandomAnswer(int maxnum, int correct){
		int range = (maxnum/2);
		if(range < 7){
			range = 7;
		}
		int num = randomGenerator.nextInt(maxnum);
		int retInt;
		if(num <= range){
			retInt = correct - num;
		} else {
			retInt = correct + (num - range);
		}
		if(retInt < 0){
			retInt *= -1;
		}
		return retInt;
	}
}
