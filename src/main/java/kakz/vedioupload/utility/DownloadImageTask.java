/*
 * Downloads a list of image URLs on a background thread into a static Bitmap array, then tells the
 * gallery adapter that started it to refresh. Each constructor takes one of three adapter types
 * plus a status string, and the status picks which adapter field is used, so only "viewervideo",
 * "tweetsvideo" and "kakzvideo" do any work. Because imageList and mIcon are static, each new task
 * replaces the array that the getImage methods return, and adapters read its slots in URL order.
 */
package kakz.vedioupload.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.util.ArrayList;

import kakz.adapter.Kakzgalleryadapter;
import kakz.adapter.TweetsgalleryAdapter;
import kakz.adapter.Usergalleryadapter;

public class DownloadImageTask extends AsyncTask<String, Void, Void>  {
	ArrayList<String> imgUrlList = new ArrayList<String>();
	Usergalleryadapter adapter ;
	TweetsgalleryAdapter tweetAdapter;
	Kakzgalleryadapter kakzAdapter;
	/**
	 * Sized to the URL list in the constructor; a slot stays null until its download completes.
	 */
	public static Bitmap[] imageList ;
	public static Bitmap mIcon = null;

	String status;

	public DownloadImageTask(ArrayList<String> imgurlList,Usergalleryadapter adapter,String status){
		this.imgUrlList = imgurlList;
		imageList = new Bitmap[imgurlList.size()];
		this.adapter=adapter;
		this.status=status;
	}
	
	public DownloadImageTask(ArrayList<String> imgurlList,TweetsgalleryAdapter adapter,String status){
		this.imgUrlList = imgurlList;
		imageList = new Bitmap[imgurlList.size()];
		this.tweetAdapter=adapter;
		this.status=status;
	}
	

	public DownloadImageTask(ArrayList<String> imgurlList,Kakzgalleryadapter adapter,String status){
		this.imgUrlList = imgurlList;
		imageList = new Bitmap[imgurlList.size()];
		this.kakzAdapter=adapter;
		this.status=status;
	}
	

	
	@Override
	protected Void doInBackground(String... arg0) {
		
		if(status.equals("viewervideo")){
		for(int i=0;i<imgUrlList.size();i++){
			
			String newUrl=	imgUrlList.get(i);	
			try {
				// Any failure to open, read or decode is caught per URL, so one bad link leaves
				// only its own slot null and the loop continues.
				InputStream in = new java.net.URL(newUrl).openStream();
				mIcon = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				// no image for this slot rather than the previous one
				mIcon = null;
			}
			// Slot i always matches URL i, e.g. if the second of three URLs fails the array is
			// [bitmap, null, bitmap].
			imageList[i]=mIcon;
		}
		}else if(status.equals("tweetsvideo")){
			for(int i=0;i<imgUrlList.size();i++){
				
				String newUrl=	imgUrlList.get(i);	
				try {
					InputStream in = new java.net.URL(newUrl).openStream();
					mIcon = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					// no image for this slot rather than the previous one
					mIcon = null;
				}
				imageList[i]=mIcon;
			}	
		}else if(status.equals("kakzvideo")){
			for(int i=0;i<imgUrlList.size();i++){
				
				String newUrl=	imgUrlList.get(i);	
				try {
					InputStream in = new java.net.URL(newUrl).openStream();
					mIcon = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					// no image for this slot rather than the previous one
					mIcon = null;
				}
				imageList[i]=mIcon;
			}	
		}
		return null;
	}



	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
	
	/**
	 * Asks the adapter's mEventAdapter to redraw, ignores any exception, then returns the shared
	 * array, which may still be partly filled while a task runs.
	 */
	public static Bitmap[] getImage(Usergalleryadapter adapter){
		try {
			adapter.mEventAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		return imageList;
	}
	
	public static Bitmap[] getImage(TweetsgalleryAdapter adapter){
		try {
			adapter.mEventAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		return imageList;
	}
	
	
	public static Bitmap[] getImage(Kakzgalleryadapter adapter){
		try {
			adapter.mEventAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		return imageList;
	}



	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Runs on the UI thread after all downloads and refreshes only the adapter whose field was
		// set by the constructor matching this status.
		if(status.equals("viewervideo")){
		for(int i=0;i<imageList.length;i++){
			adapter.mEventAdapter.notifyDataSetChanged();
		}}
		
		
		if(status.equals("tweetsvideo")){
			for(int i=0;i<imageList.length;i++){
				tweetAdapter.mEventAdapter.notifyDataSetChanged();
			}}
		

		if(status.equals("kakzvideo")){
			for(int i=0;i<imageList.length;i++){
				kakzAdapter.mEventAdapter.notifyDataSetChanged();
			}
		}
	}



	
}
