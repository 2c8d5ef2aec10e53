/*
 * Checks the main screen. Each of its seven tabs must show the expected fragment type, resumed and
 * with a view. The about menu item must open the about screen in the screen host, where the link
 * starts a view intent and the up button finishes with a cancelled result.
 */
package com.drataro.app;

import static com.drataro.app.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.drataro.app.activity.ActFrag_;
import com.drataro.app.activity.ActMain_;
import com.drataro.app.fragment.AboutFragment;
import com.drataro.app.fragment.AccessoriesListFragment;
import com.drataro.app.fragment.CategorieSelectFragment;
import com.drataro.app.fragment.FlashLightFragment;
import com.drataro.app.fragment.HeightFinderStartFragment;
import com.drataro.app.fragment.SpiritLevelFragment;
import com.drataro.app.fragment.WebsiteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void everyTabOpensItsScreen() {
        ActMain_ main = Screens.main();
        // The action bar must carry a custom view.
        assertNotNull(main.getSupportActionBar().getCustomView());
        // This order must match the cases in MainPagerAdapter.getItem.
        Class<?>[] screens = {HeightFinderStartFragment.class, CategorieSelectFragment.class,
                CategorieSelectFragment.class, AccessoriesListFragment.class, FlashLightFragment.class,
                SpiritLevelFragment.class, WebsiteFragment.class};
        for (int i = 0; i < screens.length; i++) {
            Fragment tab = Screens.tab(main, i);
            assertEquals(screens[i], tab.getClass());
            // Each tab must be resumed with its view created, not just constructed.
            assertTrue(tab.isResumed());
            assertNotNull(tab.getView());
        }
    }

    @Test
    public void aboutOpensInScreenHostAndUpCancels() {
        ActMain_ main = Screens.main();
        // clickMenuItem returns true because onOptionsItemSelected reports the about item as
        // handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.about));
        ActFrag_ about = Screens.next(main);
        assertEquals("About", about.getTitle());
        // The about content sits in the host's fragment_frame container.
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof AboutFragment);
        TextView content = about.findViewById(R.id.about_content_1);
        assertTrue(content.getText().toString().startsWith("This app helps you mount your screen"));

        about.findViewById(R.id.about_ofa_link).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        // The link opens the website through an ACTION_VIEW intent rather than inside the app.
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.remote-brand.example", site.getDataString());

        // android.R.id.home is the up button in the action bar.
        shadowOf(about).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(about.isFinishing());
        // Going up finishes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(about).getResultCode());
    }
}
