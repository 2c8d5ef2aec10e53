package com.drataro.app.activity;

import android.os.Bundle;

import com.drataro.app.R;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Launchable subclass. It sets the splash layout, calls init and runs delay on a background
 * thread after 1000 ms, as @Background(delay=1000) asks.
 */
public final class ActSplash_ extends ActSplash {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		init();
	}

	@Override
	void delay() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000L, "") {
			@Override
			public void execute() {
				try {
					ActSplash_.super.delay();
				} catch (final Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
