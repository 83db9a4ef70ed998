/*
 * Shows the terms and conditions text fetched from the server. onCreate builds the layout first,
 * then runs TermsTask. The task shows a blocking progress dialog and loads the JSON on a
 * background thread into the shared content field. onPostExecute then dismisses the dialog and
 * puts content into the terms view. The back button's listener closes the screen, and so does
 * onClick when it receives the back_button id.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import kakz.vedioupload.utility.Appfonts;
import kakz.vedioupload.utility.Urls;

import org.json.JSONObject;

public class TermsAndConditions extends Activity {
    String content;
    Context context;
    Button kakzbutton;
    Button loginButton;
    String programResponse;
    Spinner programSpinner;
    List<String> programValues;
    TextView terms;
    Button tweetsbutton;
    Typeface typeface;
    Button uploadButton;
    Button viewerbutton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Like the title feature, full screen is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.terms);
        init_layout();
        // init_layout must run before the task because onPostExecute writes into the terms view
        // that init_layout looks up.
        new TermsTask(this.context, Urls.Terms_URL).execute();
    }

    public void init_layout() {
        this.typeface = Appfonts.getFont(this, "Avenir-Medium.otf");
        this.terms = (TextView) findViewById(R.id.terms_and_conditions);
        this.terms.setTypeface(this.typeface);
        Button back_button = (Button) findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Chooses by view id: only back_button finishes the activity, and any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                return;
            default:
                return;
        }
    }

    // Fetches the terms text from the server and shows it in the terms view.
    class TermsTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pdialog;
        String response;
        Context context = null;
        String url = null;

        public TermsTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("in the program list pre-execute loop", "in the program list  pre-execute loop");
            this.pdialog = new ProgressDialog(TermsAndConditions.this);
            this.pdialog.setMessage("Please wait...");
            this.pdialog.setIndeterminate(false);
            // Because the dialog is not cancelable, the screen stays blocked until onPostExecute
            // dismisses it. That happens on failure too, since doInBackground catches every
            // exception and returns normally.
            this.pdialog.setCancelable(false);
            this.pdialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Log.e("in theprogram list  background-execute loop", "in the program list  background-execute loop");
                JSONParser jParser = new JSONParser();
                JSONObject json = jParser.getJSONObjectFromUrl(this.url);
                Log.e("json is", "--------------" + json);
                // The Result field is itself a JSON string, so it is parsed a second time to reach
                // content. For {"Result":"{\"content\":\"Text\"}"}, content becomes Text.
                String result = json.getString("Result");
                Log.e("result string ", result);
                JSONObject object = new JSONObject(result);
                content = object.getString("content");
                Log.i("question String ", content);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.pdialog.dismiss();
            // This runs on the UI thread, which is why the view is updated here rather than in
            // doInBackground.
            terms.setText(content);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
