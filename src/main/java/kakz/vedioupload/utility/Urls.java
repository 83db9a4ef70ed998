/*
 * Builds every endpoint the app calls from two base addresses, read from system properties once
 * when the class loads. Entries ending in "?" expect query parameters to be appended. The
 * load-more and search gallery URLs end at "start=" so the caller appends the paging offset.
 * VIDEO_GALLERY_URL is the same address fixed at offset 0.
 */
package kakz.vedioupload.utility;

public class Urls {

	// The site's server and the tweets service: the system properties kakz.server and
	// kakz.twitter point them elsewhere, such as at the stand-in of stubs/.
	static final String SERVER = System.getProperty("kakz.server", "http://203.0.113.10");
	static final String TWITTER = System.getProperty("kakz.twitter", "https://api.twitter.com");
	
	public static  final String LOGIN_URL=SERVER+"/Kakz/mobiles/login?";
	public static final String PROGRAM_LIST_URL=SERVER+"/Kakz/mobiles/programslist";
	public static final String HOME_URL=SERVER+"/Kakz/mobiles/";
	public static final String USER_DETAIL_URL=SERVER+"/Kakz/mobiles/userdetails?";
	public static final String REGISTER_URL=SERVER+"/Kakz/mobiles/register?";
	public static final String FORGOT_PASSWORD_URL=SERVER+"/Kakz/mobiles/forgotpassword?";
	public static final String VIDEO_GALLERY_URL=SERVER+"/Kakz/mobiles/videosgallery?start=0";	
	public static final String VIDEO_GALLERY_URL_Load_More=SERVER+"/Kakz/mobiles/videosgallery?start=";
	public static final String VIDEO_GALLERY_URL_SEARCH=SERVER+"/Kakz/mobiles/videosgallery?start=";
	
	/**
	 * Built on the tweets base rather than SERVER; it requests a fixed account's five latest
	 * entries, including entities and retweets.
	 */
	public static final String Tweets_GALLERY_URL=TWITTER+"/1/statuses/user_timeline.json?include_entities=true&include_rts=true&screen_name=ExampleUser&count=5";
	public static final String Terms_URL=SERVER+"/Kakz/mobiles/terms";	
	public static final String Poll_URL=SERVER+"/Kakz/mobiles/polls";
	public static final String Poll_Vote_URL=SERVER+"/Kakz/mobiles/vote?";
	
	public static final String Video_Upload=SERVER+"/Kakz/mobiles/uploadvideo";	
	public static final String Terms_Rating=SERVER+"/Kakz/mobiles/rating?";	
	
}
