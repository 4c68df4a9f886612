/*
 * Sends info and debug lines to the Android log under one fixed tag, so all of this output can be
 * filtered together.
 */
package com.solraro.borrowloan.api;

import android.util.Log;

/** The network stack's log. */
public class L {
    private static final String TAG = "borrowloan";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
