package kakz.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import kakz.vedioupload.R;
import kakz.vedioupload.SplashScreen;
import kakz.vedioupload.utility.ViewerVideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command of the README: starts the stand-in server, launches SplashScreen under
 * Robolectric with the app pointed at the stand-in, follows the screens it opens and prints what
 * they show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		KakzServer.start(Integer.parseInt(System.getProperty("kakz.port")));
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("SplashScreen: " + ((TextView) screen.findViewById(R.id.welcome)).getText());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null;) {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			screen = Robolectric.buildActivity(cls, next).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			System.out.println(cls.getSimpleName());
		}
		ListView list = (ListView) screen.findViewById(R.id.videoListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ViewerVideoBean video = (ViewerVideoBean) list.getAdapter().getItem(i);
			System.out.println("  " + video.getTitle() + " | " + video.getProgram() + " | "
					+ video.getUploadedby() + " | rating " + video.getRating());
		}
	}
}
