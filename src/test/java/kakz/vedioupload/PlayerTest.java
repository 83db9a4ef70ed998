package kakz.vedioupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;

public class PlayerTest extends AppTestBase {

	@Test
	public void playsTheUrlAndTheTogglePausesAndResumes() {
		String url = "http://127.0.0.1:" + System.getProperty("kakz.port") + "/Kakz/videos/1.mp4";
		PlayVideoActivity play = start(PlayVideoActivity.class,
				new Intent().putExtra("videoUrl", url));
		VideoView video = (VideoView) play.findViewById(R.id.videoviewer);
		assertEquals(url, shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		play.findViewById(R.id.playtogglebutton).performClick();
		assertFalse(video.isPlaying());
		play.findViewById(R.id.playtogglebutton).performClick();
		assertTrue(video.isPlaying());
	}
}
