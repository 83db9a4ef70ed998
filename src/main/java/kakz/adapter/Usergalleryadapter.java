/*
 * Binds ViewerVideoBean entries to customviewvideogallery rows, each showing a shortened title,
 * program and uploader in a custom font, a read-only rating and a thumbnail loaded through
 * Universal Image Loader. The mEventAdapter is static, as are the context, options, imageLoader
 * and typeface it uses, so one adapter object serves every instance and reads whatever the last
 * constructor stored. A constructor must therefore run before the adapter draws rows, because
 * getView needs the context, options and imageLoader that the constructor sets. Tapping a
 * thumbnail starts PlayVideoActivity with the item's video URL.
 */
package kakz.adapter;

import android.app.AlertDialog;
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
import kakz.vedioupload.utility.ViewerVideoBean;

public class Usergalleryadapter {

	Handler handler;
	Runnable runnable;
	private int number;
	/**
	 * Static and replaced on each construction; getView and the tap handler index into it by
	 * position.
	 */
	public static  ArrayList<ViewerVideoBean> viewerList = new ArrayList<ViewerVideoBean>();
	static ImageLoader imageLoader;
	static Typeface typeface;
	Activity activity;
	static Context context;
	static DisplayImageOptions options;

	/**
	 * Writes the static context, options and loader that the static adapter depends on. The
	 * options show thumb_demo for an empty thumbnail URI and cache images in memory and on disc.
	 */
	public Usergalleryadapter(Activity activity, Context context,
		Bitmap[] imageList2, ArrayList<ViewerVideoBean> list) {
		this.context = context;
		this.viewerList = list;
		this.activity = activity;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.thumb_demo).cacheInMemory()
				.cacheOnDisc().build();
		imageLoader = ImageLoader.getInstance();

	}

	public static BaseAdapter mEventAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return viewerList.size();
		}

		@Override
		public Object getItem(int x) {
			return viewerList.get(x);
		}

		@Override
		public long getItemId(int x) {
			// Every row reports id 0.
			return 0;
		}

		// Holds the child views found once per inflated row; getView fills title, category,
		// uploadedBy, video_rating and image.
		class ViewHolder {
			TextView category, uploadedBy;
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

		// Builds its alert with the static context, so a constructor must have run first.
		private View.OnClickListener mOnButtonClicked = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Usergalleryadapter.context);
				builder.setMessage("hello from " + v);
				builder.setPositiveButton("Cool", null);
				builder.show();

			}
		};

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder vh;

			// Reuses the holder tagged on a recycled row; only a null convertView inflates a new
			// one.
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
				vh.image.setFocusable(false);
				vh.image.setClickable(true);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// A failure while binding any text or the rating, such as a null bean field, is
			// printed, and the row still gets its tap handler and thumbnail request.
			try {

				typeface = Appfonts.getFont(context, "Avenir-Medium.otf");

				ViewerVideoBean vbean = viewerList.get(position);
				
				String itemNameString=vbean.getTitle();
				
				
				// Titles over 16 chars keep their first 15 plus an ellipsis, so a 20-char title
				// shows as 18 chars.
				if(itemNameString.length()>16){
				
				itemNameString=itemNameString.substring(0, 15)+"...";
				
				}
				
				vh.title.setText(itemNameString);

				vh.title.setTypeface(typeface);
				
				String category_name=vbean.getProgram();
				
				// Program names over 9 chars keep 8, and uploader names over 27 keep 26, each
				// followed by an ellipsis.
				if(category_name.length()>9){
				
					category_name=category_name.substring(0, 8)+"...";
				
				}
				
				

				vh.category.setText(category_name);
				
				vh.category.setTypeface(typeface);
				
				String uploadedby_name=vbean.getUploadedby();
				
				if(uploadedby_name.length()>27){
				
					uploadedby_name=uploadedby_name.substring(0, 26)+"...";
				
				}
				
				

				vh.uploadedBy.setText(uploadedby_name);
				
				vh.uploadedBy.setTypeface(typeface);
				
				
				vh.video_rating.setRating(vbean.getRating());
				vh.video_rating.setIsIndicator(true);

			} catch (Exception e) {
				e.printStackTrace();

			}
			if (DownloadImageTask.imageList.length != 0) {
				// An index past the end of imageList is swallowed without a redraw request.
				try {
					if (DownloadImageTask.imageList[position] == null) {

						// thumbnail not downloaded yet, ask the list to redraw
						this.notifyDataSetChanged();
					}

				} catch (Exception e) {
				}

			}

			
				vh.image.setOnClickListener(new View.OnClickListener() {
					// Local to this listener; no static field records the tapped URL.
					private String videoUrl;

					
					
					@Override
					public void onClick(View v) {
						ViewerVideoBean vbean = viewerList.get(position);
						 videoUrl=vbean.getVideo();
						 Intent anotherActivityIntent = new Intent(context,PlayVideoActivity.class);
						 anotherActivityIntent.putExtra("videoUrl", videoUrl);
						 Log.e("Video url path",videoUrl);
						 
						 
						 context.startActivity(anotherActivityIntent);

					}
				})	;

			// Initialised with the default configuration on every row before displayImage, so the
			// static loader is configured before its first use.
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));

			// The listener callbacks are empty, so loading progress and failures are not reported.
			imageLoader.displayImage(viewerList.get(position).getThumb(), vh.image,
					options, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
			return convertView;
		}
	};

	
}
