/*
 * Stand-in for the HtmlTextView library, which no registry serves here: a TextView that shows an
 * HTML string as android.text.Html renders it. Only the members the app calls.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlFromString(String html, Html.ImageGetter imageGetter) {
        if (imageGetter instanceof LocalImageGetter) {
            ((LocalImageGetter) imageGetter).context = getContext();
        }
        setText(Html.fromHtml(html, imageGetter, null));
    }

    /**
     * Resolves {@code <img src="name">} to the app's drawable of that name; an unknown name shows
     * no image.
     */
    public static class LocalImageGetter implements Html.ImageGetter {

        Context context;

        @Override
        public Drawable getDrawable(String source) {
            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
