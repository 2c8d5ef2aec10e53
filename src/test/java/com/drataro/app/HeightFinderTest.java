/*
 * Tests the height finder. The first test walks from the first tab through product, screen size,
 * VESA size and distance lists to the result screen, each step opening a new screen. The second
 * presets the same choices in shared preferences and opens only the result screen on an xhdpi
 * configuration. There the text is split into two views, and the top-edge height is shown instead.
 */
package com.drataro.app;

import static com.drataro.app.Screens.list;
import static com.drataro.app.Screens.next;
import static com.drataro.app.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.drataro.app.activity.ActFrag_;
import com.drataro.app.activity.ActMain_;
import com.drataro.app.activity.types.FragmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HeightFinderTest {

    /**
     * Inflates a fresh row for the position and reads its label, without tapping.
     */
    private static String label(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void choicesGiveFloorToBottomHeight() {
        ActMain_ main = Screens.main();
        Screens.tab(main, 0).getView().findViewById(R.id.height_finder_start).performClick();

        ActFrag_ products = next(main);
        assertEquals("Choose product", products.getTitle());
        // the floor stand is left out
        assertEquals(3, list(products).getCount());
        assertEquals("Tilting mount", label(list(products), 1));
        tap(list(products), 1);

        ActFrag_ sizes = next(products);
        assertEquals(4, list(sizes).getCount());
        assertEquals(" 40\"", label(list(sizes), 0));
        tap(list(sizes), 0);

        ActFrag_ vesa = next(sizes);
        assertEquals(" 400x400", label(list(vesa), 1));
        tap(list(vesa), 1);

        ActFrag_ distance = next(vesa);
        // The distance step offers 25 rows.
        assertEquals(25, list(distance).getCount());
        // Row 3 reads 6-8 cm and counts as 7 cm in the sum below.
        assertEquals(" 6-8 cm", label(list(distance), 3));
        tap(list(distance), 3);

        // 40": 121 - round(40 * 2.548) * 0.54 * 2/3 = 84.28 cm to the screen's bottom; + 7 cm
        // distance + 400 mm / 2 to the VESA centre = 111.28; - 300 mm centre-to-bottom = 81.28
        ActFrag_ results = next(distance);
        // 81.28 cm is shown rounded as 81cm and, divided by 100, as 0.81m.
        assertEquals("\n81cm\n\n0.81m ", ((TextView) results.findViewById(R.id.results)).getText().toString());
        assertEquals("Place the wall mount at 81cm/0.81m from the floor. The bottom of your screen will then be at 84cm "
                        + "from the floor, a comfortable viewing height.",
                ((TextView) results.findViewById(R.id.height_finder_results_content)).getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void sv6810GivesTopEdgeAndDenseScreensSplitTheText() {
        // sv6810 at 40" (index 2), VESA 400x400 (index 1), distance row 3 (saved as 7)
        RuntimeEnvironment.getApplication().getSharedPreferences("OFA", Context.MODE_PRIVATE).edit()
                .putInt("product", 0).putInt("screen_size", 2).putInt("vesa_size", 1).putInt("vesa_distance", 7).commit();
        // Opening the result screen directly makes it read the saved choices, with none of the
        // list steps.
        ActFrag_ results = Robolectric.buildActivity(ActFrag_.class,
                ActFrag_.intent(RuntimeEnvironment.getApplication()).fragmentType(FragmentType.HEIGHT_FINDER_RESULTS).get())
                .setup().get();

        // top edge: 400 mm + 84.28 + 7 = 131.28
        assertEquals("\n131cm\n\n1.31m ", ((TextView) results.findViewById(R.id.results)).getText().toString());
        // On this dense screen the sentence is split: the placement stays here and the screen
        // bottom height moves to results_description.
        assertEquals("Place the wall mount at 131cm/1.31m from the floor.",
                ((TextView) results.findViewById(R.id.height_finder_results_content)).getText().toString());
        assertEquals("The bottom of your screen will then be at 84cm from the floor, a comfortable viewing height.",
                ((TextView) results.findViewById(R.id.results_description)).getText().toString());
    }
}
