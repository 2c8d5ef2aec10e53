/*
 * Builds the About screen. It inflates its layout, applies the bundled heading font to the two
 * title views and renders the about text as HTML. Tapping the link opens a fixed web address
 * through ACTION_VIEW. Each time the view is created, it also records a screen view with
 * Analytics.
 */
package com.drataro.app.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drataro.app.Analytics;
import com.drataro.app.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);

        TextView title1 = (TextView) root.findViewById(R.id.about_title_1);
        TextView subtitle1 = (TextView) root.findViewById(R.id.about_subtitle_1);
        HtmlTextView content1 = (HtmlTextView) root.findViewById(R.id.about_content_1);

        // The typeface is loaded from assets on every onCreateView; the font file must exist under
        // assets/fonts, or createFromAsset throws.
        Typeface font = Typeface.createFromAsset(root.getContext().getAssets(), "fonts/PTC75F.ttf");
        title1.setTypeface(font);
        subtitle1.setTypeface(font);

        // The string resource is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        content1.setHtmlFromString(getString(R.string.about_content_1), new HtmlTextView.LocalImageGetter());

        // link to the website
        root.findViewById(R.id.about_ofa_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.remote-brand.example"));
                // Goes to whatever installed app handles the address; if none is installed,
                // startActivity throws ActivityNotFoundException.
                startActivity(i);
            }
        });

        // track it
        Analytics.trackScreen("about");

        return root;
    }
}
