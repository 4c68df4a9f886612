/*
 * LinearLayoutManager with the platform defaults, vertical and not reversed, adding no behaviour
 * of its own.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list layout of the bill, repay and bank lists.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
