/*
 * Shows a scrolling list of Kakz videos fetched as JSON and lets the user search, sort, page
 * through more results and move to the other app screens. On creation, init_layout wires the
 * buttons and reads the saved login state, then a VideoGalleryTask loads the first page into the
 * static kakzArraylist. Search and sort start a new VideoGalleryTask that replaces the list, and
 * record in previous_call which query was last used. The load-more button is shown by the scroll
 * listener only when the list holds a whole number of ten-item pages. Pressing it repeats that
 * query through VideoGalleryTask_loadMore, passing the current list size, and appends the page it
 * gets back.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kakz.adapter.Kakzgalleryadapter;
import kakz.adapter.Usergalleryadapter;
import kakz.vedioupload.utility.DownloadImageTask;
import kakz.vedioupload.utility.KakzVideoBean;
import kakz.vedioupload.utility.Urls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves as the Kakz gallery; its button handlers and the three AsyncTask inner
 * classes all read and write the fields below, so those fields act as shared state between the UI
 * thread and the task callbacks.
 */
public class KakzVedioGallery extends Activity implements OnClickListener {

	Kakzgalleryadapter kakzAdapter;
	/**
	 * Incremented in every onCreate and reset to 0 on logout; other screens read it to choose
	 * between starting this activity fresh and reordering an existing one to the front.
	 */
	public static int activity_opened_before = 0;
	/**
	 * Static and replaced in init_layout, so the list the adapter shows is the one this activity
	 * last created; VideoGalleryTask clears it and VideoGalleryTask_loadMore appends to it.
	 */
	public static ArrayList<KakzVideoBean> kakzArraylist;
	private static Bitmap[] kakzimageList;

	/**
	 * Thumbnail URLs in the same order as kakzArraylist, rebuilt after each full load and handed
	 * to DownloadImageTask.
	 */
	private ArrayList<String> kakzsubList;
	Context context;
	ListView videoListView;
	Button kakzbutton, viewerbutton, uploadButton, loginMain,
			kakzVideoButton, viewerVideoButton, logoutButton, tweets,
			sorting_button, search_button, LoadMore, poll_header_btn;
	EditText search_sort;
	Spinner sorting_spinner;

	String rate;
	List<String> programValues;
	String userResponse;
	public static int button_id = 0;
	Usergalleryadapter viewerAdapter;
	SharedPreferences pref = null;
	int count = 0;
	/**
	 * Holds one of the two values this class compares against, "anonymousUser" or "registerUser";
	 * it is overwritten from preferences in init_layout.
	 */
	public static String loginstatus = "anonymousUser";
	/**
	 * Static and filled by UserNameTask from the "id" field of the user-detail response; it stays
	 * unset for anonymous users.
	 */
	public static String user_id;
	/**
	 * previous_call is "normal", "search" or "sort" and decides which query the load-more button
	 * repeats; sort_by, sort_title and encodedSearch keep the parameters of that query.
	 */
	String clickname = "Kakz", description = "", sort_title, sort_by, search,
			encodedSearch, url, previous_call, novideo;
	TextView userName;
	int logincount = 0;
	RatingBar video_rating;
	String error, firstname = "", lastname = "", email = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videogallery);
		// Counting here, before any task runs, means the first open leaves the counter at 1, so
		// later navigation from other screens takes the reorder-to-front path.
		activity_opened_before++;
		init_layout();
		// The first page is an unfiltered, unsorted load, so load-more must repeat the plain query
		// until a search or sort changes this.
		previous_call = "normal";
		// context was set to this inside init_layout, so it must be called first or the task would
		// receive null.
		new VideoGalleryTask(context, Urls.VIDEO_GALLERY_URL).execute();
	}

	public void init_layout() {
		kakzsubList = new ArrayList<String>();
		// Assigned before any task or dialog is created because they all take this field rather
		// than the activity reference.
		context = this;
		programValues = new ArrayList<String>();
		kakzArraylist = new ArrayList<KakzVideoBean>();
		videoListView = (ListView) findViewById(R.id.videoListView);
		tweets = (Button) findViewById(R.id.tweets);
		loginMain = (Button) findViewById(R.id.mainloginbutton);
		uploadButton = (Button) findViewById(R.id.uploadvideobutton);
		kakzbutton = (Button) findViewById(R.id.kakzbutton);
		viewerbutton = (Button) findViewById(R.id.viewerbutton);
		poll_header_btn = (Button) findViewById(R.id.poll_header_btn);
		// The preference file is fetched again further down; both lines use the same name and
		// mode.
		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);

		loginMain.setOnClickListener(this);
		LoadMore = (Button) findViewById(R.id.back);
		search_sort = (EditText) findViewById(R.id.search_sort_editText);
		search_button = (Button) findViewById(R.id.search_button);
		sorting_button = (Button) findViewById(R.id.sorting_button);
		sorting_button.setOnClickListener(this);
		search_button.setOnClickListener(this);

		LoadMore.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		kakzbutton.setOnClickListener(this);
		viewerbutton.setOnClickListener(this);
		tweets.setOnClickListener(this);
		poll_header_btn.setOnClickListener(this);

		// Only the row index is passed to the detail screen, so it lines up with the entries of
		// the static kakzArraylist.
		videoListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int position, long id) {
				Intent vedio_detail = new Intent(getApplicationContext(),
						KakzVedioDetailActivity.class);
				vedio_detail.putExtra("position", position);
				Log.e("position", String.valueOf(position));
				startActivity(vedio_detail);
			}
		});

		// Decides when to show LoadMore; every call either shows it near the bottom of a full-page
		// list or hides it when the list size is not a multiple of ten.
		videoListView.setOnScrollListener(new OnScrollListener() {

			private int priorFirst = -1;

			public void onScroll(AbsListView view, int first, int visible,
					int total) {

				int ListSize = kakzArraylist.size();
				// Only sizes such as 10, 20 or 30 count as a full page; with 23 items the last
				// request returned fewer than ten, so the else branch hides the button.
				if (ListSize % 10 == 0 && ListSize >= 10) {

					// This holds once the last row is on screen: with first 5, visible 5 and total
					// 10, 5 + 1 + 5 = 11 > 10.
					if (first + 1 + visible > total) {
						Log.d("items count", "items count bootom reached");

						LoadMore.setVisibility(View.VISIBLE);
					}

					switch (view.getId()) {
					case R.id.videoListView:

						// One row earlier also qualifies here: first 4, visible 5, total 10 gives
						// 4 + 1 + 5 = 10, equal to total, so the button shows when one item
						// remains below the screen.
						final int lastItem = first + 1 + visible;
						if (ListSize % 10 == 0 && lastItem == total
								&& ListSize >= 10) {
							Log.d("items count", "items count bootom reached123");
							LoadMore.setVisibility(View.VISIBLE);
						}

						break;
					default:
						break;
					}
				}

				else {
					LoadMore.setVisibility(View.GONE);
				}

			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					Log.i("", "here is the scrolling  stoping..point");
					break;

				// There is no break after this case, so a touch scroll logs both this message and
				// the fling message.
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					Log.i("", "here scroller is scrolled.");

				case OnScrollListener.SCROLL_STATE_FLING:
					Log.i("", "its scrolling....");
					break;
				}
			}
		});

		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		// Each value falls back to the field's current value when the key is absent, so a fresh
		// install is treated as "anonymousUser" with empty names and email.
		loginstatus = pref.getString("loginstatus", loginstatus);
		firstname = pref.getString("firstName", firstname);
		lastname = pref.getString("lastName", lastname);
		email = pref.getString("email", email);

		// The email is URI-encoded so characters such as "+" or "@" reach the server as literal
		// values of the email parameter.
		String newUrl = Urls.USER_DETAIL_URL + "&email="
				+ Uri.encode(email);

		logoutButton = (Button) findViewById(R.id.logoutButton);
		// This listener replaces the activity as the click handler for logoutButton, so the
		// logoutButton case in onClick is not reached through this button.
		logoutButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						KakzVedioGallery.this);
				alert.setTitle("Are you sure want to logout?");
				alert.setPositiveButton("Confirm",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Logging out writes a zero login count and the anonymous status
								// to preferences, so the next init_layout hides the logout button
								// again.
								logincount = 0;
								pref.edit()
										.putInt("logincount", logincount)
										.commit();
								pref.edit()
										.putString("loginstatus",
												"anonymousUser").commit();
								Intent logout = new Intent(
										KakzVedioGallery.this,
										LoginHomeActivity.class);
								// Every screen counter is reset so that, after logout, each screen
								// is started as a new instance instead of being reordered to the
								// front.
								VideoUploadActivity.activity_opened_before = 0;
								ViewersVideoGalleryActivity.activity_opened_before = 0;
								KakzVedioGallery.activity_opened_before = 0;
								Poll.activity_opened_before = 0;
								TweetsActivity.activity_opened_before = 0;
								// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
								// existing LoginHomeActivity in the task and shows that instance.
								logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(logout);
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
		});
		// An anonymous user sees the login button but not logout; a registered user gets the
		// detail lookup and the login button is hidden.
		if (loginstatus.equals("anonymousUser")) {
			logoutButton.setVisibility(View.INVISIBLE);
		} else if (loginstatus.equals("registerUser")) {
			new UserNameTask(context, newUrl).execute();
			loginMain.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case corresponds to a view whose click listener was set to this activity in
		// init_layout.
		switch (v.getId()) {

		case R.id.logoutButton:

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Are you sure want to logout?");
			alert.setPositiveButton("Confirm",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							logincount = 0;
							pref.edit().putInt("logincount", logincount)
									.commit();
							Intent intent = new Intent(
									KakzVedioGallery.this,
									LoginHomeActivity.class);
							startActivity(intent);
							VideoUploadActivity.activity_opened_before = 0;
							ViewersVideoGalleryActivity.activity_opened_before = 0;
							KakzVedioGallery.activity_opened_before = 0;
							Poll.activity_opened_before = 0;
							TweetsActivity.activity_opened_before = 0;
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							dialog.dismiss();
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
			break;

		case R.id.mainloginbutton:
			Intent intent = new Intent(this, LoginHomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			break;

		case R.id.poll_header_btn:
			// Both checks read the same counter, so only one of the two branches runs; the second
			// brings an existing Poll instance forward without an animation.
			if (Poll.activity_opened_before == 0) {
				Intent poll = new Intent(this, Poll.class);
				startActivity(poll);
			}
			if (Poll.activity_opened_before >= 1) {
				Intent poll = new Intent(this, Poll.class);
				poll.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				poll.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(poll);
			}
			break;

		case R.id.uploadvideobutton:

			// Same pattern as the poll button: a fresh start when the counter is 0 and a reorder
			// to the front when it is 1 or more.
			if (VideoUploadActivity.activity_opened_before == 0) {
				Intent uploadintent = new Intent(this, VideoUploadActivity.class);
				startActivity(uploadintent);
			}
			if (VideoUploadActivity.activity_opened_before >= 1) {
				Intent uploadintent = new Intent(this, VideoUploadActivity.class);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(uploadintent);
			}
			break;

		case R.id.viewerbutton:

			// Only this fresh-start branch finishes the gallery; the reorder branch keeps it in
			// the back stack.
			if (ViewersVideoGalleryActivity.activity_opened_before == 0) {
				Intent viewerintent = new Intent(this,
						ViewersVideoGalleryActivity.class);
				viewerintent.putExtra("Button_id", 0);
				viewerintent.putExtra("clickname", "viewer");
				startActivity(viewerintent);
				this.finish();
			}
			if (ViewersVideoGalleryActivity.activity_opened_before >= 1) {
				Intent viewerintent = new Intent(this,
						ViewersVideoGalleryActivity.class);
				viewerintent.putExtra("Button_id", 0);
				viewerintent.putExtra("clickname", "viewer");
				viewerintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				viewerintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(viewerintent);
			}
			break;

		case R.id.tweets:
			if (TweetsActivity.activity_opened_before == 0) {
				Intent tweets = new Intent(this, TweetsActivity.class);
				startActivity(tweets);
			}
			if (TweetsActivity.activity_opened_before >= 1) {
				Intent tweets = new Intent(this, TweetsActivity.class);
				tweets.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				tweets.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(tweets);
			}
			break;

		case R.id.search_button:
			// The trimmed text is kept raw for the empty check and encoded for the URL; an empty
			// search loads the plain gallery but still sets previous_call to "search".
			search = search_sort.getText().toString().trim();
			encodedSearch = Uri.encode(search);
			previous_call = "search";
			// With an empty search encodedSearch is empty as well, so a later load-more sends
			// "&searchtitle=" with no value.
			if (search.equals("")) {
				url = Urls.VIDEO_GALLERY_URL;
			} else {
				url = Urls.VIDEO_GALLERY_URL + "&searchtitle="
						+ encodedSearch;
			}
			new VideoGalleryTask(context, url).execute();

			break;

		case R.id.sorting_button:
			Log.i("sorting button clicked", "sorting button clicked");
			showSortDialog();

			break;

		// The load-more request repeats the last query and appends the number of items already
		// listed; with 20 items after a title sort the URL ends in
		// "20&sortby=asc&sorttitle=title".
		case R.id.back:
			if (previous_call.equals("sort")) {
				new VideoGalleryTask_loadMore(
						context,
						Urls.VIDEO_GALLERY_URL_Load_More
								+ kakzArraylist.size() + "&sortby=" + sort_by
								+ "&sorttitle=" + sort_title).execute();
			} else if (previous_call.equals("search")) {
				new VideoGalleryTask_loadMore(
						context,
						Urls.VIDEO_GALLERY_URL_Load_More
								+ kakzArraylist.size() + "&searchtitle=" + encodedSearch)
						.execute();
			} else if (previous_call.equals("normal")) {
				new VideoGalleryTask_loadMore(
						context,
						Urls.VIDEO_GALLERY_URL_Load_More
								+ kakzArraylist.size()).execute();
			}

			break;

		}
	}

	/**
	 * Picking an option records sort_by and sort_title and reloads the first page with them, so
	 * load-more can repeat the same ordering.
	 */
	private void showSortDialog() {
		final CharSequence[] items = { "Title A-Z", "Title Z-A",
				"Date High-Low", "Date Low-High", "Rating" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose Your Selection:");
		builder.setItems(items, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {
				Log.i("index clicked", String.valueOf(item));
				// Set before the switch, so any choice switches load-more to the sort query even
				// though the list is reloaded afterwards.
				previous_call = "sort";
				switch (item) {
				case 0:
					sort_by = "asc";
					sort_title = "title";
					new VideoGalleryTask(
							context,
							Urls.VIDEO_GALLERY_URL + "&sorttitle="
									+ sort_title + "&sortby=" + sort_by).execute();
					break;
				case 1:
					sort_by = "desc";
					sort_title = "title";
					new VideoGalleryTask(
							context,
							Urls.VIDEO_GALLERY_URL + "&sorttitle="
									+ sort_title + "&sortby=" + sort_by).execute();
					break;
				case 2:
					// "Date High-Low" maps to the created field in descending order; option 3 is
					// the same field ascending.
					sort_by = "desc";
					sort_title = "created";
					new VideoGalleryTask(
							context,
							Urls.VIDEO_GALLERY_URL + "&sorttitle="
									+ sort_title + "&sortby=" + sort_by).execute();
					break;

				case 3:
					sort_by = "asc";

					sort_title = "created";
					new VideoGalleryTask(
							context,
							Urls.VIDEO_GALLERY_URL + "&sorttitle="
									+ sort_title + "&sortby=" + sort_by).execute();
					break;
				case 4:
					// The URL for rating is written out literally, but the fields are still set so
					// load-more sends the same sortby and sorttitle pair.
					sort_by = "asc";
					sort_title = "rating";
					new VideoGalleryTask(context,
							Urls.VIDEO_GALLERY_URL + "&sortby=asc&sorttitle=rating")
							.execute();
					break;

				}

			}

		});
		builder.setNegativeButton("Skip",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Returns to LoginHomeActivity with CLEAR_TOP, which finishes the activities above an existing
	 * instance of it in the task.
	 */
	public void onBackButtonClicked() {
		Intent i = new Intent(getApplicationContext(), LoginHomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	// /////////////////////////////////////// Kakz video Async Task Gallery

	class UserNameTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		String response, url;
		Context context;

		/**
		 * Run only for a registered user, with the user-detail URL built from the stored email; it
		 * fills userResponse, firstname, lastname and the static user_id.
		 */
		public UserNameTask(Context context, String url) {

			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created cancelable, so the user can dismiss it with back while the
			// request is still running.
			dialog = ProgressDialog.show(KakzVedioGallery.this,
					"",
					"Please wait...", true, true);
			dialog.show();
			Log.e("in the program list pre-execute loop",
					"in the program list  pre-execute loop");

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				Log.e("in theprogram list  background-execute loop",
						"in the program list  background-execute loop");
				JSONParser jParser = new JSONParser();
				// Any exception from the fetch or the parse is printed and swallowed, so a failed
				// request leaves userResponse null, which onPostExecute checks for.
				JSONArray json = jParser.getJSONFromUrl(url);
				Log.e("json is", "--------------" + json);

				try {

					for (int i = 0; i < json.length(); i++) {
						JSONObject jsonObject = json.getJSONObject(0);
						System.out.println(jsonObject.getString("result"));

						// firstname and lastname replace the values read from preferences, but
						// only in memory; nothing here writes them back.
						userResponse = jsonObject.getString("result");
						firstname=jsonObject.getString("firstname");
						lastname=jsonObject.getString("lastname");
						user_id=jsonObject.getString("id");	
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

			dialog.dismiss();
			
			// no response when the request failed
			if (userResponse == null) {
				return;
			}
			// The result code is compared case-insensitively; only an inactive account produces a
			// visible message, and the other two codes are only logged.
			if (userResponse.equalsIgnoreCase("ACCOUNT_INACTIVE")) {
				Toast.makeText(context,
						"Please verify you account.", Toast.LENGTH_LONG)
						.show();

			} else if (userResponse.equalsIgnoreCase("INVALID_PASSWORD")) {

				Log.d("Loged user invalid password","Loged user invalid password");


			} else if (userResponse.equalsIgnoreCase("MSG_SUCCESS")) {

				Log.d("Loged user name",firstname+" "+lastname);
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
	}

	/**
	 * Loads a whole gallery page for the given URL and replaces the shared list; onCreate, search
	 * and every sort option use it.
	 */
	class VideoGalleryTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		String response, url;
		Context context;

		public VideoGalleryTask(Context context, String url) {

			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelable like the other tasks, so the dialog can be closed while the list is still
			// loading.
			dialog = ProgressDialog
					.show(KakzVedioGallery.this,
							"",
							"Please wait...", true, true);
			dialog.show();
			Log.e("in the program list pre-execute loop",
					"in the program list  pre-execute loop");

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				Log.e("in the program list  background-execute loop",
						"in the program list  background-execute loop" + url);
				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.getJSONObjectFromUrl(url);
				Log.i("json", json.toString());
				Log.e("-------url-------", "" + url);

				try {
					// THis is to go one level down

					String jsonResult = json.getString("Result");
					// The list is cleared before the array is parsed, so if Result or Kakzvideos
					// is missing the list ends up empty and onPostExecute shows the empty view.
					kakzArraylist.clear();
					// Result and Kakzvideos are read as strings and parsed again, so the code
					// accepts both a nested object and a JSON-encoded string in those fields.
					JSONObject resultObject = new JSONObject(jsonResult);
					String KakzjsonResult = resultObject.getString("Kakzvideos");
					JSONArray KakzjsonArray = new JSONArray(KakzjsonResult);

					Log.e("=------------in the kakz loop----------",
							"+++++++++++++" + KakzjsonArray.length());

					for (int i = 0; i < KakzjsonArray.length(); i++) {

						Log.e("=------------in the kakz loop",
								"+++++++++++++");
						KakzVideoBean kakzVideoBean = new KakzVideoBean();
						JSONObject jsonObject = KakzjsonArray.getJSONObject(i);

						Log.d("kid", i + "----" + jsonObject.getString("id"));
						Log.d("kSource", i + "----"
								+ jsonObject.getString("Source"));
						Log.d("kName",
								i + "----" + jsonObject.getString("Name"));
						Log.d("kDescription", i + "----"
								+ jsonObject.getString("Description"));
						Log.d("kCreated",
								i + "----" + jsonObject.getString("Created"));
						Log.d("kUploadedby",
								i + "----" + jsonObject.getString("Uploadedby"));
						Log.d("kProgram",
								i + "----" + jsonObject.getString("Program"));
						Log.d("kthumb",
								i + "----" + jsonObject.getString("thumb"));
						Log.d("kTitle",
								i + "----" + jsonObject.getString("Title"));

						kakzVideoBean.setId(jsonObject.getString("id"));
						kakzVideoBean.setSource(jsonObject.getString("Source"));
						kakzVideoBean.setName(jsonObject.getString("Name"));
						kakzVideoBean.setDescription(jsonObject
								.getString("Description"));
						kakzVideoBean.setCreated(jsonObject
								.getString("Created"));
						kakzVideoBean.setUploadedby(jsonObject
								.getString("Uploadedby"));
						kakzVideoBean.setProgram(jsonObject
								.getString("Program"));
						kakzVideoBean.setThumb(jsonObject.getString("thumb"));
						kakzVideoBean.setTitle(jsonObject.getString("Title"));
						kakzVideoBean.setVideo(jsonObject.getString("video"));
						// org.json returns the text "null" from getString for a JSON null, so an
						// unrated video gets 0.0 instead of making parseFloat throw.
						rate = jsonObject.getString("rating");
						if (rate.equals("null")) {
							rate = "0.0";
						}
						kakzVideoBean.setRating(Float.parseFloat(rate));
						// Entries are added one at a time, so if a later entry is missing a field
						// the list keeps the entries parsed before it.
						kakzArraylist.add(kakzVideoBean);
						Log.e("--------", "**********" + kakzArraylist.size()
								+ "id is" + kakzVideoBean.getId());
					}

				} catch (Exception e) {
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

			dialog.dismiss();
			// Hidden after every full load; the scroll listener shows it again once the new list
			// reaches the bottom with a full page.
			LoadMore.setVisibility(View.GONE);

			// A non-empty result gets a new adapter over kakzArraylist; an empty one leaves the
			// previous adapter and sets the empty-list view.
			if (!kakzArraylist.isEmpty()) {
				kakzbutton.setBackgroundResource(R.drawable.kakz_videos_normal);
				Log.e("in the kakz loop", "---" + count);

				// / setting the adapter

				kakzAdapter = new Kakzgalleryadapter(KakzVedioGallery.this,
						context, null, kakzArraylist);
				videoListView.setAdapter(kakzAdapter.mEventAdapter);
				kakzAdapter.mEventAdapter.notifyDataSetChanged();

				// Rebuilt from scratch so the thumbnail list always matches the new list one to
				// one, with the same order and count.
				kakzsubList.clear();
				for (int i = 0; i < kakzArraylist.size(); i++) {
					KakzVideoBean bean = kakzArraylist.get(i);
					kakzsubList.add(bean.getThumb());

				}

				// loading the images
				new DownloadImageTask(kakzsubList, kakzAdapter, "kakzvideo")
						.execute();
				kakzimageList = DownloadImageTask.getImage(kakzAdapter);

			} else {
				videoListView.setEmptyView(findViewById(R.id.empty_list));

			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

	}
	
	
	/**
	 * Fetches the next page for the load-more button and adds it to the shown list instead of
	 * replacing it; it relies on the kakzAdapter from an earlier VideoGalleryTask, which exists
	 * because the button only appears once the list holds ten or more items.
	 */
	class VideoGalleryTask_loadMore extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		String response, url;
		Context context;
		// the next page, added to the shown list on the UI thread
		ArrayList<KakzVideoBean> page = new ArrayList<KakzVideoBean>();

		public VideoGalleryTask_loadMore(Context context, String url) {

			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog
					.show(KakzVedioGallery.this,
							"",
							"Please wait...", true, true);
			dialog.show();
			Log.e("in the program list pre-execute loop",
					"in the program list  pre-execute loop");

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				Log.e("in the program list  background-execute loop",
						"in the program list  background-execute loop" + url);
				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.getJSONObjectFromUrl(url);
				Log.i("json", json.toString());
				Log.e("-------url-------", "" + url);

				try {
					// THis is to go one level down

					String jsonResult = json.getString("Result");
					// Parsed the same way as in VideoGalleryTask, but without clearing
					// kakzArraylist, so the rows already shown stay in place.
					JSONObject resultObject = new JSONObject(jsonResult);
					String KakzjsonResult = resultObject.getString("Kakzvideos");
					JSONArray KakzjsonArray = new JSONArray(KakzjsonResult);

					Log.e("=------------in the kakz loop----------",
							"+++++++++++++" + KakzjsonArray.length());

					for (int i = 0; i < KakzjsonArray.length(); i++) {

						Log.e("=------------in the kakz loop",
								"+++++++++++++");
						KakzVideoBean kakzVideoBean = new KakzVideoBean();
						JSONObject jsonObject = KakzjsonArray.getJSONObject(i);

						Log.d("kid", i + "----" + jsonObject.getString("id"));
						Log.d("kSource", i + "----"
								+ jsonObject.getString("Source"));
						Log.d("kName",
								i + "----" + jsonObject.getString("Name"));
						Log.d("kDescription", i + "----"
								+ jsonObject.getString("Description"));
						Log.d("kCreated",
								i + "----" + jsonObject.getString("Created"));
						Log.d("kUploadedby",
								i + "----" + jsonObject.getString("Uploadedby"));
						Log.d("kProgram",
								i + "----" + jsonObject.getString("Program"));
						Log.d("kthumb",
								i + "----" + jsonObject.getString("thumb"));
						Log.d("kTitle",
								i + "----" + jsonObject.getString("Title"));

						kakzVideoBean.setId(jsonObject.getString("id"));
						kakzVideoBean.setSource(jsonObject.getString("Source"));
						kakzVideoBean.setName(jsonObject.getString("Name"));
						kakzVideoBean.setDescription(jsonObject
								.getString("Description"));
						kakzVideoBean.setCreated(jsonObject
								.getString("Created"));
						kakzVideoBean.setUploadedby(jsonObject
								.getString("Uploadedby"));
						kakzVideoBean.setProgram(jsonObject
								.getString("Program"));
						kakzVideoBean.setThumb(jsonObject.getString("thumb"));
						kakzVideoBean.setTitle(jsonObject.getString("Title"));
						kakzVideoBean.setVideo(jsonObject.getString("video"));
						rate = jsonObject.getString("rating");
						if (rate.equals("null")) {
							rate = "0.0";
						}
						kakzVideoBean.setRating(Float.parseFloat(rate));
						// If parsing stops partway, page keeps the entries read so far and those
						// still get appended.
						page.add(kakzVideoBean);
						Log.e("--------", "**********" + kakzArraylist.size()
								+ "id is" + kakzVideoBean.getId());
					}
					
				} catch (Exception e) {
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

			dialog.dismiss();
			
			// An empty page adds nothing, and the list size stays a multiple of ten, so the scroll
			// listener can show the button again and the same request would be repeated.
			kakzArraylist.addAll(page);
			kakzAdapter.mEventAdapter.notifyDataSetChanged();
			// Hidden after each page; the scroll listener decides again, so a page with fewer than
			// ten items leaves it hidden for good.
			LoadMore.setVisibility(View.GONE);

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
	}

}
