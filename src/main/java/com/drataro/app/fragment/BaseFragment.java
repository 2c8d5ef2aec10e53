/*
 * Gives plain fragments shared helpers: integer settings kept in the private "OFA" preferences
 * file, navigation by starting ActFrag with a FragmentType, and a network check. Every helper
 * calls getActivity, so they work only while the fragment is attached.
 */
package com.drataro.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import com.drataro.app.activity.ActFrag;
import com.drataro.app.activity.types.FragmentType;

public class BaseFragment extends Fragment {

    protected void saveValue(String key, int value) {
        SharedPreferences preferences = getActivity().getSharedPreferences("OFA", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putInt(key, value);
        // apply writes to disk in the background, but getSavedValue sees the new value at once.
        ed.apply();
    }

    protected int getSavedValue(String key) {
        SharedPreferences preferences = getActivity().getSharedPreferences("OFA", Context.MODE_PRIVATE);
        // Keys never saved read as 0.
        return  preferences.getInt(key, 0);
    }

    protected void openFragment(FragmentType type) {
        // Unlike the list version, this passes a null type on unchecked.
        ActFrag.newInstance(getActivity(), type).start();
    }

    protected boolean isOnline() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

}
