/*
 * Converts dp values to whole screen pixels using the display density.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;

/**
 * Converts between density-independent pixels and the screen's pixels.
 */
public class DensityUtils {

    /**
     * dp to px for the context's display, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result, so 10dp at density 2.75 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
