/*
 * Shows the app name in white on a dark blue full-screen text view. A background thread waits on
 * MainActivity.SPLASH_LOCK for at most 2000 ms, then posts finish to the UI thread.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Covers MainActivity for about two seconds, then finishes by itself.
 */
public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView=new TextView(this);
		textView.setText(R.string.app_name);
		textView.setTextSize(32);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(Color.rgb(27, 58, 92));
		textView.setGravity(Gravity.CENTER);
		setContentView(textView);

		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (MainActivity.SPLASH_LOCK) {
					try {
						// A notify on the same lock ends the wait early; an interrupt is ignored
						// and also leads straight to finish.
						MainActivity.SPLASH_LOCK.wait(2000);
					} catch (InterruptedException e) {
					}
				}
				// Posted so that finish runs on the UI thread rather than on this worker.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		}).start();
	}
}
