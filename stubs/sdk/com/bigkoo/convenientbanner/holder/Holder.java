/*
 * Stand-in for the ConvenientBanner library's page holder (com.bigkoo.convenientbanner, not served
 * by Maven Central): only the members the app calls.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page's view and fills it with the page's item. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
