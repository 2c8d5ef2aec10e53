/*
 * Shows the detail page of one accessory, chosen by its index in the shared ProductData accessory
 * list. onCreate reads the required POSITION argument and resolves the Accessory. onCreateView
 * then fills the header image, name and ID, and picks intro and bullet text from string resources
 * by the accessory's clean ID. It also hides the outro and bullets for listed IDs, sets the
 * activity title and records the screen in Analytics. The two lookup methods read mAccessory, so
 * they can run only after onCreate.
 */
package com.drataro.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.app.Analytics;
import com.drataro.app.R;
import com.drataro.app.data.ProductData_;
import com.drataro.app.model.Accessory;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AccessorieDetailFragment extends Fragment {

    /**
     * Set once in onCreate; it is the same object ProductData holds in its list.
     */
    private Accessory mAccessory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // -1 is the default for a missing key, so a missing bundle or missing POSITION fails at
        // once; an explicit -1 is rejected too.
        if (b == null || b.getInt("POSITION", -1) == -1) {
            throw new IllegalArgumentException("position argument is required");
        }

        int position = b.getInt("POSITION");

        // The position indexes the full accessory list, not the movie-filtered one; a value past
        // its end throws IndexOutOfBoundsException.
        mAccessory = ProductData_.getInstance_(getActivity()).getAccessories().get(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_accessory_detail, container, false);

        // PTC75F is used only for the name heading; PTS55F is used for the ID and all body text.
        Typeface headFont = Typeface.createFromAsset(root.getContext().getAssets(), "fonts/PTC75F.ttf");
        Typeface textFont = Typeface.createFromAsset(root.getContext().getAssets(), "fonts/PTS55F.ttf");

        ImageView background = (ImageView) root.findViewById(R.id.header_image);
        background.setImageResource(mAccessory.getDrawable());
        TextView headerName = (TextView) root.findViewById(R.id.label);
        TextView headerId = (TextView) root.findViewById(R.id.sublabel);

        headerName.setTypeface(headFont);
        headerId.setTypeface(textFont);

        TextView intro = (TextView) root.findViewById(R.id.intro);
        HtmlTextView bullets = (HtmlTextView) root.findViewById(R.id.bullets);
        TextView outro = (TextView) root.findViewById(R.id.outro);

        // hide outro and bullets for these accessories
        final List<String> hideOutro = new ArrayList<String>() {{
            // Entries are compared exactly against getCleanId, in the same form as the branches in
            // getIntroString.
            add("wm5311"); add("wm5313"); add("wm5320"); add("wm5330"); add("wm5341"); add("wm5343"); add("wm5211"); add("wm5221");
        }};
        final List<String> hideBullets = new ArrayList<String>() {{
            // These four IDs have no branch of their own in getBulletString and would otherwise
            // show the sv9220 bullet text.
            add("wm5320"); add("wm5330"); add("wm5341"); add("wm5343");
        }};
        if (hideOutro.contains(mAccessory.getCleanId())) {
            outro.setVisibility(View.GONE);
        }
        if (hideBullets.contains(mAccessory.getCleanId())) {
            bullets.setVisibility(View.GONE);
        }

        // typeface
        intro.setTypeface(textFont);
        bullets.setTypeface(textFont);
        outro.setTypeface(textFont);

        String introString = getIntroString();
        String bulletString = getBulletString();
        // Logs both resolved strings at info level under the literal tag "TAG".
        Log.i("TAG", String.format("%s %s", introString, bulletString));
        intro.setText(introString);
        // Bullets are rendered as HTML, whereas the intro is set as plain text.
        bullets.setHtmlFromString(bulletString, new HtmlTextView.LocalImageGetter());

        headerName.setText(mAccessory.getName());
        // The sublabel shows the ID as getId returns it, not the clean form used for lookups.
        headerId.setText(mAccessory.getId());

        getActivity().setTitle(mAccessory.getName());

        // track it
        Analytics.trackScreen(mAccessory.getName());

        return root;
    }

    /**
     * Maps the clean ID to its intro resource; any ID without a branch, sv9220 included, gets
     * sv9220_intro. It uses the fragment's getString, so the fragment must be attached.
     */
    public String getIntroString() {
        String cleanId = mAccessory.getCleanId();
        if (cleanId.equals("sv7112")) {
            return getString(R.string.sv7112_intro);
        } else if (cleanId.equals("wm5211")) {
            return getString(R.string.wm5211_intro);
        } else if (cleanId.equals("wm5221")) {
            return getString(R.string.wm5221_intro);
        } else if (cleanId.equals("sv7311")) {
            return getString(R.string.sv7311_intro);
        } else if (cleanId.equals("wm5311")) {
            return getString(R.string.wm5311_intro);
        } else if (cleanId.equals("wm5313")) {
            return getString(R.string.wm5313_intro);
        } else if (cleanId.equals("wm5320")) {
            return getString(R.string.wm5320_intro);
        } else if (cleanId.equals("wm5330")) {
            return getString(R.string.wm5330_intro);
        } else if (cleanId.equals("wm5341")) {
            return getString(R.string.wm5341_intro);
        } else if (cleanId.equals("wm5343")) {
            return getString(R.string.wm5343_intro);
        } else {
            return getString(R.string.sv9220_intro);
        }
    }

    /**
     * Works like getIntroString but with fewer branches: wm5320, wm5330, wm5341 and wm5343 fall
     * through to sv9220_bullets.
     */
    public String getBulletString() {
        String cleanId = mAccessory.getCleanId();
        if (cleanId.equals("sv7112")) {
            return getString(R.string.sv7112_bullets);
        } else if (cleanId.equals("wm5211")) {
            return getString(R.string.wm5211_bullets);
        } else if (cleanId.equals("wm5221")) {
            return getString(R.string.wm5221_bullets);
        } else if (cleanId.equals("sv7311")) {
            return getString(R.string.sv7311_bullets);
        } else if (cleanId.equals("wm5311")) {
            return getString(R.string.wm5311_bullets);
        } else if (cleanId.equals("wm5313")) {
            return getString(R.string.wm5313_bullets);
        } else {
            return getString(R.string.sv9220_bullets);
        }
    }

}
