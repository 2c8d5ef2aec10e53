/*
 * Generated singleton subclass of ProductData: getInstance_ creates one instance on the first call
 * and returns that same instance on every later call.
 */
package com.drataro.app.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductData_
    extends ProductData
{

    private Context context_;

    private ProductData_(Context context) {
        context_ = context;
    }

    public static ProductData_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is set aside while the bean is initialized and put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the passed one, so the static instance
            // does not hold on to the calling activity.
            instance_ = new ProductData_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The instance of the bean.
     */
    private static ProductData_ instance_ = null;

    private void init_() {
        // Fills the inherited context field that ProductData uses for CSV parsing and string
        // lookup.
        context = context_;
    }

}
