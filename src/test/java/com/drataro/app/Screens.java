package com.drataro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.drataro.app.activity.ActFrag_;
import com.drataro.app.activity.ActMain_;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: the main screen, its tabs, list taps and the ActFrag screens
 * they start.
 */
public final class Screens {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActMain_ main() {
        return Robolectric.buildActivity(ActMain_.class).setup().get();
    }

    /** Shows tab {@code index} of the main screen and returns its fragment. */
    public static Fragment tab(ActMain_ main, int index) {
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
    }

    /** Starts the ActFrag screen that {@code from} asked for. */
    public static ActFrag_ next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ActFrag_.class.getName(), intent.getComponent().getClassName());
        ActFrag_ screen = Robolectric.buildActivity(ActFrag_.class, intent).setup().get();
        idle();
        return screen;
    }

    public static ListView list(Activity screen) {
        return screen.findViewById(android.R.id.list);
    }

    public static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
    }
}
