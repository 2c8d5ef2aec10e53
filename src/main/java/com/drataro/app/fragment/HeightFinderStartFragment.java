/*
 * Shows the height finder's intro screen with asset fonts on its header and body, and moves on to
 * the product step when the start button is tapped.
 */
package com.drataro.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drataro.app.R;
import com.drataro.app.activity.ActFrag;
import com.drataro.app.activity.types.FragmentType;

public class HeightFinderStartFragment extends Fragment {

    public HeightFinderStartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_height_finder_start, container, false);
        // Both typefaces are created from assets each time the view is created.
        Typeface font = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/PTS55F.ttf");
        Typeface headFont = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/PTC75F.ttf");

        TextView header = (TextView)v.findViewById(R.id.header_overlay);
        header.setTypeface(headFont);

        TextView body = (TextView)v.findViewById(R.id.height_finder_content_1);
        body.setTypeface(font);

        Button button = (Button)v.findViewById(R.id.height_finder_start);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads getActivity() at tap time, so the tap relies on the fragment still being
                // attached to its activity.
                ActFrag.newInstance(getActivity(), FragmentType.HEIGHT_FINDER_PRODUCT).start();
            }
        });
        return v;
    }

}
