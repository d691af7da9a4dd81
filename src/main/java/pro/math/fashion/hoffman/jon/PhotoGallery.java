/*
 * Shows the PNG files found in /sdcard/fashionmath/ as a strip of square thumbnails, plus a large
 * view of whichever one is tapped. The adapter's constructor scans the directory once and fills
 * the outer imgList. getView and the click handler both read that list by position, so positions
 * in the strip match list indexes. A Main Menu button returns to MainMenu.
 */
package pro.math.fashion.hoffman.jon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGallery extends Activity {

	private Gallery gallery;
	ImageView imageViewBig;
	List<String> imgList = new ArrayList<String>();
	int thumbSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photogallery);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division, so a 482-pixel width gives 120. Narrow screens are raised to 80: a
		// 300-pixel width gives 75, then 80.
		thumbSize = dm.widthPixels / 4;
		if (thumbSize < 80)
			thumbSize = 80;

		gallery = (Gallery) findViewById(R.id.examplegallery);
		gallery.setAdapter(new AddImgAdp(this));
		imageViewBig = (ImageView) findViewById(R.id.imageingallery);
		
		// ---event handler for an item being clicked---
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				if (imageViewBig.getDrawable() != null) {
					// Detaches the old drawable from the view before it is replaced.
					imageViewBig.getDrawable().setCallback(null);
				}
				// Decodes the full file again on every tap, with no scaling before FIT_XY
				// stretches it to the view.
				Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/fashionmath/"
						+ imgList.get(position));
				imageViewBig.setImageBitmap(bitmap);
				imageViewBig.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		});
		
		Button bMainmenu  = (Button) findViewById(R.id.buttonmainmenubuttonfromgallery);
		bMainmenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PhotoGallery.this, MainMenu.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PhotoGallery.this.startActivityForResult(intent, 100);
			}
		});
	}

	// adapter for gallery view
	public class AddImgAdp extends BaseAdapter {
		int GalItemBg;
		private Context cont;

		public AddImgAdp(Context c) {
			cont = c;
			// The first attribute of GalleryTheme sets each thumbnail's background; 0 is used if
			// it is not set.
			TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
			GalItemBg = typArray.getResourceId(0, 0);
			typArray.recycle();

			File dir = new File("/sdcard/fashionmath/");
			// list() returns null if the directory is missing or cannot be read, which takes the
			// toast branch below.
			String[] files = dir.list();

			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					// Case-sensitive, and it checks only the ending, so a name like "x.PNG" is
					// skipped. A folder holding only other files gives an empty strip and no
					// toast.
					if (files[i].endsWith("png")) {
						imgList.add(files[i]);
					}
				}
			} 
			else {
				CharSequence text = "You currently do not have any photos in your gallery";
				int duration = Toast.LENGTH_SHORT;
				Toast toast = Toast.makeText(c, text, duration);
				toast.show();
			}
		}

		public int getCount() {
			return imgList.size();
		}

		public Object getItem(int position) {
			// Returns the position rather than a file name; callers use imgList directly.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call builds a new view and decodes the file from
			// disk again.
			ImageView imgView = new ImageView(cont);
			Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/fashionmath/" + imgList.get(position));

			imgView.setImageBitmap(bitmap);
			imgView.setLayoutParams(new Gallery.LayoutParams(thumbSize, thumbSize));
			imgView.setBackgroundResource(GalItemBg);
			return imgView;
		}

	}
}
