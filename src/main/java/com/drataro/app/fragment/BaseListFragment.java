/*
 * Base for list screens. It shares the "OFA" preference helpers with BaseFragment and routes list
 * taps to onItemClick, which subclasses override to navigate with openFragment.
 */
package com.drataro.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;

import com.drataro.app.activity.ActFrag;
import com.drataro.app.activity.types.FragmentType;

public class BaseListFragment extends ListFragment implements AdapterView.OnItemClickListener {

    public void saveValue(String key, int value) {
        SharedPreferences preferences = getActivity().getSharedPreferences("OFA", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putInt(key, value);
        ed.apply();
    }

    public int getSavedValue(String key) {
        SharedPreferences preferences = getActivity().getSharedPreferences("OFA", Context.MODE_PRIVATE);
        // Uses the same file and default 0 as BaseFragment, so values saved from either base class
        // are read by both.
        return  preferences.getInt(key, 0);
    }

    public void openFragment(FragmentType type) {
        // A null type means no destination, so nothing opens.
        if (type != null) {
            ActFrag.newInstance(getActivity(), type).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on each resume because the list view exists only once the view is created; this
        // replaces any click listener set earlier on the list.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

    }
}
