/*
 * Connects PrePaymentActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view under the given root by id, casts it to the field's type and assigns it, and
 * fails with the quoted description if a view is missing or of another type. The back row and the
 * pay button also get debounced listeners that call back() and skipConfirmRefund(). Those two
 * views are kept in fields so that unbind can detach their listeners and then null every bound
 * field of the activity.
 */
package com.solraro.borrowloan.view.billcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class PrePaymentActivity_ViewBinding implements Unbinder {
    private PrePaymentActivity target;

    private View view2131689721;

    private View view2131689727;

    @UiThread
    public PrePaymentActivity_ViewBinding(PrePaymentActivity target) {
        // With only the activity given, the root is its window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrePaymentActivity_ViewBinding(final PrePaymentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_pre_payment_title_back_ll, "field 'mBack' and method 'back'");
        target.mBack = Utils.castView(view, R.id.activity_pre_payment_title_back_ll, "field 'mBack'", LinearLayout.class);
        view2131689721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mPrePaymentAmountTv = Utils.findRequiredViewAsType(source, R.id.activity_pre_payment_amount_tv, "field 'mPrePaymentAmountTv'", TextView.class);
        target.mPrePaymentRv = Utils.findRequiredViewAsType(source, R.id.activity_pre_payment_rv, "field 'mPrePaymentRv'", RecyclerView.class);
        target.mPrePaymentTotalTv = Utils.findRequiredViewAsType(source, R.id.activity_pre_payment_total_amount_tv, "field 'mPrePaymentTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_pre_payment_btn, "field 'mPrePaymentBtn' and method 'skipConfirmRefund'");
        target.mPrePaymentBtn = Utils.castView(view, R.id.activity_pre_payment_btn, "field 'mPrePaymentBtn'", Button.class);
        view2131689727 = view;
        // ButterKnife's debouncing listener ignores clicks that follow one another too closely, so
        // a quick double tap runs skipConfirmRefund only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipConfirmRefund();
            }
        });
        target.mPrePaymentSrl = Utils.findRequiredViewAsType(source, R.id.activity_pre_payment_srl, "field 'mPrePaymentSrl'", SmartRefreshLayout.class);
        target.mPrepaymentHeaderSrl = Utils.findRequiredViewAsType(source, R.id.activity_pre_payment_header_srl, "field 'mPrepaymentHeaderSrl'", ClassicsHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrePaymentActivity target = this.target;
        // A second unbind call fails here instead of dereferencing view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mPrePaymentAmountTv = null;
        target.mPrePaymentRv = null;
        target.mPrePaymentTotalTv = null;
        target.mPrePaymentBtn = null;
        target.mPrePaymentSrl = null;
        target.mPrepaymentHeaderSrl = null;

        // Listeners are removed so the views no longer call into the old target.
        view2131689721.setOnClickListener(null);
        view2131689721 = null;
        view2131689727.setOnClickListener(null);
        view2131689727 = null;
    }
}
