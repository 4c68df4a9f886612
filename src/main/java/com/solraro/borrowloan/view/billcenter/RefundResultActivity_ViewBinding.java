/*
 * Connects RefundResultActivity's two bound views to its layout and routes their clicks. The
 * constructor finds each view under the root by id, casts it to the field's type and installs a
 * debounced listener that calls back() or skipRefundList(). The views are kept in fields so that
 * unbind can remove the listeners and then clear the activity's fields. unbind may run only once.
 */
package com.solraro.borrowloan.view.billcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class RefundResultActivity_ViewBinding implements Unbinder {
    private RefundResultActivity target;

    private View view2131689738;

    private View view2131689739;

    @UiThread
    public RefundResultActivity_ViewBinding(RefundResultActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundResultActivity_ViewBinding(final RefundResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_refund_result_title_back_ll, "field 'mResultBack' and method 'back'");
        target.mResultBack = Utils.castView(view, R.id.activity_refund_result_title_back_ll, "field 'mResultBack'", LinearLayout.class);
        view2131689738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // A missing view, or one of another type, stops binding with an error that quotes this
        // description.
        view = Utils.findRequiredView(source, R.id.activity_refund_result_query_refund_btn, "field 'mResultQueryBtn' and method 'skipRefundList'");
        target.mResultQueryBtn = Utils.castView(view, R.id.activity_refund_result_query_refund_btn, "field 'mResultQueryBtn'", Button.class);
        view2131689739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipRefundList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundResultActivity target = this.target;
        // Clearing target first makes any second call fail here rather than touch fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResultBack = null;
        target.mResultQueryBtn = null;

        view2131689738.setOnClickListener(null);
        view2131689738 = null;
        view2131689739.setOnClickListener(null);
        view2131689739 = null;
    }
}
