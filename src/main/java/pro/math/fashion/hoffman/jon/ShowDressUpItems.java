/*
 * Shop screen for one dress-up category, named by the "dressuptype" extra, showing that category's
 * items nine to a page in sorted order. displayItems fills the nine image, price and afford slots
 * starting at displayStartItem, and the next and previous buttons move that start by nine. When a
 * finger lifts, onTouch calls isPointInImage, which hit-tests each slot and calls buyItem. buyItem
 * checks the credits, sets the item on the shared ZalreTraInfo, deducts the cost, saves and opens
 * DressUp. The dressup button opens DressUp without buying anything.
 */
package pro.math.fashion.hoffman.jon;

import ZalreTra.DollItem;
import ZalreTra.DollItemBean;
import ZalreTra.ZalreTraInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowDressUpItems extends Activity implements View.OnTouchListener {

	/**
	 * These three arrays run in parallel by slot 0 to 8, and slot i shows
	 * dollItems[displayStartItem + i].
	 */
	ImageView[] itembutton = new ImageView[9];
	TextView[] itemPrice = new TextView[9];
	ImageView[] affordItem = new ImageView[9];
	Button nextButton;
	Button prevButton;
	String dressuptype;
	ZalreTraInfo zalreTraInfo;
	DisplayMetrics dm;
	int maxWidth;
	/**
	 * Index in dollItems of the item shown in slot 0; displayItems resets it to 0 whenever it
	 * falls outside the list.
	 */
	int displayStartItem;
	
	private List<DollItemBean> dollItems = new ArrayList<DollItemBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.showdressupitems);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.layoutshowdressupitems);
		rl.setOnTouchListener(this);
		
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		zalreTraInfo = ZalreTraInfo.getInstance();
		// The integer division happens before the scaling: a 1080-pixel width gives 1080 / 3 =
		// 360, then 360 * 0.7 = 252.
		maxWidth = (int) (dm.widthPixels / 3 * 0.7);
		displayStartItem = 0;

		Intent data = getIntent();
		Bundle extras = data.getExtras();
		dressuptype = extras.getString("dressuptype");

		TextView title = (TextView) findViewById(R.id.textitemtype);
		
		
		// An unmatched type leaves the title as the layout sets it.
		if (dressuptype.equalsIgnoreCase("dress")) {
			title.setText("Dresses");
		}
		else if (dressuptype.equalsIgnoreCase("hair")) {
			title.setText("Hair");
		}
		else if (dressuptype.equalsIgnoreCase("necklace")) {
			title.setText("Jewels");
		}
		else if (dressuptype.equalsIgnoreCase("shoe")) {
			title.setText("Shoes");
		}
		else if (dressuptype.equalsIgnoreCase("animal")) {
			title.setText("Pets");
		}
		else if (dressuptype.equalsIgnoreCase("purses")) {
			title.setText("Purses");
		}
		else if (dressuptype.equalsIgnoreCase("background")) {
			title.setText("Scenes");
		}
		
		// Get list of items for this dress up type
		DollItem dollItem = new DollItem(getApplicationContext(), dressuptype);
		dollItems = dollItem.getDollItems();
		
		// Sorted once here, before any paging: displayItems and buyItem both index this same
		// order, so a slot and its purchase stay matched.
		Collections.sort(dollItems);

		itembutton[0] = (ImageView) findViewById(R.id.buttonitem1);
		itembutton[1] = (ImageView) findViewById(R.id.buttonitem2);
		itembutton[2] = (ImageView) findViewById(R.id.buttonitem3);
		itembutton[3] = (ImageView) findViewById(R.id.buttonitem4);
		itembutton[4] = (ImageView) findViewById(R.id.buttonitem5);
		itembutton[5] = (ImageView) findViewById(R.id.buttonitem6);
		itembutton[6] = (ImageView) findViewById(R.id.buttonitem7);
		itembutton[7] = (ImageView) findViewById(R.id.buttonitem8);
		itembutton[8] = (ImageView) findViewById(R.id.buttonitem9);
		
		itemPrice[0] = (TextView) findViewById(R.id.textprice1);
		itemPrice[1] = (TextView) findViewById(R.id.textprice2);
		itemPrice[2] = (TextView) findViewById(R.id.textprice3);
		itemPrice[3] = (TextView) findViewById(R.id.textprice4);
		itemPrice[4] = (TextView) findViewById(R.id.textprice5);
		itemPrice[5] = (TextView) findViewById(R.id.textprice6);
		itemPrice[6] = (TextView) findViewById(R.id.textprice7);
		itemPrice[7] = (TextView) findViewById(R.id.textprice8);
		itemPrice[8] = (TextView) findViewById(R.id.textprice9);
		
		affordItem[0] = (ImageView) findViewById(R.id.buttonitem1afford);
		affordItem[1] = (ImageView) findViewById(R.id.buttonitem2afford);
		affordItem[2] = (ImageView) findViewById(R.id.buttonitem3afford);
		affordItem[3] = (ImageView) findViewById(R.id.buttonitem4afford);
		affordItem[4] = (ImageView) findViewById(R.id.buttonitem5afford);
		affordItem[5] = (ImageView) findViewById(R.id.buttonitem6afford);
		affordItem[6] = (ImageView) findViewById(R.id.buttonitem7afford);
		affordItem[7] = (ImageView) findViewById(R.id.buttonitem8afford);
		affordItem[8] = (ImageView) findViewById(R.id.buttonitem9afford);
		
		nextButton = (Button) findViewById(R.id.buttonnext);
		prevButton = (Button) findViewById(R.id.buttonprev);
		
		// Runs only after the buttons are looked up, because it sets their visibility.
		displayItems();
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stepping past the last page is allowed; displayItems wraps the start back to 0.
				displayStartItem = displayStartItem + 9;
				displayItems();
			}
		});
		
		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		
				// From the first page this gives -9, which displayItems resets to 0.
				displayStartItem = displayStartItem - 9;
				displayItems();
			}
		});
		
		
		Button dressupbutton = (Button) findViewById(R.id.buttondressupscreen);
		dressupbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//dress up doll for game
				Intent intent = new Intent(ShowDressUpItems.this, DressUp.class);
				// NO_HISTORY keeps DressUp out of the back stack once the user leaves it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivityForResult(intent, 100);
			}
		});

		
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
		// coming to this listener, so ACTION_UP arrives and only that action triggers a hit test.
		final int action = event.getAction();
        final float currentPointX = event.getX();
        final float currentPointY = event.getY();
        
        switch (action) {

        case MotionEvent.ACTION_UP:
        	// check to see if point is in any image
        	isPointInImage(currentPointX, currentPointY);
        	
            break;

        }
		return true;
	}
	
    private void isPointInImage(float touchX, float touchY) {
    	// offset between the screen and the layout the touch coordinates are relative to
    	int topOffset = dm.heightPixels-findViewById(R.id.layoutshowdressupitems).getMeasuredHeight();

    	// Hits are tested against the afford overlays, which get the same size limits as the item
    	// images. INVISIBLE views keep their layout bounds, so affordable slots can still be hit.
    	for (int i=0; i<9; i++) {
    		ImageView image = affordItem[i];
    	
    		int[] coorImage = new int[2];
    		image.getLocationOnScreen(coorImage);
    		int topX = coorImage[0];
    		int topY = coorImage[1]-topOffset;
    		int botX = topX + image.getWidth();
    		int botY = topY + image.getHeight();

    		if (touchX >= topX && touchX <= botX) {
    			if (touchY >= topY && touchY <= botY){
    				buyItem(i);
    			}
    		}
    	}
    }
	
	private void buyItem(int itemnum) {
		// Touches on empty slots past the end of the list do nothing.
		if (dollItems.size() > displayStartItem + itemnum) {
		
			DollItemBean item = dollItems.get(displayStartItem + itemnum);
		
			// Check to see if user has enough in credits to buy item
			if (zalreTraInfo.getCredits() >= item.getCost()) {
				// buy
			
				// set item on doll
				if (dressuptype.equalsIgnoreCase("dress")) {
					zalreTraInfo.setDress(item.getName());
				}
				else if (dressuptype.equalsIgnoreCase("hair")) {
					zalreTraInfo.setHair(item.getName());
				}
				else if (dressuptype.equalsIgnoreCase("necklace")) {
					zalreTraInfo.setNecklace(item.getName());
				}
				else if (dressuptype.equalsIgnoreCase("shoe")) {
					zalreTraInfo.setShoe(item.getName());
				}
				else if (dressuptype.equalsIgnoreCase("animal")) {
					zalreTraInfo.setAnimal(item.getName());
				}
				else if (dressuptype.equalsIgnoreCase("background")) {
					zalreTraInfo.setBackground(item.getName());
				}
				else if (dressuptype.equalsIgnoreCase("purses")) {
					zalreTraInfo.setPurses(item.getName());
				}
			
				// reduce credits and save
				int remainCredits = zalreTraInfo.getCredits() - item.getCost();
			
				zalreTraInfo.setCredits(remainCredits);
				zalreTraInfo.saveDoll(getApplicationContext());
				
				// back to dress up screen
				Intent intent = new Intent(this, DressUp.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			
				startActivityForResult(intent, 200);
			}
			else {
				Toast toast = Toast.makeText(this, "You can not afford that item", Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}
	
	private void displayItems() {
		
		// This handles both wrap cases: next past the end and previous below zero.
		if (displayStartItem >= dollItems.size() || displayStartItem < 0) {
			displayStartItem = 0;
		}
		
		nextButton.setVisibility(View.VISIBLE);
		prevButton.setVisibility(View.VISIBLE);
		
		// With starts kept to multiples of nine, only the first page hides the previous button.
		if (displayStartItem<8) {
			prevButton.setVisibility(View.INVISIBLE);
		}
		// Example with 20 items: at start 9, 18 < 20, so next stays visible; at start 18, 27 >=
		// 20, so it is hidden.
		if (displayStartItem+9 >= dollItems.size()) {
			nextButton.setVisibility(View.INVISIBLE);
		}
		
		for (int i=0; i<9; i++) {
			int itemNum = displayStartItem+i;
			
			if (dollItems.size() > itemNum) {
				DollItemBean item = dollItems.get(itemNum);
				// The old drawable is detached from the view before a new image replaces it.
				if (itembutton[i].getDrawable() != null) {
					itembutton[i].getDrawable().setCallback(null);
				}
				// set image to either image or imagealt
				String filename = item.getFile().split("\\.")[0];
			
				if (item.getFilealt() != null) {
					if (item.getFilealt().length() > 4) {
						filename = item.getFilealt().split("\\.")[0];
					}
				}
			
				// getIdentifier returns 0 when no drawable has that name.
				int id = this.getResources().getIdentifier(filename, "drawable", getPackageName());
				itembutton[i].setImageResource(id);
				
				//affordItem
				if (item.getCost() > zalreTraInfo.getCredits()) {
					affordItem[i].setVisibility(View.VISIBLE);
					affordItem[i].setMaxHeight(maxWidth);
					affordItem[i].setMaxWidth(maxWidth);
				}
				else {
					affordItem[i].setVisibility(View.INVISIBLE);
					affordItem[i].setMaxHeight(maxWidth);
					affordItem[i].setMaxWidth(maxWidth);
				}
			
				itemPrice[i].setText(Integer.toString(item.getCost()));
				itembutton[i].setEnabled(true);
				itembutton[i].setMaxHeight(maxWidth);
				itembutton[i].setMaxWidth(maxWidth);
			}
			else {
				//out of items
				itembutton[i].setImageResource(R.drawable.empty);
				affordItem[i].setVisibility(View.INVISIBLE);
				affordItem[i].setMaxHeight(maxWidth);
				affordItem[i].setMaxWidth(maxWidth);
				
				itemPrice[i].setText("  ");
				itembutton[i].setEnabled(false);
				itembutton[i].setMaxHeight(maxWidth);
				itembutton[i].setMaxWidth(maxWidth);
			}
		}
		
	}
	
}
