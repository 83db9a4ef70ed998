package kakz.vedioupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import kakz.camcorder.Cemara;
import kakz.vedioupload.utility.Urls;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class UploadTest extends AppTestBase {

	/** Plays the gallery app: every video it is asked for lies at this path. */
	public static class GalleryProvider extends ContentProvider {
		static String path;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Video.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "video/mp4";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static File video(int size) throws Exception {
		File file = File.createTempFile("clip", ".mp4", RuntimeEnvironment.getApplication().getCacheDir());
		FileOutputStream out = new FileOutputStream(file);
		for (int i = 0; i < size; i++) {
			out.write('a' + i % 26);
		}
		out.close();
		return file;
	}

	static VideoUploadActivity fillForm(String title) {
		VideoUploadActivity upload = start(VideoUploadActivity.class);
		type(upload, R.id.titleText, title);
		type(upload, R.id.descriptionText, "Filmed today");
		((Spinner) upload.findViewById(R.id.programTextView)).setSelection(2);
		((CheckBox) upload.findViewById(R.id.terms_check)).setChecked(true);
		return upload;
	}

	static JSONObject search(String title) throws Exception {
		return new JSONParser().getJSONObjectFromUrl(Urls.VIDEO_GALLERY_URL + "&searchtitle=" + title);
	}

	@Test
	public void pickedVideoIsUploadedAndListedAtOnce() throws Exception {
		signIn();
		GalleryProvider.path = video(3000).getPath();
		Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
		VideoUploadActivity upload = fillForm("Picked clip");
		click(upload, R.id.Upload);
		ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
		shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/video/media/7")));
		idle();
		assertEquals("Video uploaded successfully.", toast());
		assertEquals("Would you like to see your video?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		JSONArray found = search("Picked").getJSONObject("Result").getJSONArray("Viewervideos");
		assertEquals(1, found.length());
		assertEquals("Ann Lee", found.getJSONObject(0).getString("Uploadedby"));
		assertEquals("Music", found.getJSONObject(0).getString("Program"));
		InputStream stored = new URL(found.getJSONObject(0).getString("video")).openStream();
		byte[] sent = new byte[4000];
		int length = 0;
		for (int n; (n = stored.read(sent, length, sent.length - length)) > 0;) {
			length += n;
		}
		assertEquals(3000, length);
		assertEquals(new String(Files.readAllBytes(new File(GalleryProvider.path).toPath())),
				new String(sent, 0, length));
	}

	@Test
	public void pickedVideoWithoutAFilePathIsNotUploaded() throws Exception {
		GalleryProvider.path = null;
		Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
		VideoUploadActivity upload = fillForm("Picked clip");
		click(upload, R.id.Upload);
		ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
		shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/video/media/8")));
		idle();
		assertEquals("Please select a video file stored on the phone.", toast());
		assertEquals("NO_RECORD_FOUND", search("Picked").getString("Result"));
	}

	@Test
	public void recordedVideoOfAGuestWaitsForApproval() throws Exception {
		VideoUploadActivity upload = fillForm("Recorded clip");
		click(upload, R.id.recording);
		ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(Cemara.class.getName(), camera.intent.getComponent().getClassName());
		shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("path", video(500).getPath()));
		idle();
		assertEquals("Thanks for uploading. You can see your video in 'Viewers Video' after admin approval.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("NO_RECORD_FOUND", search("Recorded").getString("Result"));
	}

	@Test
	public void termsLabelOpensTheTerms() {
		VideoUploadActivity upload = start(VideoUploadActivity.class);
		click(upload, R.id.term_check_label);
		TermsAndConditions terms = follow(upload, TermsAndConditions.class);
		assertTrue(((TextView) terms.findViewById(R.id.terms_and_conditions)).getText().toString()
				.startsWith("Terms and Conditions"));
	}
}
