/*
 * Drives Cemara's record toggle twice under Robolectric. The first click must point the recorder
 * at Cemara's path. The second must finish with RESULT_OK and that path as the "path" extra.
 */
package kakz.camcorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;

import kakz.vedioupload.AppTestBase;
import kakz.vedioupload.R;

import org.junit.Test;

public class CemaraTest extends AppTestBase {

	@Test
	public void cameraRecordsStopsAndHandsBackThePath() throws Exception {
		Cemara camera = start(Cemara.class);
		camera.findViewById(R.id.recordtogglebutton).performClick();
		assertEquals(camera.path, shadowOf(camera.recorder).getOutputPath());
		// Creates the file at the recorded path so that the exists check below has a file to find.
		new FileOutputStream(camera.path).close();
		camera.findViewById(R.id.recordtogglebutton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		String path = shadowOf(camera).getResultIntent().getStringExtra("path");
		assertTrue(new File(path).exists());
		assertTrue(camera.isFinishing());
	}
}
