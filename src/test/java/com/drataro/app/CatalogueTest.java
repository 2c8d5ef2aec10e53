/*
 * Robolectric tests of the catalogue screens: manual pages, movie screens with thumbnail, offline
 * and rotation cases, the accessory list and detail, and the full image view. Each test starts the
 * main screen through Screens, taps list rows, and follows each started activity with next before
 * it checks counts, drawables and texts. The movie test starts a local HTTP server and sets the
 * HTTP proxy port to it. The thumbnail request is then recorded in asked and answered with a
 * bundled image.
 */
package com.drataro.app;

import static com.drataro.app.Screens.idle;
import static com.drataro.app.Screens.list;
import static com.drataro.app.Screens.next;
import static com.drataro.app.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drataro.app.activity.ActFrag_;
import com.drataro.app.activity.ActMain_;
import com.drataro.app.activity.types.FragmentType;
import com.drataro.app.activity.types.ListType;
import com.drataro.app.fragment.FullImageFragment;
import com.sun.net.httpserver.HttpServer;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Running on Robolectric lets the tests drive activities, fragments and dialogs in the JVM and
 * inspect them through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Compares images by the resource id their drawable was created from. The argument is cast to
     * ImageView, so any other object throws ClassCastException.
     */
    private static int drawableOf(Object image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * Resolves a drawable id by name at run time, so page images such as sv6810m1 can be compared
     * without a compiled constant. An unknown name gives 0.
     */
    private static int drawable(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    /** Opens row {@code row} (products, accessories) of the manuals or movies tab. */
    private static ActFrag_ category(int tab, int row) {
        ActMain_ main = Screens.main();
        // The tab is cast to ListFragment, so only list tabs such as 1 (manuals) and 2 (movies)
        // work here.
        tap(((ListFragment) Screens.tab(main, tab)).getListView(), row);
        return next(main);
    }

    @Test
    public void manualsPageThroughImagesAndCloseWithTextForSvIds() {
        ActFrag_ products = category(1, 0);
        // The manuals tab lists four wall mount products.
        assertEquals(4, list(products).getCount());
        tap(list(products), 0);
        ActFrag_ manual = next(products);
        ViewPager pager = manual.findViewById(R.id.pager);
        assertNotNull(((CirclePageIndicator) manual.findViewById(R.id.indicator)));
        // sv6810 has four pages: three images and a closing text page at index 3.
        assertEquals(4, pager.getAdapter().getCount());
        // Page 0 shows the image named with the product id plus m1, so page names count from 1.
        assertEquals(drawable("sv6810m1"), drawableOf(pager.getAdapter().instantiateItem((View) pager, 0)));
        assertEquals("You are done. Enjoy your screen!",
                ((TextView) pager.getAdapter().instantiateItem((View) pager, 3)).getText().toString());

        // Under accessories, WM 5211 has three pages and index 2 shows wm5211_3. All of them are
        // images, with no closing text page.
        ActFrag_ accessories = category(1, 1);
        assertEquals(8, list(accessories).getCount());
        tap(list(accessories), 0);
        pager = next(accessories).findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(drawable("wm5211_3"), drawableOf(pager.getAdapter().instantiateItem((View) pager, 2)));
    }

    @Test
    public void movieThumbnailComesThroughThisMachineAndTapOpensTheVideo() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // proxy port is set.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final List<String> asked = new CopyOnWriteArrayList<>();
        final byte[] png = new byte[4096];
        InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.loading_video);
        // read returns how many bytes it filled, at most 4096. That count is both the response
        // length and the slice that is written.
        final int length = in.read(png);
        proxy.createContext("/", exchange -> {
            // Each request URI is recorded, so the test can check that exactly one request was
            // made and what it was.
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, length);
            exchange.getResponseBody().write(png, 0, length);
            exchange.close();
        });
        proxy.start();
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            ActFrag_ products = category(2, 0);
            // only the products with a video
            assertEquals(2, list(products).getCount());
            tap(list(products), 1);
            ActFrag_ movie = next(products);
            View play = movie.findViewById(R.id.play_button);
            // Polls for up to 10 s. Each 20 ms pause is followed by idle, so the main looper runs
            // what the background load posted and the play button can become visible.
            for (long end = System.currentTimeMillis() + 10000; play.getVisibility() != View.VISIBLE
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(View.VISIBLE, play.getVisibility());
            assertEquals(View.GONE, movie.findViewById(R.id.loading_text).getVisibility());
            // Exactly one request was made, for the thumbnail image of the tapped product's video.
            assertEquals("[http://img.youtube.com/vi/Pt7kD2rYh9s/0.jpg]", asked.toString());
            assertNotNull(((ImageView) movie.findViewById(R.id.movie_thumbnail)).getDrawable());

            movie.findViewById(R.id.movie_thumbnail).performClick();
            // The video is started for a result. The progress dialog stays open until that result
            // comes back.
            Intent video = shadowOf(movie).peekNextStartedActivityForResult().intent;
            assertEquals("vnd.youtube:Pt7kD2rYh9s", video.getDataString());
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Delivering RESULT_OK and idling must close the progress dialog.
            shadowOf(movie).receiveResult(video, Activity.RESULT_OK, null);
            idle();
            assertFalse(progress.isShowing());
        } finally {
            // The finally block resets the proxy port and stops the server even when an assertion
            // fails, so later requests do not reach it.
            System.setProperty("http.proxyPort", "9");
            proxy.stop(0);
        }

        ActFrag_ accessories = category(2, 1);
        assertEquals(2, list(accessories).getCount());
        tap(list(accessories), 0);
        ActFrag_ movie = next(accessories);
        movie.findViewById(R.id.movie_thumbnail).performClick();
        // The video intent carries the accessory's own code; no thumbnail load is waited for here.
        assertEquals("vnd.youtube:WA-75gCwUFQ", shadowOf(movie).getNextStartedActivity().getDataString());
    }

    @Test
    public void movieScreenRotatedWhileTheVideoPlaysShowsOneMovieAndTakesTheResult() {
        ActFrag_ products = category(2, 0);
        tap(list(products), 0);
        // Built with a controller rather than next, so the same activity can be recreated later.
        ActivityController<ActFrag_> movie = Robolectric.buildActivity(ActFrag_.class,
                shadowOf(products).getNextStartedActivity()).setup();
        movie.get().findViewById(R.id.movie_thumbnail).performClick();
        // The request code is kept so the result can be handed to the recreated instance.
        int request = shadowOf(movie.get()).peekNextStartedActivityForResult().requestCode;
        movie.recreate();
        idle();
        // After recreation exactly one fragment must be in the manager, so the movie screen is not
        // added twice.
        assertEquals(1, movie.get().getSupportFragmentManager().getFragments().size());
        shadowOf(movie.get()).callOnActivityResult(request, Activity.RESULT_OK, null);
        // The result reaches the new instance without finishing it.
        assertFalse(movie.get().isFinishing());
    }

    @Test
    public void movieOfflineShowsNoConnection() {
        ActFrag_ products = category(2, 0);
        ConnectivityManager cm = (ConnectivityManager) products.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. It is set before the tap, so the movie screen
        // is offline from the start.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(list(products), 0);
        ActFrag_ movie = next(products);
        assertEquals(View.VISIBLE, movie.findViewById(R.id.no_connection).getVisibility());
        assertEquals(View.GONE, movie.findViewById(R.id.movie_thumbnail).getVisibility());
        assertEquals(View.GONE, movie.findViewById(R.id.loading_text).getVisibility());
    }

    @Test
    public void itemWithoutMovieShowsDialogInstead() {
        // Position 2 of the height finder products is sv5420, matching the order checked in
        // DataTest.
        ActMain_ main = Screens.main();
        // sv5420 has no video
        assertNull(FragmentType.getMovieDetails(main, 2, ListType.SOURCE_HEIGHT_FINDER));
        // getMovieDetails returns null and shows a dialog instead; the latest dialog is that
        // message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No movie available for this item",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void accessoryListOpensItsDetail() {
        ActMain_ main = Screens.main();
        ListView accessories = ((ListFragment) Screens.tab(main, 3)).getListView();
        assertEquals(8, accessories.getCount());
        // getView with a null convertView inflates a fresh row, so row 0 is checked without laying
        // out the list.
        View row = accessories.getAdapter().getView(0, null, accessories);
        assertEquals("Sound bar holder", ((TextView) row.findViewById(R.id.label)).getText().toString());
        assertEquals("WM 5211", ((TextView) row.findViewById(R.id.sublabel)).getText().toString());
        // The list row uses the small thumbnail, and the detail uses the full-size header image.
        assertEquals(R.drawable.acc_soundbar_small, drawableOf(row.findViewById(R.id.thumbnail)));

        tap(accessories, 0);
        ActFrag_ detail = next(main);
        assertEquals("Sound bar holder", detail.getTitle());
        assertEquals(R.drawable.acc_soundbar, drawableOf(detail.findViewById(R.id.header_image)));
        assertEquals("WM 5211", ((TextView) detail.findViewById(R.id.sublabel)).getText().toString());
        assertEquals("Mounts your sound bar right below your screen.",
                ((TextView) detail.findViewById(R.id.intro)).getText().toString());
        TextView bullets = detail.findViewById(R.id.bullets);
        assertEquals(View.VISIBLE, bullets.getVisibility());
        assertTrue(bullets.getText().toString().contains("Holds up to 10 kg"));
        // The bullet text carries exactly one StyleSpan.
        assertEquals(1, ((Spanned) bullets.getText()).getSpans(0, bullets.length(), StyleSpan.class).length);
        // This accessory has no outro, so that view is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.outro).getVisibility());

        tap(accessories, 4);
        detail = next(main);
        assertEquals("Extension arm", detail.getTitle());
        // Accessory 4 has no bullet text, so the bullets view is hidden rather than left empty.
        assertEquals(View.GONE, detail.findViewById(R.id.bullets).getVisibility());
    }

    @Test
    public void fullImageShowsPageAndTapGoesBack() {
        ActFrag_ host = category(1, 0);
        FullImageFragment full = new FullImageFragment();
        Bundle args = new Bundle();
        args.putString("PRODUCT", "sv7420");
        // IMGNR 1 must show sv7420m2: image numbers start at 0 while the drawable names start at
        // m1.
        args.putInt("IMGNR", 1);
        full.setArguments(args);
        // Added to the back stack, so the tap on the image can pop it; idle runs the pending
        // commit first.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_frame, full).addToBackStack(null).commit();
        idle();
        ImageView image = full.getView().findViewById(R.id.full_image_view);
        assertEquals(drawable("sv7420m2"), drawableOf(image));
        image.performClick();
        idle();
        // After the tap and idle, the fragment is no longer added.
        assertFalse(full.isAdded());
    }
}
