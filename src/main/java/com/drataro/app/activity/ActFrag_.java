/*
 * Extends ActFrag to inject the fragmentType extra, run init once the content view exists, and
 * build launch intents. onCreate installs its own view-change notifier, injects the extras and
 * registers itself before ActFrag.onCreate runs. It then restores the previous notifier and sets
 * the layout, and the resulting notification calls onViewChanged and so ActFrag.init. Every
 * setContentView overload sends that notification.
 */
package com.drataro.app.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.drataro.app.R;
import com.drataro.app.activity.types.FragmentType;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActFrag_ extends ActFrag implements HasViews, OnViewChangedListener {

	public static final String FRAGMENT_TYPE_EXTRA = "fragmentType";
	/**
	 * Owned by this activity; after each setContentView it calls back onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The registration in init_ goes to the notifier installed here, so this activity listens
		// to its own notifier. The old notifier is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after super.onCreate, so the fragment transaction is already queued when init sets
		// the title and the back arrow.
		setContentView(R.layout.act_frag);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: the caller's target type decides T, so a wrong type fails only where the
		// result is used.
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		injectExtras_();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static ActFrag_.IntentBuilder_ intent(Context context) {
		return new ActFrag_.IntentBuilder_(context);
	}

	public static ActFrag_.IntentBuilder_ intent(Fragment fragment) {
		return new ActFrag_.IntentBuilder_(fragment);
	}

	public static ActFrag_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new ActFrag_.IntentBuilder_(supportFragment);
	}

    /**
     * handles the back button of the ActionBar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up arrow as consumed; any other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                clickedHome();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

	private void injectExtras_() {
		Intent intent_ = getIntent();
		Bundle extras_ = intent_.getExtras();
		// With no extras or no key, fragmentType keeps its previous value, which is null on a
		// first creation.
		if (extras_!= null) {
			if (extras_.containsKey("fragmentType")) {
				fragmentType = ((FragmentType) extras_.getSerializable("fragmentType"));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reads the extra so that a new intent replaces fragmentType; the fragment and title
		// already shown are not rebuilt here.
		injectExtras_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		init();
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<ActFrag_.IntentBuilder_> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, ActFrag_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), ActFrag_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), ActFrag_.class);
			fragmentSupport_ = fragment;
		}

		/**
		 * Starters are tried in this order: support fragment, framework fragment, Activity
		 * context, plain context. A plain context cannot receive a result, so requestCode is
		 * dropped there. lastOptions, kept by the base builder, is passed only from Jelly Bean on,
		 * where these calls accept a Bundle.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_!= null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						fragment_.startActivityForResult(intent, requestCode, lastOptions);
					} else {
						fragment_.startActivityForResult(intent, requestCode);
					}
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							context.startActivity(intent, lastOptions);
						} else {
							context.startActivity(intent);
						}
					}
				}
			}
			return new PostActivityStarter(context);
		}

		public ActFrag_.IntentBuilder_ fragmentType(FragmentType fragmentType) {
			// Stored under "fragmentType", the same key injectExtras_ reads; the enum travels as a
			// Serializable.
			return super.extra("fragmentType", fragmentType);
		}

	}

}
