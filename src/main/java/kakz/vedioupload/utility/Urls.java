package kakz.vedioupload.utility;

public class Urls {

	
	public static  final String LOGIN_URL="http://203.0.113.10/Kakz/mobiles/login?";
	public static final String PROGRAM_LIST_URL="http://203.0.113.10/Kakz/mobiles/programslist";
	public static final String HOME_URL="http://203.0.113.10/Kakz/mobiles/";
	public static final String USER_DETAIL_URL="http://203.0.113.10/Kakz/mobiles/userdetails?";
	public static final String REGISTER_URL="http://203.0.113.10/Kakz/mobiles/register?";
	public static final String FORGOT_PASSWORD_URL="http://203.0.113.10/Kakz/mobiles/forgotpassword?";
	public static final String VIDEO_GALLERY_URL="http://203.0.113.10/Kakz/mobiles/videosgallery?start=0";	
	public static final String VIDEO_GALLERY_URL_Load_More="http://203.0.113.10/Kakz/mobiles/videosgallery?start=";
	public static final String VIDEO_GALLERY_URL_SEARCH="http://203.0.113.10/Kakz/mobiles/videosgallery?start=";
	
	public static final String Tweets_GALLERY_URL="https://api.twitter.com/1/statuses/user_timeline.json?include_entities=true&include_rts=true&screen_name=ExampleUser&count=5";
	public static final String Terms_URL="http://203.0.113.10/Kakz/mobiles/terms";	
	public static final String Poll_URL="http://203.0.113.10/Kakz/mobiles/polls";
	public static final String Poll_Vote_URL="http://203.0.113.10/Kakz/mobiles/vote?";
	
	public static final String Video_Upload="http://203.0.113.10/Kakz/mobiles/uploadvideo";	
	public static final String Terms_Rating="http://203.0.113.10/Kakz/mobiles/rating?";	
	
}
