/*
 * Shows one poll on a full-screen Android screen and lets a signed-in user vote on it. On creation
 * a background task loads the current question, its options and their vote percentages from the
 * poll URL, then fills three radio buttons, three labels and three progress bars. Login state and
 * profile fields come from the "login_prefrence" shared preferences, and for a "registerUser" a
 * second task fetches the user record whose id goes into the vote request. The vote task reads a
 * result code, and on success it runs the poll task again so the percentages refresh. Header
 * buttons open the other screens, reordering an existing one to the front when its static open
 * counter is above zero.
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
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kakz.adapter.Usergalleryadapter;
import kakz.vedioupload.utility.Appfonts;
import kakz.vedioupload.utility.PollBean;
import kakz.vedioupload.utility.Urls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the header and vote buttons. Its three AsyncTask
 * inner classes write their results straight into its fields, which are then read on the UI thread
 * in onPostExecute or onClick.
 */
public class Poll extends Activity implements View.OnClickListener {
	Context context;
	Typeface typeface;
	Usergalleryadapter viewerAdapter;
	/**
	 * Goes up by one on every onCreate. The header navigation below reads the same kind of counter
	 * on the other activity classes to choose between starting a new instance and bringing an
	 * existing one forward.
	 */
	public static int activity_opened_before = 0;
	// list of images
	private static Bitmap[] viewerimageList;

	/**
	 * Cleared and refilled by PollTask, so after a successful fetch it holds exactly one element:
	 * the shared pollbean below.
	 */
	ArrayList<PollBean> pollArraylist;
	/**
	 * A single bean reused for every fetch, so a reload overwrites its question, options and
	 * percentages instead of creating a new bean.
	 */
	PollBean pollbean;

	RadioButton option1, option2, option3;
	TextView question_title, option_text1, option_text2, option_text3;
	RadioGroup poll_radioGroup;
	/**
	 * Option texts from the last parse that found a non-empty option array. It stays null until
	 * then, and onPostExecute checks for that null.
	 */
	String[] option_array_items;
	/**
	 * Options joined with a trailing comma, e.g. "Yes,No,Maybe,", and emptied at the start of each
	 * fetch.
	 */
	StringBuilder option_stringBuilder;

	Button logoutButton, uploadButton, kakzbutton, viewerbutton, vote_button;
	Button login_header_button, poll;

	// kakz header button
	Button kakzVideoButton, viewerVideoButton, loginMain;

	ListView videoListView;
	Button tweets;
	private ArrayList<String> viewersubList;

	JSONObject json;
	String resultStr;
	String Voting_resutl;
	/**
	 * Matches option_array_items by index: entry i is the percentage for option i.
	 */
	String[] percentage_array_items;
	StringBuilder percentage_stringBuilder;
	ProgressBar progressBar1, progressBar2, progressBar3;
	// Declaring the variables for userName values
	String userResponse, novideo;
	TextView userName;
	/**
	 * Id of the loaded question, kept as text and sent as the qid parameter. It holds the literal
	 * "null" until a fetch reads an id.
	 */
	static String qustion_id = "null";
	String radioButtonSelected;
	/**
	 * Overwritten from preferences in init_layout. The code only branches on "anonymousUser" and
	 * "registerUser".
	 */
	static String loginstatus = "anonymousUser";
	public static int button_id = 0;
	/**
	 * Counts the votes sent from this activity instance. At 0 a vote may be sent; sending sets it
	 * to 1, and VoteUpdateTask sets it back to 0 when the server's result is neither "1" nor "2".
	 */
	int flag;
	int logincount = 0;
	String firstname = "";
	String lastname = "";
	/**
	 * User id filled in by UserNameTask and appended to the vote URL as user_id.
	 */
	String id;
	String email = "";
	SharedPreferences pref = null;
	List<String> programValues;
	int count = 0;
	String clickname = "viewer";

	/**
	 * init_layout must run before PollTask is started, because PollTask clears the builders and
	 * list it creates and writes into the views it looks up.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.poll);
		context = this;
		init_layout();
		new PollTask(context, Urls.Poll_URL)
				.execute();
		flag = 0;
		// Counted after the views are set up and the poll load has started.
		activity_opened_before++;

	}

	// Initialise all layout components
	private void init_layout() {
		typeface = Appfonts.getFont(this, "Avenir-Medium.otf");
		poll_radioGroup = (RadioGroup) findViewById(R.id.poll_radioGroup);
		vote_button = (Button) findViewById(R.id.vote_button);
		question_title = (TextView) findViewById(R.id.question_title);
		question_title.setTypeface(typeface);
		option_text1 = (TextView) findViewById(R.id.option_text1);
		option_text1.setTypeface(typeface);
		option_text2 = (TextView) findViewById(R.id.option_text2);
		option_text2.setTypeface(typeface);
		option_text3 = (TextView) findViewById(R.id.option_text3);
		option_text3.setTypeface(typeface);
		option1 = (RadioButton) findViewById(R.id.option1);
		option1.setTypeface(typeface);
		option2 = (RadioButton) findViewById(R.id.option2);
		option2.setTypeface(typeface);
		option3 = (RadioButton) findViewById(R.id.option3);
		option3.setTypeface(typeface);

		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);

		login_header_button = (Button) findViewById(R.id.mainloginbutton);
		uploadButton = (Button) findViewById(R.id.uploadvideobutton);
		kakzbutton = (Button) findViewById(R.id.kakzbutton);
		viewerbutton = (Button) findViewById(R.id.viewerbutton);
		tweets = (Button) findViewById(R.id.tweets);
		poll = (Button) findViewById(R.id.poll_header_btn);
		// Marks this screen's own header button as the selected one.
		poll.setBackgroundResource(R.drawable.poll_clicked);
		poll.setClickable(false);
		vote_button.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		kakzbutton.setOnClickListener(this);
		viewerbutton.setOnClickListener(this);
		tweets.setOnClickListener(this);
		poll.setOnClickListener(this);
		login_header_button.setOnClickListener(this);

		// Created here so they exist before PollTask's background thread clears and fills them.
		pollArraylist = new ArrayList<PollBean>();
		pollbean = new PollBean();
		option_stringBuilder = new StringBuilder();
		percentage_stringBuilder = new StringBuilder();
		
		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		// Each lookup falls back to the field's current value when the key is missing, so a first
		// run keeps "anonymousUser" and empty names.
		loginstatus = pref.getString("loginstatus", loginstatus);
		firstname = pref.getString("firstName", firstname);
		lastname = pref.getString("lastName", lastname);
		email = pref.getString("email", email);
		String newUrl = Urls.USER_DETAIL_URL + "&email="
				+ Uri.encode(email);
		logoutButton = (Button) findViewById(R.id.logoutButton);
		// Logging out asks for confirmation, then stores logincount 0 and loginstatus
		// "anonymousUser". It opens LoginHomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so if that
		// activity is already in the task, the activities above it, this one included, are
		// finished.
		logoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i(" Viewers Logout button clicked",
						"Viewers Logout button clicked");
				AlertDialog.Builder alert = new AlertDialog.Builder(Poll.this);
				alert.setTitle("Are you sure want to logout?");
				alert.setPositiveButton("Confirm",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Two separate edits, each written synchronously by commit before
								// the next screen starts.
								logincount = 0;
								pref.edit()
										.putInt("logincount", logincount)
										.commit();
								pref.edit()
										.putString("loginstatus",
												"anonymousUser").commit();
								Intent logout = new Intent(Poll.this,
										LoginHomeActivity.class);
								logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(logout);
								dialog.dismiss();
							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {

								dialog.dismiss();
							}
						});
				alert.show();

			}
		});

		// An anonymous user gets no logout button. A registered user gets the user-detail lookup
		// and no login button. Any other stored status leaves both buttons visible.
		if (loginstatus.equals("anonymousUser")) {
			logoutButton.setVisibility(View.INVISIBLE);
		} else if (loginstatus.equals("registerUser")) {
			new UserNameTask(context, newUrl).execute();
			login_header_button.setVisibility(View.INVISIBLE);
		}
		// On API levels above 9 the main thread's StrictMode policy is set to permit everything,
		// so disk or network work on that thread is not reported as a violation.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	/**
	 * Dispatches on the clicked view's id. Each navigation case builds its own Intent.
	 */
	@Override
	public void onClick(View v) {
		Intent login, uploadintent, viewerintent, kakz1;
		switch (v.getId()) {
		case R.id.logoutButton: {
			AlertDialog.Builder alert = new AlertDialog.Builder(Poll.this);
			alert.setTitle("Are you sure want to logout?");
			alert.setPositiveButton("Confirm",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							logincount = 0;
							pref.edit().putInt("logincount", logincount)
									.commit();
							Intent logout = new Intent(Poll.this,
									LoginHomeActivity.class);
							logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(logout);
							dialog.dismiss();
						}
					});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {

							dialog.dismiss();
						}
					});
			alert.show();
		}
			break;
		case R.id.mainloginbutton: {
			// CLEAR_TOP brings an existing LoginHomeActivity back to the top and finishes whatever
			// is above it.
			login = new Intent(this, LoginHomeActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(login);
		}
			break;
		case R.id.poll_header_btn:
			// Re-applies the selected background only; no screen change happens.
			poll.setBackgroundResource(R.drawable.poll_clicked);
			break;
		case R.id.uploadvideobutton:

			// When the counter is 0 a plain start creates the screen. When it is 1 or more,
			// FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing instance to the top of the task
			// instead of creating a second one.
			if (VideoUploadActivity.activity_opened_before == 0) {
				uploadintent = new Intent(this, VideoUploadActivity.class);
				startActivity(uploadintent);
			}
			if (VideoUploadActivity.activity_opened_before >= 1) {
				uploadintent = new Intent(this, VideoUploadActivity.class);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(uploadintent);
			}
			break;

		case R.id.viewerbutton:

			// Also passes Button_id 0 and clickname "viewer". Only the first-time path finishes
			// this Poll activity, so a later return has to create it again.
			if (ViewersVideoGalleryActivity.activity_opened_before == 0) {
				viewerintent = new Intent(this, ViewersVideoGalleryActivity.class);
				viewerintent.putExtra("Button_id", 0);
				viewerintent.putExtra("clickname", "viewer");
				startActivity(viewerintent);
				finish();
			}
			if (ViewersVideoGalleryActivity.activity_opened_before >= 1) {
				viewerintent = new Intent(this, ViewersVideoGalleryActivity.class);
				viewerintent.putExtra("Button_id", 0);
				viewerintent.putExtra("clickname", "viewer");
				viewerintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				viewerintent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(viewerintent);
			}

			break;
		case R.id.kakzbutton:
			// Same pattern as the viewer screen with clickname "Kakz", but this activity is never
			// finished here.
			if (KakzVedioGallery.activity_opened_before == 0) {
				kakz1 = new Intent(this, KakzVedioGallery.class);
				kakz1.putExtra("Button_id", 0);
				kakz1.putExtra("clickname", "Kakz");
				startActivity(kakz1);
			}
			if (KakzVedioGallery.activity_opened_before >= 1) {
				kakz1 = new Intent(this, KakzVedioGallery.class);
				kakz1.putExtra("Button_id", 0);
				kakz1.putExtra("clickname", "Kakz");
				kakz1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				kakz1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(kakz1);
			}
			break;
		case R.id.tweets:
			// Same counter check as the other header buttons, without extras.
			if (TweetsActivity.activity_opened_before == 0) {
				Intent tweets = new Intent(this, TweetsActivity.class);
				startActivity(tweets);
			}
			if (TweetsActivity.activity_opened_before >= 1) {
				Intent tweets = new Intent(this, TweetsActivity.class);
				tweets.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				tweets.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(tweets);
			}
			break;
		case R.id.vote_button:
			// Find which radioButton is selected
			poll_radioGroup = (RadioGroup) findViewById(R.id.poll_radioGroup);
			// getCheckedRadioButtonId gives -1 when nothing is checked, so no case matches and
			// radioButtonSelected keeps the sentinel "null".
			int checkedButtonId = poll_radioGroup.getCheckedRadioButtonId();
			radioButtonSelected = "null";
			switch (checkedButtonId) {
			case R.id.option1:
				radioButtonSelected = "1";

				break;

			case R.id.option2:
				radioButtonSelected = "2";
				break;
			case R.id.option3:
				radioButtonSelected = "3";
				break;

			}
			// Check the user status is not login
			if (loginstatus.equals("anonymousUser")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(Poll.this);

				alert.setTitle("You are not signed in right now.");
				alert.setMessage("SignIn/SignUp to register your vote.");

				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {

								Intent i = new Intent(
										getApplicationContext(),
										LoginHomeActivity.class);

								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

								startActivity(i);

							}
						});

				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {

								dialog.dismiss();
							}
						});

				alert.show();
				break;
			} // check user login or not
				// Check the user status is already login
			else if (loginstatus.equals("registerUser")) {
				// A registered user with no option checked gets a toast and nothing is sent.
				if (radioButtonSelected.equals("null")) {
					Toast.makeText(this,
							"Please select an option to vote.",
							Toast.LENGTH_LONG).show();
					break;
				} // check If radiobutton is not selected
					// Check for multiple vote
				if (flag < 1) {
					flag++;
					new VoteUpdateTask(context, Urls.Poll_Vote_URL + "vote="
							+ radioButtonSelected + "&qid=" + qustion_id
							+ "&user_id=" + id).execute();
				} // check for just one vote from user
				else if (flag == 1) {
					Log.i("You can not place multiple vote .",
							"you can not place multiple vote.");
					Toast.makeText(this, "You have already voted.",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	} // onclick method close here

	// loads the current poll question, options and percentages
	class PollTask extends AsyncTask<Void, Void, Void> {
		Context context;
		String url;
		String response;
		ProgressDialog pdialog;

		public PollTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(Poll.this);
			pdialog.setMessage("Please wait...");
			pdialog.setIndeterminate(false);
			pdialog.setCancelable(false);
			pdialog.show();
			Log.e("in the program list pre-execute loop",
					"in the program list  pre-execute loop");
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Log.e("in the program list  background-execute loop",
						"in the program list  background-execute loop" + url);
				Log.i("url", url);
				JSONParser jParser = new JSONParser();

				// getting JSON string from URL
				json = jParser.getJSONObjectFromUrl(url);
				Log.e("json", json.toString());

				Log.e("-------url-------", "" + url);
				try {
					// Emptied first so that a reload after a vote does not append to the previous
					// poll's text or add a second bean.
					option_stringBuilder.setLength(0);
					percentage_stringBuilder.setLength(0);
					pollArraylist.clear();
					String resultStr = json.getString("Result");

					Log.e("result string ", resultStr);
					JSONObject jsonObject2 = new JSONObject(resultStr);
					String question_string = jsonObject2.getString("question");
					Log.i("question String ", question_string);
					pollbean.setQuestion(jsonObject2.getString("question"));
					qustion_id = jsonObject2.getString("id");
					Log.i("question id ", qustion_id);

					String option_str = jsonObject2.getString("option");

					// For example, ["Yes","No","Maybe"] gives three items and the joined text
					// "Yes,No,Maybe,". An empty array leaves option_array_items as it was from an
					// earlier fetch.
					JSONArray optionArray = new JSONArray(option_str);
					Log.d("option array lenght", String.valueOf(optionArray
							.length()));
					int option_array_length = optionArray.length();
					if (option_array_length > 0) {
						option_array_items = new String[option_array_length];
						for (int i = 0; i < option_array_length; i++) {
							option_array_items[i] = optionArray.getString(i);

							Log.i("option array value",
									option_array_items[i].toString());

							option_stringBuilder
									.append(option_array_items[i]);
							option_stringBuilder.append(",");
						}
					}
					pollbean.setOption(option_stringBuilder.toString());
					// poll percentage string
					String percentage_str = jsonObject2.getString("percentage");

					// Parsed the same way as the options. For example, ["40.5","59.5"] gives two
					// entries that line up with the first two options.
					JSONArray percentageArray = new JSONArray(percentage_str);
					Log.d("option array lenght", String.valueOf(optionArray
							.length()));
					int percentage_array_length = percentageArray.length();
					if (percentage_array_length > 0) {
						percentage_array_items = new String[percentage_array_length];
						for (int i = 0; i < percentage_array_length; i++) {
							percentage_array_items[i] = percentageArray
									.getString(i);

							Log.i("option array value",
									percentage_array_items[i].toString());

							percentage_stringBuilder
									.append(percentage_array_items[i]);
							percentage_stringBuilder.append(",");
						}
					}
					pollbean.setPercentage(percentage_stringBuilder.toString());
					// Always the same bean, added after the clear above, so the list size is 1.
					pollArraylist.add(pollbean);
					Log.i("poll array list size----",
							String.valueOf(pollArraylist.size()));

				} catch (Exception e) {

					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the UI thread once doInBackground returns, whether or not the fetch succeeded,
		 * and fills the three fixed rows.
		 */
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.i("in the post-execute loop",
					"in the post-execute loop response is");
			pdialog.dismiss();

			question_title.setText(pollbean.getQuestion());
			// only the options that came with a percentage are shown, none when the fetch failed
			int shown = option_array_items == null || percentage_array_items == null ? 0
					: Math.min(option_array_items.length, percentage_array_items.length);
			int o1_length = 1;
			// Each of the three loops covers one fixed index (0, 1 or 2) and runs at most once,
			// and only when that index is below shown.
			for (int o1 = 0; o1 < o1_length && o1 < shown; o1++) {
				option1.setText(option_array_items[o1]);
				option_text1.setText(option_array_items[o1].toString() + "("
						+ percentage_array_items[o1].toString() + "%" + ")");
				// The percentage text is parsed as a float and rounded, so "66.7" sets progress 67
				// and "40.5" sets 41.
				Float p_value1 = Float
						.parseFloat(percentage_array_items[o1].toString());
				int p_value_int1 = Math.round(p_value1);
				progressBar1.setProgress(p_value_int1);
				Log.i("o1", option_array_items[o1].toString());
			}

			int o2 = 1;
			for (o2 = 1; o2 < 2 && o2 < shown; o2++) {
				option2.setText(option_array_items[o2]);
				Log.i("o1", option_array_items[o2].toString());
				option_text2.setText(option_array_items[o2].toString() + "("
						+ percentage_array_items[o2].toString() + "%" + ")");
				Float p_value = Float
						.parseFloat(percentage_array_items[o2].toString());
				int p_value_int = Math.round(p_value);
				progressBar2.setProgress(p_value_int);
			}

			// Third row: same as the first two, at index 2.
			for (int o3 = 2; o3 <= 2 && o3 < shown; o3++) {
				option3.setText(option_array_items[o3]);
				Log.i("o1", option_array_items[o3].toString());
				option_text3.setText(option_array_items[o3].toString() + "("
						+ percentage_array_items[o3].toString() + "%" + ")");

				Float p_value2 = Float
						.parseFloat(percentage_array_items[o3].toString());
				int p_value_int2 = Math.round(p_value2);
				progressBar3.setProgress(p_value_int2);
			}

		}

		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	// Class for getting username
	class UserNameTask extends AsyncTask<Void, Void, Void> {
		Context context;
		String url;
		String response;
		private ProgressDialog dialog;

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
				Log.i("url is", url);
				// getting JSON string from URL
				JSONArray json = jParser.getJSONFromUrl(url);
				Log.e("json is", "--------------" + json);

				try {
					for (int i = 0; i < json.length(); i++) {
						JSONObject jsonObject = json.getJSONObject(0);
						System.out.println(jsonObject.getString("result"));
						userResponse = jsonObject.getString("result");
						firstname = jsonObject.getString("firstname");
						lastname = jsonObject.getString("lastname");
						id = jsonObject.getString("id");

						Log.i("id", id);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// no response when the request failed
			if (userResponse == null) {
				return;
			}
			// Codes are compared ignoring case. Only ACCOUNT_INACTIVE shows a toast; the other
			// known codes are just logged, and any other code does nothing.
			if (userResponse.equalsIgnoreCase("ACCOUNT_INACTIVE")) {

				Toast.makeText(Poll.this.context,
						"Please verify you account.",
						Toast.LENGTH_LONG).show();
			} else if (userResponse.equalsIgnoreCase("INVALID_PASSWORD")) {

				Log.d("Loged user invalid password", "Loged user invalid password");

			} else if (userResponse.equalsIgnoreCase("MSG_SUCCESS")) {
				Log.d("Loged user name", firstname + " " + lastname);

			}

		}

		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}
	/**
	 * Sends the vote request built in onClick and turns the server's result code into a message
	 * for the user.
	 */
	class VoteUpdateTask extends AsyncTask<Void, Void, Void> {
		Context context;
		String url;
		String response;
		private ProgressDialog dialog;

		public VoteUpdateTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can be cancelled by the user, unlike the poll-loading one.
			dialog = ProgressDialog.show(Poll.this, "", "Please wait...",
					true, true);
			dialog.show();
			Log.e("in the program list pre-execute loop",
					"in the program list  pre-execute loop");
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				JSONParser jParser = new JSONParser();

				// getting JSON string from URL
				JSONArray json = jParser.getJSONFromUrl(url);

				Log.e("-------url-------", "" + url);
				try {
					// Every object's "result" is read in turn, so the value from the last element
					// is the one kept.
					for (int i = 0; i < json.length(); i++) {
						JSONObject jsonObject = json.getJSONObject(i);
						System.out.println(jsonObject.getString("result"));
						Voting_resutl = jsonObject.getString("result");
					}
				} catch (Exception e) {

					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dialog.dismiss();
			// The constant is on the left, so a null result from a failed request takes the final
			// branch instead of throwing.
			if ("1".equals(Voting_resutl)) {
				// reload the poll to show the updated percentages
				new PollTask(Poll.this.context, Urls.Poll_URL).execute();
				Toast.makeText(Poll.this, "Thank you.", Toast.LENGTH_SHORT)
						.show();
			} else if ("2".equals(Voting_resutl)) {
				Log.i("you can not vote multiple times.",
						"you can not place multiple vote.");
				Toast.makeText(Poll.this, "You have already voted.",
						Toast.LENGTH_SHORT).show();

			} else {
				// the vote was not taken, so it may be placed again
				flag = 0;
				Toast.makeText(
						Poll.this,
						"Sorry ! we have some system problems.Please place your vote later.",
						Toast.LENGTH_SHORT).show();
			}

		}

		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}
}
