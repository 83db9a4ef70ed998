/*
 * Takes the fourth colon-separated field of a time string up to its first space, e.g. "a:b:c:45
 * sec" gives "45"; fewer than four fields throws.
 */
package kakz.vedioupload.utility;

import android.util.Log;

public class Utils {

public static String getoption1(String timelimit){
		
		String rightAnsStr = null;
		String[] splitAns=timelimit.split(":");
		
		rightAnsStr=splitAns[3].split(" ")[0];

		Log.e("**************","seconds value is"+rightAnsStr);
		
		
		return rightAnsStr;
}

}
