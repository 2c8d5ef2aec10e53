/*
 * Shows a paged manual for one product in a ViewPager, with a circle indicator styled for the
 * screen density. The product name and page count come from the fragment arguments read in
 * onCreate and are passed straight to ManualAdapter.
 */
package com.drataro.app.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drataro.app.R;
import com.drataro.app.adapter.ManualAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class ManualsFragment extends BaseFragment {

    private int numPages;
    private int mType;
    private String product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required here, since they are read without a null check.
        Bundle args = getArguments();

        mType = args.getInt("TYPE", -1);
        // A missing NUMPAGES reads as 0.
        numPages = args.getInt("NUMPAGES");

        if(args.getString("PRODUCT")!=null)
        {
            product = args.getString("PRODUCT");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manuals, container, false);
        ViewPager mPager = (ViewPager)view.findViewById(R.id.pager);
        CirclePageIndicator mIndicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        mPager.setAdapter(new ManualAdapter(getActivity(), product, numPages));
        mIndicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled to pixels; at a density of 2.0 the radius is 10 px and
        // the stroke is 2 px.
        mIndicator.setRadius(5 * density);
        mIndicator.setFillColor(ContextCompat.getColor(getActivity(), R.color.theme));
        mIndicator.setStrokeColor(0xFFBBBBBB);
        mIndicator.setStrokeWidth(1 * density);
        view.findViewById(R.id.wrapper).setBackgroundResource(R.drawable.acc_back_tiles);
        return view;
    }
}
