/*
 * Exercises ViewersVideoGalleryActivity and KakzVedioGallery against KakzServer's fixtures,
 * covering pages of ten, search, sort, load more, detail screens, playback intents, rating, header
 * navigation, logout and empty views. AsyncTasks run inline and click idles the looper, so each
 * assertion sees a finished request.
 */
package kakz.vedioupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import kakz.stub.KakzServer;
import kakz.vedioupload.utility.DownloadImageTask;
import kakz.vedioupload.utility.Urls;
import kakz.vedioupload.utility.ViewerVideoBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GalleryTest extends AppTestBase {

	/**
	 * Both galleries use the videoListView id, so one helper serves either.
	 */
	static ListView list(android.app.Activity gallery) {
		return (ListView) gallery.findViewById(R.id.videoListView);
	}

	/**
	 * Casting to ViewerVideoBean also covers KakzVideoBean rows, since that class extends it.
	 */
	static String title(android.app.Activity gallery, int row) {
		return ((ViewerVideoBean) list(gallery).getAdapter().getItem(row)).getTitle();
	}

	@Test
	public void siteVideosListTheSitesOwnVideos() {
		KakzVedioGallery gallery = start(KakzVedioGallery.class);
		assertEquals(10, list(gallery).getAdapter().getCount());
		assertEquals("Kakz Harbour show", title(gallery, 0));
		// getView builds the row as it would be displayed, so the uploader text is checked as
		// rendered.
		TextView uploader = (TextView) list(gallery).getAdapter().getView(0, null, list(gallery))
				.findViewById(R.id.uploadedby);
		assertEquals("Kakz", uploader.getText().toString());
	}

	@Test
	public void searchAsksForTheTitle() {
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		type(gallery, R.id.search_sort_editText, "river");
		// The search result replaces the list, and only one title contains river.
		click(gallery, R.id.search_button);
		assertEquals(1, list(gallery).getAdapter().getCount());
		assertEquals("River walk", title(gallery, 0));
	}

	@Test
	public void sortDialogOrdersBothGalleriesByTitle() {
		android.app.Activity[] galleries = { start(ViewersVideoGalleryActivity.class),
				start(KakzVedioGallery.class) };
		String[] firsts = { "Street walk", "Kakz Street show" };
		for (int i = 0; i < galleries.length; i++) {
			click(galleries[i], R.id.sorting_button);
			// Item 1 of the sort dialog is the title order; the first rows become Street walk and
			// Kakz Street show respectively.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			idle();
			assertEquals(firsts[i], title(galleries[i], 0));
			// After the re-sort, DownloadImageTask's static image list matches the ten rows shown.
			assertEquals(10, DownloadImageTask.imageList.length);
		}
	}

	@Test
	public void loadMoreAppendsTheNextPage() {
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		// R.id.back acts as load more here: it fetches the next page and appends its three rows
		// after the first ten, giving 13 in the same order.
		click(gallery, R.id.back);
		assertEquals(13, list(gallery).getAdapter().getCount());
		assertEquals("Island walk", title(gallery, 0));
		assertEquals("Harbour walk", title(gallery, 12));
	}

	@Test
	public void tappingARowShowsTheDetail() {
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		// Clicks position 1 with a null view, and the detail screen shows that row, Bridge walk.
		list(gallery).performItemClick(null, 1, 0);
		VideoDetailActivity detail = follow(gallery, VideoDetailActivity.class);
		assertEquals("Bridge walk", ((TextView) detail.findViewById(R.id.title)).getText());
		assertEquals("Music", ((TextView) detail.findViewById(R.id.category)).getText());
		assertEquals("Bob Stone", ((TextView) detail.findViewById(R.id.uploaded_by)).getText());
		assertEquals("Bridge walk, filmed for the Music category.",
				((TextView) detail.findViewById(R.id.description)).getText());
		assertNotNull(((ImageView) detail.findViewById(R.id.vedio_thumb)).getDrawable());
		detail.findViewById(R.id.vedio_thumb).performClick();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		// Only the path suffix is compared, which leaves the host and port out of the check.
		assertTrue(play.getStringExtra("videoUrl").endsWith("/Kakz/videos/23.mp4"));
	}

	@Test
	public void tappingAThumbnailPlaysTheVideo() {
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		// A row's thumbnail opens playback directly, without going through the detail screen.
		list(gallery).getAdapter().getView(0, null, list(gallery)).findViewById(R.id.kakzimageView)
				.performClick();
		PlayVideoActivity play = follow(gallery, PlayVideoActivity.class);
		assertTrue(play.getIntent().getStringExtra("videoUrl").endsWith("/Kakz/videos/25.mp4"));
	}

	@Test
	public void signedInRatingIsSentOnceAndStored() throws Exception {
		// Signs Ann in through preferences, so the rating is sent as hers.
		signIn();
		KakzVedioGallery gallery = start(KakzVedioGallery.class);
		list(gallery).performItemClick(null, 0, 0);
		KakzVedioDetailActivity detail = follow(gallery, KakzVedioDetailActivity.class);
		assertNotNull(((ImageView) detail.findViewById(R.id.vedio_thumb)).getDrawable());
		((RatingBar) detail.findViewById(R.id.video_rating)).setRating(4);
		// Setting a rating opens a confirm dialog, and its positive button sends the rating.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Thank you.", toast());
		// Reads the gallery again through the same parser to confirm the server stored the rating
		// on the first video as 4.0.
		JSONObject first = new JSONParser().getJSONObjectFromUrl(Urls.VIDEO_GALLERY_URL)
				.getJSONObject("Result").getJSONArray("Kakzvideos").getJSONObject(0);
		assertEquals("4.0", first.getString("rating"));

		// A second detail screen for the same video, built straight from a position extra; the
		// server refuses Ann's second vote.
		detail = start(KakzVedioDetailActivity.class, new Intent().putExtra("position", 0));
		((RatingBar) detail.findViewById(R.id.video_rating)).setRating(2);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("You have already voted.", toast());
	}

	@Test
	public void guestRatingAsksToSignIn() {
		// Started so that a gallery page has loaded before the detail screen is built for position
		// 0.
		start(KakzVedioGallery.class);
		KakzVedioDetailActivity detail = start(KakzVedioDetailActivity.class,
				new Intent().putExtra("position", 0));
		((RatingBar) detail.findViewById(R.id.video_rating)).setRating(3);
		assertEquals("You are not signed in right now.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginHomeActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void headerButtonsOpenOrBringForwardTheOtherScreens() {
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		int[] buttons = { R.id.kakzbutton, R.id.uploadvideobutton, R.id.tweets, R.id.poll_header_btn,
				R.id.mainloginbutton };
		Class<?>[] screens = { KakzVedioGallery.class, VideoUploadActivity.class,
				TweetsActivity.class, Poll.class, LoginHomeActivity.class };
		// Each click's intent is taken off the queue as it is checked, so the next click's intent
		// is read on its own.
		for (int i = 0; i < buttons.length; i++) {
			click(gallery, buttons[i]);
			assertEquals(screens[i].getName(),
					shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		}
		// Once KakzVedioGallery has been opened, the same button brings it to the front instead of
		// starting a new one, which shows in the intent's flags.
		start(KakzVedioGallery.class);
		click(gallery, R.id.kakzbutton);
		assertTrue((shadowOf(gallery).getNextStartedActivity().getFlags()
				& Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0);
	}

	@Test
	public void logoutSignsOutAndResetsTheCounters() {
		signIn();
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		// Opening Poll gives logout a second screen's counter to reset.
		start(Poll.class);
		click(gallery, R.id.logoutButton);
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent next = shadowOf(gallery).getNextStartedActivity();
		assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, Poll.activity_opened_before);
		assertEquals(0, ViewersVideoGalleryActivity.activity_opened_before);
		// Logout stores logincount 0; the -1 default would show only if the key were missing.
		assertEquals(0, gallery.getSharedPreferences("login_prefrence", 0).getInt("logincount", -1));
		assertEquals("anonymousUser",
				gallery.getSharedPreferences("login_prefrence", 0).getString("loginstatus", null));

		signIn();
		// Logout from the upload screen also puts the stored login status back to anonymousUser.
		VideoUploadActivity upload = start(VideoUploadActivity.class);
		click(upload, R.id.logoutButton);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("anonymousUser",
				upload.getSharedPreferences("login_prefrence", 0).getString("loginstatus", null));
	}

	@Test
	public void ratingAViewersVideoUsesTheViewersGallerysUser() {
		signIn();
		// Signed in before the gallery starts, so that gallery's user is set when the detail
		// screen sends the rating.
		ViewersVideoGalleryActivity gallery = start(ViewersVideoGalleryActivity.class);
		list(gallery).performItemClick(null, 1, 0);
		VideoDetailActivity detail = follow(gallery, VideoDetailActivity.class);
		((RatingBar) detail.findViewById(R.id.video_rating)).setRating(5);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Thank you.", toast());
	}

	@Test
	public void sortThenLoadMoreKeepsTheOrderOfTheSitesVideos() {
		KakzVedioGallery gallery = start(KakzVedioGallery.class);
		click(gallery, R.id.sorting_button);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		// Load more after a sort keeps the sorted order, so rows 10 and 12 follow on from the
		// sorted first ten.
		click(gallery, R.id.back);
		assertEquals(13, list(gallery).getAdapter().getCount());
		assertEquals("Kakz Festival show", title(gallery, 10));
		assertEquals("Kakz Bridge show", title(gallery, 12));
	}

	@Test
	public void searchThenLoadMoreAppendsInBothGalleries() {
		android.app.Activity[] galleries = { start(ViewersVideoGalleryActivity.class),
				start(KakzVedioGallery.class) };
		String[] words = { "walk", "show" };
		for (int i = 0; i < galleries.length; i++) {
			android.app.Activity gallery = galleries[i];
			type(gallery, R.id.search_sort_editText, words[i]);
			click(gallery, R.id.search_button);
			// Both words match more than one page, so search shows ten rows and load more adds
			// three.
			assertEquals(10, list(gallery).getAdapter().getCount());
			click(gallery, R.id.back);
			assertEquals(13, list(gallery).getAdapter().getCount());
		}
	}

	@Test
	public void searchFindingNothingShowsTheEmptyViewInBothGalleries() {
		android.app.Activity[] galleries = { start(ViewersVideoGalleryActivity.class),
				start(KakzVedioGallery.class) };
		for (android.app.Activity gallery : galleries) {
			type(gallery, R.id.search_sort_editText, "nothing like this");
			click(gallery, R.id.search_button);
			assertEquals(0, list(gallery).getAdapter().getCount());
			// An empty search result shows the empty_list view, which is separate from the offline
			// view that LaunchTest checks.
			assertEquals(R.id.empty_list, list(gallery).getEmptyView().getId());
			assertEquals(android.view.View.VISIBLE, list(gallery).getEmptyView().getVisibility());
		}
	}

	@Test
	public void failingServerLeavesBothGalleriesOpenAndEmpty() {
		signIn();
		// With KakzServer.down set, both galleries still open and show empty_list.
		KakzServer.down = true;
		android.app.Activity[] galleries = { start(ViewersVideoGalleryActivity.class),
				start(KakzVedioGallery.class) };
		for (android.app.Activity gallery : galleries) {
			assertEquals(R.id.empty_list, list(gallery).getEmptyView().getId());
			assertEquals(android.view.View.VISIBLE, list(gallery).getEmptyView().getVisibility());
		}
	}

	@Test
	public void listLaidOutWhileLoadMoreRunsKeepsItsRows() {
		android.app.Activity[] galleries = { start(ViewersVideoGalleryActivity.class),
				start(KakzVedioGallery.class) };
		for (android.app.Activity gallery : galleries) {
			ListView list = list(gallery);
			// performClick runs without an idle, so the load-more result is still waiting in the
			// looper during the layout below.
			gallery.findViewById(R.id.back).performClick();
			// a layout pass that comes before the task has posted its result
			list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
			idle();
			assertEquals(13, list.getAdapter().getCount());
		}
	}
}
