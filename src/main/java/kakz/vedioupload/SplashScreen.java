/*
 * Shows a welcome screen for two seconds, then opens LoginHomeActivity and closes itself.
 * Meanwhile a background ProgressThread counts from 0 to 100 in 20 ms steps. A watcher posted on
 * the UI handler copies that count into the progress bar every 50 ms. The thread is handed across
 * configuration changes, so the count carries on rather than restarting.
 */
package kakz.vedioupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import kakz.vedioupload.utility.Appfonts;

public class SplashScreen extends Activity {
    /**
     * The 2000 ms delay matches the thread's run of 100 steps of at least 20 ms each, so the bar
     * is near full when the next screen opens.
     */
    private static final int SPLASH_DISPLAY_TIME = 2000;
    private ProgressThread mBgThread;
    private ProgressBar mProgress;
    Typeface typeface;
    /**
     * This handler is created on the UI thread, so the watcher runs there and may update the
     * progress bar.
     */
    private final Handler mHandler = new Handler();
    // Polls the background thread and mirrors its progress until it reaches 100.
    private Runnable mThreadWatcher = new Runnable() {
        @Override
        public void run() {
            int progress = mBgThread.getProgress();
            mProgress.setProgress(progress);
            if (progress != 100) {
                // Rescheduling stops only at exactly 100, which is the thread's final value;
                // before that the watcher re-posts itself every 50 ms.
                mHandler.postDelayed(this, 50L);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splashscreen);
        init_layout();
        this.typeface = Appfonts.getFont(this, "segoeprb.ttf");
        this.mProgress = (ProgressBar) findViewById(R.id.progress);
        // This delayed launch is separate from the watcher and does not wait for the progress to
        // finish. Calling finish() removes the splash from the back stack, so Back does not return
        // to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(SplashScreen.this, LoginHomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.drawable.left_to_right_animation, 0);
            }
        }, SPLASH_DISPLAY_TIME);
        // Reuse the progress thread across configuration changes.
        this.mBgThread = (ProgressThread) getLastNonConfigurationInstance();
        if (this.mBgThread == null) {
            this.mBgThread = new ProgressThread();
            this.mBgThread.start();
        }
        // Posted only after mBgThread and mProgress are set, because the watcher reads both on its
        // first run.
        this.mHandler.post(this.mThreadWatcher);
    }

    public void init_layout() {
        TextView welcome = (TextView) findViewById(R.id.welcome);
        welcome.setText("Welcome to videoshare.example");
        TextView loading = (TextView) findViewById(R.id.loading);
        loading.setText("Loading...");
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // The value returned here is what getLastNonConfigurationInstance yields in onCreate of
        // the recreated activity.
        return this.mBgThread;
    }

    @Override
    protected void onPause() {
        // Stops the polling loop while the screen is hidden. The thread keeps counting, and the
        // delayed launch posted in onCreate is not removed here.
        this.mHandler.removeCallbacks(this.mThreadWatcher);
        super.onPause();
    }

    static class ProgressThread extends Thread {
        private int _progress = 0;

        ProgressThread() {
        }

        @Override
        public void run() {
            while (this._progress < 100) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                }
                // An interrupt only cuts one wait short; the count still advances, so the loop
                // always ends at 100.
                this._progress++;
            }
        }

        private int getProgress() {
            return this._progress;
        }
    }
}
