/*
 * Binds the thirteen views of one late-refund row to the fields of LateRefundAdapter.ViewHolder,
 * and later clears them. The constructor looks up each view in the row by resource id, checks its
 * type and stores it in the holder. unbind nulls the same fields and the stored target, so it
 * works once per binding. The constructor is marked to run on the UI thread.
 */
package com.solraro.borrowloan.view.billcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class LateRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null afterwards marks the binding as cleared.
   */
  private LateRefundAdapter.ViewHolder target;

  @UiThread
  public LateRefundAdapter$ViewHolder_ViewBinding(LateRefundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mLateRefundRl = Utils.findRequiredViewAsType(source, R.id.item_late_refund_rl, "field 'mLateRefundRl'", RelativeLayout.class);
    target.mLateRefundCb = Utils.findRequiredViewAsType(source, R.id.item_late_refund_cb, "field 'mLateRefundCb'", CheckBox.class);
    target.mLateRefundDataTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_data_tv, "field 'mLateRefundDataTv'", TextView.class);
    target.mOverDueFlagLl = Utils.findRequiredViewAsType(source, R.id.item_late_refund_overdue_flag_ll, "field 'mOverDueFlagLl'", LinearLayout.class);
    target.mOverdueCoundTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_overdue_count_tv, "field 'mOverdueCoundTv'", TextView.class);
    target.mOverdueAmountTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_overtdue_amount_tv, "field 'mOverdueAmountTv'", TextView.class);
    target.mLateRefundSubInclude = Utils.findRequiredViewAsType(source, R.id.item_late_refund_sub_include, "field 'mLateRefundSubInclude'", LinearLayout.class);
    target.mLateRefundSubDataTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_sub_data_tv, "field 'mLateRefundSubDataTv'", TextView.class);
    target.mLateRefundSubTotalPrincipalTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_sub_total_principal_tv, "field 'mLateRefundSubTotalPrincipalTv'", TextView.class);
    target.mLateRefunSubPeriodsTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_sub_periods_tv, "field 'mLateRefunSubPeriodsTv'", TextView.class);
    target.mLateRefundSubCurrentPrinTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_sub_current_principal_tv, "field 'mLateRefundSubCurrentPrinTv'", TextView.class);
    target.mLateRefunSubInterestTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_sub_interest_tv, "field 'mLateRefunSubInterestTv'", TextView.class);
    target.mLateRefunSubDemurragTv = Utils.findRequiredViewAsType(source, R.id.item_late_refund_sub_demurrage_tv, "field 'mLateRefunSubDemurragTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the holder's views
    // are released.
    LateRefundAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails here instead of clearing a holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mLateRefundRl = null;
    target.mLateRefundCb = null;
    target.mLateRefundDataTv = null;
    target.mOverDueFlagLl = null;
    target.mOverdueCoundTv = null;
    target.mOverdueAmountTv = null;
    target.mLateRefundSubInclude = null;
    target.mLateRefundSubDataTv = null;
    target.mLateRefundSubTotalPrincipalTv = null;
    target.mLateRefunSubPeriodsTv = null;
    target.mLateRefundSubCurrentPrinTv = null;
    target.mLateRefunSubInterestTv = null;
    target.mLateRefunSubDemurragTv = null;
  }
}
