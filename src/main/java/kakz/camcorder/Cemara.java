/*
 * Records a camcorder clip and returns its file. onCreate opens the camera and sets up the preview
 * surface, whose callbacks start and stop the preview. The record toggle first calls
 * startRecording, which passes the unlocked camera to a new MediaRecorder writing an MP4 under the
 * app's external movies folder and starts a one-second timer label. The next toggle calls
 * stopRecording, which stops both, relocks the camera, sets the path as the result and finishes.
 * The camera stays open from onCreate until onDestroy.
 */
package kakz.camcorder;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.IOException;

import kakz.vedioupload.R;

/**
 * Records a video with the camera and hands its file back to the caller as the "path" extra.
 */
public class Cemara extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Unlocked only while a MediaRecorder owns it, between startRecording and stopRecording.
	 */
	Camera camera;
	MediaRecorder recorder;
	SurfaceHolder holder;
	ToggleButton recordtogglebutton;
	Button backButton;
	TextView timeElapsed;
	String path;
	/**
	 * elapsedRealtime when recording began, so the timer ignores changes to the wall clock.
	 */
	long startTime;
	private final Handler handler = new Handler();
	/**
	 * Reposts itself every second until removed; for example, 125 seconds shows 02:05.
	 */
	private Runnable timer = new Runnable() {
		public void run() {
			int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
			timeElapsed.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cemara);
		holder = ((SurfaceView) findViewById(R.id.surfaceView1)).getHolder();
		holder.addCallback(this);
		recordtogglebutton = (ToggleButton) findViewById(R.id.recordtogglebutton);
		backButton = (Button) findViewById(R.id.backButton);
		timeElapsed = (TextView) findViewById(R.id.timeElapsed);
		recordtogglebutton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		camera = Camera.open();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recordtogglebutton:
			// The toggle flips its checked state before onClick runs, so checked means start
			// recording.
			if (recordtogglebutton.isChecked()) {
				startRecording();
			} else {
				stopRecording();
			}
			break;
		case R.id.backButton:
			finish();
			break;
		}
	}

	private void startRecording() {
		path = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "kakz_"
				+ System.currentTimeMillis() + ".mp4").getPath();
		// Unlocking lets MediaRecorder take over the camera; stopRecording locks it again
		// afterward.
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		// MediaRecorder requires this order: sources before the output format, then the encoders
		// and the output file after it, all before prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setOutputFile(path);
		recorder.setPreviewDisplay(holder.getSurface());
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		startTime = SystemClock.elapsedRealtime();
		handler.post(timer);
		Log.e("recording to", path);
	}

	private void stopRecording() {
		handler.removeCallbacks(timer);
		recorder.stop();
		recorder.release();
		camera.lock();
		Intent data = new Intent();
		data.putExtra("path", path);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		camera.stopPreview();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(timer);
		// Frees the camera opened in onCreate.
		camera.release();
		super.onDestroy();
	}
}
