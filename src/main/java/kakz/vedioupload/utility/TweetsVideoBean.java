/*
 * Getters only for name and profile_image_url_https; both start as null.
 */
package kakz.vedioupload.utility;

public class TweetsVideoBean {

	String name, profile_image_url_https;

	public String getName() {
		return name;
	}

	public String getProfile_image_url_https() {
		return profile_image_url_https;
	}
}
