/*
 * Logs the item picked in a spinner, and does nothing when nothing is picked; with no state, one
 * instance can serve any spinner.
 */
package kakz.vedioupload;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener of the upload screen's category spinner.
 */
public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		Log.i("category selected", "" + parent.getItemAtPosition(pos));
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
