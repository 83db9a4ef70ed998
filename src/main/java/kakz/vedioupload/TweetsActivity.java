/*
 * Shows a full-screen list of tweet texts loaded from a remote JSON feed, and acts as a hub that
 * opens the poll, upload, viewer and Kakz gallery screens. onCreate builds the layout and reads
 * the login state, then runs TweetAsyncTask, which fills tweetList off the UI thread. Its
 * onPostExecute starts ShowTweetsTask, whose onPostExecute binds tweetList to the list through
 * Customtweet. Login state comes from the "login_prefrence" preferences: anonymous users lose the
 * logout button, while registered users start UserNameTask and lose the login button. Each target
 * screen's static activity_opened_before counter decides whether it is launched fresh or reordered
 * to the front.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kakz.adapter.Kakzgalleryadapter;
import kakz.adapter.Usergalleryadapter;
import kakz.vedioupload.utility.Appfonts;
import kakz.vedioupload.utility.KakzVideoBean;
import kakz.vedioupload.utility.PollBean;
import kakz.vedioupload.utility.TweetsVideoBean;
import kakz.vedioupload.utility.Urls;
import kakz.vedioupload.utility.ViewerVideoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetsActivity extends Activity implements View.OnClickListener{
	private static Bitmap[] viewerimageList;
	Button uploadButton,tweets_header_btn;
	Button viewerVideoButton,kakzVideoButton,kakzbutton,viewerbutton,login_header_button;
	Typeface typeface;	
	ListView tweetListView;
	ListView videoListView;
	Kakzgalleryadapter kakzAdapter;
	Button tweets,poll;
	/**
	 * Incremented in every onCreate; the other screens' click handlers read their own copy of this
	 * counter to choose between a fresh launch and bringing the existing instance forward.
	 */
	public static int activity_opened_before=0;
	public static int button_id=0;
	ProgressDialog pDialog;
    ArrayList<KakzVideoBean> kakzArraylist;
    ArrayList<PollBean> pollArraylist;
    Customtweet tweetadapter;
    private ArrayList<String> tweetsubList;
    private ArrayList<String> viewersubList;
     String[] option_array_items;
     String[] percentage_array_items;
    StringBuilder option_stringBuilder;
     StringBuilder percentage_stringBuilder;
    PollBean pollbean;
    ProgressBar progressBar1,progressBar2,progressBar3;
    TextView option_text1 , option_text2 ,option_text3;
    RadioButton option1,option2,option3;
    ArrayList<TweetsVideoBean> TweetsArraylist;
    ArrayList<ViewerVideoBean> viewerArraylist;
    ArrayList<String> tweetList;
    Usergalleryadapter viewerAdapter;
    Button logoutButton;
    String userResponse;
    String novideo;
    /**
     * Static, so the last value read from preferences outlives an instance; it is also the
     * fallback when the preference key is missing.
     */
    static String loginstatus ="";
    TextView question_title;
    Context context;
    SharedPreferences pref=null;
    int count = 0;
    String clickname="viewer";
int logincount = 0;

  String firstname="";
  String lastname="";
  String email="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tweetgallery);
		// Counted before the fetch starts, so any screen opened later already sees this one as
		// existing.
		TweetsActivity.activity_opened_before++;
		init_layout();

		  // Runs after init_layout so that tweetListView exists when the chained ShowTweetsTask
		  // sets the adapter.
		  new TweetAsyncTask(context,
			      Urls.Tweets_GALLERY_URL).execute();

	}

	private void init_layout() {

		typeface=Appfonts.getFont(TweetsActivity.this, "Avenir-Medium.otf");
		tweetListView = (ListView) findViewById(R.id.videoListView);
		tweets  = (Button) findViewById(R.id.tweets);
		login_header_button = (Button) findViewById(R.id.mainloginbutton);
		uploadButton = (Button) findViewById(R.id.uploadvideobutton);
		kakzbutton = (Button) findViewById(R.id.kakzbutton);
		viewerbutton = (Button) findViewById(R.id.viewerbutton);
	  tweets.setBackgroundResource(R.drawable.tweets_videos_normal);
		 poll = (Button) findViewById(R.id.poll_header_btn);
		uploadButton.setOnClickListener(this);
		kakzbutton.setOnClickListener(this);
		viewerbutton.setOnClickListener(this);
		tweets.setOnClickListener(this);
		poll.setOnClickListener(this);
		login_header_button.setOnClickListener(this);
		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);

		// Each read falls back to the field's current value: a missing key keeps "" on a first
		// run, or keeps the static loginstatus left by an earlier instance.
		loginstatus = pref.getString("loginstatus", loginstatus);
	    firstname=pref.getString("firstName", firstname);
	    lastname=pref.getString("lastName", lastname);
        email = pref.getString("email", email);
        // The email is URI-encoded so that characters such as '+' or '@' cannot corrupt the query
        // string.
        String newUrl=Urls.USER_DETAIL_URL + "&email="+Uri.encode(email);

        logoutButton = (Button)findViewById(R.id.logoutButton);
		logoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i(" Tweet Logout button clicked", "Tweet Logout button clicked");

				final AlertDialog.Builder alert = new AlertDialog.Builder(TweetsActivity.this);

				alert.setTitle("Are you sure want to logout?");
				alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					 // Confirm resets logincount and marks the user anonymous in two separate
					 // commits. It then opens LoginHomeActivity with CLEAR_TOP, which finishes the
					 // activities above that one on the stack.
					 logincount=0;
					 pref.edit().putInt("logincount", logincount).commit();
					pref.edit().putString("loginstatus", "anonymousUser").commit();
					Intent logout = new Intent(TweetsActivity.this,LoginHomeActivity.class);
					
					logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(logout);


				}


			});

			alert.setNegativeButton("Cancel",
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			dialog.dismiss();
			}
			});

			alert.show();
			}
			});

		// Any other status, including the empty default, leaves both the login and logout buttons
		// visible.
		if(loginstatus.equals("anonymousUser"))
		{
		logoutButton.setVisibility(View.INVISIBLE);
		}
		else if(loginstatus.equals("registerUser"))
		{
		// Registered users already signed in, so only their name is fetched (by email) and the
		// login button is hidden.
		new UserNameTask(context,
		newUrl).execute();
		login_header_button.setVisibility(View.INVISIBLE);

		}
		
	
		

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.mainloginbutton:
			Intent login = new Intent(TweetsActivity.this,LoginHomeActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(login);
			break;
		case R.id.poll_header_btn:
			// The counter is checked twice: at 0 a new Poll instance starts, and at 1 or more
			// REORDER_TO_FRONT brings the existing instance forward instead of stacking another.
			if(Poll.activity_opened_before==0)
			{
				Intent poll = new Intent(TweetsActivity.this,Poll.class);
			
				startActivity(poll);
			}
			if(Poll.activity_opened_before>=1)
			{
				Intent poll = new Intent(TweetsActivity.this,Poll.class);
				poll.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				poll.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(poll);
			}
			break;
		case R.id.uploadvideobutton:
			if(VideoUploadActivity.activity_opened_before==0)
			{
			Intent uploadintent = new Intent(TweetsActivity.this,VideoUploadActivity.class);
				startActivity(uploadintent);
			}
			if(VideoUploadActivity.activity_opened_before>=1)
			{
		
			Intent uploadintent = new Intent(TweetsActivity.this,VideoUploadActivity.class);
			uploadintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			uploadintent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			startActivity(uploadintent);
			}
			break;
		case R.id.viewerbutton:
			// Both paths pass Button_id 0 and clickname "viewer". Only the fresh-launch path
			// finishes this activity, so Back from that gallery will not return here.
			if(ViewersVideoGalleryActivity.activity_opened_before==0)
			{
			Intent viewerintent = new Intent(TweetsActivity.this,ViewersVideoGalleryActivity.class);
			viewerintent.putExtra("Button_id", 0);
			viewerintent.putExtra("clickname", "viewer");
			startActivity(viewerintent);
			finish();
			}
			if(ViewersVideoGalleryActivity.activity_opened_before>=1)
			{
		
			Intent viewerintent = new Intent(TweetsActivity.this,ViewersVideoGalleryActivity.class);
			viewerintent.putExtra("Button_id", 0);
			viewerintent.putExtra("clickname", "viewer");
			viewerintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			viewerintent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			startActivity(viewerintent);
			}
			break;
		case R.id.kakzbutton:
			// Follows the same launch-or-reorder pattern with clickname "Kakz"; this activity
			// stays on the stack in both paths.
			if(KakzVedioGallery.activity_opened_before==0)
			{
				Intent kakz = new Intent(TweetsActivity.this,KakzVedioGallery.class);
				kakz.putExtra("Button_id", 0);
				kakz.putExtra("clickname", "Kakz");
				startActivity(kakz);
			}
			if(KakzVedioGallery.activity_opened_before>=1)
			{
		
			Intent kakz = new Intent(TweetsActivity.this,KakzVedioGallery.class);
			kakz.putExtra("Button_id", 0);
			kakz.putExtra("clickname", "Kakz");
			kakz.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			kakz.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			startActivity(kakz);
			}
			break;
		
		
				
		}

	}

	/**
	 * Returns to LoginHomeActivity and clears the activities above it.
	 */
	public void onBackButtonClicked() {
		Intent i = new Intent(getApplicationContext(),
				LoginHomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		 
	}
	/**
	 * Renders each tweet string as a customtweetlist row in the app font.
	 */
	public class Customtweet extends ArrayAdapter{

		public Customtweet(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
		}
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call, since convertView is not reused. The text comes
			// from the outer tweetList, which is the same list ShowTweetsTask passes to the
			// constructor.
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.customtweetlist, parent, false);
			TextView tweetText = (TextView) row.findViewById(R.id.title);
			ImageView view = (ImageView) row.findViewById(R.id.imageview);

			tweetText.setText(tweetList.get(position));

			tweetText.setTypeface(typeface);
			return row;
		}

	}
	/**
	 * Shows a non-cancelable dialog and does no background work. On completion it binds tweetList
	 * to the list view, which is allowed because onPostExecute runs on the UI thread.
	 */
	class ShowTweetsTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(TweetsActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();
			runOnUiThread(new Runnable() {
				public void run() {
					pDialog.dismiss();

				}
			});
			tweetadapter = new Customtweet(TweetsActivity.this, R.layout.customtweetlist, tweetList);
			tweetListView.setAdapter(tweetadapter);
		}

	}

	/**
	 * Fetches the tweet JSON array in the background and collects each object's "text";
	 * "created_at" is only logged.
	 */
	class TweetAsyncTask extends AsyncTask<Void, Void, Void> {
		String url;
		Context context;
		private ProgressDialog dialog;
		String response;

		public TweetAsyncTask(Context context, String url) {

			this.context = context;
			this.url = url;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is cancelable, so Back can dismiss it while the fetch keeps running.
			dialog = ProgressDialog.show(TweetsActivity.this, "",
					"Please wait...", true, true);
			dialog.show();
			Log.e("in the program list pre-execute loop",
					"in the program list  pre-execute loop");

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				JSONParser jParser = new JSONParser();
				JSONArray json;
				JSONObject jsonObject;
				Log.e("url", url);
				// A fresh list replaces tweetList before parsing. If the parser returns null,
				// length() throws and the inner catch handles it, so the screen gets an empty
				// list.
				tweetList = new ArrayList<String>();
				json = jParser.getJSONFromUrl(url);Log.e("json is", "--------------"+json);
				try {
					// Each element needs both "created_at" and "text". A missing key throws and
					// ends the loop while keeping earlier entries. For example, if elements 0 and
					// 1 are valid and element 2 lacks "text", the list holds two tweets.
					for (int i = 0; i < json.length(); i++) {

						jsonObject = json.getJSONObject(i);
						response = jsonObject.getString("created_at");
						tweetList.add(jsonObject.getString("text"));

						Log.i("response data", response.toString());

					}
				}catch(Exception e){e.printStackTrace();}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			 // The display task is chained here so the adapter is set only after tweetList is
			 // complete.
			 new ShowTweetsTask().execute();



		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
	}



/**
 * Looks up the registered user's details by email and acts on the returned "result" code.
 */
class UserNameTask extends AsyncTask<Void, Void, Void> {
String url;
Context context;
private ProgressDialog dialog;
String response;


public UserNameTask(Context context, String url) {

this.context = context;
this.url = url;


}


protected void onPreExecute() {
super.onPreExecute();
Log.e("in the program list pre-execute loop",
"in the program list  pre-execute loop");

}

@Override
protected Void doInBackground(Void... params) {
try {
Log.e("in theprogram list  background-execute loop",
"in the program list  background-execute loop");
JSONParser jParser = new JSONParser();
JSONObject jsonObject;
JSONArray json;

					// Writes userResponse, firstname and lastname on the worker thread, and
					// onPostExecute reads them afterwards. Every pass reads element 0, so the
					// fields always hold the first object's values.
					json =jParser.getJSONFromUrl(url);Log.e("json is", "--------------"+json);
					try {
						for (int i=0; i < json.length(); i++) {
							jsonObject =  json.getJSONObject(0);
							System.out.println(jsonObject.getString("result"));
					
							userResponse = jsonObject.getString("result");
							firstname = jsonObject.getString("firstname");
							lastname = jsonObject.getString("lastname");
						}
					}catch(JSONException e){e.printStackTrace();}

} catch (Exception e) {
e.printStackTrace();
}
return null;


}




protected void onPostExecute(Void result) {
super.onPostExecute(result);
// no response when the request failed
if(userResponse == null)
{
return;
}
// Matching ignores case, so "msg_success" also counts as success. Only an inactive account
// produces a visible message; the other known codes are only logged, and unknown codes do nothing.
if(userResponse.equalsIgnoreCase("ACCOUNT_INACTIVE"))
{
Toast.makeText(TweetsActivity.this, "Please verify you account.", Toast.LENGTH_LONG).show();

}
else if(userResponse.equalsIgnoreCase("INVALID_PASSWORD"))
{

Log.d("Loged user invalid password", "Loged user invalid password");
}
else if(userResponse.equalsIgnoreCase("MSG_SUCCESS"))
{

// The fetched name is only logged and is not shown anywhere on screen.
Log.d("Loged user name", firstname+" "+lastname);

}

}




protected void onProgressUpdate(Void... values) {
super.onProgressUpdate(values);

}}



}
