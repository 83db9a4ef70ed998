/*
 * Checks the cold start and the offline case. With LoginHomeActivity.count at 0, the splash
 * screen's delayed start leads through login to the first page of the viewers' gallery. With no
 * active network, the gallery shows empty_list_network instead.
 */
package kakz.vedioupload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import kakz.vedioupload.utility.ViewerVideoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTestBase {

	@Test
	public void splashOpensLoginThenTheViewersGallery() {
		LoginHomeActivity.count = 0;
		SplashScreen splash = start(SplashScreen.class);
		assertEquals("Welcome to videoshare.example", ((TextView) splash.findViewById(R.id.welcome)).getText());
		// Two seconds of virtual time cover the splash screen's delay, far beyond the 100 ms that
		// idle() runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LoginHomeActivity login = follow(splash, LoginHomeActivity.class);
		ViewersVideoGalleryActivity gallery = follow(login, ViewersVideoGalleryActivity.class);
		ListView list = (ListView) gallery.findViewById(R.id.videoListView);
		assertEquals(10, list.getAdapter().getCount());
		ViewerVideoBean first = (ViewerVideoBean) list.getAdapter().getItem(0);
		assertEquals("Island walk", first.getTitle());
		// Renders row 0 to check that the adapter puts the bean's title into the row's title view.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Island walk", ((TextView) row.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void galleryOfflineShowsTheNetworkEmptyView() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clears the active network, which NetworkState.NetworkAvailable reports as unavailable.
		shadowOf(cm).setActiveNetworkInfo(null);
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		ListView list = (ListView) gallery.findViewById(R.id.videoListView);
		assertEquals(R.id.empty_list_network, list.getEmptyView().getId());
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
	}
}
