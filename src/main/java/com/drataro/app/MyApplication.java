/*
 * Sets up crash reporting and the analytics tracker once each time the process starts, before any
 * activity is created.
 */
package com.drataro.app;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

	private static final String GA_TRACKING_ID = "UA-XXXXXXXX-X";

	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		Analytics.initialize(this, GA_TRACKING_ID);
		// Queued hits are dispatched every 20 seconds.
		Analytics.setLocalDispatchPeriod(this, 20);
	}

}
