/*
 * Shows the home screen: the player's doll name, the credit count and the doll dressed in the
 * saved outfit, plus six buttons that each open another screen. ZalreTraInfo supplies the saved
 * name, credits, body and item names. DollItemInformation supplies the matching art descriptions,
 * and drawDoll turns both into drawable resources placed by absolute coordinates. onCreate first
 * sends a player with no usable name to MainActivity. onRestart refreshes the labels and the doll
 * when the user comes back from another screen.
 */
package pro.math.fashion.hoffman.jon;

import ZalreTra.DollBody;
import ZalreTra.DollBodyBean;
import ZalreTra.DollItem;
import ZalreTra.DollItemBean;
import ZalreTra.DollItemInformation;
import ZalreTra.ZalreTraInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainMenu extends Activity {
	
	/**
	 * Singleton held only for the name check in onCreate; every other read in this class goes
	 * through ZalreTraInfo's static getters.
	 */
	ZalreTraInfo zalreTraInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		
		zalreTraInfo = ZalreTraInfo.getInstance();
		// A name that is null or shorter than two characters, such as "A", counts as no player
		// yet, so MainActivity is launched on top. This method still goes on to fill the labels
		// and the doll from whatever is stored at this moment.
		if(zalreTraInfo.getDollName() == null || 
		   zalreTraInfo.getDollName().length() < 2 ){
			Intent intent = new Intent(this, MainActivity.class);
			startActivityForResult(intent, 100);
		}
		
		TextView textname = (TextView)findViewById(R.id.textname);
		textname.setText(ZalreTraInfo.getDollName());
		TextView textcredit = (TextView)findViewById(R.id.textcredits);
		textcredit.setText("Credits: " + ZalreTraInfo.getCredits());
		
		drawDoll();
		
		// Each button starts its screen for a result with its own request code, from 100 to 600.
		// The new-user button uses 100, the same code as the launch above.
		Button newuserbutton = (Button)findViewById(R.id.buttonnewuser);
		Button perferencebutton = (Button)findViewById(R.id.buttonsettings);
		Button creditsbutton = (Button)findViewById(R.id.buttoncredits);
		Button dressupbutton = (Button)findViewById(R.id.buttondressup);
		Button aboutbutton = (Button)findViewById(R.id.buttonabout);
		Button photosbutton = (Button)findViewById(R.id.buttonphotos);
		
		newuserbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MainMenu.this, MainActivity.class);
				startActivityForResult(intent, 100);
			}
		});
		photosbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MainMenu.this, PhotoGallery.class);
				startActivityForResult(intent, 600);
			}
		});
		perferencebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MainMenu.this, Perference.class);
				startActivityForResult(intent, 200);
			}
		});
		creditsbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MainMenu.this, MathQuestions.class);
				startActivityForResult(intent, 300);
			}
		});
		dressupbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MainMenu.this, DressUp.class);
				startActivityForResult(intent, 400);
			}
		});
		aboutbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MainMenu.this, About.class);
				startActivityForResult(intent, 500);
			}
		});
	}
	
	/**
	 * Back on this screen from another one, where the credits or the outfit may have changed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		((TextView)findViewById(R.id.textname)).setText(ZalreTraInfo.getDollName());
		((TextView)findViewById(R.id.textcredits)).setText("Credits: " + ZalreTraInfo.getCredits());
		drawDoll();
	}
	
	/**
	 * Renders the body and up to six worn items as stacked ImageViews. Each picture's file name is
	 * cut at the first dot and the part before it is looked up as a drawable in this package, so
	 * "hair3.png" becomes drawable "hair3". Each item is placed by adding the body's anchor for
	 * that slot to the item's own offset.
	 */
	private void drawDoll(){
		// The returned instance is not used; the call stays ahead of the static lookups below,
		// which read from the same class.
		DollItemInformation.getInstance(getApplicationContext());
		DollBody db = DollItemInformation.getDollBodyInfo(getApplicationContext());
		DollBodyBean dbb = db.getDollBody(ZalreTraInfo.getDoll());
		String []dollfilename = dbb.getFile().split("\\.");
		int id = getResources().getIdentifier(dollfilename[0], "drawable", getPackageName());
		ImageView dollBody = (ImageView)findViewById(R.id.mainmenudollbody);
		// The body always fills a fixed 175 by 400 box at the layout's top-left corner, and every
		// item position below is measured from that same origin.
		AbsoluteLayout.LayoutParams lpbody = new AbsoluteLayout.LayoutParams(175,400,0,0);
		dollBody.setLayoutParams(lpbody);
		dollBody.setImageResource(id);
		
		// Each item is drawn only when its stored name is longer than three characters. A shorter
		// value, such as an empty string, leaves that slot's ImageView as it was.
		DollItem diHair = DollItemInformation.getHairInfo(getApplicationContext());
		if(ZalreTraInfo.getHair().length() > 3 ){
			DollItemBean hairbean = diHair.getDollItem(ZalreTraInfo.getHair());
			String []hairfilename = hairbean.getFile().split("\\.");
			int idhair = getResources().getIdentifier(hairfilename[0], "drawable", getPackageName());
			ImageView dollhair = (ImageView)findViewById(R.id.mainmenudollhair);
			// Width and height come from the item. The position adds the item's offset to the
			// body's hair anchor, so an offset of 5 with an anchor of 40 puts the hair at x 45.
			AbsoluteLayout.LayoutParams lphair = new AbsoluteLayout.LayoutParams(hairbean.getWidth(),hairbean.getHeight(),(hairbean.getXoffset() + dbb.getHairx()),(hairbean.getYoffset() + dbb.getHairy()));
			dollhair.setLayoutParams(lphair);
			dollhair.setImageResource(idhair);
		}
		
		DollItem didress = DollItemInformation.getDressInfo(getApplicationContext());
		if(ZalreTraInfo.getDress().length() > 3 ){
			DollItemBean dressbean = didress.getDollItem(ZalreTraInfo.getDress());
			String []dressfilename = dressbean.getFile().split("\\.");
			int iddress = getResources().getIdentifier(dressfilename[0], "drawable", getPackageName());
			ImageView dolldress = (ImageView)findViewById(R.id.mainmenudolldress);
			// Same placement rule as the hair, using the body's dress anchor instead.
			AbsoluteLayout.LayoutParams lpdress = new AbsoluteLayout.LayoutParams(dressbean.getWidth(),dressbean.getHeight(),(dressbean.getXoffset() + dbb.getDressx()),(dressbean.getYoffset() + dbb.getDressy()));
			dolldress.setLayoutParams(lpdress);
			dolldress.setImageResource(iddress);
		}
		
		DollItem dipurse = DollItemInformation.getPursesInfo(getApplicationContext());
		if(ZalreTraInfo.getPurses().length() > 3 ){
			DollItemBean pursebean = dipurse.getDollItem(ZalreTraInfo.getPurses());
			String []pursefilename = pursebean.getFile().split("\\.");
			int idpurse = getResources().getIdentifier(pursefilename[0], "drawable", getPackageName());
			ImageView dollpurse = (ImageView)findViewById(R.id.mainmenudollpurse);
			AbsoluteLayout.LayoutParams lppurse = new AbsoluteLayout.LayoutParams(pursebean.getWidth(),pursebean.getHeight(),(pursebean.getXoffset() + dbb.getPursex()),(pursebean.getYoffset() + dbb.getPursey()));
			dollpurse.setLayoutParams(lppurse);
			dollpurse.setImageResource(idpurse);
		}
		
		DollItem dishoe = DollItemInformation.getShoeInfo(getApplicationContext());
		if(ZalreTraInfo.getShoe().length() > 3){
			DollItemBean shoebean = dishoe.getDollItem(ZalreTraInfo.getShoe());
			String []shoefilename = shoebean.getFile().split("\\.");
			int idshoe = getResources().getIdentifier(shoefilename[0], "drawable", getPackageName());
			ImageView dollshoe = (ImageView)findViewById(R.id.mainmenudollshoe);
			AbsoluteLayout.LayoutParams lpshoe = new AbsoluteLayout.LayoutParams(shoebean.getWidth(),shoebean.getHeight(),(shoebean.getXoffset() + dbb.getShoex()),(shoebean.getYoffset() + dbb.getShoey()));
			dollshoe.setLayoutParams(lpshoe);
			dollshoe.setImageResource(idshoe);
		}
		
		DollItem dianimal = DollItemInformation.getAnimalInfo(getApplicationContext());
		if(ZalreTraInfo.getAnimal().length() > 3){
			DollItemBean animalbean = dianimal.getDollItem(ZalreTraInfo.getAnimal());
			String []animalfilename = animalbean.getFile().split("\\.");
			int idanimal = getResources().getIdentifier(animalfilename[0], "drawable", getPackageName());
			ImageView dollanimal = (ImageView)findViewById(R.id.mainmenudollanimal);
			AbsoluteLayout.LayoutParams lpanimal = new AbsoluteLayout.LayoutParams(animalbean.getWidth(),animalbean.getHeight(),(animalbean.getXoffset() + dbb.getAnimalx()),(animalbean.getYoffset() + dbb.getAnimaly()));
			dollanimal.setLayoutParams(lpanimal);
			dollanimal.setImageResource(idanimal);
		}
		
		DollItem dinecklace = DollItemInformation.getNecklaceInfo(getApplicationContext());
		if(ZalreTraInfo.getNecklace().length() > 3){
			DollItemBean necklacebean = dinecklace.getDollItem(ZalreTraInfo.getNecklace());
			String []necklacefilename = necklacebean.getFile().split("\\.");
			int idnecklace = getResources().getIdentifier(necklacefilename[0], "drawable", getPackageName());
			ImageView dollnecklace = (ImageView)findViewById(R.id.mainmenudollnecklace);
			AbsoluteLayout.LayoutParams lpnecklace = new AbsoluteLayout.LayoutParams(necklacebean.getWidth(),necklacebean.getHeight(),(necklacebean.getXoffset() + dbb.getNecklacex()),(necklacebean.getYoffset() + dbb.getNecklacey()));
			dollnecklace.setLayoutParams(lpnecklace);
			dollnecklace.setImageResource(idnecklace);
		}
	}
}
