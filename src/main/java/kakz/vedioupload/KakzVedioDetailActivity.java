/*
 * Shows one video from KakzVedioGallery.kakzArraylist, chosen by the "position" intent extra, and
 * lets the user play it or rate it. onCreate binds the views; init_data then fills them from the
 * bean, loads the thumbnail in a background task and installs the rating listener. Every rating
 * change re-reads the login state through login_check. Anonymous users are pointed to
 * LoginHomeActivity, while registered users are asked once whether to send the rating, which
 * RatingUpdateTask posts to Urls.Terms_Rating. Tapping the thumbnail opens PlayVideoActivity with
 * the bean's video URL.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import kakz.vedioupload.utility.KakzVideoBean;
import kakz.vedioupload.utility.Urls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KakzVedioDetailActivity extends Activity implements
		View.OnClickListener {

	public static ArrayList<KakzVideoBean> viewerList = new ArrayList<>();
	int position;
	RatingBar rating_bar;
	Typeface typeface;
	Button back_button;
	TextView title, category, uploaded_by, description, rate_comment;
	ImageView vedio_thumb;
	KakzVideoBean videoBean;
	String Spinner_text;
	private String videoUrl;
	String Response, userResponse;
	SharedPreferences pref = null;
	/**
	 * Controls whether the user is offered to send a rating. At 0 the next rating change shows the
	 * confirmation dialog; at 1 or more, a later change locks the bar instead. onCreate sets it to
	 * 0, and only the Cancel button sets it back.
	 */
	int flag;
	int logincount = 0;
	String firstname = "";
	String lastname = "";
	String email = "";
	/**
	 * The login state as last read by login_check. The rating listener acts on "anonymousUser" and
	 * "registerUser". This starting value is also the fallback when the preference is missing.
	 */
	String loginstatus = "anonymousUser";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vedio_detail_layout);
		flag = 0;
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			Log.e("No id recieved", "No id recieved");
		} else {
			// getInt returns 0 when the extra is absent, and position also stays 0 when there are
			// no extras at all. In both cases the first list entry is shown.
			position = extras.getInt("position");
			Log.e("ID..", String.valueOf(position));
		}

		// init_layout must run first because init_data writes into the views it looks up.
		init_layout();
		init_data();

	}

	private void init_layout() {

		vedio_thumb = (ImageView) findViewById(R.id.vedio_thumb);
		vedio_thumb.setBackgroundColor(Color.TRANSPARENT);
		title = (TextView) findViewById(R.id.title);
		category = (TextView) findViewById(R.id.category);
		uploaded_by = (TextView) findViewById(R.id.uploaded_by);
		rate_comment = (TextView) findViewById(R.id.rate_comment);
		description = (TextView) findViewById(R.id.description);
		back_button = (Button) findViewById(R.id.back_button);
		rating_bar = (RatingBar) findViewById(R.id.video_rating);

		back_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vedio_thumb.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vedio_thumb:
			// videoBean is set in init_data, which onCreate runs before any click can arrive.
			videoUrl = videoBean.getVideo();
			Intent anotherActivityIntent = new Intent(
					KakzVedioDetailActivity.this, PlayVideoActivity.class);
			anotherActivityIntent.putExtra("videoUrl", videoUrl);
			startActivity(anotherActivityIntent);
			break;
		case R.id.back_button:
			finish();
			break;
		}
	}

	private void init_data() {
		// The bean is the object held in the list, so later setRating calls change that shared
		// object.
		videoBean = KakzVedioGallery.kakzArraylist.get(position);
		title.setText(videoBean.getTitle());
		category.setText(videoBean.getProgram());
		uploaded_by.setText(videoBean.getUploadedby());
		description.setText(videoBean.getDescription());
		rating_bar.setRating(videoBean.getRating());

		// The listener is attached after the stored rating is applied, so that first setRating
		// does not trigger the login check or any dialog.
		rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				
				// The preferences are re-read on every change, so a sign-in made in the meantime
				// takes effect on the next rating.
				login_check();
				if (loginstatus.equals("anonymousUser")) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							KakzVedioDetailActivity.this);
					alert.setTitle("You are not signed in right now.");
					alert.setMessage("Please SignIn/SignUp to share your rating with us.");

					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent i = new Intent(getApplicationContext(),
											LoginHomeActivity.class);
									// If a LoginHomeActivity is already in the task, CLEAR_TOP
									// closes every activity above it, this screen included.
									i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							});

					alert.show();

				} 
				else if (loginstatus.equals("registerUser")) {
					
					// the rating can be sent only once, afterwards the bar is locked
					if(flag <1){
						flag++;
				
					AlertDialog.Builder alert = new AlertDialog.Builder(
							KakzVedioDetailActivity.this);
					alert.setMessage("Do you want to share your rating with us?");
				
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The URL carries the video id, KakzVedioGallery.user_id and
									// the chosen rating. rating is a float joined as text, so a
									// 4-star pick sends rating=4.0.
									new RatingUpdateTask(
											KakzVedioDetailActivity.this,
											Urls.Terms_Rating
													+ "videoid="
													+ videoBean.getId()
													+ "&user_id="
													+ KakzVedioGallery.user_id+"&rating="+rating).execute();
								
							
								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// nothing was sent, so the rating may be chosen again
									flag = 0;
									dialog.dismiss();
									
								}
							});

					alert.show();
					
					}
					else if(flag >=1){
						
						rating_bar.setIsIndicator(true);
						
					}
				}
				// The bean is updated whatever the login state, even when nothing is sent to the
				// server.
				videoBean.setRating(rating);
				
				// These are exact float checks, so only whole stars from 1 to 5 change the
				// caption. A value such as 2.5 or 0 leaves the previous text in place.
				if (rating == 1.0) {
					rate_comment.setText("I hate it.");
				}
				if (rating == 2.0) {
					rate_comment.setText("I don't like it.");
				}
				if (rating == 3.0) {
					rate_comment.setText("It's OK.");
				}
				if (rating == 4.0) {
					rate_comment.setText("It's good.");
				}
				if (rating == 5.0) {
					rate_comment.setText("It's great.");
				}
				
			}
		});
		
		
		
		// the thumbnail is fetched off the UI thread
		new AsyncTask<String, Void, Drawable>() {
			// The thumbnail URL arrives as url[0] from execute. onPostExecute runs on the UI
			// thread, which is why the drawable can be set there.
			protected Drawable doInBackground(String... url) {
				return Loadimage(url[0]);
			}

			protected void onPostExecute(Drawable thumbImage) {
				vedio_thumb.setImageDrawable(thumbImage);
			}
		}.execute(videoBean.getThumb());
		
	
		
	}
	
	
	/**
	 * Opens the URL and decodes the stream into a Drawable. Any failure is swallowed and null is
	 * returned, which leaves the thumbnail empty.
	 */
	private Drawable Loadimage(String url) {
		Drawable thumbImage = null;
		try {
			InputStream imageStream = new URL(url).openStream();
			thumbImage = Drawable.createFromStream(imageStream, "src name");
			imageStream.close();
		} catch (Exception e) {

		}
		return thumbImage;
	}

	
	
	
	/**
	 * Sends one rating behind a cancelable progress dialog. The result code goes into the
	 * activity's Response field, not into this task's own response field.
	 */
	class RatingUpdateTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;
		Context context;
		String url;
		String response;

		public RatingUpdateTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = ProgressDialog.show(KakzVedioDetailActivity.this, "",
					"Please wait...", true, true);
			dialog.show();

			Log.e("in the program list pre-execute loop",
					"in the program list " + " pre-execute loop");
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {


				JSONParser jParser = new JSONParser();
				// Expects a JSON object whose "Result" object holds a "result" string. A missing
				// key or a null object throws; the catch absorbs it and Response keeps its earlier
				// value.
				JSONObject json = jParser.getJSONObjectFromUrl(url);
				Log.i("json", json.toString());
				Log.e("-------url-------", "" + url);
				JSONObject jsonObject = json.getJSONObject("Result");
				System.out.println(jsonObject.getString("result"));
				Response = jsonObject.getString("result");
			

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dialog.dismiss();
			// no result when the request or parsing failed
			if (Response == null) {
				return;
			}
				// Codes are plain strings: "0" asks the user to sign in, "1" thanks them, "2"
				// reports an error and "3" says they already voted. Any other value shows nothing.
				if (Response.equals("0")) {
				Toast.makeText(KakzVedioDetailActivity.this,
						"You must be signed in to rate this item.", Toast.LENGTH_SHORT).show();
			}
			if (Response.equals("1")) {
				Log.i("you can not vote multiple times.", "Thank you.");
				Toast.makeText(KakzVedioDetailActivity.this, "Thank you.", Toast.LENGTH_SHORT)
						.show();
			} else if (Response.equals("2")) {
				Log.i("you can not vote multiple times.",
						"you can not place multiple vote.");
				Toast.makeText(KakzVedioDetailActivity.this,
						"Some error occurred, please try again later.", Toast.LENGTH_SHORT)
						.show();
			} else if (Response.equals("3")) {
				Log.i("you can not vote multiple times.",
						"you can not place multiple vote.");
				Toast.makeText(KakzVedioDetailActivity.this,
						"You have already voted.", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

	}

	/**
	 * Refreshes loginstatus, firstname, lastname and email from the "login_prefrence" preferences.
	 * Each field's current value is the default, so a missing key leaves that field unchanged.
	 */
	public void login_check() {
		
		 pref =getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		 	loginstatus = pref.getString("loginstatus", loginstatus);
			Log.i("user status", loginstatus);
		firstname = pref.getString("firstName", firstname);
		lastname = pref.getString("lastName", lastname);
		email = pref.getString("email", email);
		
	if (KakzVedioGallery.loginstatus.equals("anonymousUser")) {
		Toast.makeText(KakzVedioDetailActivity.this, "Pleas login first",
				Toast.LENGTH_SHORT);
	} else if (KakzVedioGallery.loginstatus.equals("registerUser")) {

	}

	if (android.os.Build.VERSION.SDK_INT > 9) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}

	}
	
	/**
	 * Fetches a JSON array and keeps the first element's "result", "firstname" and "lastname" in
	 * userResponse and the activity's name fields. Unlike the rating task, it shows no progress
	 * dialog.
	 */
	class UserNameTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;
		Context context;
		String url;
		String response;

		public UserNameTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			Log.e("in the program list pre-execute loop",
					"in the program list " + " pre-execute loop");
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				Log.e("in theprogram list  background-execute loop",
						"in the program list " + " background-execute loop");


				JSONParser jParser = new JSONParser();
				JSONArray json = jParser.getJSONFromUrl(url);
				Log.e("json is", "--------------" + json);
				try {
					for (int i = 0; i < json.length(); i++) {

						JSONObject jsonObject = json.getJSONObject(0);
						System.out.println(jsonObject.getString("result"));
						userResponse = jsonObject.getString("result");
						firstname = jsonObject.getString("firstname");
						lastname= jsonObject.getString("lastname");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Only ACCOUNT_INACTIVE produces a toast. MSG_SUCCESS just logs the two names, and
			// INVALID_PASSWORD does nothing.
			if (userResponse.equalsIgnoreCase("ACCOUNT_INACTIVE")) {

				Toast.makeText(context, "Please verify you account.", Toast.LENGTH_LONG)
						.show();
			} else if (userResponse.equalsIgnoreCase("INVALID_PASSWORD")) {

			} else if (userResponse.equalsIgnoreCase("MSG_SUCCESS")) {
				Log.i("login statuss", ""+firstname+lastname);
			} 
				
			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

	}

}
