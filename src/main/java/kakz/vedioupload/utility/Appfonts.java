/*
 * Loads typefaces from the app's fonts asset folder and names the four bundled font files as
 * constants.
 */
package kakz.vedioupload.utility;

import android.content.Context;
import android.graphics.Typeface;

public class Appfonts {
	private static final String PATH_PREFIX = "fonts/";
	
	public static final String AVENIR_MEDIUM_OTF = "Avenir-Medium.otf";
	public static final String GABRIOLA_TTF = "Gabriola.ttf";
	public static final String SCRIPT_MTS_BOLD = "scriptmtstd-bold.otf";
	public static final String SEGOEPRB_TTF = "segoeprb.ttf";


	/**
	 * Callers pass only a file name such as GABRIOLA_TTF; each call creates a new Typeface.
	 */
	public static Typeface getFont(Context c, String path) {
		Typeface tf = Typeface.createFromAsset(c.getAssets(), PATH_PREFIX + path);
		return tf;
	}
}
