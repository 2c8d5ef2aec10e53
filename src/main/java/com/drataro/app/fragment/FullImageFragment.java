/*
 * Shows one full-screen drawable chosen from the fragment arguments, and pops the back stack when
 * the image is tapped.
 */
package com.drataro.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drataro.app.R;

public class FullImageFragment extends Fragment {

    private String product;
    private int position;
    public FullImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fullscreen_image, container, false);

        Bundle bun = getArguments();
        if(bun!=null && bun.getString("PRODUCT")!=null)
        {
            product = bun.getString("PRODUCT");
        }
        // getInt yields 0 for a missing IMGNR, so only an explicit -1 leaves position at its
        // default of 0.
        if(bun!=null && bun.getInt("IMGNR")!=-1)
        {
            position = bun.getInt("IMGNR");
        }

        ImageView im = (ImageView)v.findViewById(R.id.full_image_view);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap that arrives after the fragment has left its activity.
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null)
                {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        // The drawable is looked up by name: the product, then "m", then the one-based position.
        // For example, PRODUCT "abc" with IMGNR 0 looks up the drawable "abcm1".
        im.setImageDrawable(v.getContext().getResources().getDrawable(v.getContext().getResources().getIdentifier(product + "m" + (position + 1), "drawable", v.getContext().getPackageName())));
        return v;
    }

}
