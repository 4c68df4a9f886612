/*
 * Finds the views of one repayment-stage row, namely the two overdue sections, the date, amount,
 * capital, interest, overdue amount and overdue days texts and the top layout, and stores them in
 * the ViewHolder's fields. unbind nulls every field again and refuses a second call.
 */
package com.solraro.borrowloan.view.tradingrecord.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class RefundRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundRecordListAdapter.ViewHolder target;

  @UiThread
  public RefundRecordListAdapter$ViewHolder_ViewBinding(RefundRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order and each throws if its id is missing or the view has another
    // type, so a layout lacking over_day_time_rlt fails after over_day_fee_rlt is set but before
    // any text view is assigned.
    target.over_day_fee_rlt = Utils.findRequiredViewAsType(source, R.id.over_day_fee_rlt, "field 'over_day_fee_rlt'", RelativeLayout.class);
    target.over_day_time_rlt = Utils.findRequiredViewAsType(source, R.id.over_day_time_rlt, "field 'over_day_time_rlt'", RelativeLayout.class);
    target.item_refund_details_list_data_tv = Utils.findRequiredViewAsType(source, R.id.item_refund_details_list_data_tv, "field 'item_refund_details_list_data_tv'", TextView.class);
    target.item_refund_details_list_amount_tv = Utils.findRequiredViewAsType(source, R.id.item_refund_details_list_amount_tv, "field 'item_refund_details_list_amount_tv'", TextView.class);
    target.item_refund_details_list_capital_tv = Utils.findRequiredViewAsType(source, R.id.item_refund_details_list_capital_tv, "field 'item_refund_details_list_capital_tv'", TextView.class);
    target.item_refund_details_list_interest_tv = Utils.findRequiredViewAsType(source, R.id.item_refund_details_list_interest_tv, "field 'item_refund_details_list_interest_tv'", TextView.class);
    target.item_refund_details_list_overdue_amount_tv = Utils.findRequiredViewAsType(source, R.id.item_refund_details_list_overdue_amount_tv, "field 'item_refund_details_list_overdue_amount_tv'", TextView.class);
    target.item_refund_details_list_overdue_days_tv = Utils.findRequiredViewAsType(source, R.id.item_refund_details_list_overdue_days_tv, "field 'item_refund_details_list_overdue_days_tv'", TextView.class);
    // The top layout follows the same rule as the views above: a missing id or a view that is not
    // a LinearLayout throws.
    target.top_lt = Utils.findRequiredViewAsType(source, R.id.top_lt, "field 'top_lt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRecordListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws at the check above rather
    // than nulling the holder's fields a second time.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, even if the holder
    // itself is kept.
    target.over_day_fee_rlt = null;
    target.over_day_time_rlt = null;
    target.item_refund_details_list_data_tv = null;
    target.item_refund_details_list_amount_tv = null;
    target.item_refund_details_list_capital_tv = null;
    target.item_refund_details_list_interest_tv = null;
    target.item_refund_details_list_overdue_amount_tv = null;
    target.item_refund_details_list_overdue_days_tv = null;
    target.top_lt = null;
  }
}
