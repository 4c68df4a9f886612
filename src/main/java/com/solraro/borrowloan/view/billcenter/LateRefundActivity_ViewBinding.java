/*
 * Binds LateRefundActivity's layout views into the activity's fields and wires the back area and
 * refund button to back() and skipConfirmRefund(). unbind reverses this by clearing those fields
 * and both click listeners. It can run only once per binding.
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

public class LateRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats the binding as already cleared.
   */
  private LateRefundActivity target;

  /**
   * The back view is kept so that unbind can remove its listener.
   */
  private View view2131689691;

  /**
   * The refund button is kept for the same reason.
   */
  private View view2131689697;

  @UiThread
  public LateRefundActivity_ViewBinding(LateRefundActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LateRefundActivity_ViewBinding(final LateRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.activity_late_refund_title_back_ll, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.activity_late_refund_title_back_ll, "field 'mBack'", LinearLayout.class);
    view2131689691 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not open the confirm screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mLateRefundAmountTv = Utils.findRequiredViewAsType(source, R.id.activity_late_refund_amount_tv, "field 'mLateRefundAmountTv'", TextView.class);
    target.mLateRefundRv = Utils.findRequiredViewAsType(source, R.id.activity_late_refund_rv, "field 'mLateRefundRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_late_refund_refund_btn, "field 'mLateRefundBtn' and method 'skipConfirmRefund'");
    target.mLateRefundBtn = Utils.castView(view, R.id.activity_late_refund_refund_btn, "field 'mLateRefundBtn'", Button.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipConfirmRefund();
      }
    });
    target.mLateRefunTotalAmtTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_total_amount_tv, "field 'mLateRefunTotalAmtTv'", TextView.class);
    target.mLateRefundSrl = Utils.findRequiredViewAsType(source, R.id.activity_late_refund_srl, "field 'mLateRefundSrl'", SmartRefreshLayout.class);
    target.mLateRefundHeadrSrl = Utils.findRequiredViewAsType(source, R.id.activity_late_refund_header_srl, "field 'mLateRefundHeadrSrl'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LateRefundActivity target = this.target;
    // A second unbind fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mLateRefundAmountTv = null;
    target.mLateRefundRv = null;
    target.mLateRefundBtn = null;
    target.mLateRefunTotalAmtTv = null;
    target.mLateRefundSrl = null;
    target.mLateRefundHeadrSrl = null;

    // Listeners are removed so that the views no longer point back to the activity.
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
  }
}
