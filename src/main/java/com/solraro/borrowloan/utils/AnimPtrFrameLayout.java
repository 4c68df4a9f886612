/*
 * Adds no behaviour of its own. Only the two-argument constructor exists, so it can be created by
 * XML layout inflation but not in code with a context alone.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The pull-to-refresh frame of the bill and repay lists: ultra-ptr's PtrFrameLayout with its
 * classic header, which turns its arrow while pulled and spins while refreshing.
 */
public class AnimPtrFrameLayout extends PtrClassicFrameLayout {

    public AnimPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
