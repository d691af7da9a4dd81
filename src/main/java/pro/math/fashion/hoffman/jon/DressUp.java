/*
 * Shows the chosen doll with the items she wears, lets the player switch doll bodies, open an item
 * picker per category, and save a screenshot. All doll state is read through static getters of
 * ZalreTraInfo, so this screen and the picker screens share it without passing data back. drawDoll
 * places each worn item by adding the item's own offset to that doll body's anchor for the item's
 * category. After a picker closes, onRestart refreshes the credits and redraws the doll. The photo
 * button hides the controls, draws the layout into a bitmap, writes it as a PNG on the SD card and
 * asks the media scanner to index it.
 */
package pro.math.fashion.hoffman.jon;

import ZalreTra.DollBody;
import ZalreTra.DollBodyBean;
import ZalreTra.DollItem;
import ZalreTra.DollItemBean;
import ZalreTra.DollItemInformation;
import ZalreTra.ZalreTraInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DressUp extends Activity {
	/**
	 * The instance is kept only for saveDoll in redrawdoll; every read below goes through static
	 * getters.
	 */
	ZalreTraInfo zalreTraInfo;
	TextView textname;
	TextView textcredit;
	
	/**
	 * Controls are kept as fields so the photo handler can hide them before the capture and show
	 * them again afterwards.
	 */
	Button bPet;
	Button bShoe;
	Button bJewel;
	Button bHair;
	Button bDress;
	Button bDoll;
	Button bPhoto;
	Button bMainmenu;
	Button bPurses;
	Button bBackground;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dressup);

        zalreTraInfo = ZalreTraInfo.getInstance();
        // A missing name, or one shorter than two characters, sends the player to the name screen
        // first; onCreate does not return here, so the setup below still runs at once.
        if (ZalreTraInfo.getDollName() == null || ZalreTraInfo.getDollName().length() < 2){
			Intent intent = new Intent (this, MainActivity.class);
			startActivityForResult(intent, 100);
        }
        textname = (TextView) findViewById(R.id.textname);
        textname.setText(ZalreTraInfo.getDollName());

        textcredit = (TextView) findViewById(R.id.textcredits);
        textcredit.setText("  Credits: " + ZalreTraInfo.getCredits() + "");
		
		bPet = (Button)findViewById(R.id.buttonpet);
		bShoe = (Button)findViewById(R.id.buttonshoes);
		bJewel = (Button)findViewById(R.id.buttonjewel);
		bHair = (Button)findViewById(R.id.buttonhair);
		bDress = (Button)findViewById(R.id.buttondress);
		bDoll = (Button)findViewById(R.id.buttondoll);
		bPhoto = (Button)findViewById(R.id.buttonphoto);
		bMainmenu = (Button) findViewById(R.id.buttonmainmenufromdressup);
		bPurses = (Button) findViewById(R.id.buttonpurse);
		bBackground = (Button) findViewById(R.id.buttonbackground);
		
		// draw the fashion doll on the screen
		drawDoll();

		bDoll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Cycles doll1 to doll2 to doll3 and back to doll1, ignoring case; any other value
				// is left unchanged, but redrawdoll still saves and redraws.
				if (ZalreTraInfo.getDoll().equalsIgnoreCase("doll1")){
					ZalreTraInfo.setDoll("doll2");
				}
				else if (ZalreTraInfo.getDoll().equalsIgnoreCase("doll2")){
					ZalreTraInfo.setDoll("doll3");
				}
				else if (ZalreTraInfo.getDoll().equalsIgnoreCase("doll3")){
					ZalreTraInfo.setDoll("doll1");
				}
				redrawdoll();
			}
		});

		bMainmenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
               // go back to the main menu
				Intent intent = new Intent (DressUp.this, MainMenu.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				DressUp.this.startActivityForResult(intent, 100);
            }
        });		

		bDress.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
               // show dresses
				Intent intent = new Intent (DressUp.this, ShowDressUpItems.class);
				Bundle b = new Bundle();
				// The "dressuptype" extra tells the picker which category to list; the values sent
				// from this screen are dress, hair, necklace, shoe, animal, purses and background.
				b.putString("dressuptype", "dress");
				intent.putExtras(b);
				// Request codes differ per button, but this class reads no results; changes show
				// up through onRestart instead.
				DressUp.this.startActivityForResult(intent, 100);
           }
       });		

		bHair.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
               // show hair buttons
				Intent intent = new Intent (DressUp.this, ShowDressUpItems.class);
				Bundle b = new Bundle();
				b.putString("dressuptype", "hair");
				intent.putExtras(b);
				DressUp.this.startActivityForResult(intent, 200);    
		    }
		});		
		bJewel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
               // show necklaces
				Intent intent = new Intent (DressUp.this, ShowDressUpItems.class);
				Bundle b = new Bundle();
				b.putString("dressuptype", "necklace");
				intent.putExtras(b);
				DressUp.this.startActivityForResult(intent, 300);    
           }
       });		
		bShoe.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
              // show shoes
				Intent intent = new Intent (DressUp.this, ShowDressUpItems.class);
				Bundle b = new Bundle();
				b.putString("dressuptype", "shoe");
				intent.putExtras(b);
				DressUp.this.startActivityForResult(intent, 400);    
			}
		});		
		bPet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
              // show animal
				Intent intent = new Intent (DressUp.this, ShowDressUpItems.class);
				Bundle b = new Bundle();
				b.putString("dressuptype", "animal");
				intent.putExtras(b);
				DressUp.this.startActivityForResult(intent, 500);    			
            }
        });		

		bPurses.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
              // show purses
				Intent intent = new Intent (DressUp.this, ShowDressUpItems.class);
				Bundle b = new Bundle();
				b.putString("dressuptype", "purses");
				intent.putExtras(b);
				DressUp.this.startActivityForResult(intent, 500);    			
			}
        });		

		bBackground.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
              // show backgrounds
				Intent intent = new Intent (DressUp.this, ShowDressUpItems.class);
				Bundle b = new Bundle();
				b.putString("dressuptype", "background");
				intent.putExtras(b);
				DressUp.this.startActivityForResult(intent, 500);    			
           }
       });		
		
		bPhoto.setOnClickListener(new View.OnClickListener(){
		@Override
			public void onClick(View arg0) {
				//take a picture of the screen
				bPet.setVisibility(View.INVISIBLE);
				bShoe.setVisibility(View.INVISIBLE);
				bJewel.setVisibility(View.INVISIBLE);
				bHair.setVisibility(View.INVISIBLE);
				bDress.setVisibility(View.INVISIBLE);
				bDoll.setVisibility(View.INVISIBLE);
				bPhoto.setVisibility(View.INVISIBLE);
				bMainmenu.setVisibility(View.INVISIBLE);
				textcredit.setVisibility(View.INVISIBLE);
				bPurses.setVisibility(View.INVISIBLE);
				bBackground.setVisibility(View.INVISIBLE);
				
		    	RelativeLayout rl = (RelativeLayout) findViewById(R.id.dressupmainlayout);
		    	// The bitmap takes the layout's current on-screen size, so the picture matches
		    	// what the player sees.
		    	Bitmap viewBitmap = Bitmap.createBitmap(rl.getWidth(),
		    	rl.getHeight(), Bitmap.Config.ARGB_8888);
		    	Canvas canvas = new Canvas(viewBitmap);
		    	rl.draw(canvas);
		    	String dirString = "/sdcard/fashionmath/";
		    	File dir = new File(dirString);
		    	if(!dir.exists())
		    	       dir.mkdirs();
		    	
		    	// Finds the first free file name: with "Amy.png" and "Amy1.png" already present,
		    	// the loop tests Amy, moves to Amy1 (cnt 2), then to Amy2 (cnt 3), and Amy2.png is
		    	// written.
		    	int cnt = 1;
		    	String filename = ZalreTraInfo.getDollName();
		    	while (new File(dirString + filename + ".png").exists()){
		    		filename = ZalreTraInfo.getDollName() + cnt;
		    		cnt++;
		    	}
		    	try {
		    		String filepath = dirString + filename + ".png";
		    	    FileOutputStream out = new FileOutputStream(filepath);
		    	    // PNG is lossless, so the quality value 90 is ignored; compress returns false
		    	    // on failure, which the check below turns into an exception so the failure
		    	    // message is shown.
		    	    boolean written = viewBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
		    	    out.close();
		    	    if (!written)
		    	        throw new IOException("could not write " + filepath);
		    	    // Passing a null MIME type lets the scanner infer it from the .png extension;
		    	    // once scanned, the image appears in the gallery.
		    	    new MediaScannerNotifier(DressUp.this.getBaseContext(), filepath, null);
		    	    Toast.makeText(DressUp.this, "Image Saved " + filename, Toast.LENGTH_SHORT).show();
		    	} 
		    	catch (Exception e) {
		    	    // A failure is logged and told to the player, and the controls below are still
		    	    // restored.
		    	    e.printStackTrace();
		    	    Toast.makeText(DressUp.this, "Image not saved", Toast.LENGTH_SHORT).show();
		    	}
		    	
		    	bPet.setVisibility(View.VISIBLE);
				bShoe.setVisibility(View.VISIBLE);
				bJewel.setVisibility(View.VISIBLE);
				bHair.setVisibility(View.VISIBLE);
				bDress.setVisibility(View.VISIBLE);
				bDoll.setVisibility(View.VISIBLE);
				bPhoto.setVisibility(View.VISIBLE);
				bMainmenu.setVisibility(View.VISIBLE);
				textcredit.setVisibility(View.VISIBLE);
				bPurses.setVisibility(View.VISIBLE);
				bBackground.setVisibility(View.VISIBLE);

			}
		});	
		
	}

	/**
	 * Scans one file: it connects on construction, requests the scan once the connection is up and
	 * disconnects when the scan finishes.
	 */
	private class MediaScannerNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
		/**
		 * The context and MIME type are stored, but only the path and MIME type are used, when the
		 * scan is requested.
		 */
		private Context mContext;
		private String mPath;
		private String mMimeType;
		private MediaScannerConnection mConnection;

		public MediaScannerNotifier(Context context, String path, String mimeType) {
			mContext = context;
			mPath = path;
			mMimeType = mimeType;
			// connect is asynchronous, so the scan cannot be requested here; it waits for
			// onMediaScannerConnected.
			mConnection = new MediaScannerConnection(context, this);
			mConnection.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			// Runs only after the connection is up, which is the earliest point where scanFile can
			// be called.
			mConnection.scanFile(mPath, mMimeType);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			// Disconnecting after the single scan releases the connection; each notifier handles
			// exactly one file.
			mConnection.disconnect();
		}
	}

	/**
	 * Back on this screen from a picker, where the credits or the outfit may have changed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// The doll name is not refreshed here, only the credits and the drawn items.
		textcredit.setText("  Credits: " + ZalreTraInfo.getCredits() + "");
		drawDoll();
	}

	private void redrawdoll() {
		// Saving before drawing stores the new body choice, so it is kept even if the screen is
		// left straight away.
		zalreTraInfo.saveDoll(getApplicationContext());
		drawDoll();
	}

	private void drawDoll(){
		// Called only for its side effect; the returned instance is not kept.
		DollItemInformation.getInstance(getApplicationContext());
		DollBody db = DollItemInformation.getDollBodyInfo(getApplicationContext());
		DollBodyBean dbb = db.getDollBody(ZalreTraInfo.getDoll());
		
		// The resource name is the file name up to its first dot, e.g. "body_a.png" gives
		// "body_a", which getIdentifier then looks up among the drawables.
		String dollfilename = dbb.getFile().split("\\.")[0];
		int id = this.getResources().getIdentifier(dollfilename, "drawable", 
				this.getPackageName());
		ImageView dollBody = (ImageView) this.findViewById(R.id.dressupdollbody);
		// The body is fixed at 175 by 400 at the origin, and every item position below is measured
		// from that same origin.
		AbsoluteLayout.LayoutParams lpbody = new AbsoluteLayout.LayoutParams(175, 400, 0, 0);
		dollBody.setLayoutParams(lpbody);
		dollBody.setImageResource(id);

		// get the hair information
		DollItem diHair = DollItemInformation.getHairInfo(getApplicationContext());
		// redraw the hair if the user has hair
		if (ZalreTraInfo.getHair().length() > 3){
			DollItemBean hairbean = diHair.getDollItem(ZalreTraInfo.getHair());
			String hairfilename = hairbean.getFile().split("\\.")[0];
			int idhair = this.getResources().getIdentifier(hairfilename, "drawable", 
					this.getPackageName());
			ImageView dollhair = (ImageView) this.findViewById(R.id.dressupdollhair);
			AbsoluteLayout.LayoutParams lphair;
			
			int x = hairbean.getXoffset();
			// The item offset is added to the body's hair anchor, e.g. an item offset of 10 on a
			// body anchor of 40 puts the hair at x 50, so one item fits each of the three bodies.
			x += dbb.getHairx();
			int y = hairbean.getYoffset();
			y += dbb.getHairy();
			// Width and height come from the item's own data, so the image is scaled to that box.
			lphair = new AbsoluteLayout.LayoutParams(hairbean.getWidth(), hairbean.getHeight(), x, y);
			dollhair.setLayoutParams(lphair);
			dollhair.setImageResource(idhair);
		}

		// get the dress information
		DollItem didress = DollItemInformation.getDressInfo(getApplicationContext());
		// redraw the dress if the user has a dress
		if (ZalreTraInfo.getDress().length() > 3){
			DollItemBean dressbean = didress.getDollItem(ZalreTraInfo.getDress());
			String dressfilename = dressbean.getFile().split("\\.")[0];
			int iddress = this.getResources().getIdentifier(dressfilename, "drawable", 
					this.getPackageName());
			ImageView dolldress = (ImageView) this.findViewById(R.id.dressupdolldress);
			AbsoluteLayout.LayoutParams lpdress;
			
			int x = dressbean.getXoffset();
			// Same placement rule as the hair, using the body's dress anchor.
			x += dbb.getDressx();
			
			int y = dressbean.getYoffset();
			y += dbb.getDressy();
			
			lpdress = new AbsoluteLayout.LayoutParams(dressbean.getWidth(), dressbean.getHeight(), x, y);
			dolldress.setLayoutParams(lpdress);
			dolldress.setImageResource(iddress);
		}
		
		// get the purse information
		DollItem dipurse = DollItemInformation.getPursesInfo(getApplicationContext());
		// redraw the purse if the user has a purse
		if (ZalreTraInfo.getPurses().length() > 3){
			DollItemBean pursebean = dipurse.getDollItem(ZalreTraInfo.getPurses());
			String pursefilename = pursebean.getFile().split("\\.")[0];
			int idpurse = this.getResources().getIdentifier(pursefilename, "drawable", 
					this.getPackageName());
			ImageView dollpurse = (ImageView) this.findViewById(R.id.dressupdollpurse);
			AbsoluteLayout.LayoutParams lppurse;
			
			int x = pursebean.getXoffset();
			// Same placement rule, using the body's purse anchor.
			x += dbb.getPursex();
			
			int y = pursebean.getYoffset();
			y += dbb.getPursey();
			
			lppurse = new AbsoluteLayout.LayoutParams(pursebean.getWidth(), pursebean.getHeight(), x, y);
			dollpurse.setLayoutParams(lppurse);
			dollpurse.setImageResource(idpurse);
		}
		
		// get the shoe information
		DollItem dishoe = DollItemInformation.getShoeInfo(getApplicationContext());
		// redraw the shoe if the user has a shoe
		if (ZalreTraInfo.getShoe().length() > 3){
			DollItemBean shoebean = dishoe.getDollItem(ZalreTraInfo.getShoe());
			String shoefilename = shoebean.getFile().split("\\.")[0];
			int idshoe = this.getResources().getIdentifier(shoefilename, "drawable", 
					this.getPackageName());
			ImageView dollshoe = (ImageView) this.findViewById(R.id.dressupdollshoe);
			AbsoluteLayout.LayoutParams lpshoe;
			
			int x = shoebean.getXoffset();
			// Same placement rule, using the body's shoe anchor.
			x += dbb.getShoex();
			
			int y = shoebean.getYoffset();
			y += dbb.getShoey();
			
			lpshoe = new AbsoluteLayout.LayoutParams(shoebean.getWidth(), shoebean.getHeight(), x, y);
			dollshoe.setLayoutParams(lpshoe);
			dollshoe.setImageResource(idshoe);
		}
		
		// get the animal information
		DollItem dianimal = DollItemInformation.getAnimalInfo(getApplicationContext());
		// redraw the animal if the user has a animal
		if (ZalreTraInfo.getAnimal().length() > 3){
			DollItemBean animalbean = dianimal.getDollItem(ZalreTraInfo.getAnimal());
			String animalfilename = animalbean.getFile().split("\\.")[0];
			int idanimal = this.getResources().getIdentifier(animalfilename, "drawable", 
					this.getPackageName());
			ImageView dollanimal = (ImageView) this.findViewById(R.id.dressupdollanimal);
			AbsoluteLayout.LayoutParams lpanimal;
			
			int x = animalbean.getXoffset();
			// Same placement rule, using the body's animal anchor.
			x += dbb.getAnimalx();
			
			int y = animalbean.getYoffset();
			y += dbb.getAnimaly();
				
			lpanimal = new AbsoluteLayout.LayoutParams(animalbean.getWidth(), animalbean.getHeight(), x, y);
			dollanimal.setLayoutParams(lpanimal);
			dollanimal.setImageResource(idanimal);
		}
		
		// get the necklace information
		DollItem dinecklace = DollItemInformation.getNecklaceInfo(getApplicationContext());
		// redraw the necklace if the user has a necklace
		AbsoluteLayout.LayoutParams lpnecklace;
		if (ZalreTraInfo.getNecklace().length() > 3){
			DollItemBean necklacebean = dinecklace.getDollItem(ZalreTraInfo.getNecklace());
			String necklacefilename = necklacebean.getFile().split("\\.")[0];
			int idnecklace = this.getResources().getIdentifier(necklacefilename, "drawable", 
					this.getPackageName());
			ImageView dollnecklace = (ImageView) this.findViewById(R.id.dressupdollnecklace);
			int x = necklacebean.getXoffset();
			// Same placement rule, using the body's necklace anchor.
			x += dbb.getNecklacex();
			
			int y = necklacebean.getYoffset();
			y += dbb.getNecklacey();
				
			lpnecklace = new AbsoluteLayout.LayoutParams(necklacebean.getWidth(), necklacebean.getHeight(), x, y);
			dollnecklace.setLayoutParams(lpnecklace);
			dollnecklace.setImageResource(idnecklace);
		}
		
		// get the background information
		DollItem dibackground = DollItemInformation.getBackgroundInfo(getApplicationContext());
		// redraw the background if the user has a background
		if (ZalreTraInfo.getBackground().length() > 3){
			DollItemBean backgroundbean = dibackground.getDollItem(ZalreTraInfo.getBackground());
			String backgroundfilename = backgroundbean.getFile().split("\\.")[0];
			int idbackground = this.getResources().getIdentifier(backgroundfilename, "drawable", 
					this.getPackageName());
			// The background gets no new layout parameters; it only swaps the image in the view
			// defined by the layout.
			ImageView dollbackground = (ImageView) this.findViewById(R.id.dressupbackground);
			dollbackground.setImageResource(idbackground);
		}
	}
	
	
}
