/*
 * Collects a title, description and category for a video, gets a video either by recording through
 * Cemara or by picking one in a content chooser, and posts it as a multipart request to the upload
 * URL. On start it reads the login state from the "login_prefrence" preferences, fetches the
 * user's name when registered, and loads categories into the spinner through ProgramTask. Both
 * capture paths apply the same field checks and end in onActivityResult, which sets selectedPath
 * and starts UploadTask. UploadTask runs uploadVideo off the UI thread, and uploadVideo hands the
 * server reply back to the UI thread. Static activity_opened_before counters shared with the
 * sibling screens decide whether a navigation button starts a new screen or brings an existing one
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
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kakz.camcorder.Cemara;
import kakz.vedioupload.utility.Appfonts;
import kakz.vedioupload.utility.Urls;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoUploadActivity extends Activity implements View.OnClickListener
{  
    /**
     * Request code for Cemara. Its result carries the file path as a "path" string extra, not as a
     * data URI.
     */
    final static int REQUEST_VIDEO_CAPTURED = 1;

    /**
     * Request code for the content chooser. Its result is a content URI that getPath turns into a
     * file path.
     */
    private static final int SELECT_VIDEO = 2;
	/**
	 * Counts onCreate calls across instances and is reset to 0 on logout. A value of 1 or more
	 * makes navigation reorder an existing instance instead of starting a new one.
	 */
	public static int activity_opened_before=0;
    Uri uriVideo = null;
    String title = "";
    String description = "";
    SharedPreferences pref=null;
    Button buttonUpload;
    Button poll;
    EditText titleText;
    EditText descriptionText;
    Button loginButton;
    Button logoutButton;
    Button kakzbutton;
    Button tweetsbutton;
    Button viewerbutton;
    Button uploadButton;
    TextView userName;
    VideoView videoviewPlay;
    /**
     * Absolute path of the video to send. onActivityResult sets it before UploadTask starts, and
     * uploadVideo reads it.
     */
    String selectedPath;
    /**
     * The "result" value of the user-detail reply. It stays null until UserNameTask's background
     * work finds it, and a null value makes onPostExecute return without touching the UI.
     */
    String userResponse;
    Spinner programSpinner;
    Context context;
    String extension;
    /**
     * Written to preferences as 0 on logout and 1 on the back button.
     */
    int logincount=0;
    /**
     * Size of a chosen file as reported by available(). It is compared against 40,000,000 before
     * the upload starts.
     */
    int bytenumber;
    String firstname="";
    String lastname="";
    String email="";
    /**
     * Default used when the preference is missing. Only "anonymousUser" and "registerUser" change
     * the UI and the loginuser part; any other value takes neither branch.
     */
    String loginstatus="anonymousUser";
    /**
     * Index 0 always holds the "Select category" placeholder, which the field checks compare
     * against. ProgramTask appends server categories after it.
     */
    List<String> programValues;
    String Spinner_text;
    CheckBox terms_check;
	TextView term_check_label;
    Button buttonback;
    Typeface typeface;
    
    @Override  
    public void onCreate(Bundle savedInstanceState) 
    {  
        super.onCreate(savedInstanceState);  
        // Window features must be requested before setContentView, which follows. Otherwise the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.othrmain);         
        init_layout();
        // Incremented after the layout is built, so later navigation sees 1 or more and reorders
        // this instance to the front.
        activity_opened_before++;
    }
    
    public void init_layout()
    {
    	typeface = Appfonts.getFont(this, "Avenir-Medium.otf");
    	terms_check =(CheckBox)findViewById(R.id.terms_check);
    	Button buttonRecording= (Button)findViewById(R.id.recording);
   	 	programValues=new ArrayList<String>();
		programValues.add("Select category");
   	 	buttonUpload=(Button)findViewById(R.id.Upload); 
   	 	buttonback=(Button)findViewById(R.id.uploadbackButton);
   	 	term_check_label=(TextView)findViewById(R.id.term_check_label);
   	 	term_check_label.setTypeface(typeface);
   	 	userName=(TextView)findViewById(R.id.UserName);
	    programSpinner=(Spinner)findViewById(R.id.programTextView);
	    programSpinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	    logoutButton=(Button)findViewById(R.id.logoutButton);
	    // The logout and back handlers write to this same preferences file.
	    pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		loginstatus =pref.getString("loginstatus", loginstatus);
		Log.i("user status", loginstatus);
		firstname= pref.getString("firstName",firstname);
	    lastname=pref.getString("lastName",lastname);
	    email=pref.getString("email",email);
	    String newUrl = Urls.USER_DETAIL_URL + "&email=" + Uri.encode(email);
	    if(loginstatus.equals("anonymousUser"))
		{
			userName.setText("Guest");
			logoutButton.setVisibility(View.INVISIBLE);	
		}
		else if(loginstatus.equals("registerUser"))
		{
			Log.i("inside login status else loop", "inside login status else loop");
			new UserNameTask(context, newUrl).execute();
		}
	    
	    titleText=(EditText)findViewById(R.id.titleText);
	    titleText.setTypeface(typeface);
	    descriptionText=(EditText)findViewById(R.id.descriptionText);
	    descriptionText.setTypeface(typeface);
	    loginButton=(Button)findViewById(R.id.mainloginbutton);
	    uploadButton=(Button)findViewById(R.id.uploadvideobutton);
	    kakzbutton=(Button)findViewById(R.id.kakzbutton);
	    tweetsbutton=(Button)findViewById(R.id.tweets);
	    viewerbutton=(Button)findViewById(R.id.viewerbutton);
	    // Assigned only here, so the UserNameTask started earlier receives a null context. The
	    // tasks use VideoUploadActivity.this for their UI work, not this field.
	    context = this;
	    poll = (Button)findViewById(R.id.poll_header_btn);
		poll.setOnClickListener(this);
		uploadButton.setBackgroundResource(R.drawable.upload_video_normal);
	    Log.e("video upload login status", loginstatus.toString());
	    // For a registered user this branch starts a second UserNameTask. It also hides the login
	    // button right away, before any reply arrives.
	    if(loginstatus.equals("anonymousUser"))
		{
			userName.setText("Guest");
			logoutButton.setVisibility(View.INVISIBLE);	
		}
		else if(loginstatus.equals("registerUser"))
		{
			new UserNameTask(context, newUrl).execute();
			loginButton.setVisibility(View.INVISIBLE);
		}
    	// ProgramTask shows a progress dialog until the category list has been applied to the
    	// spinner.
    	new ProgramTask(context, Urls.PROGRAM_LIST_URL).execute();
    	
   	 	term_check_label.setOnClickListener(this);
    	buttonback.setOnClickListener(this);
   	 	logoutButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
	    kakzbutton.setOnClickListener(this);
	    tweetsbutton.setOnClickListener(this);
	    viewerbutton.setOnClickListener(this);
	    logoutButton.setOnClickListener(this);
	    // Wires the Upload button to the chooser path. The recording button is handled in onClick.
	    addVIDEO();
	    buttonRecording.setOnClickListener(this);
    } 

	@Override
	public void onClick(View v) {
		// Dispatches on view id. Ids not listed here are ignored.
		switch(v.getId())
		{
		case R.id.logoutButton:
			// After confirmation, logout resets every screen's counter so the next visit to each
			// screen starts a fresh instance.
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
  	  		alert.setTitle("Are you sure want to logout?");
  	  		alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
  	  			public void onClick(DialogInterface dialog, int whichButton) {
  	  			   	logincount=0;
  	  			   	pref.edit().putInt("logincount", logincount).commit();
  	  			   	pref.edit().putString("loginstatus", "anonymousUser").commit();
  	  			   	Intent intent = new Intent(VideoUploadActivity.this, LoginHomeActivity.class);
  	  			   	VideoUploadActivity.activity_opened_before=0;
  	  			 	ViewersVideoGalleryActivity.activity_opened_before=0;
  	  			 	KakzVedioGallery.activity_opened_before=0;
  	  			 	Poll.activity_opened_before = 0;
  	  			 	TweetsActivity.activity_opened_before=0;
  	  			    // CLEAR_TOP removes the screens above LoginHomeActivity when it is already in
  	  			    // the task.
  	  			    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  	  				startActivity(intent);
  	  			    finish();
  	  			    dialog.dismiss();
  	  			}
  	  		});
  		  	alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
  		  	{
  		  		public void onClick(DialogInterface dialog, int whichButton) {
  		  			dialog.dismiss();
  		  					  
  		  		}
  		  	});
  		  	alert.show();
			break;
		case R.id.mainloginbutton:
			logincount=0;
			Log.e("inside login click ", "inside login click");
			Intent login=new Intent(this,LoginHomeActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(login);
			break;
		case R.id.poll_header_btn:
			// A counter of 0 means no instance has been created, so a plain start is used. A value
			// of 1 or more uses the reorder branch below.
			if(Poll.activity_opened_before==0)
			{
				Intent polls = new Intent(this,Poll.class);
				startActivity(polls);
			}
			if(Poll.activity_opened_before>=1)
			{
				Intent polls = new Intent(this,Poll.class);
				polls.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				polls.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(polls);
			}
			break;
		case R.id.uploadvideobutton:
			// This is the current activity, so after onCreate the counter is always at least 1 and
			// the reorder branch is the one taken.
			if(VideoUploadActivity.activity_opened_before==0)
			{
				Intent uploadintent=new Intent(this,VideoUploadActivity.class);
				startActivity(uploadintent);
			}
			if(VideoUploadActivity.activity_opened_before>=1)
			{
				Log.i("activity_opened value",String.valueOf(KakzVedioGallery.activity_opened_before));
				Intent uploadintent=new Intent(this,VideoUploadActivity.class);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				uploadintent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(uploadintent);
			}
			break;
		case R.id.viewerbutton:
			// Only the first-visit branch finishes this screen. The reorder branch leaves it on
			// the back stack.
			if(ViewersVideoGalleryActivity.activity_opened_before==0)
			{
				Intent viewerintent=new Intent(this,ViewersVideoGalleryActivity.class);
				startActivity(viewerintent);
				finish();
			}
			if(ViewersVideoGalleryActivity.activity_opened_before>=1)
			{
				Log.i("activity_opened value",String.valueOf(ViewersVideoGalleryActivity.activity_opened_before));
				Intent viewerintent=new Intent(this,ViewersVideoGalleryActivity.class);
				viewerintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				viewerintent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(viewerintent);
			}
			break;
		case R.id.kakzbutton:
			if(KakzVedioGallery.activity_opened_before==0)
			{
				Intent kakz1=new Intent(this,KakzVedioGallery.class);
				startActivity(kakz1);
			}
			if(KakzVedioGallery.activity_opened_before>=1)
			{
				Log.i("activity_opened value",String.valueOf(KakzVedioGallery.activity_opened_before));
				Intent kakz1=new Intent(this,KakzVedioGallery.class);
				kakz1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				kakz1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(kakz1);
			}
			break;
		case R.id.tweets:
			if(TweetsActivity.activity_opened_before==0)
			{
				Intent tweets=new Intent(this,TweetsActivity.class);
				startActivity(tweets);
			}
			if(TweetsActivity.activity_opened_before>=1)
			{
				Log.i("activity_opened value",String.valueOf(TweetsActivity.activity_opened_before));
				Intent tweets=new Intent(this,TweetsActivity.class);
				tweets.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				tweets.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				startActivity(tweets);
			}
			break;
		case R.id.uploadbackButton:
			// The back button stores logincount 1 before finishing. onBackPressed finishes without
			// writing it.
			logincount=1;
		    pref.edit().putInt("logincount", logincount).commit();
		    finish();
		    break;
		case R.id.term_check_label:
			Intent term_page = new Intent(getApplicationContext(),TermsAndConditions.class);
    	    startActivity(term_page);
			break;
		case R.id.recording:
			// The checks run in order: title not empty, title length 4 to 60 inclusive,
			// description not empty, a category other than the placeholder, and terms ticked. For
			// example, "abc" (3 chars) fails the length check, while a 60-char title passes.
			title = titleText.getText().toString();
			description = descriptionText.getText().toString();
			Spinner_text = programSpinner.getSelectedItem().toString();
			
			if(title.equals("")){
				Toast.makeText(getApplicationContext(),"Please enter the title for the video.",Toast.LENGTH_LONG).show();				
			}else if (!(title.length() >= 4 && title.length() <= 60)){
				Toast.makeText(getApplicationContext(), "Title must be between 4 to 60 charatcters.", Toast.LENGTH_LONG).show();
			}else if(description.equals("")){
				Toast.makeText(getApplicationContext(),"Please enter the description for the video.",Toast.LENGTH_LONG).show();				
			}else if(Spinner_text.equals("Select category")){
				Toast.makeText(getApplicationContext(),"Please select the category for the video.",Toast.LENGTH_LONG).show();
			}else if(terms_check.isChecked()){
				// The recording screen is reached only when every check passes, and its result
				// comes back with REQUEST_VIDEO_CAPTURED.
				Intent intentGetMessage = new Intent(this,Cemara.class);
				startActivityForResult(intentGetMessage, REQUEST_VIDEO_CAPTURED);
			}else{
				Toast.makeText(this, "Please accept the Terms and Conditions.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
			Log.i("Inside Activity result1", "Inside Activity result1");
			if (resultCode == RESULT_OK) 
			{
				Log.i("Inside Activity result2", "Inside Activity result2");
				if (requestCode == REQUEST_VIDEO_CAPTURED){
					System.out.println("SELECT RECORDED VIDEO");
					// On this branch the file goes straight to upload, with no size check.
					selectedPath = data.getStringExtra("path");
					Log.e("inside request video capture", String.valueOf(data.getData()));
					System.out.println("SELECT_VIDEO Path : " + selectedPath);
					Log.e("SELECT_VIDEO Path : ", selectedPath);
					// Takes the text after the last dot: "clip.mp4" gives pos 4 and extension
					// "mp4". A path with no dot, or only a leading dot, leaves extension at its
					// earlier value.
					int pos = selectedPath.lastIndexOf(".");
		    		if (pos > 0) {
		        		extension = selectedPath.substring(pos + 1);
		        		Log.e("SELECT_VIDEO extension : ", selectedPath);
		    		}
		    		new UploadTask().execute();
				}
				else if (requestCode == SELECT_VIDEO) 
		    	{
					System.out.println("SELECT VIDEO");
		    		Uri selectedImageUri = data.getData();
		    		// Resolves the URI through the MediaStore DATA column. It is null when the
		    		// provider gives no path, and that case stops here with a message.
		    		selectedPath = getPath(selectedImageUri);
		    		if (selectedPath == null)
		    		{
		    			Toast.makeText(this, "Please select a video file stored on the phone.", Toast.LENGTH_LONG).show();
		    			return;
		    		}
		    		
					System.out.println("SELECT_VIDEO Path : " + selectedPath);
					Log.e("SELECT_VIDEO Path : ", selectedPath);
					int pos = selectedPath.lastIndexOf(".");
		    		if (pos > 0) {
		        		extension = selectedPath.substring(pos + 1);
		        		Log.e("SELECT_VIDEO extension : ", selectedPath);
		    		}
					try 
					{
						FileInputStream fileInputStream = new FileInputStream(selectedPath );
						// If opening or reading fails, bytenumber keeps its earlier value, which
						// starts at 0, and the upload still starts.
						bytenumber=fileInputStream.available();
						fileInputStream.close();
					} 
					catch (FileNotFoundException e) 
					{
						e.printStackTrace();
					} 
					catch (IOException e) {
						e.printStackTrace();
					}
					// The limit is 40,000,000 bytes in decimal units. A 41,943,040-byte file (40
					// MiB) is rejected, while 39,999,999 bytes goes on to upload.
					if(bytenumber>=(40*1000*1000))
			  		{
				  		final AlertDialog.Builder alert = new AlertDialog.Builder(context);
				 		alert.setMessage("Please select video files below 40mb size or capture compressed video with application capture button to upload on server.");
				  		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				  			public void onClick(DialogInterface dialog, int whichButton) {
				  			}
				  		});
				  		alert.show();
			  		}
		    		else
				{
					new UploadTask().execute();
				}
        }
    }
		else if (resultCode == RESULT_CANCELED) {
		// Only uriVideo is cleared. selectedPath keeps whatever an earlier result set.
		uriVideo = null;
		Toast.makeText(this, "Cancelled!", Toast.LENGTH_LONG).show();
    }
}

	/**
	 * Queries the URI for the MediaStore DATA column through an activity-managed cursor and
	 * returns the first row's value, or null when there is none.
	 */
	public String getPath(Uri uri) 
	{
		String[] projection = { MediaStore.Video.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// a provider that keeps no file path for the video gives none
		if (cursor == null || cursor.getColumnIndex(MediaStore.Video.Media.DATA) < 0 || !cursor.moveToFirst())
			return null;
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString( column_index );
	}
	
	/**
	 * Walks external storage depth-first from its root and returns the first file whose name
	 * matches exactly, or null when nothing matches.
	 */
	public File searchForFileInExternalStorage(String filename) 
	{
		File root = Environment.getExternalStorageDirectory();
		return searchForFileInFolder(filename, root);
	}

	public File searchForFileInFolder(String filename, File folder) 
	{
		File[] children = folder.listFiles();
		// unreadable folders list no children
		if (children == null)
			return null;
		for (File child : children) 
		{
			if (child.isDirectory()) 
			{
				// A subfolder is searched fully before its later siblings, so the first match in
				// listing order wins.
				child = searchForFileInFolder(filename, child);
				if(child != null)
					return child;
			} 
			else 
			{
				if (child.getName().equals(filename)) 
				{
					return child;
				}
			}
		}
		return null;
	}
	
	private void addVIDEO() 
	{
		buttonUpload.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				title = titleText.getText().toString();
				description = descriptionText.getText().toString();
				Spinner_text = programSpinner.getSelectedItem().toString();

				if(title.equals("")){
					Toast.makeText(getApplicationContext(),"Please enter the title for the video.",Toast.LENGTH_LONG).show();
				}else if (!(title.length() >= 4 && title.length() <= 60)){
					Toast.makeText(getApplicationContext(), "Title must be between 4 to 60 charatcters.", Toast.LENGTH_LONG).show();
				}else if(description.equals("")){
					Toast.makeText(getApplicationContext(),"Please enter the description for the video.",Toast.LENGTH_LONG).show();
				}else if(Spinner_text.equals("Select category")){
					Toast.makeText(getApplicationContext(),"Please select the category for the video.",Toast.LENGTH_LONG).show();
				}else if(terms_check.isChecked()){
				Intent intent = new Intent();
	    		intent.setType("video/*");
	    		intent.setAction(Intent.ACTION_GET_CONTENT);
	    			startActivityForResult(Intent.createChooser(intent, "Select Video"),SELECT_VIDEO);
				}else{
					Toast.makeText(VideoUploadActivity.this, "Please accept the Terms and Conditions.", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}
	
	/**
	 * Fetches user details as a JSON array in the background and writes userResponse, firstname
	 * and lastname on the activity. onPostExecute reads these fields on the UI thread.
	 */
	class UserNameTask extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog dialog;
		Context context;
		String url;
		String response;
		
		public UserNameTask(Context context,String url)
		{
			this.context = context;
			this.url = url;
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			Log.e("in the program list pre-execute loop", "in the program list  pre-execute loop");
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				Log.e("in theprogram list  background-execute loop", "in the program list  background-execute loop");
				JSONParser jParser = new JSONParser();
					
		    	// Getting JSON from URL
				JSONArray json = jParser.getJSONFromUrl(url);
				Log.e("json is", "--------------" + json);					
				try 
				{
					for (int i = 0; i < json.length(); i++) 
					{
					// Every pass reads element 0, so the fields always come from the first object.
					// An empty array leaves them unchanged.
					JSONObject jsonObject = json.getJSONObject(0);
					System.out.println(jsonObject.getString("result"));
					userResponse = jsonObject.getString("result");
					firstname=jsonObject.getString("firstname");
					lastname=jsonObject.getString("lastname");
					}
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			
			if(userResponse == null)
			{
				return;
			}
			// Only MSG_SUCCESS shows the name and hides login. ACCOUNT_INACTIVE shows a toast, and
			// any other value leaves the UI as it is.
			if(userResponse.equalsIgnoreCase("ACCOUNT_INACTIVE"))
			{
				Toast.makeText(VideoUploadActivity.this,"Please verify you account.",Toast.LENGTH_LONG).show();
			}
			else if(userResponse.equalsIgnoreCase("INVALID_PASSWORD"))
			{
				return;
			}
			else if(userResponse.equalsIgnoreCase("MSG_SUCCESS"))
			{
				userName.setText(firstname+ " "+ lastname);
            	loginButton.setVisibility(View.INVISIBLE);
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) 
		{
			super.onProgressUpdate(values);
		}
	}
	
	/**
	 * Fetches a JSON object whose "Result" value is itself a string holding a JSON array of
	 * category names. That array is parsed a second time.
	 */
	class ProgramTask extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog dialog;
		Context context;
		String url;
		private String response;
		
		public ProgramTask(Context context,String url)
		{
			this.context = context;
			this.url = url;
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			dialog = ProgressDialog.show(VideoUploadActivity.this, "", "Please wait...", true, true);
			dialog.show();
			Log.e("in the pre-execute loop", "in the pre-execute loop");
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				Log.e("in the background-execute loop", "in the background-execute loop");
				JSONParser jParser = new JSONParser();
					
		    	// Getting JSON from URL
				JSONObject json = jParser.getJSONObjectFromUrl(url);
				Log.e("json is", "--------------" + json);						
				response=json.getString("Result");
			    Log.e("in the post-execute loop","in the post-execute loop response is"+response);
			    
			    // For example, a Result of ["News","Sports"] leaves programValues as [Select
			    // category, News, Sports].
			    JSONArray arrayResponse = new JSONArray(response);
			    for (int i = 0; i < arrayResponse.length(); i++) 
			    {
					String jsonObject = arrayResponse.getString(i);
					Log.e("jason response", String.valueOf(jsonObject));
					System.out.println(jsonObject);
					Log.e("length is", "--------------" + jsonObject);
					// The list grows on the background thread. The adapter is attached only in
					// onPostExecute, after the growth is done.
					programValues.add(jsonObject);
					Log.e("length is", "--------------" + programValues.size());
			    }	
			}
			catch(Exception e)
			{
				// On any failure the list keeps only the placeholder, so the category check can
				// never pass.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			dialog.dismiss();
			
			programSpinner.setAdapter(new CustomSpinner(VideoUploadActivity.this, R.layout.spinner_row, programValues));
		}
		
		@Override
		protected void onProgressUpdate(Void... values) 
		{
			super.onProgressUpdate(values);
		}
	}

	
	/**
	 * Reads the whole file into memory and posts it with title, description, source, program and
	 * loginuser parts. The server's text reply is then handled on the UI thread.
	 */
	public void uploadVideo(String videoPath) throws ClientProtocolException, IOException
	{
		int maxBufferSize = 1024 * 2048;
		Log.e("in the method the path", ""+videoPath);
		FileInputStream fileInputStream = new FileInputStream(videoPath );
		int bytenumber=fileInputStream.available();
		Log.e("in the method the the size of the file is", ""+bytenumber);
		
		// The buffer is the larger of available() and 2,097,152 bytes. For example, 5,000,000
		// gives a 5,000,000-byte buffer, while 300,000 gives 2,097,152.
		int bufferSize = Math.max(bytenumber, maxBufferSize);
		byte[] buffer = new byte[bufferSize];
		int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
		// each read goes on where the last one ended
		int offset = 0;
		// Reading stops at end of stream (-1), or once the buffer is full, because a zero-length
		// read returns 0.
		while(bytesRead > 0)
		{
			offset += bytesRead;
			bufferSize = buffer.length - offset; 
    		bytesRead = fileInputStream.read(buffer, offset, bufferSize);
		}
		fileInputStream.close();
		HttpClient httpClient = new DefaultHttpClient();
	    HttpPost postRequest  = new HttpPost(Urls.Video_Upload);
	    // copyOf trims the buffer to the bytes actually read. The part's file name is the full
	    // path.
	    ByteArrayBody bab = new ByteArrayBody(Arrays.copyOf(buffer, offset),videoPath);
	    MultipartEntity reqEntity = new  MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	    reqEntity.addPart("user_video", bab);
	    Log.e("program spinner value is", "------------"+programSpinner.getSelectedItem());
	   	reqEntity.addPart("title",new StringBody(title));
	    reqEntity.addPart("desc",new StringBody(description));
	    reqEntity.addPart("source",new StringBody("android"));
	    reqEntity.addPart("program",new StringBody(programSpinner.getSelectedItem()+""));
	    // Anonymous users send "anonymous" and registered users send their email. Any other status
	    // sends no loginuser part.
	    if(loginstatus.equals("anonymousUser"))
		{
	    	reqEntity.addPart("loginuser",new StringBody("anonymous"));
	    }
	    else if(loginstatus.equals("registerUser"))
		{
	    	reqEntity.addPart("loginuser",new StringBody(email));
	    }

		postRequest.setEntity(reqEntity);
		// Blocks until the server answers. It runs on UploadTask's background thread.
		HttpResponse response = httpClient.execute(postRequest);
		// the answer is read here, off the UI thread
		response.setEntity(new BufferedHttpEntity(response.getEntity()));
        /*
         * *** Process the response from server ***
         */
		runOnUiThread(new Runnable() 
		{
			public void run() 
	        {
				BufferedReader in = null;
				try 
				{
					in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				} 
				catch (IllegalStateException e1)
				{
					e1.printStackTrace();
				} 
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
		    	String line ="";
				try 
				{
					while ((line = in.readLine()) != null)
					{
						System.out.println(line);
						// Both fields are cleared for every reply line, including unrecognised
						// ones.
						titleText.setText("");
		        		descriptionText.setText("");
					if(line.equalsIgnoreCase("Its too Heavy"))
					{
						Toast.makeText(getApplicationContext(),"Video size is too heavy.",Toast.LENGTH_LONG).show();
					}
		    		else if(line.equalsIgnoreCase("Error"))
		    		{
		    			Toast.makeText(getApplicationContext(),"Error uploading video.",Toast.LENGTH_LONG).show();
		    		}
		    		else if(line.equalsIgnoreCase("Uploaded"))
		    		{
		    			// Registered users are offered the viewer gallery. Anonymous users are
		    			// told their video needs approval first.
		    			if(loginstatus.equals("registerUser"))
		    			{
		    				final AlertDialog.Builder alert = new AlertDialog.Builder(context);
		  			 		alert.setTitle("Video upload successful.");
		  			 		alert.setMessage("Would you like to see your video?");
		  			 		alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
		  			 			public void onClick(DialogInterface dialog, int whichButton) {
		  			 			Intent i = new Intent(getApplicationContext(),ViewersVideoGalleryActivity.class);
		  			 	        startActivity(i);
		  			 			}
		  			 		});
		  			 		alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
		  			 		{
		  			 			public void onClick(DialogInterface dialog, int whichButton) {
		  			 				dialog.dismiss();
		  			 							  
		  			 			}
		  			 		});
		  			 		alert.show();		  			 		
		  			 		Toast.makeText(getApplicationContext(),"Video uploaded successfully.",Toast.LENGTH_LONG).show();
		    			}
		    			else
		    			{
		    				final AlertDialog.Builder alert = new AlertDialog.Builder(context);
		  			 		alert.setTitle("Video upload successful.");
		  			 		alert.setMessage("Thanks for uploading. You can see your video in 'Viewers Video' after admin approval.");
		  			 		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  			 			public void onClick(DialogInterface dialog, int whichButton) {
		  			 			dialog.dismiss();
		  			 			}
		  			 		});
		  			 		alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
		  			 		{
		  			 			public void onClick(DialogInterface dialog, int whichButton) {
		  			 				dialog.dismiss();  						  
		  			 				}
		  			 			});
		  			 		alert.show();		  			 		
		  			 		Toast.makeText(getApplicationContext(),"Video uploaded successfully.",Toast.LENGTH_LONG).show();
		    			}
		    		}		    		    		
					}
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}
		    	try 
		    	{
					finalize();
				} 
		    	catch (Throwable e) 
				{
					e.printStackTrace();
				}
		    	return;
	        }
		});
       return;
	}
	
	/**
	 * Shows a progress dialog, runs uploadVideo in the background, and logs every exception. The
	 * dialog is dismissed whether the upload succeeded or not.
	 */
	private class UploadTask extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog dialog;
		
		@Override
		 protected void onPreExecute() 
		{
			super.onPreExecute();
			// The last argument makes the dialog cancelable, so the user can dismiss it while the
			// upload keeps running.
			dialog = ProgressDialog.show(VideoUploadActivity.this, "", "Please wait...", true, true);
			dialog.show();
			Log.e("in the pre-execute loop", "in the pre-execute loop");
		}
		  
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				try 
				{
					Log.e("in the post-execute loop","in the post-execute loop");
					uploadVideo(selectedPath);
				}
				catch (ClientProtocolException e) 
				{
					e.printStackTrace();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}
		 
		@Override
		 protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			Log.e("in the post-execute loop", "in the post-execute loop");
			dialog.dismiss();
		}
			  
		@Override
		protected void onProgressUpdate(Void... values) 
		{
			super.onProgressUpdate(values);
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		finish();
	}
	
	/**
	 * Builds both the closed spinner and the dropdown rows by inflating spinner_row each time,
	 * with text taken from the activity's programValues list.
	 */
	public class CustomSpinner extends ArrayAdapter{  
	       
	    public CustomSpinner(Context context, int textViewResourceId, List<String> programValues) {
			super(context, textViewResourceId, programValues);
	    }
	       
	    public View getCustomView(int position, View convertView, ViewGroup parent) {
	    	
	    	View layout = getLayoutInflater().inflate(R.layout.spinner_row, parent, false);
	    	TextView categoryText = (TextView) layout.findViewById(R.id.custom_view_item);
	    	categoryText.setText(programValues.get(position));  
	    	categoryText.setTypeface(typeface);
	    	// Position 0, the placeholder, gets a different text colour from the real categories.
	    	if(position==0)
	    	{
	    		categoryText.setTextColor(Color.rgb(255, 250, 250));	    		
	    	}
	    	else{
	    		categoryText.setTextColor(Color.rgb(75, 180, 225));
	    	}
	        return layout;  
	    }  
	       
	    @Override  
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {  
	        return getCustomView(position, convertView, parent);  
	    }  
	       
	    @Override  
	    public View getView(int position, View convertView, ViewGroup parent) {  
	        return getCustomView(position, convertView, parent);  
	    }  
	}
}
