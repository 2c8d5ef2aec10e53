/*
 * Main screen: sets a custom action bar view, fills a ViewPager from MainPagerAdapter, mirrors its
 * pages as tabs and opens the about page from the menu. The views are bound before init runs.
 */
package com.drataro.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.drataro.app.R;
import com.drataro.app.activity.types.FragmentType;
import com.drataro.app.adapter.MainPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_main)
@OptionsMenu(R.menu.act_main)
public class ActMain extends AppCompatActivity {

	@ViewById
	ViewPager pager;

	@ViewById
	TabLayout tabs;

	private MainPagerAdapter adapter;

	@AfterViews
	void init() {
		// Show custom actionbar item
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.custom_actionbar_layout);
		actionBar.setDisplayShowCustomEnabled(true);
		adapter = new MainPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		// The tabs are built from the pager's adapter, which is set just above.
		tabs.setupWithViewPager(pager);
	}

	@OptionsItem(R.id.about)
	void clickedAbout() {
		// Starts ActFrag without a request code, so no result comes back.
		ActFrag.newInstance(this, FragmentType.ABOUT).start();
	}
}
