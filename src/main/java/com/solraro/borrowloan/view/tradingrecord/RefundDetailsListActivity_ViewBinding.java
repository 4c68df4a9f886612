/*
 * Connects RefundDetailsListActivity's list and back-row fields to the views of its layout and
 * routes taps on the back row to the activity's back method. The constructor looks each view up by
 * id under the given root and fails if one is missing. unbind clears every field and listener that
 * the constructor set, and it may run only once per binding.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

/**
 * Binds the list and the back row of RefundDetailsListActivity. Only the back row gets a click
 * handler.
 */
public class RefundDetailsListActivity_ViewBinding implements Unbinder {
  private RefundDetailsListActivity target;

  private View backView;

  @UiThread
  public RefundDetailsListActivity_ViewBinding(RefundDetailsListActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsListActivity_ViewBinding(final RefundDetailsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefundDetailRv = Utils.findRequiredViewAsType(source, R.id.activity_refund_detail_list_rv, "field 'mRefundDetailRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_refund_detail_list_title_back_ll, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.activity_refund_detail_list_title_back_ll, "field 'mBack'", LinearLayout.class);
    // The back view is kept so that unbind can remove its listener after the activity's field has
    // been nulled.
    backView = view;
    // The debouncing listener drops taps that follow too quickly, so a burst of taps calls back
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailsListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundDetailRv = null;
    target.mBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
