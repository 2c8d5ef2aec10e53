/*
 * Extends ActMain to bind its views and route its menu. onCreate makes this activity's own
 * notifier current, registers itself as a listener on it, restores the previous notifier, and only
 * then sets the act_main layout. The overridden setContentView fires the notifier, so
 * onViewChanged looks up pager and tabs and then calls init. The about menu item goes to
 * clickedAbout, and intent returns a builder that launches this class.
 */
package com.drataro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drataro.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Launchable subclass. It binds pager and tabs and calls init once the content view is set, and
 * routes the menu item about to clickedAbout.
 */
public final class ActMain_ extends ActMain implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier swaps the static current notifier and returns the old one. Registering
		// while ours is current attaches this activity to onViewChangedNotifier_; restoring the
		// old one afterwards keeps later registrations out of it.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// pager and tabs are assigned only when setContentView fires the notifier, so init runs
		// after the act_main views exist.
		setContentView(R.layout.act_main);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: the caller's target type picks T, so a view of another type fails with
		// ClassCastException at the caller's assignment.
		return (T) findViewById(id);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each call to setContentView fires the notifier again, which repeats the view lookup and
		// the call to init.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.act_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			clickedAbout();
			// Returning true marks the item as handled, so super is not asked.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		pager = hasViews.internalFindViewById(R.id.pager);
		tabs = hasViews.internalFindViewById(R.id.tabs);
		init();
	}

	public static ActMain_.IntentBuilder_ intent(Context context) {
		return new ActMain_.IntentBuilder_(context);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<ActMain_.IntentBuilder_> {

		public IntentBuilder_(Context context) {
			super(context, ActMain_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A context that is not an Activity cannot receive a result, so requestCode is
			// dropped there.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				ContextCompat.startActivity(context, intent, lastOptions);
			}
			return new PostActivityStarter(context);
		}
	}

}
