/*
 * Sends screen-view and event hits through one static Google Analytics tracker, and every method
 * is synchronized on the class. initialize must run first, because mTracker stays null until then
 * and both track methods call it directly.
 */
package com.drataro.app;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

	private static final String TAG = "Analytics";

	/**
	 * Only the first call creates the tracker; later calls keep the existing one and ignore the
	 * new id.
	 */
	public static synchronized void initialize(Context context, String id) {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			mTracker = analytics.newTracker(id);
		}
		Log.d(TAG, "Tracker initialized");
	}

	/**
	 * 
	 * @param screenName
	 *            must not be null or empty.
	 */
	public static synchronized void trackScreen(String screenName) {
		// Empty names are rejected as well as null ones.
		if (screenName == null || screenName.isEmpty()) {
			throw new AssertionError("screenName cannot be null");
		}
		Log.d(TAG,
				String.format("Tracking screen with name: %s", screenName));
		// The screen name is set on the tracker itself, so it stays in place for the hits sent
		// after it.
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static synchronized void trackEvent(String category, String action) {
		if (category == null || category.isEmpty()) {
			throw new AssertionError("category cannot be null");
		}
		
		if (action == null || action.isEmpty()) {
			throw new AssertionError("action cannot be null");
		}
		Log.d(TAG,
				String.format("Tracking event with Category: %s and Action: %s",
						category, action));
		mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
				.setAction(action).build());
	}

	/**
	 * Sets how often, in seconds, queued hits are dispatched. The setting goes to the shared
	 * GoogleAnalytics instance, not to the tracker.
	 */
	public static synchronized void setLocalDispatchPeriod(Context context, int dispatchPeriod) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		analytics.setLocalDispatchPeriod(dispatchPeriod);
	}
	
	private static Tracker mTracker;

}
