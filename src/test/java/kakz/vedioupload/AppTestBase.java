/*
 * Base for the Robolectric tests. Each test begins with the static counters and login states that
 * the activities keep across instances reset, so no test inherits another's. The helpers idle the
 * main looper after every start, click or dialog answer, so posted results are in place before the
 * next assertion.
 */
package kakz.vedioupload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import kakz.stub.KakzServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in server afresh and runs the app's AsyncTasks in line. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		// Throws if kakz.port is not set, because parseInt rejects null.
		KakzServer.start(Integer.parseInt(System.getProperty("kakz.port")));
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// LaunchTest overrides this with 0, and under that value LoginHomeActivity goes on to the
		// viewers' gallery.
		LoginHomeActivity.count = 1;
		ViewersVideoGalleryActivity.activity_opened_before = 0;
		KakzVedioGallery.activity_opened_before = 0;
		VideoUploadActivity.activity_opened_before = 0;
		Poll.activity_opened_before = 0;
		TweetsActivity.activity_opened_before = 0;
		ViewersVideoGalleryActivity.loginstatus = "anonymousUser";
		KakzVedioGallery.loginstatus = "anonymousUser";
		KakzVedioGallery.user_id = null;
		ViewersVideoGalleryActivity.user_id = null;
		Poll.loginstatus = "anonymousUser";
		TweetsActivity.loginstatus = "";
	}

	public static void idle() {
		// Runs only tasks due within 100 ms of virtual time; longer delays, such as the splash
		// screen's, need the longer idle that LaunchTest uses.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, null);
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so the tasks started in
		// onCreate have already run inline by the time idle is called.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the activity that "from" last asked for, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// Takes the intent off the shadow's queue, so a second call sees the next one; if nothing
		// was started, next is null and getComponent throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
		return start(cls, next);
	}

	/** Signs Ann in the way LoginHomeActivity leaves it. */
	public static void signIn() {
		// Writes straight into the preferences the app reads, skipping the login request; commit
		// makes the write visible before the next start.
		RuntimeEnvironment.getApplication().getSharedPreferences("login_prefrence", 0).edit()
				.putString("loginstatus", "registerUser").putString("email", "ann@example.com")
				.commit();
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps a button of the dialog that is showing. */
	public static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
