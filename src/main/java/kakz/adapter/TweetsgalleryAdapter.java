/*
 * Binds TweetsVideoBean entries to rows of the customkakzvideogallery layout through the public
 * mEventAdapter. Each row shows the bean's name in a custom font. When DownloadImageTask.imageList
 * has a bitmap at the same position, that bitmap becomes the row's thumbnail. The constructor
 * replaces the static TweetsList shared by all instances. Tapping a thumbnail starts
 * PlayVideoActivity with the bean's profile image HTTPS URL as the videoUrl extra, and also stores
 * that URL in the static videoUrl.
 */
package kakz.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import kakz.vedioupload.PlayVideoActivity;
import kakz.vedioupload.R;
import kakz.vedioupload.utility.Appfonts;
import kakz.vedioupload.utility.DownloadImageTask;
import kakz.vedioupload.utility.TweetsVideoBean;

public class TweetsgalleryAdapter {
	
	Handler handler;
	 Runnable runnable;
	private int number;
	/**
	 * Static list shared by every instance; each constructor call replaces it with the one passed
	 * in.
	 */
	public static ArrayList<TweetsVideoBean> TweetsList=new ArrayList <TweetsVideoBean>();
	 public  static  String videoUrl="";
	Context context;
	Typeface  typeface;

	

	
	public TweetsgalleryAdapter(Context context, 
			Bitmap[] imageList, ArrayList<TweetsVideoBean> list) {
		this.context = context;
		this.TweetsList = list;

	}
	
	
	

	 

	public  BaseAdapter mEventAdapter = new BaseAdapter() {

		// Shows an alert naming the clicked view, with a button that only dismisses it.
		private View.OnClickListener mOnButtonClicked = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("hello from " + v);
				builder.setPositiveButton("Cool", null);
				builder.show();
			}
		};
		
        // Logs on each call; the count comes straight from TweetsList.
        @Override
		public int getCount() {

        	Log.e("inside the adapter","inside the adapter");
			return TweetsList.size();
		}

		@Override
		public Object getItem(int x) {
			return TweetsList.get(x);
		}

		@Override
		public long getItemId(int x) {
			// Every row reports id 0.
			return 0;
		}

		class ViewHolder {
			TextView category,uploadedBy;
			TextView title;
			TextView description;
			ImageView freePaid;
			ImageView timeLeftImageView;
			Button bookNow, seeMore;
			TextView startDate;
			ImageView image;
			TextView daysLeftTextView;
			TextView hoursLeftTextView;
			TextView minutesLeftTextView;

			TextView price;
			ProgressBar pBar;
			TextView dayTimeleft;
			TextView hoursTimseleft;
			TextView minutesTimeleft;
			TextView secondsTimeleft;
			

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder vh = null;
			Log.e("in the get view method testing for getview","" +vh);
			// Inflates and caches child views only when no row is offered for reuse; a recycled
			// row brings its holder as the tag.
			if (convertView == null) {

				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.customkakzvideogallery, null, false);

				vh.title = (TextView) convertView.findViewById(R.id.title);
				vh.category = (TextView) convertView.findViewById(R.id.category);
				vh.uploadedBy = (TextView) convertView.findViewById(R.id.uploadedby);
				vh.image = (ImageView) convertView.findViewById(R.id.kakzimageView);
			

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

		
		
			
			// A failure while setting the title, such as a null name, is printed, and the rest of
			// getView still runs.
			try {

				 typeface = Appfonts.getFont(context,
						"Avenir-Medium.otf");
				
				Log.e("arraylist size id","----"+TweetsList.size());
				TweetsVideoBean tbean = TweetsList.get(position);
				vh.title.setText(tbean.getName().toString());
				
				vh.title.setTypeface(typeface);

			} catch (Exception e) {
				e.printStackTrace();

			}
			// Thumbnails are taken by position from DownloadImageTask.imageList, so that array has
			// to line up with TweetsList. When it is empty, no image is set, but the tap listener
			// still is.
			if (DownloadImageTask.imageList.length != 0) {
				// A position past the end of imageList throws an index exception that is swallowed
				// here, so that row gets neither an image nor a redraw request.
				try {
					if (DownloadImageTask.imageList[position] != null) {

				       vh.image.setImageBitmap(DownloadImageTask.imageList[position]);
				      vh.pBar.setVisibility(View.INVISIBLE);
				
					}

					else {
						Log.e("in the else loop","**********"+DownloadImageTask.imageList[position]+"and the size is"+DownloadImageTask.imageList.length);
						// thumbnail not downloaded yet, ask the list to redraw
						this.notifyDataSetChanged();
					}

				} catch (Exception e) {
				}
			}
				
			

				
				
				// The bean is read at tap time through the captured position, so a replaced
				// TweetsList changes what a tap opens.
				vh.image.setOnClickListener(new View.OnClickListener() {
					
					
					@Override
					public void onClick(View v) {
						TweetsVideoBean tbean = TweetsList.get(position);
						 videoUrl=tbean.getProfile_image_url_https();
						 
						 Intent anotherActivityIntent = new Intent(context,PlayVideoActivity.class);
						 anotherActivityIntent.putExtra("videoUrl", videoUrl);
						 context.startActivity(anotherActivityIntent);

						 Log.e("video url is","---"+videoUrl);
						 
						 
						 
					}
				})	;
				

			return convertView;
		}
	};

	

}
