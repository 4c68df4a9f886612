/*
 * Looks up the four views of one repayment-record row inside its item view and stores them in the
 * ViewHolder's fields; unbind nulls them again and throws if called a second time.
 */
package com.solraro.borrowloan.view.tradingrecord.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class RefundRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundRecordAdapter.ViewHolder target;

  @UiThread
  public RefundRecordAdapter$ViewHolder_ViewBinding(RefundRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that message.
    target.mRefundRecordRl = Utils.findRequiredViewAsType(source, R.id.item_refund_record_rl, "field 'mRefundRecordRl'", RelativeLayout.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.item_refund_record_amount_tv, "field 'mAmountTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.item_refund_record_data_tv, "field 'mDateTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.item_refund_record_state_tv, "field 'mStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mRefundRecordRl = null;
    target.mAmountTv = null;
    target.mDateTv = null;
    target.mStateTv = null;
  }
}
