/*
 * Shows a login form that checks an email and password, sends them to the login endpoint on a
 * background task, and acts on the result code the server returns. The static count makes the
 * first creation in the process open ViewersVideoGalleryActivity without inflating any layout.
 * Every later creation builds the form and prefills it from the login_prefrence SharedPreferences.
 * onClick checks the input, saves or clears the remembered credentials and starts LoginTask. In
 * LoginTask, onPreExecute clears the shared response field, doInBackground fills it and
 * onPostExecute reads it on the UI thread. A successful login stores logincount, email and
 * loginstatus in the same preferences, and init_layout reads logincount on later creations to jump
 * straight to VideoUploadActivity.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kakz.vedioupload.utility.Appfonts;
import kakz.vedioupload.utility.Urls;
import kakz.vedioupload.utility.Validator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHomeActivity extends Activity implements View.OnClickListener {

	TextView signup_label, forgetPasswordButton;
	EditText loginText, passowrdText;
	CheckBox remeber_password;
	Button loginButton, registerationButton, anomyousButton;
	Typeface typeface;
	 /**
	  * Shared by all instances in the process and never reset here, so only the first onCreate
	  * after the process starts takes the gallery branch.
	  */
	 public static int count =0;
	 Context  context;
	 /**
	  * Result code written by LoginTask on the background thread and read in onPostExecute; null
	  * means no result was parsed.
	  */
	 String response;
	 String url ="http://203.0.113.10/nitebites/mobiles/login?";
	 SharedPreferences pref = null;
	 /**
	  * Loaded from preferences in onCreate; set to 1 after a successful login, which makes
	  * init_layout forward to VideoUploadActivity.
	  */
	 int logincount = 0;
   /**
    * Trimmed email captured when a request is sent; it is stored under the email key only if the
    * server answers MSG_SUCCESS.
    */
   String email="";
   String ViewersActivityBackPressIntent="false";
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Log.i("count value is", String.valueOf(count));
		if(count == 0) {
	// On the first launch go to ViewersVideoGalleryActivity instead of the login screen
			
		count++;
		// No layout is set on this path, so the view fields of this instance stay unset.
		Intent galleryIntent = new Intent(getApplicationContext(),ViewersVideoGalleryActivity.class);
		startActivity(galleryIntent);
		}
		 else {
        setContentView(R.layout.login_activity_layout);
        
        // Read the call_finish extra passed by the caller
        
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            ViewersActivityBackPressIntent= "false";
        } else {
           
        	ViewersActivityBackPressIntent= extras.getString("call_finish"); 
            Log.e("call_finish",ViewersActivityBackPressIntent);
        }
       
        if(ViewersActivityBackPressIntent.equals("true"))
        {
        	
        	finish();         // Caller asked to close the login screen
        }
		
		// finish() only schedules closing, so the setup below still runs for this instance.
		context = this;
		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		
		// The current field value, 0, is the default when nothing has been saved yet.
		logincount =pref.getInt("logincount", logincount);
		init_layout();
		
		String login_email = "";
		// The literal string "null" marks that no credentials are remembered; it is written when
		// Remember password is unchecked, and only a real value prefills the fields.
		login_email = pref.getString("login_emil", "null");
		String login_password = "";
		login_password = pref.getString("login_password", "null");
		Log.i("login pref check if any",
				pref.getString("login_emil", "null") + "==="
						+ pref.getString("login_password", "null"));
		if (!login_email.equals("null")) {
			loginText.setText(login_email);
			passowrdText.setText(login_password);
			
		}
		 }
	}

	/**
	 * Must run after setContentView and after context is assigned, because it loads the font
	 * through context and looks up views in the inflated layout. When a login was recorded earlier
	 * it starts VideoUploadActivity first but still wires the form, so this activity stays beneath
	 * it in the back stack.
	 */
	public void init_layout() {

		typeface = Appfonts.getFont(context, "Avenir-Medium.otf");
		if(logincount ==1)
		{
			Intent nextIntent = new Intent(this, VideoUploadActivity.class);
			 startActivity(nextIntent);
		}
         
		signup_label = (TextView)findViewById(R.id.signup_label);
		signup_label.setTypeface(typeface);
		loginText = (EditText) findViewById(R.id.emailText);
		loginText.setTypeface(typeface);
		passowrdText = (EditText) findViewById(R.id.passwordText);
		passowrdText.setTypeface(typeface);
		remeber_password = (CheckBox) findViewById(R.id.remember_password);
		remeber_password.setTypeface(typeface);
		loginButton = (Button) findViewById(R.id.login);
	
		registerationButton = (Button) findViewById(R.id.Register);
		anomyousButton = (Button) findViewById(R.id.anonymousButton);
		
		forgetPasswordButton = (TextView) findViewById(R.id.forgetpassowrd);
		forgetPasswordButton.setTypeface(typeface);
		loginButton.setOnClickListener(this);
		registerationButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		anomyousButton.setOnClickListener(this);
		
	}

	// Encodes a value for use in the query string
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Dispatches on view id across the four controls that init_layout registers with this
	 * listener.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.forgetpassowrd:
			
			Intent forgetpasswordintent= new Intent(this,ForgetPasswordActivity.class);
			startActivity(forgetpasswordintent);
			
			break;
		case R.id.login:
			
			// The checks run in order and stop at the first failure: email empty, email length
			// outside 4 to 200, Validator.isValidEmail, then password empty. For example, "a@b"
			// has length 3, so it fails the length check before the pattern is tried.
			if (loginText.getText().toString().length() == 0) {
				Toast.makeText(context, " Email can't be left blank.", 1000).show();
			} 
			
			else if (loginText.getText().toString().length() < 4
					|| loginText.getText().toString().length() > 200) {
				Toast.makeText(getApplicationContext(),
						"Enter a valid Email address.", Toast.LENGTH_LONG).show();
			} 
			else if(!Validator.isValidEmail(loginText.getText().toString())) {
				Toast.makeText(this, "Please enter valid Email.", 1000).show();
			}
		else	if (passowrdText.getText().toString().length() == 0) {
				Toast.makeText(context, " Password can't be left blank.", 1000).show();
			}
		
			
			else {
				// Remember password writes both fields with separate commits. Leaving it unchecked
				// overwrites both with the "null" marker, so onCreate stops prefilling.
				if(remeber_password.isChecked()){
					pref.edit()
					.putString("login_emil",
							loginText.getText().toString()).commit();
					pref.edit()
					.putString("login_password",
							passowrdText.getText().toString()).commit();
					Log.e("login email", loginText.getText().toString());
				}
				
				if(! remeber_password.isChecked()){
					pref.edit().putString("login_emil", "null").commit();
					pref.edit().putString("login_password", "null").commit();
					Log.e("login email", loginText.getText().toString());
				}
				
				
				 email =loginText.getText().toString().trim();
				
				// The trimmed, URL-encoded email and password are appended after Urls.LOGIN_URL
				// with leading & separators.
				String newUrl= Urls.LOGIN_URL + "&email="+ encodeParam(loginText.getText().toString().trim()) + "&password=" + encodeParam(passowrdText.getText().toString().trim());
				
				Log.e("query email is", "" + email);
			
				// Call Async Task
				
				new LoginTask(context, newUrl).execute();
			}
			break;
			
		case R.id.Register:
			
			Intent  intent = new Intent(this, NewRegistrationActivity.class);
			startActivity(intent);
			
			break;
			
			
		// Marks the session as anonymousUser in both the intent extra and preferences, and clears
		// the fields before leaving.
		case R.id.anonymousButton:
			
			Intent anonymousintent = new Intent(this,VideoUploadActivity.class);
			anonymousintent.putExtra("loginstatus", "anonymousUser");
			pref.edit().putString("loginstatus", "anonymousUser").commit();
			loginText.setText("");
			passowrdText.setText("");
			startActivity(anonymousintent);
		}
	}
	
	/**
	 * Runs one login request. It shares the outer response field, so onPreExecute resets it first,
	 * and a result from an earlier run cannot be acted on again.
	 */
	class LoginTask extends AsyncTask<Void, Void, Void> {
	    
		private ProgressDialog dialog;
		
		Context context;
		String url;
	
	
		public LoginTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate, cancelable dialog that stays up until onPostExecute dismisses it.
			dialog = ProgressDialog.show(LoginHomeActivity.this, "", "Please wait...", true, true);
			dialog.show();
			response = null;

			Log.e("in the pre-execute loop", "in the pre-execute loop");
		}

		@Override
		protected Void doInBackground(Void... params) {


			try {

				Log.e("in the background-execute loop",
						"in the background-execute loop");
				 JSONParser jParser = new JSONParser();
				 // Any failure is caught below and leaves response null, including a null array
				 // whose length() call throws.
				 JSONArray json = jParser.getJSONFromUrl(url);
				 Log.e("Login json is", "--------------"+ json);
				  try {
					
					  // response ends up as the result string of the array's first object; an
					  // empty array leaves it null.
					  for (int i = 0; i < json.length(); i++) {
						  JSONObject c = json.getJSONObject(0);
							  System.out.println(c.getString("result"));
							  
								  response = c.getString("result");
						  
					}
					 
				
			}
			 	  
			 	  
			 	  catch (JSONException e) {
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
			
			// Unknown codes and a null response only dismiss the dialog; calling equalsIgnoreCase
			// on the literal keeps a null response from throwing.
			if("ACCOUNT_INACTIVE".equalsIgnoreCase(response))
			{
				Toast.makeText(context, "Please verify you account.", Toast.LENGTH_LONG).show();
			} else
				
				if("INVALID_PASSWORD".equalsIgnoreCase(response))
				{
					Toast.makeText(context, "Invalid Email/Password", Toast.LENGTH_LONG).show();
				} 
			
				
			else if("MSG_SUCCESS".equalsIgnoreCase(response))
			{
				Toast.makeText(context, "Login successful.", Toast.LENGTH_LONG).show();
				// Persisting logincount as 1 makes later creations of this activity forward
				// directly to VideoUploadActivity through init_layout.
				logincount =1;
				pref.edit().putInt("logincount", logincount).commit();
				 pref.edit().putString("email", email).commit();
				Intent intent = new Intent(LoginHomeActivity.this, VideoUploadActivity.class);
				intent.putExtra("loginstatus", "registerUser");
				pref.edit().putString("loginstatus", "registerUser").commit();
			
				startActivity(intent);
				
				
			}
				
			}
			

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			
		}

	}	      	
}
