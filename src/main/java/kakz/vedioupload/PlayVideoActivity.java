/*
 * Streams the video named by the "videoUrl" extra in a VideoView and starts playback at once; a
 * toggle pauses and resumes it. A runnable reposted every second reads the position and duration
 * to refresh the elapsed time, the total time and a 0 to 100 progress bar. onDestroy removes that
 * runnable so it stops.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

/**
 * Plays the "videoUrl" extra, with a play/pause toggle, a progress bar and the elapsed and total
 * times.
 */
public class PlayVideoActivity extends Activity implements View.OnClickListener {

	VideoView videoviewer;
	ToggleButton playtogglebutton;
	ProgressBar progressBar;
	TextView timeElapsed, timeEnd;
	private final Handler handler = new Handler();
	private Runnable updater = new Runnable() {
		public void run() {
			int position = videoviewer.getCurrentPosition();
			int duration = videoviewer.getDuration();
			timeElapsed.setText(formatTime(position));
			// Duration is not positive until the video is prepared, so the total and the bar wait
			// for it, which also avoids dividing by zero.
			if (duration > 0) {
				timeEnd.setText(formatTime(duration));
				// The long multiply keeps 100 times the position from overflowing int; for
				// example, 30000 of 120000 ms gives 25.
				progressBar.setProgress((int) (100L * position / duration));
			}
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video);
		videoviewer = (VideoView) findViewById(R.id.videoviewer);
		playtogglebutton = (ToggleButton) findViewById(R.id.playtogglebutton);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		timeElapsed = (TextView) findViewById(R.id.timeElapsed);
		timeEnd = (TextView) findViewById(R.id.timeEnd);
		playtogglebutton.setOnClickListener(this);

		String videoUrl = getIntent().getStringExtra("videoUrl");
		Log.e("play video url", "" + videoUrl);
		videoviewer.setVideoURI(Uri.parse(videoUrl));
		videoviewer.start();
		handler.post(updater);
	}

	@Override
	public void onClick(View v) {
		if (videoviewer.isPlaying()) {
			videoviewer.pause();
		} else {
			videoviewer.start();
		}
	}

	/**
	 * Drops leftover milliseconds and shows minutes:seconds, so 125999 ms gives 02:05; minutes are
	 * never wrapped into hours.
	 */
	static String formatTime(int millis) {
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(updater);
		super.onDestroy();
	}
}
