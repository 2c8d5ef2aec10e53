/*
 * Hosts one fragment chosen by the FragmentType extra, puts its title in the action bar and closes
 * on the up arrow. The ActFrag_ subclass injects that extra before this onCreate runs, so
 * fragmentType is already set when it is used here.
 */
package com.drataro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.drataro.app.R;
import com.drataro.app.activity.types.FragmentType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;

@EActivity(R.layout.act_frag)
public class ActFrag extends AppCompatActivity {

    @Extra
    FragmentType fragmentType;

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // add the fragment, unless a recreated activity has restored it already
        if (savedInstanceState == null) {
            // This is the only place the fragment field is assigned. After the activity is
            // recreated, the field stays null while the restored fragment is shown.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_frame,
                    (fragment = fragmentType.getFragment())).commit();
        }
    }

    @AfterViews
    void init() {
        setTitle(fragmentType.getTitle());
        // show back arrow
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OptionsItem(android.R.id.home)
    void clickedHome() {
        // Up closes with RESULT_CANCELED, so a caller that used startForResult sees a cancel.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Returns a builder rather than an Intent; callers finish with start() or startForResult().
     */
    public static ActFrag_.IntentBuilder_ newInstance(Context context, FragmentType fragmentType) {
        return ActFrag_.intent(context).fragmentType(fragmentType);
    }
}
