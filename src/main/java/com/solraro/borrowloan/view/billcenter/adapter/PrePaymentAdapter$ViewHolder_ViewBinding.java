/*
 * Looks up the six views of a prepayment row by id, checks their types and stores them in
 * PrePaymentAdapter.ViewHolder. unbind later nulls those fields and the target reference.
 */
package com.solraro.borrowloan.view.billcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class PrePaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrePaymentAdapter.ViewHolder target;

  @UiThread
  public PrePaymentAdapter$ViewHolder_ViewBinding(PrePaymentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is not found under source or the view has a different class. The quoted name
    // identifies the field in the message.
    target.mPrePaymentCb = Utils.findRequiredViewAsType(source, R.id.item_pre_payment_cb, "field 'mPrePaymentCb'", CheckBox.class);
    target.mCapitallTv = Utils.findRequiredViewAsType(source, R.id.item_pre_payment_capital_tv, "field 'mCapitallTv'", TextView.class);
    target.mRemainNumTv = Utils.findRequiredViewAsType(source, R.id.item_pre_payment_remain_num_tv, "field 'mRemainNumTv'", TextView.class);
    target.mDataTv = Utils.findRequiredViewAsType(source, R.id.item_pre_payment_data_tv, "field 'mDataTv'", TextView.class);
    target.mLimitTv = Utils.findRequiredViewAsType(source, R.id.item_pre_payment_limit_tv, "field 'mLimitTv'", TextView.class);
    target.mRefundPlanLl = Utils.findRequiredViewAsType(source, R.id.item_pre_payment_refund_plan_ll, "field 'mRefundPlanLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePaymentAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrePaymentCb = null;
    target.mCapitallTv = null;
    target.mRemainNumTv = null;
    target.mDataTv = null;
    target.mLimitTv = null;
    target.mRefundPlanLl = null;
  }
}
