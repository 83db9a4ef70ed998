package kakz.vedioupload;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int padding_large = 2130968578;
        public static final int padding_medium = 2130968577;
        public static final int padding_small = 2130968576;
    }

    public static final class drawable {
        public static final int anonymous_login_btn = 2130837504;
        public static final int arrow = 2130837505;
        public static final int arrow_icon = 2130837506;
        public static final int backbtn = 2130837507;
        public static final int background_main = 2130837508;
        public static final int border_panel = 2130837509;
        public static final int btn_bg1 = 2130837510;
        public static final int capture_video_btn = 2130837511;
        public static final int defaultimage = 2130837512;
        public static final int description_box = 2130837513;
        public static final int forget_password = 2130837514;
        public static final int forgot_bg = 2130837515;
        public static final int gradient_bg = 2130837516;
        public static final int gradient_bg_hover = 2130837517;
        public static final int header_bg = 2130837518;
        public static final int heading_background = 2130837519;
        public static final int hover_kakz_button = 2130837520;
        public static final int hover_viewer_button = 2130837521;
        public static final int ic_action_search = 2130837522;
        public static final int ic_launcher = 2130837523;
        public static final int icon = 2130837524;
        public static final int input_field_bx = 2130837525;
        public static final int kakz_button = 2130837526;
        public static final int kakz_icon = 2130837527;
        public static final int kakz_videos_hover = 2130837528;
        public static final int kakz_videos_normal = 2130837529;
        public static final int left_to_right_animation = 2130837530;
        public static final int list_background_strip = 2130837531;
        public static final int list_selector = 2130837532;
        public static final int listing_background_main = 2130837533;
        public static final int loadmore = 2130837534;
        public static final int loadmorehover = 2130837535;
        public static final int loadmoreselector = 2130837536;
        public static final int login = 2130837537;
        public static final int login_backgruond = 2130837538;
        public static final int login_bg = 2130837539;
        public static final int login_btn = 2130837540;
        public static final int login_btn_small = 2130837541;
        public static final int logo = 2130837542;
        public static final int logout_background = 2130837543;
        public static final int logout_btn = 2130837544;
        public static final int newlogo = 2130837545;
        public static final int pause = 2130837546;
        public static final int pause_new = 2130837547;
        public static final int play = 2130837548;
        public static final int play_icon = 2130837549;
        public static final int play_new = 2130837550;
        public static final int playtoggle = 2130837551;
        public static final int poll_click = 2130837552;
        public static final int poll_clicked = 2130837553;
        public static final int poll_image = 2130837554;
        public static final int progress_drawable = 2130837555;
        public static final int rate = 2130837556;
        public static final int rate_gray = 2130837557;
        public static final int rating_bar_selector = 2130837558;
        public static final int record = 2130837559;
        public static final int record_new = 2130837560;
        public static final int recordtoggle = 2130837561;
        public static final int register_btn = 2130837562;
        public static final int register_bx_bg = 2130837563;
        public static final int salman = 2130837564;
        public static final int search_button = 2130837565;
        public static final int search_for_keyword = 2130837566;
        public static final int search_front = 2130837567;
        public static final int seprator = 2130837568;
        public static final int seprator_poll = 2130837569;
        public static final int sign_up = 2130837570;
        public static final int signup_btn = 2130837571;
        public static final int sort = 2130837572;
        public static final int sorting = 2130837573;
        public static final int splash_screen = 2130837574;
        public static final int static_image = 2130837575;
        public static final int stop = 2130837576;
        public static final int stop_new = 2130837577;
        public static final int submit_btn = 2130837578;
        public static final int tab_list = 2130837579;
        public static final int text_input_down = 2130837580;
        public static final int text_input_up = 2130837581;
        public static final int textfield = 2130837582;
        public static final int textfield_highligted = 2130837583;
        public static final int thumb_demo = 2130837584;
        public static final int top_bar_bg = 2130837585;
        public static final int tweets_hover = 2130837586;
        public static final int tweets_videos_normal = 2130837587;
        public static final int upload_video_btn = 2130837588;
        public static final int upload_video_hover = 2130837589;
        public static final int upload_video_normal = 2130837590;
        public static final int use = 2130837591;
        public static final int viewer_button = 2130837592;
        public static final int viewer_videos_hover = 2130837593;
        public static final int viewers_video_normal = 2130837594;
        public static final int vote = 2130837595;
        public static final int vote_button_selector = 2130837596;
        public static final int vote_hover = 2130837597;
    }

    public static final class id {
        public static final int Register = 2131230766;
        public static final int Upload = 2131230781;
        public static final int UserName = 2131230779;
        public static final int anonymousButton = 2131230768;
        public static final int back = 2131230823;
        public static final int backButton = 2131230737;
        public static final int back_button = 2131230812;
        public static final int buttonstart = 2131230735;
        public static final int category = 2131230732;
        public static final int category_label = 2131230747;
        public static final int confirmNewPassword = 2131230774;
        public static final int custom_view_item = 2131230808;
        public static final int description = 2131230819;
        public static final int descriptionText = 2131230778;
        public static final int emailText = 2131230760;
        public static final int empty_list = 2131230726;
        public static final int empty_list_network = 2131230725;
        public static final int firstName = 2131230770;
        public static final int forgetpassowrd = 2131230762;
        public static final int forgotemail = 2131230757;
        public static final int imageView1 = 2131230730;
        public static final int imageView2 = 2131230752;
        public static final int image_thumb_layout = 2131230727;
        public static final int imageview = 2131230751;
        public static final int kakzbutton = 2131230755;
        public static final int kakzimageView = 2131230746;
        public static final int lastName = 2131230771;
        public static final int linearLayout1 = 2131230740;
        public static final int loading = 2131230809;
        public static final int login = 2131230765;
        public static final int login_layout = 2131230759;
        public static final int login_seprator = 2131230761;
        public static final int logoutButton = 2131230721;
        public static final int mainloginbutton = 2131230722;
        public static final int menu_settings = 2131230824;
        public static final int name = 2131230807;
        public static final int newEmailText = 2131230772;
        public static final int newPassword = 2131230773;
        public static final int newRegisterationButton = 2131230775;
        public static final int option1 = 2131230793;
        public static final int option2 = 2131230794;
        public static final int option3 = 2131230795;
        public static final int option_text1 = 2131230797;
        public static final int option_text2 = 2131230799;
        public static final int option_text3 = 2131230801;
        public static final int parent_layout = 2131230736;
        public static final int passwordText = 2131230764;
        public static final int pid = 2131230806;
        public static final int play_button = 2131230745;
        public static final int playtogglebutton = 2131230787;
        public static final int playvideo = 2131230790;
        public static final int poll_header_btn = 2131230723;
        public static final int poll_radioGroup = 2131230792;
        public static final int programTextView = 2131230780;
        public static final int progress = 2131230810;
        public static final int progressBar = 2131230786;
        public static final int progressBar1 = 2131230798;
        public static final int progressBar2 = 2131230800;
        public static final int progressBar3 = 2131230802;
        public static final int question_title = 2131230791;
        public static final int rate_comment = 2131230817;
        public static final int recording = 2131230784;
        public static final int recording_toogle_btn_parent_layout = 2131230742;
        public static final int recordtogglebutton = 2131230744;
        public static final int register = 2131230803;
        public static final int registrationbackButton = 2131230769;
        public static final int relativeLayout1 = 2131230738;
        public static final int remember_password = 2131230763;
        public static final int search_and_sort_layout = 2131230816;
        public static final int search_button = 2131230821;
        public static final int search_sort_editText = 2131230820;
        public static final int signup_label = 2131230767;
        public static final int sorting_button = 2131230822;
        public static final int spinner_text = 2131230750;
        public static final int submitButton = 2131230758;
        public static final int surfaceView1 = 2131230739;
        public static final int surface_camera = 2131230734;
        public static final int term_check_label = 2131230783;
        public static final int terms_and_conditions = 2131230814;
        public static final int terms_check = 2131230782;
        public static final int textView1 = 2131230724;
        public static final int textView2 = 2131230729;
        public static final int textView3 = 2131230788;
        public static final int textView5 = 2131230804;
        public static final int textView6 = 2131230805;
        public static final int timeElapsed = 2131230743;
        public static final int timeEnd = 2131230789;
        public static final int title = 2131230731;
        public static final int titleText = 2131230777;
        public static final int title_1 = 2131230813;
        public static final int topbarlayout = 2131230720;
        public static final int tweets = 2131230756;
        public static final int upload_button = 2131230741;
        public static final int uploadbackButton = 2131230776;
        public static final int uploaded_by = 2131230818;
        public static final int uploaded_by_ = 2131230733;
        public static final int uploadedby = 2131230748;
        public static final int uploadvideobutton = 2131230753;
        public static final int vedio_thumb = 2131230728;
        public static final int videoListView = 2131230815;
        public static final int video_rating = 2131230749;
        public static final int videoviewer = 2131230785;
        public static final int viewerbutton = 2131230754;
        public static final int vote_button = 2131230796;
        public static final int welcome = 2131230811;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int camera_surface = 2130903041;
        public static final int cemara = 2130903042;
        public static final int customkakzvideogallery = 2130903043;
        public static final int customspinneritem = 2130903044;
        public static final int customtweetlist = 2130903045;
        public static final int customviewvideogallery = 2130903046;
        public static final int footer = 2130903047;
        public static final int forgetpassowrdactivity = 2130903048;
        public static final int login_activity_layout = 2130903049;
        public static final int newregistrationactivity = 2130903050;
        public static final int othrmain = 2130903051;
        public static final int play_video = 2130903052;
        public static final int playvideo = 2130903053;
        public static final int poll = 2130903054;
        public static final int registerationactivity = 2130903055;
        public static final int registrationpage = 2130903056;
        public static final int sorting_spinner_list = 2130903057;
        public static final int spinner_row = 2130903058;
        public static final int splashscreen = 2130903059;
        public static final int terms = 2130903060;
        public static final int tweetgallery = 2130903061;
        public static final int vedio_detail_layout = 2130903062;
        public static final int videogallery = 2130903063;
    }

    public static final class menu {
        public static final int activity_main = 2131165184;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int hello_world = 2131034113;
        public static final int menu_settings = 2131034114;
        public static final int title_activity_main = 2131034115;
    }

    public static final class style {
        public static final int AppTheme = 2131099648;
        public static final int foodRatingBar = 2131099649;
    }
}
