/*
 * Boots the app the way Android launches it and follows the splash through to the main screen. The
 * app must be the manifest's MyApplication, and its tracker must already exist. The launcher
 * intent is resolved and checked to be the splash. The splash is then run until it finishes, and
 * only after that is the intent it started turned into the main screen, whose title and tabs are
 * printed and checked.
 */
package com.drataro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.drataro.app.activity.ActMain_;
import com.drataro.app.activity.ActSplash_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: MyApplication from the manifest, the launcher activity that the
 * package manager resolves, then the main screen the splash opens. The README's start command runs
 * this test alone; it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // MyApplication made the tracker, without which this throws
        Analytics.trackScreen("start");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ActSplash_.class.getName(), launch.getComponent().getClassName());

        // The clock starts before the splash is built, so the elapsed-time check below covers its
        // whole delay.
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Polls every 50 ms and idles the main looper so posted work runs; the 10-second cap makes
        // a splash that never finishes fail the next assertion instead of hanging.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        // The splash must have stayed up for at least one second.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());

        // Read only after the splash finished, because the main screen is started as it closes.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActMain_.class.getName(), next.getComponent().getClassName());
        ActMain_ main = Robolectric.buildActivity(ActMain_.class, next).setup().get();

        TabLayout tabs = main.findViewById(R.id.tabs);
        // Builds text such as "Main screen: title\nTabs: [A] [B]" for the console.
        StringBuilder shown = new StringBuilder("Main screen: " + main.getTitle() + "\nTabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.append(" [").append(tabs.getTabAt(i).getText()).append("]");
        }
        System.out.println(shown);
        // Seven tabs means indexes 0 to 6, and the last one is the website tab.
        assertEquals(7, tabs.getTabCount());
        assertEquals("Website", tabs.getTabAt(6).getText());
    }
}
