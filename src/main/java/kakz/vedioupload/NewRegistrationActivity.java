/*
 * Collects a first name, last name, email and confirmed password, checks them one field at a time,
 * and sends them as query parameters to the registration endpoint on a background task. onClick
 * walks the fields in a fixed order and stops at the first invalid one, which it highlights and
 * focuses. Each field that passes gets its normal background back. Once every check passes, it
 * stores the trimmed names and email in the login_prefrence preferences shared with the login
 * screen and starts RegisterNewUserTask. The task writes the server's result code into the
 * activity's response field. onPostExecute returns to LoginHomeActivity on success, or reports a
 * duplicate email or a generic error.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kakz.vedioupload.utility.Urls;
import kakz.vedioupload.utility.Validator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRegistrationActivity extends Activity implements View.OnClickListener {

	
	EditText  firstName, lastName, emailText, newPasswordText, confirmNewPasswordText;
	Button registerButton, backbutton;
	/**
	 * Result code written by RegisterNewUserTask in the background and read in onPostExecute; null
	 * means nothing was parsed.
	 */
	String response;
	SharedPreferences pref = null;
	/**
	 * Trimmed copies of the submitted values, filled just before the request is sent; email is
	 * also logged from doInBackground.
	 */
	String firstname ="";
	String lastname ="";
	String email ="";
	String url ="http://203.0.113.20/Kakz/mobiles/register?";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.newregistrationactivity);

		registerButton = (Button) findViewById(R.id.newRegisterationButton);
		backbutton = (Button) findViewById(R.id.registrationbackButton);
		firstName = (EditText) findViewById(R.id.firstName);
		lastName = (EditText) findViewById(R.id.lastName);
		emailText = (EditText) findViewById(R.id.newEmailText);
		newPasswordText = (EditText) findViewById(R.id.newPassword);
		confirmNewPasswordText = (EditText) findViewById(R.id.confirmNewPassword);
		// The same preferences file that LoginHomeActivity reads, so the email key written here is
		// shared with it.
		pref = getSharedPreferences("login_prefrence", Context.MODE_PRIVATE);
		
	registerButton.setOnClickListener(this);		
		backbutton.setOnClickListener(this);
		
		
	}

	// Encodes a value for use in the query string
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a required charset on every Java platform, so this path is only a formal
			// fallback; normally "Anne Marie" becomes "Anne+Marie".
			return value;
		}
	}

	/**
	 * Handles only the back and register buttons; back simply finishes, so the caller's screen
	 * reappears.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.registrationbackButton:
			finish();
			
			break;


		case R.id.newRegisterationButton:
			 // The empty case is handled first, so the 1 to 50 check only rejects names longer
			 // than 50. For example, a 51-character name is cleared, focused and highlighted.
			 if (firstName.getText().toString().length() == 0) {
					Toast.makeText(this, " First Name field can't be left blank.", 1000).show();
					firstName.requestFocus();
					firstName.setBackgroundResource(R.drawable.textfield_highligted);
				} else if (firstName.getText().toString().length() < 1
						|| firstName.getText().toString().length() > 50) {
					Toast.makeText(getApplicationContext(),
							"First Name must be between 1 to 50 characters.", Toast.LENGTH_LONG).show();
					firstName.setText("");
					firstName.requestFocus();
					firstName.setBackgroundResource(R.drawable.textfield_highligted);
				} 
			 else {
					firstName.setBackgroundResource(R.drawable.textfield);
				// Each later field is checked only after all earlier ones pass, and the earlier
				// field's highlight is removed as it passes.
				if (lastName.getText().toString().length() == 0) {
					Toast.makeText(this, " Last Name field can't be left blank.", 1000).show();
					lastName.requestFocus();
					lastName.setBackgroundResource(R.drawable.textfield_highligted);
				} 
				else if (lastName.getText().toString().length() < 1
						|| lastName.getText().toString().length() > 50) {
					Toast.makeText(getApplicationContext(),
							"Last Name must be between 1 to 50 characters.", Toast.LENGTH_LONG).show();
					lastName.setText("");
					lastName.requestFocus();
					lastName.setBackgroundResource(R.drawable.textfield_highligted);
				} 
				
				else {
					lastName.setBackgroundResource(R.drawable.textfield);
					if (emailText.getText().toString().length() == 0) {
						Toast.makeText(this, "Email field can't be left blank.", 1000).show();
						emailText.requestFocus();
						emailText.setBackgroundResource(R.drawable.textfield_highligted);
					} else if (emailText.getText().toString().length() < 4
							|| emailText.getText().toString().length() > 200) {
						Toast.makeText(getApplicationContext(),
								"Email must be between 4 to 200 characters.", Toast.LENGTH_LONG).show();
						emailText.setText("");
						emailText.requestFocus();
						emailText.setBackgroundResource(R.drawable.textfield_highligted);
					}

					else if (!Validator.isValidEmail(emailText.getText()
							.toString())) {
						Toast.makeText(this, "Please enter valid Email.", 1000).show();
						emailText.requestFocus();
						emailText.setBackgroundResource(R.drawable.textfield_highligted);
					}

					else {
						emailText.setBackgroundResource(R.drawable.textfield);
						if (newPasswordText.getText().toString().length() == 0) {
							Toast.makeText(this, " Password field can't be left blank.", 1000).show();
							newPasswordText.requestFocus();
							newPasswordText.setBackgroundResource(R.drawable.textfield_highligted);
						} else if (newPasswordText.length() < 6
								|| newPasswordText.length() > 20) {
							Toast.makeText(getApplicationContext(),
									"Password must be between 6 to 20 characters.", Toast.LENGTH_LONG).show();
							newPasswordText.requestFocus();
							newPasswordText.setBackgroundResource(R.drawable.textfield_highligted);
						} else if (newPasswordText.getText().toString().length() < 6
								|| newPasswordText.getText().toString().length() > 20) {
							Toast.makeText(getApplicationContext(),
									"Password must be between 6 to 20 characters.", Toast.LENGTH_LONG).show();
							newPasswordText.setText("");
							newPasswordText.requestFocus();
							newPasswordText.setBackgroundResource(R.drawable.textfield_highligted);
						} else {
							newPasswordText.setBackgroundResource(R.drawable.textfield);
							if (confirmNewPasswordText.getText().toString()
									.length() == 0) {
								Toast.makeText(this, "Confirm password field can't be left blank.", 1000).show();
								confirmNewPasswordText.requestFocus();
								confirmNewPasswordText.setBackgroundResource(R.drawable.textfield_highligted);
							} else if (confirmNewPasswordText.getText()
									.toString().length() < 6
									|| confirmNewPasswordText.getText()
											.toString().length() > 60) {

								Toast.makeText(getApplicationContext(),
										"Password must be between 6 to 60 characters.", Toast.LENGTH_LONG).show();
								confirmNewPasswordText.setText("");
								confirmNewPasswordText.requestFocus();
								confirmNewPasswordText.setBackgroundResource(R.drawable.textfield_highligted);
							} 
							 else if(!newPasswordText.getText().toString().equals(confirmNewPasswordText.getText().toString())){
							
								Toast.makeText(getApplicationContext(),
										"Please enter the same Password.", Toast.LENGTH_LONG).show();
								confirmNewPasswordText.setText("");
								confirmNewPasswordText.requestFocus();
								confirmNewPasswordText.setBackgroundResource(R.drawable.textfield_highligted);
							
								
							}
							else {

								 // The names and email are saved before the request is sent, so
								 // they stay in preferences even if registration fails.
								 firstname =firstName.getText().toString().trim();
								 pref.edit().putString("firstName", firstname).commit();
								 lastname =lastName.getText().toString().trim();
								 pref.edit().putString("lastName", lastname).commit();
								 email =emailText.getText().toString().trim();
								 pref.edit().putString("email", email).commit();
								 
								 
								// The trimmed values are URL-encoded and appended after
								// Urls.REGISTER_URL in the order fname, lname, email, password.
								String newUrl= Urls.REGISTER_URL + "&fname=" + encodeParam(firstName.getText().toString().trim()) + "&lname=" + encodeParam(lastName.getText().toString().trim()) + "&email=" + encodeParam(emailText.getText()
											.toString().trim()) + "&password=" + encodeParam(newPasswordText.getText().toString().trim());
								 
								 Log.i("newUrl email", email);
								 			
								 new RegisterNewUserTask(this,newUrl).execute();
								 
								 															
							}
						}
					}
				}
			}	}
	}


	/**
	 * Runs one registration request, sharing the outer response field, which onPreExecute resets
	 * so that a previous result cannot leak into this run.
	 */
	class RegisterNewUserTask extends AsyncTask<Void, Void, Void> {
	    
		private ProgressDialog dialog;
		
		Context context;
		String url;
		
		private JSONArray contacts;

		public RegisterNewUserTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate, cancelable dialog shown until onPostExecute dismisses it.
			dialog = ProgressDialog.show(NewRegistrationActivity.this, "", "Please wait.....", true, true);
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
				 Log.i("url of signUp", email);
				 
				 // Any failure is caught below and leaves response null, including a null array
				 // whose length() call throws.
				 JSONArray json = jParser.getJSONFromUrl(url);
				  Log.e("json is", "--------------"+ json);
				  try {
					  
					 
					  // response ends up as the result string of the array's first object; an
					  // empty array leaves it null.
					  for (int i = 0; i < json.length(); i++) {
						  JSONObject c = json.getJSONObject(0);
					  			  System.out.println(c.getString("result"));
							  
							  response= c.getString("result");
						 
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
			
			// Any code other than MSG_SUCCESS or USERNAME_EXISTS, including a null response after
			// a failed request, falls through to the generic error message.
			if("MSG_SUCCESS".equalsIgnoreCase(response))
			{
				Toast.makeText(context, "Registered succesfully. Please check your Email and verify you Account.", Toast.LENGTH_LONG).show();
				
				// Starts a new LoginHomeActivity and finishes this screen. LoginHomeActivity's
				// static count then decides whether the form or the gallery appears.
				Intent intent = new Intent(NewRegistrationActivity.this, LoginHomeActivity.class);
				startActivity(intent);
				finish();
					
			}
				else
				if("USERNAME_EXISTS".equalsIgnoreCase(response))
				{
					Toast.makeText(context, "Email already exits.", Toast.LENGTH_LONG).show();
				} 
				else
					Toast.makeText(context, "Error ! Please try later.", Toast.LENGTH_LONG).show();
				
			}
			

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			
		}

	}
	

}
