/*
 * Only shows the newregistrationactivity layout; the declared EditText and Button fields are never
 * assigned here.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class LoginActivity extends Activity {
	
	EditText loginText,passowrdText;
	Button loginButton;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.newregistrationactivity);
	
}

}
