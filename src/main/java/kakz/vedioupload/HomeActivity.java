/*
 * Login screen and the way into registration and password reset. For login, onClick validates both
 * fields, URL-encodes them into Urls.LOGIN_URL and starts the inner LoginTask. The other two
 * buttons only open NewRegistrationActivity or ForgetPasswordActivity. LoginTask fetches a JSON
 * array in the background and stores the server's result code in the activity's response field.
 * Its onPostExecute turns that code into a toast or, on success, opens VideoUploadActivity.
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

public class HomeActivity extends Activity implements View.OnClickListener {

	EditText loginText, passowrdText;
	Button loginButton, registerationButton, forgetPasswordButton;
	String url = "http://203.0.113.1/site/mobiles/login?";
	Context context;
	/**
	 * Shared by the activity and LoginTask: onPreExecute clears it, doInBackground sets it and
	 * onPostExecute reads it. A failed request therefore leaves it null rather than holding the
	 * previous attempt's code.
	 */
	String response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.registerationactivity);
		context = this;

		loginText = (EditText) findViewById(R.id.emailText);
		passowrdText = (EditText) findViewById(R.id.passwordText);
		loginButton = (Button) findViewById(R.id.login);
		registerationButton = (Button) findViewById(R.id.register);
		forgetPasswordButton = (Button) findViewById(R.id.forgetpassowrd);

		loginButton.setOnClickListener(this);
		registerationButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			// Validation stops at the first failure, in this order: empty email, length outside 4
			// to 50, bad format, empty password. For example, "a@b" has 3 characters, so it gets
			// the length toast before the format check runs. Lengths are measured on the untrimmed
			// text, while the values sent are trimmed.
			if (loginText.getText().toString().length() == 0) {
				Toast.makeText(context, " Email can't be empty.",
						1000).show();
			} else if (loginText.getText().toString().length() < 4
					|| loginText.getText().toString().length() > 50) {
				Toast.makeText(getApplicationContext(), "Email must be between 4 to 50 characters.",
						Toast.LENGTH_LONG).show();

			} else if (!Validator.isValidEmail(loginText.getText().toString())) {
				Toast.makeText(
						HomeActivity.this,
						"Please enter valid Email.",
						1000)
						.show();
			} 

			else if (passowrdText.getText().toString().length() == 0) {
				Toast.makeText(context, " Password can't be empty.",
						1000).show();

			} else {

				// values are encoded so they cannot add or alter query parameters
				String url = Urls.LOGIN_URL
						+ "&email="
						+ Uri.encode(loginText.getText().toString().trim())
						+ "&password="
						+ Uri.encode(passowrdText.getText().toString().trim());
				// the password is masked in the log
				Log.e("query string is", "" + url.substring(0, url.indexOf("&password=")) + "&password=****");
				new LoginTask(context, url).execute();
			}
			break;
		case R.id.register:
			Intent intent = new Intent(HomeActivity.this,
					NewRegistrationActivity.class);
			startActivity(intent);
			break;

		case R.id.forgetpassowrd:
			Intent forgetpasswordintent = new Intent(HomeActivity.this,
					ForgetPasswordActivity.class);
			startActivity(forgetpasswordintent);
			break;
		}
	}

	/**
	 * Handles one login attempt: a cancelable progress dialog is shown before the blocking fetch
	 * in doInBackground and dismissed in onPostExecute on the UI thread.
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
			dialog = ProgressDialog.show(HomeActivity.this, "",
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
				// response comes from the "result" field of the first array element, and an empty
				// array leaves it null. A null array throws at json.length(), which the outer
				// catch absorbs.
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

			// Codes are matched ignoring case. Any code other than the three handled here only
			// closes the dialog.
			if (response.equalsIgnoreCase("ACCOUNT_INACTIVE")) {

				Toast.makeText(context, "Please verify you account.",
						Toast.LENGTH_LONG).show();
			} else if (response.equalsIgnoreCase("INVALID_PASSWORD")) {

				Toast.makeText(context, "Username/Password mismatch..",
						Toast.LENGTH_LONG).show();
			}

			else if (response.equalsIgnoreCase("MSG_SUCCESS")) {
				// start activity with new intent
				Toast.makeText(context, "Login successfully.", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(HomeActivity.this,
				VideoUploadActivity.class);
				// This activity is not finished, so Back from VideoUploadActivity returns to the
				// filled-in login form.
				startActivity(intent);

			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

	}
}
