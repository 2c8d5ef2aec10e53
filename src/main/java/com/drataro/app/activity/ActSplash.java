package com.drataro.app.activity;

import android.support.v7.app.AppCompatActivity;

import com.drataro.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_splash)
public class ActSplash extends AppCompatActivity {
	@AfterViews
	void init() {
		delay();
	}

	/**
	 * Waits one second off the UI thread, then returns to it to start the main screen. finish
	 * drops the splash from the back stack.
	 */
	@Background(delay=1000)
	void delay() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ActMain_.intent(ActSplash.this).start();
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}
}
