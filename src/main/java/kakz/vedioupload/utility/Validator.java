/*
 * Checks an email against Android's Patterns.EMAIL_ADDRESS, and the whole string must match.
 */
package kakz.vedioupload.utility;

import android.util.Patterns;

public class Validator {

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
