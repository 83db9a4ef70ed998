/*
 * Shows a scrolling list of viewer-submitted videos loaded as JSON, with search, sort and paged
 * loading. onCreate checks the network and calls init_layout, which binds the views, wires the
 * listeners and reads the saved login. With a network it then runs VideoGalleryTask, which refills
 * the shared static viewerArraylist and attaches the list adapter. Search and sort start a fresh
 * VideoGalleryTask and record the filter in previous_call. The load-more button runs
 * VideoGalleryTask_loadMore with the current list size as its offset and the same filter, so each
 * new page is appended. Header buttons open other screens, and their static activity_opened_before
 * counters decide between a fresh launch and bringing an existing screen to the front.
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
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import kakz.adapter.Kakzgalleryadapter;
import kakz.adapter.Usergalleryadapter;
import kakz.vedioupload.utility.DownloadImageTask;
import kakz.vedioupload.utility.Urls;
import kakz.vedioupload.utility.ViewerVideoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewersVideoGalleryActivity extends Activity implements View.OnClickListener {
	Button viewerbutton, kakzbutton, tweets, uploadButton, loginButton,poll_header_btn;
	ListView videoListView;
	
	String rate,resultString;
	/**
	 * Incremented on each onCreate of this screen. Both logout confirm handlers reset it to 0,
	 * together with the matching counters of the other screens.
	 */
	public static int activity_opened_before=0;
	/**
	 * Static list of every loaded video in display order. VideoGalleryTask clears and refills it,
	 * the load-more tasks append to it, and the scroll listener uses its size to decide whether
	 * another page may exist.
	 */
	public static ArrayList<ViewerVideoBean> viewerArraylist;
	Executor executor;
	/**
	 * user_id is set by UserNameTask. sort_by and sort_title are set by the sort dialog and reused
	 * by load-more. url holds the last search request.
	 */
	public static String user_id,sort_title,sort_by,url,novideo;
	String error,search,encodedSearch;
	
	
	/**
	 * Filled from DownloadImageTask.getImage after the thumbnail download is started for a freshly
	 * loaded list.
	 */
	private static Bitmap[] viewerimageList;
	ArrayList<HashMap<String, String>> spinner_list;
	private ArrayList<String> viewersubList;
	int count = 0;
	
	/**
	 * listCounter adds the list size after every first-page load and is never reset here.
	 * button_id is set back to 0 when the tweets screen is reopened.
	 */
	public static int listCounter = 0,button_id=0;
    int arrayListSize;
	
	Kakzgalleryadapter kakzAdapter;
	Usergalleryadapter viewerAdapter;
	EditText search_sort;
	Button sorting_button,search_button,LoadMore,kakzVideoButton,viewerVideoButton,logoutButton;
	Context context;


	/**
	 * Only the value "viewer" lets VideoGalleryTask's result populate the list and adapter.
	 */
	String clickname = "viewer";
	/**
	 * One of "normal", "search" or "sort". It is set whenever a first page is requested and tells
	 * the load-more button which filter to repeat.
	 */
	String previous_call;
	List<String> programValues;

	/**
	 * Default used when no login status has been saved. init_layout overwrites it from
	 * preferences, and "registerUser" triggers the user detail fetch.
	 */
	static String loginstatus = "anonymousUser";
	int logincount = 0;
	String firstname = "", lastname = "", email = "";
	TextView userName;
	
	SharedPreferences pref = null;
	String userResponse;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the no-title and fullscreen
		// setup comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videogallery);
		String device_name = getDeviceName();
		Log.i("model name",device_name);
		// Counts visits so that other screens' buttons here can be compared against the same kind
		// of counter.
		activity_opened_before = activity_opened_before + 1;
		// Both branches call init_layout. Only the network branch requests the first page; the
		// other shows the no-network empty view instead.
		if (NetworkState.NetworkAvailable(ViewersVideoGalleryActivity.this)) {
			System.out.print("inside if");
			
			// Must run before the task because it assigns context, viewerArraylist and the views
			// that onPostExecute uses.
			init_layout();
			
			previous_call ="normal";
			new VideoGalleryTask(context, Urls.VIDEO_GALLERY_URL).execute();
		}
		else if (!NetworkState.NetworkAvailable(ViewersVideoGalleryActivity.this)) {
			System.out.print("inside else");
			init_layout();
			videoListView.setEmptyView(findViewById(R.id.empty_list_network));
						
		}
	}

	/**
	 * Avoids repeating the maker name. For example, manufacturer "acme" with model "X1" gives
	 * "Acme X1", while a model that already starts with the manufacturer string is returned alone
	 * and capitalized. startsWith is case-sensitive.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		}
		return capitalize(manufacturer) + " " + model;
	}

	/**
	 * Only the first character is changed, so "htc one" becomes "Htc one". Null or empty input
	 * yields "".
	 */
	private String capitalize(String s) {
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	}

	/**
	 * Calling this again replaces viewerArraylist and the other lists with new empty ones, so any
	 * rows already loaded are dropped from the shared list.
	 */
	public void init_layout() {
		
		
		viewersubList = new ArrayList<String>();
		 search_sort = (EditText) findViewById(R.id.search_sort_editText);
		search_button = (Button) findViewById(R.id.search_button);
		sorting_button = (Button) findViewById(R.id.sorting_button);
		sorting_button.setOnClickListener(this);
		search_button.setOnClickListener(this);
		context = ViewersVideoGalleryActivity.this;
		programValues = new ArrayList<String>();
		LoadMore = (Button) findViewById(R.id.back);
		viewerArraylist = new ArrayList<ViewerVideoBean>();

		videoListView = (ListView) findViewById(R.id.videoListView);
		
		tweets = (Button) findViewById(R.id.tweets);
		
		loginButton = (Button) findViewById(R.id.mainloginbutton);
		loginButton.setOnClickListener(this);
		uploadButton = (Button) findViewById(R.id.uploadvideobutton);
		kakzbutton=(Button)findViewById(R.id.kakzbutton);
		viewerbutton=(Button)findViewById(R.id.viewerbutton);
		poll_header_btn = (Button) findViewById(R.id.poll_header_btn);
		// The same preference file is read again below for the login fields; both reads use the
		// name "login_prefrence".
		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		
		uploadButton.setOnClickListener(this);
		kakzbutton.setOnClickListener(this);
		viewerbutton.setOnClickListener(this);
		tweets.setOnClickListener(this);
		poll_header_btn.setOnClickListener(this);
		LoadMore.setOnClickListener(this);

		videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int position, long id) {
				// Only the row position is sent. That position follows the order of
				// viewerArraylist because the adapter is built from that list.
				Intent vedio_detail = new Intent(getApplicationContext(),
						VideoDetailActivity.class);
				vedio_detail.putExtra("position", position);
				Log.i("position", String.valueOf(position));
				
				startActivity(vedio_detail);

			}
		});
		
		videoListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int priorFirst = -1;


			// SCROLL_STATE_TOUCH_SCROLL has no break, so a touch scroll logs both its own message
			// and the fling message.
			public void onScrollStateChanged(AbsListView v, int s) {
				switch (s) {
				case SCROLL_STATE_IDLE:
					 Log.i("", "here is the scrolling  stoping..point");
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					 Log.i("", "here scroller is scrolled.");
				case SCROLL_STATE_FLING:
					Log.i("", "its scrolling....");
					break;
				}
		}
			public void onScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
				// The list size, not totalItemCount, decides paging, because totalItemCount can
				// also include rows from other parts of the list view.
				int ListSize = viewerArraylist.size();
				
				// "Load more" is only offered while every loaded page was full (10 items each)
				if (ListSize % 10 == 0 && ListSize>=10)
				{
				
					// Shows the button once the last row is in view. With 20 rows, first visible
					// 11 and 9 visible, 11+1+9 = 21 > 20 shows it.
					if (firstVisibleItem + 1 + visibleItemCount > totalItemCount) {
						Log.d("items count","items count bootom reached");
	                    LoadMore.setVisibility(Button.VISIBLE);
					}
					
				switch(view.getId()) {
               case R.id.videoListView:
                   // This second check only fires on an exact match, for example first 10 and 9
                   // visible with 20 rows gives 20 == 20. It sets the same visibility as the check
                   // above.
                   int lastItem = firstVisibleItem + 1 + visibleItemCount;

                   if (ListSize % 10 == 0 && lastItem == totalItemCount && ListSize>=10) {
                       Log.d("items count","items count bootom reached123");
                       LoadMore.setVisibility(Button.VISIBLE);
                   }
                   break;
               default:
                   break;
				}
			}
			else
			{
				// A size that is not a multiple of 10, such as 15, means the last page came back
				// short, so no further page is offered.
				LoadMore.setVisibility(Button.GONE);
			}
		}
		});
		
		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		// Each value falls back to the field's current value when the key is absent, so a fresh
		// install reads "anonymousUser" and empty names.
		loginstatus = pref.getString("loginstatus", loginstatus);
		firstname = pref.getString("firstName", firstname);
		lastname = pref.getString("lastName", lastname);
		email = pref.getString("email", email);
		
		// The email is percent-encoded so characters such as "+" or "@" survive in the query
		// string.
		String newUrl = Urls.USER_DETAIL_URL + "&email=" + Uri.encode(email);
		logoutButton = (Button) findViewById(R.id.logoutButton);
		// Confirming writes logincount 0 and status "anonymousUser" to preferences, zeroes the
		// visit counters of five screens, and returns to LoginHomeActivity with CLEAR_TOP.
		logoutButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						ViewersVideoGalleryActivity.this);

				alert.setTitle("Are you sure want to logout?");

				alert.setPositiveButton("Confirm",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								logincount = 0;
								// Each edit is committed on its own, and commit writes
								// synchronously before the next line runs.
								pref.edit().putInt("logincount", logincount)
										.commit();
								pref.edit()
										.putString("loginstatus",
												"anonymousUser").commit();
								Intent logout  = new Intent(
										ViewersVideoGalleryActivity.this,
										LoginHomeActivity.class);
								// Zeroing the counters makes the next header tap launch each
								// screen fresh instead of using the bring-to-front flags.
								VideoUploadActivity.activity_opened_before = 0;
								ViewersVideoGalleryActivity.activity_opened_before = 0;
								KakzVedioGallery.activity_opened_before = 0;
								Poll.activity_opened_before = 0;
								TweetsActivity.activity_opened_before = 0;
								logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

								 context.startActivity(logout);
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
			}
		});
		
		// An anonymous user sees the login button and no logout button. A registered user gets the
		// name fetch and loses the login button. Any other status leaves both buttons visible.
		if (loginstatus.equals("anonymousUser")) {
			
			logoutButton.setVisibility(View.INVISIBLE);
		
		} else if (loginstatus.equals("registerUser")) {
			new UserNameTask(context, newUrl).execute();
			loginButton.setVisibility(View.INVISIBLE);

		}
	
	}

	/**
	 * The options list the sort choices as a dialog. Each choice stores sort_by and sort_title in
	 * static fields and reloads from start=0. The load-more button later reuses both fields for
	 * the following pages.
	 */
	private void showSortDialog() {
		
		// The switch below relies on this order: index 0 is title ascending and index 4 is rating.
		final CharSequence[] items = {"Title A-Z", "Title Z-A", "Date High-Low", "Date Low-High","Rating"};
		  
		
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle("Choose Your Selection:");
		    builder.setItems(items, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int item) {
		          Log.i("index clicked", String.valueOf(item));
		          previous_call ="sort";
		            switch(item)
		            {
		            case 0 :
		            	       sort_by ="asc";
		            	       
		            	       sort_title="title";
		            	       // For index 0 this appends "&sorttitle=title&sortby=asc" to the
		            	       // gallery URL and loads from the first page.
		            	       new VideoGalleryTask(context,Urls.VIDEO_GALLERY_URL + "&sorttitle="+sort_title+"&sortby="+sort_by).execute();
		            	       break;
		            case 1 :
		            	       sort_by ="desc";
		            	       sort_title="title";
		            	       
		            	       new VideoGalleryTask(context,Urls.VIDEO_GALLERY_URL + "&sorttitle="+sort_title+"&sortby="+sort_by).execute();
		            	       break;
		            case 2 : 
		            	       sort_by ="desc";
		            	       sort_title="created";
		            	       new VideoGalleryTask(context,Urls.VIDEO_GALLERY_URL + "&sorttitle="+sort_title+"&sortby="+sort_by).execute();
		            	       break;
		            case 3 :
		            	       sort_by ="asc";
		            	       sort_title="created";
		            	       new VideoGalleryTask(context,Urls.VIDEO_GALLERY_URL + "&sorttitle="+sort_title+"&sortby="+sort_by).execute();
		            	       break;
		            case 4 : 
		            	       sort_by ="asc";
		            	       sort_title="rating";
		            	       // The parameters are written in the opposite order from the other
		            	       // cases, but the values match the fields just set, so load-more
		            	       // repeats the same rating sort.
		            	       new VideoGalleryTask(context,Urls.VIDEO_GALLERY_URL + "&sortby="+"asc&"+"sorttitle="+"rating").execute();
		            	       break;
		            	            		  
		            }
		        }
		    });
		    builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		            dialog.cancel();
		        }
		    });
		    AlertDialog alert = builder.create();
		    alert.show();
		}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.logoutButton:
			
			AlertDialog.Builder alert = new AlertDialog.Builder(
					ViewersVideoGalleryActivity.this);

			alert.setTitle("Are you sure want to logout?");

			alert.setPositiveButton("Confirm",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

							logincount = 0;
							pref.edit().putInt("logincount", logincount)
									.commit();
							pref.edit()
									.putString("loginstatus",
											"anonymousUser").commit();
							Intent logout  = new Intent(
									ViewersVideoGalleryActivity.this,
									LoginHomeActivity.class);
							VideoUploadActivity.activity_opened_before = 0;
							ViewersVideoGalleryActivity.activity_opened_before = 0;
							KakzVedioGallery.activity_opened_before = 0;
							Poll.activity_opened_before = 0;
							TweetsActivity.activity_opened_before = 0;
							logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							startActivity(logout);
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
			
		// CLEAR_TOP drops any screens above an existing LoginHomeActivity in the task.
		case R.id.mainloginbutton:
			Intent login = new Intent(this, LoginHomeActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(login);
			break;
			
		case R.id.poll_header_btn:
			// The two checks split on the counter: at 0 a new Poll screen is started, and at 1 or
			// more the flags bring the existing one forward.
			if (Poll.activity_opened_before == 0){
				Intent poll  = new Intent(this, Poll.class);
				startActivity(poll);
				
			}
			if (Poll.activity_opened_before >= 1){
				Intent poll  = new Intent(this, Poll.class);
				poll.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				poll.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				startActivity(poll);
			}
			break;
		
		case R.id.uploadvideobutton:
				// Uses the same counter test as the poll button, applied to the upload screen.
				if (VideoUploadActivity.activity_opened_before == 0) {
					Intent uploadintent = new Intent(ViewersVideoGalleryActivity.this,VideoUploadActivity.class);
					startActivity(uploadintent);
			}

			if (VideoUploadActivity.activity_opened_before >= 1) {

				Intent uploadintent = new Intent(this, VideoUploadActivity.class);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				startActivity(uploadintent);
			}
	break;

		case R.id.kakzbutton:
            // Uses the same counter test as the poll button, applied to the other gallery screen.
            if (KakzVedioGallery.activity_opened_before == 0) {

				Intent kakz = new Intent(this, KakzVedioGallery.class);
				startActivity(kakz);
			}

			if (KakzVedioGallery.activity_opened_before >= 1) {

				Intent kakz = new Intent(this, KakzVedioGallery.class);
				kakz.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				kakz.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				startActivity(kakz);
			}
			break;
				
		
		case R.id.tweets:
			if (TweetsActivity.activity_opened_before == 0) {

				Intent tweets = new Intent(this, TweetsActivity.class);
                startActivity(tweets);
			}

			if (TweetsActivity.activity_opened_before >= 1) {
				// Clears the shared button_id before an existing tweets screen is brought forward.
				button_id=0;
				Intent tweets = new Intent( this,TweetsActivity.class);
				tweets.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tweets.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

				startActivity(tweets);
			}

			
				break;
		
		case R.id.search_button:
			// Leading and trailing spaces are trimmed first, so input made only of spaces counts
			// as a blank search.
			search = search_sort.getText().toString().trim();
		    // The text is percent-encoded. A blank search falls back to the unfiltered first
		    // page, and encodedSearch still holds the empty text.
		    encodedSearch = Uri.encode(search);
		    previous_call ="search";
			if(search.equals("")){
				url = Urls.VIDEO_GALLERY_URL;
			}
			
			else{
			url = Urls.VIDEO_GALLERY_URL + "&searchtitle="+encodedSearch;
				
			}
			new VideoGalleryTask(context, url).execute();	
			
			break;
			
		case R.id.sorting_button:
			
			// The sort choice itself is handled in the dialog's item listener.
			showSortDialog();

			break;
			
		// The next page starts at the number of items already held. With 20 loaded, the request
		// uses start=20. previous_call picks which filter is repeated: "sort" reuses the static
		// sort_by and sort_title, "search" reuses the encoded text kept in encodedSearch, and
		// "normal" sends no filter.
		case R.id.back:
			if(previous_call.equals("sort")){
			 new VideoGalleryTask_loadMore(context,Urls.VIDEO_GALLERY_URL_Load_More+viewerArraylist.size()+"&sortby="+sort_by+"&sorttitle="+sort_title).execute();
			  }
			else if(previous_call.equals("search")){
				 new VideoGalleryTask_loadMore(context, Urls.VIDEO_GALLERY_URL_Load_More+viewerArraylist.size()+"&searchtitle="+encodedSearch).execute();
			}
			else if(previous_call.equals("normal")){
				   new VideoGalleryTask_loadMore(context,Urls.VIDEO_GALLERY_URL_Load_More+viewerArraylist.size()).execute();
			}
			
			
			break;

		}
	}

	@Override
	public void onBackPressed() {

		Log.i("back button pressed", "back button pressed");
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Are you sure to exit?");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Intent i = new Intent(getApplicationContext(),
						LoginHomeActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("call_finish", "true");
				startActivity(i);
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

	/**
	 * This fetches the logged-in user's details by email. It sets userResponse, firstname,
	 * lastname and the static user_id, and onPostExecute reacts only to known response strings.
	 */
	class UserNameTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;

		Context context;
		String url, response;

		public UserNameTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// Any failure while fetching or parsing, including a null array, is caught and
				// printed. In that case userResponse keeps its previous value, which is null on
				// the first run, so onPostExecute returns early.
				JSONParser jParser = new JSONParser();

				// This endpoint is parsed as a JSON array of user objects, unlike the gallery
				// endpoints, which return a single object.
				JSONArray json = jParser.getJSONFromUrl(url);
				
				Log.e("json is", "--------------" + json);

				try {

					for (int i = 0; i < json.length(); i++) {

						JSONObject jsonObject = json.getJSONObject(0);

						System.out.println(jsonObject.getString("result"));

						userResponse = jsonObject.getString("result");
						firstname = jsonObject.getString("firstname");
						lastname = jsonObject.getString("lastname");
						// user_id is a static field, so the id stays available to other code after
						// this task ends.
						user_id = jsonObject.getString("id");

					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// no response when the request failed
			if (userResponse == null)
			{
				return;
			}
			// Matching ignores case, and any response other than these three strings produces no
			// reaction.
			if (userResponse.equalsIgnoreCase("ACCOUNT_INACTIVE"))
			{
				Toast.makeText(context, "Please verify you account.",
						Toast.LENGTH_LONG).show();
			}
			else if (userResponse.equalsIgnoreCase("INVALID_PASSWORD"))
			{
				Log.d("Loged user invalid password","Loged user invalid password");
			}
			else if(userResponse.equalsIgnoreCase("MSG_SUCCESS"))
			{
				Log.d("Loged user name",firstname+" "+lastname);
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);
		}

	}

	/**
	 * Fetches one page and appends each parsed video straight to viewerArraylist from
	 * doInBackground. On the UI thread it then hides the load-more button and notifies the shared
	 * adapter.
	 */
	class VideoGallerySorting_loadMore extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;

		Context context;
		String url, response;

		public VideoGallerySorting_loadMore(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is indeterminate and cancelable, so back dismisses it without stopping
			// the task.
			dialog = ProgressDialog.show(ViewersVideoGalleryActivity.this, "","Please wait...", true, true);
			dialog.show();
			Log.e("in VideoGalleryTask pre-execute loop",
					"in VideoGalleryTask  pre-execute loop");

		}

		protected Void doInBackground(Void... params) {
			try {

				try {

					JSONParser jParser = new JSONParser();
					JSONObject json = jParser.getJSONObjectFromUrl(url);

					Log.i("json", json.toString());

					Log.e("-------url-------", "" + url);

					try {

						// "Result" holds JSON text rather than an object, so the parse runs in
						// three steps: Result string, then an object with "Viewervideos", then
						// that value parsed as an array.
						String resultStr = json.getString("Result");

						String viewervideos = new JSONObject(resultStr)
								.getString("Viewervideos");

						JSONArray jsonArray = new JSONArray(viewervideos);

						for (int i = 0; i < jsonArray.length(); i++) {
							ViewerVideoBean viewerVideoBean = new ViewerVideoBean();

							JSONObject jsonObject = jsonArray.getJSONObject(i);

							viewerVideoBean.setId(jsonObject.getString("id"));
							viewerVideoBean.setSource(jsonObject
									.getString("Source"));
							viewerVideoBean.setName(jsonObject
									.getString("Name"));
							viewerVideoBean.setDescription(jsonObject
									.getString("Description"));
							viewerVideoBean.setCreated(jsonObject
									.getString("Created"));
							viewerVideoBean.setUploadedby(jsonObject
									.getString("Uploadedby"));
							viewerVideoBean.setProgram(jsonObject
									.getString("Program"));
							viewerVideoBean
									.setThumb(jsonObject.getString("thumb"));
							viewerVideoBean
									.setTitle(jsonObject.getString("Title"));
							viewerVideoBean.setVideo(jsonObject
									.getString("video"));
							
							rate = jsonObject
									.getString("rating");
							// org.json turns a JSON null into the text "null", which
							// Float.parseFloat would reject. It is mapped to 0.0 instead, for
							// example a null rating becomes 0.0f.
							if (rate.equals("null"))
							{
								rate = "0.0";
								
							}
							viewerVideoBean
							.setRating(Float.parseFloat(rate));
							
							viewerArraylist.add(viewerVideoBean);

						}

					} catch (Exception e) {
						// A missing field or a bad number stops the loop at that row. Videos added
						// before it stay in the list.
						e.printStackTrace();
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
           
            LoadMore.setVisibility(Button.GONE);
		
				// Notifies the adapter stored in Usergalleryadapter.mEventAdapter, which is the
				// instance VideoGalleryTask attached to the list view.
				Usergalleryadapter.mEventAdapter.notifyDataSetChanged();
			
			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}
	
	
	/**
	 * Loads the first page for a normal, search or sort request and replaces the list contents
	 * with it.
	 */
	class VideoGalleryTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;

		Context context;
		String url, response;

		public VideoGalleryTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(ViewersVideoGalleryActivity.this, "",
					"Please wait...", true, true);
			dialog.show();
			Log.e("in VideoGalleryTask pre-execute loop",
					"in VideoGalleryTask  pre-execute loop");

		}

		protected Void doInBackground(Void... params) {
			try {

				try {

					JSONParser jParser = new JSONParser();
					// A null response makes json.toString throw below, and the outer catches turn
					// that into an empty or unchanged list.
					JSONObject json = jParser.getJSONObjectFromUrl(url);

					Log.e("-------url-------", "" + url);
					Log.i("json", json.toString());

					try {

						resultString = json.getString("Result");
						// The list is cleared once "Result" is read, so an answer without videos
						// ("NO_RECORD_FOUND") leaves it empty.
						viewerArraylist.clear();

						// Uses the same three-step parse as the load-more tasks: Result text, then
						// Viewervideos text, then an array.
						String viewervideos = new JSONObject(resultString)
								.getString("Viewervideos");

						JSONArray jsonArray = new JSONArray(viewervideos);

						for (int i = 0; i < jsonArray.length(); i++) {
							ViewerVideoBean viewerVideoBean = new ViewerVideoBean();

							JSONObject jsonObject = jsonArray.getJSONObject(i);

							viewerVideoBean.setId(jsonObject.getString("id"));
							viewerVideoBean.setSource(jsonObject
									.getString("Source"));
							viewerVideoBean.setName(jsonObject
									.getString("Name"));
							viewerVideoBean.setDescription(jsonObject
									.getString("Description"));
							viewerVideoBean.setCreated(jsonObject
									.getString("Created"));
							viewerVideoBean.setUploadedby(jsonObject
									.getString("Uploadedby"));
							viewerVideoBean.setProgram(jsonObject
									.getString("Program"));
							viewerVideoBean
									.setThumb(jsonObject.getString("thumb"));
							viewerVideoBean
									.setTitle(jsonObject.getString("Title"));
							viewerVideoBean.setVideo(jsonObject
									.getString("video"));
							
							
							rate = jsonObject
									.getString("rating");
							// A JSON null rating becomes 0.0, so Float.parseFloat does not throw
							// on the text "null".
							if (rate.equals("null"))
							{
								rate = "0.0";
								
							}
							
							viewerVideoBean
							.setRating(Float.parseFloat(rate));
							

							viewerArraylist.add(viewerVideoBean);

						}

					} catch (Exception e) {
						// A bad row stops parsing there. The rows already added are still shown.
						e.printStackTrace();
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
			// The dialog is dismissed before any view work, so it also closes when the request
			// failed.
			dialog.dismiss();

			if (clickname.equals("viewer") ) {
				viewerbutton.setBackgroundResource(R.drawable.viewers_video_normal);
	            
				count = 1;

				// The server reports an empty result as the Result string "NO_RECORD_FOUND" rather
				// than as an empty array, so the empty view is set from that value. resultString
				// is null when the first request failed.
				if ("NO_RECORD_FOUND".equals(resultString)) {
					videoListView.setEmptyView(findViewById(R.id.empty_list));
				}

				if (!viewerArraylist.isEmpty()) {

						// The list view is bound to Usergalleryadapter.mEventAdapter, the instance
						// the load-more tasks later notify. viewerAdapter itself goes to the
						// thumbnail download.
						viewerAdapter = new Usergalleryadapter(
								ViewersVideoGalleryActivity.this, context,
								null, viewerArraylist);
						videoListView.setAdapter(Usergalleryadapter.mEventAdapter);
						 Usergalleryadapter.mEventAdapter.notifyDataSetChanged();
					// Thumbnail URLs are collected in list order, so entry i belongs to row i.
					viewersubList.clear();
					for(int i=0;i<viewerArraylist.size();i++)
					{
						ViewerVideoBean viewerVideoBean = viewerArraylist.get(i);
						viewersubList.add(viewerVideoBean.getThumb());
					}
					

					try {
						new DownloadImageTask(viewersubList, viewerAdapter,"viewervideo")
								.execute();
						viewerimageList = DownloadImageTask
								.getImage(viewerAdapter);

						Log.e("***#############################***event images******", ""+ viewerimageList.length);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Covers failed requests as well as empty results, since both leave
					// viewerArraylist empty.
					videoListView.setEmptyView(findViewById(R.id.empty_list));

				}

			}
			// For example, two first-page loads of 10 rows each bring listCounter to 20.
			arrayListSize = viewerArraylist.size();
		    listCounter = listCounter + arrayListSize;

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}
	
/**
 * Fetches the next page into its own list in the background. onPostExecute appends that list to
 * viewerArraylist on the UI thread, so the shared list only changes there.
 */
class VideoGalleryTask_loadMore extends AsyncTask<Void, Void, Void> {
		
    private ProgressDialog dialog;

		Context context;
		String url, response;
		// the next page, added to the shown list on the UI thread
		ArrayList<ViewerVideoBean> page = new ArrayList<ViewerVideoBean>();

		public VideoGalleryTask_loadMore(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(ViewersVideoGalleryActivity.this, "",
					"Please wait...", true, true);
			dialog.show();
			Log.e("in VideoGalleryTask pre-execute loop",
					"in VideoGalleryTask  pre-execute loop");

		}

		/**
		 * Uses the same three-step parse and per-row handling as VideoGalleryTask, but without
		 * clearing the shown list.
		 */
		protected Void doInBackground(Void... params) {
			try {

				try {

					JSONParser jParser = new JSONParser();
					JSONObject json = jParser.getJSONObjectFromUrl(url);

					Log.i("json", json.toString());

					Log.e("-------url-------", "" + url);

					try {

						String resultStr = json.getString("Result");

						String viewervideos = new JSONObject(resultStr)
								.getString("Viewervideos");

						JSONArray jsonArray = new JSONArray(viewervideos);

						for (int i = 0; i < jsonArray.length(); i++) {
							ViewerVideoBean viewerVideoBean = new ViewerVideoBean();

							JSONObject jsonObject = jsonArray.getJSONObject(i);

							viewerVideoBean.setId(jsonObject.getString("id"));
							viewerVideoBean.setSource(jsonObject
									.getString("Source"));
							viewerVideoBean.setName(jsonObject
									.getString("Name"));
							viewerVideoBean.setDescription(jsonObject
									.getString("Description"));
							viewerVideoBean.setCreated(jsonObject
									.getString("Created"));
							viewerVideoBean.setUploadedby(jsonObject
									.getString("Uploadedby"));
							viewerVideoBean.setProgram(jsonObject
									.getString("Program"));
							viewerVideoBean
									.setThumb(jsonObject.getString("thumb"));
							viewerVideoBean
									.setTitle(jsonObject.getString("Title"));
							viewerVideoBean.setVideo(jsonObject
									.getString("video"));
							
							
							rate = jsonObject
									.getString("rating");
							// A JSON null rating arrives as the text "null" and is stored as 0.0.
							if (rate.equals("null"))
							{
								rate = "0.0";
								
							}
							
							viewerVideoBean
							.setRating(Float.parseFloat(rate));
							page.add(viewerVideoBean);

						}

					} catch (Exception e) {
						// A bad row ends the page at that point. Rows parsed before it are still
						// appended.
						e.printStackTrace();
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

				// The button stays hidden until the scroll listener finds a full list bottom
				// again.
				LoadMore.setVisibility(Button.GONE);
				// The new rows go after the existing ones. With 20 rows and a page of 10 the list
				// holds 30, so the next request uses start=30. A failed fetch appends nothing.
				viewerArraylist.addAll(page);
					Usergalleryadapter.mEventAdapter.notifyDataSetChanged();

			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}

		
	}
