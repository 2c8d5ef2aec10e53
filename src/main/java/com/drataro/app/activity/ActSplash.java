package com.drataro.app.activity;

import android.arch.lifecycle.Lifecycle;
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

	@Override
	protected void onRestart() {
		super.onRestart();
		delay();
	}

	/**
	 * Waits one second off the UI thread, then returns to it to start the main screen, unless the
	 * splash was closed or left meanwhile; onRestart waits again. finish drops the splash from the
	 * back stack.
	 */
	@Background(delay=1000)
	void delay() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
					return;
				}
				ActMain_.intent(ActSplash.this).start();
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}
}
