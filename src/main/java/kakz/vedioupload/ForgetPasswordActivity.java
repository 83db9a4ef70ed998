/*
 * Lets a user request a password-reset e-mail. onClick checks the typed address, builds a query
 * URL from Urls.FORGOT_PASSWORD_URL and starts the inner ForgotPassowrdTask. That task fetches a
 * JSON array off the UI thread and stores the server's result code in the activity's response
 * field. Its onPostExecute turns the code into a toast and, on success, opens the login screen.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import kakz.vedioupload.utility.Urls;
import kakz.vedioupload.utility.Validator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends Activity implements View.OnClickListener {
	Button submitButton, backButton;
	EditText emailText;
	String url = "http://203.0.113.1/site/mobiles/forgotpassword?";
	/**
	 * Written by the background task and read in onPostExecute. It is reset to null before each
	 * request, so an earlier answer is never reused.
	 */
	private String response; 
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.forgetpassowrdactivity);
		submitButton = (Button) findViewById(R.id.submitButton);
		backButton = (Button) findViewById(R.id.backButton);
		emailText = (EditText) findViewById(R.id.forgotemail);
		context = this;
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitButton:

			// The checks run in order and stop at the first failure: an empty field, then a format
			// check through Validator.isValidEmail on the untrimmed text.
			if (emailText.getText().toString().length() == 0) {
				Toast.makeText(context, " Email can't be left blank.",
						1000).show();
				
			} 
			else if (!Validator.isValidEmail(emailText.getText().toString())) {
				Toast.makeText(getApplicationContext(), "Please enter valid email.",
						Toast.LENGTH_LONG).show();

			}
			
			else {

				// the e-mail is encoded so it cannot add or alter query parameters
				String url = Urls.FORGOT_PASSWORD_URL
						+ "&email="
						+ Uri.encode(emailText.getText().toString().trim());
				Log.e("query string is", "" + url);
				new ForgotPassowrdTask(context, url).execute();
			}
			break;
		case R.id.backButton:
			finish();
			break;
		}
	
	}

	/**
	 * Handles one reset request: a cancelable progress dialog covers the blocking fetch in
	 * doInBackground, and onPostExecute dismisses it on the UI thread.
	 */
	class ForgotPassowrdTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;
		Context context;
		String url;

		public ForgotPassowrdTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(ForgetPasswordActivity.this, "",
					"Please wait.....", true, true);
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
				// response comes from the "result" field of the array's first element, and an
				// empty array leaves it null. A null array throws at json.length(), which the
				// outer catch absorbs, so response also stays null.
				JSONArray json = jParser.getJSONFromUrl(url);
				Log.e("json is", "--------------" + json);
				try {
					for (int i = 0; i < json.length(); i++) {

						JSONObject jsonObject = json.getJSONObject(0);
						System.out.println(jsonObject.getString("result"));
						response = jsonObject.getString("result");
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

			// no result when the request or parsing failed
			if (response == null) {
				return;
			}

			// Codes are matched ignoring case, so "msg_success" also counts. Any code other than
			// the three handled here just closes the dialog.
			if (response.equalsIgnoreCase("MSG_SUCCESS")) {

					// start activity with new intent
					Toast.makeText(context, "Please check your e-mail account for the password link.", Toast.LENGTH_LONG).show();
					Intent i = new Intent(getApplicationContext(),
							LoginHomeActivity.class);
					startActivity(i);			
					// Finishing this screen means Back from the login screen does not return to
					// the reset form.
					finish();

				
			} else if (response.equalsIgnoreCase("INVALID_EMAIL")) {

				Toast.makeText(context, "We do not have this email registered with us.", Toast.LENGTH_LONG).show();
			}
			else if (response.equalsIgnoreCase("ACCOUNT_INACTIVE")) {

			Toast.makeText(context, "Please verify your Account.", Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

	}
}
