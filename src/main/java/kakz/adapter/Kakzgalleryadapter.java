/*
 * Binds a list of KakzVideoBean entries to gallery rows through the public mEventAdapter. Each row
 * is inflated from customviewvideogallery and shows a shortened title, program and uploader in a
 * custom font, plus a read-only rating and a thumbnail loaded through Universal Image Loader. The
 * constructor replaces the static kakzList, and both the adapter and the tap handlers read that
 * list, so the most recently constructed instance decides the data for all of them. Tapping a
 * thumbnail stores that item's video URL in the static videoUrl and starts PlayVideoActivity with
 * it. Here DownloadImageTask.imageList is only checked to request redraws; it does not supply the
 * displayed image.
 */
package kakz.adapter;

import android.app.Activity;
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import kakz.vedioupload.PlayVideoActivity;
import kakz.vedioupload.R;
import kakz.vedioupload.utility.Appfonts;
import kakz.vedioupload.utility.DownloadImageTask;
import kakz.vedioupload.utility.KakzVideoBean;

public class Kakzgalleryadapter {
	
	Handler handler;
	 Runnable runnable;
	private int number;
	/**
	 * Static, so every instance shares one list; each constructor call replaces it with the list
	 * passed in, and getView and the tap handler read it at call time.
	 */
	public static ArrayList<KakzVideoBean> kakzList=new ArrayList <KakzVideoBean>();
	 /**
	  * Static; holds the video URL of the last tapped thumbnail, written by the row click handler.
	  */
	 public  static  String videoUrl="";
	Context context;
	Typeface  typeface;
	Activity activity;

	private DisplayImageOptions options;
	ImageLoader imageLoader;
	
	/**
	 * Builds display options so that a row with an empty thumbnail URI shows the thumb_demo
	 * drawable and loaded images are cached in memory and on disc. The loader is the library's
	 * process-wide singleton.
	 */
	public Kakzgalleryadapter(final Activity activity, Context context, 
			Bitmap[] imagelist, ArrayList<KakzVideoBean> list) {
		this.context = context;
		this.kakzList = list;
		this.activity = activity;
		
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.thumb_demo)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		
		imageLoader = ImageLoader.getInstance();
		Log.d("....return the  the event image loader class...==","" +String.valueOf(imageLoader.getClass()));

	}
	
	
	

	 

	/**
	 * The adapter to attach to the list view; positions map directly to indices in kakzList.
	 */
	public  BaseAdapter mEventAdapter = new BaseAdapter() {

		@Override
		public int getCount() {

			return kakzList.size();
		}

		@Override
		public Object getItem(int x) {
			return kakzList.get(x);
		}

		@Override
		public long getItemId(int x) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		// Holds the child views found once at inflation so recycled rows skip findViewById;
		// getView fills only title, category, uploadedBy, video_rating and image.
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
			RatingBar video_rating;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder vh = null;
			Log.e("in the get view method testing for getview","" +vh);
			// A null convertView means there is no row to recycle, so a new one is inflated and
			// its holder attached as the tag; otherwise the holder stored earlier is reused.
			if (convertView == null) {

				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.customviewvideogallery, null, false);

				vh.title = (TextView) convertView.findViewById(R.id.title);
				vh.category = (TextView) convertView.findViewById(R.id.category);
				vh.uploadedBy = (TextView) convertView.findViewById(R.id.uploadedby);
				vh.video_rating = (RatingBar) convertView
						.findViewById(R.id.video_rating);
				vh.image = (ImageView) convertView.findViewById(R.id.kakzimageView);
				// The image is clickable but not focusable, so it takes its own taps without
				// taking focus from the row.
				vh.image.setFocusable(false);
				vh.image.setClickable(true);
				
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

		
		
			
			// Any exception while binding text, such as a null field on the bean, is printed, and
			// the row is still returned with its tap handler and image request.
			try {

				 typeface = Appfonts.getFont(context,
						"Avenir-Medium.otf");
				
				Log.e("arraylist size id","----"+Kakzgalleryadapter.kakzList.size());
				KakzVideoBean kbean = Kakzgalleryadapter.kakzList.get(position);
				Log.e("list title is",""+kbean.getName().toString());
				
				String itemNameString=kbean.getTitle();
				
				
				// Titles over 15 chars are cut to their first 14 plus an ellipsis, so a 20-char
				// title shows as 17 chars.
				if(itemNameString.length()>15){
				
				itemNameString=itemNameString.substring(0, 14)+"...";
				
				}
				
				vh.video_rating.setRating(kbean.getRating());
				// Indicator mode makes the rating display-only.
				vh.video_rating.setIsIndicator(true);
				vh.title.setText(itemNameString);
				vh.title.setTypeface(typeface);
				
				String category_name=kbean.getProgram();
				
				Log.e("adapter title value",""+kbean.getProgram());
				
				
				// Program names over 9 chars keep 8 plus the ellipsis, so 12 chars become 11.
				if(category_name.length()>9){
				
					category_name=category_name.substring(0, 8)+"...";
				
				}
				
				

				vh.category.setText(category_name);
				
				vh.category.setTypeface(typeface);
				
				String uploadedby_name=kbean.getUploadedby();
				
				Log.e("adapter title value",""+kbean.getUploadedby());
				
				
				// Uploader names over 27 chars keep 26 plus the ellipsis.
				if(uploadedby_name.length()>27){
				
					uploadedby_name=uploadedby_name.substring(0, 26)+"...";
				
				}
				
				

				vh.uploadedBy.setText(uploadedby_name);
				
				vh.uploadedBy.setTypeface(typeface);
				

			} catch (Exception e) {
				e.printStackTrace();

			}
			// This only requests a redraw. The tap listener below is set even when imageList is
			// empty, so a recycled row opens the video for its current position.
			if (DownloadImageTask.imageList.length != 0) {
				// A position beyond the end of imageList throws an index exception that is
				// swallowed, so no redraw is requested for that row.
				try {
					if (DownloadImageTask.imageList[position] == null) {
						
						Log.e("in the else loop","**********"+DownloadImageTask.imageList[position]+"and the size is"+DownloadImageTask.imageList.length);
						// thumbnail not downloaded yet, ask the list to redraw
						this.notifyDataSetChanged();
					}

				} catch (Exception e) {
				}
			}
				
				// The handler captures position and looks the bean up only at tap time, so it uses
				// whatever kakzList holds then.
				vh.image.setOnClickListener(new View.OnClickListener() {
					
					
					@Override
					public void onClick(View v) {
						KakzVideoBean kbean = Kakzgalleryadapter.kakzList.get(position);
						 videoUrl=kbean.getVideo();
						 
						 Intent anotherActivityIntent = new Intent(context,PlayVideoActivity.class);
						 anotherActivityIntent.putExtra("videoUrl", videoUrl);
						 context.startActivity(anotherActivityIntent);

						 Log.e("video url is","---"+videoUrl);
						 
						 
						 
					}
				})	;
				
			
			
			 // The shared loader is initialised with the default configuration on each row before
			 // displayImage, so it is configured before its first use even if nothing else set it
			 // up.
			 imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			 
				// Loads the item's thumb URI into the row image with the options above; the
				// listener callbacks only log.
				imageLoader.displayImage(kakzList.get(position).getThumb(), vh.image,options,new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						Log.e("complete starts","-----------((()))-------------");
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						Log.e("complete failed","----------%%%--------------");
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						Log.e("complete loading","----------+++--------------");
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
		

			return convertView;
		}
	};

	

}
