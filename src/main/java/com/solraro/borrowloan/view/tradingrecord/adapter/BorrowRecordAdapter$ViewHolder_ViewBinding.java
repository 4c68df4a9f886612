/*
 * Looks up the four views of one borrow-record row inside its item view and stores them in the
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

public class BorrowRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BorrowRecordAdapter.ViewHolder target;

  @UiThread
  public BorrowRecordAdapter$ViewHolder_ViewBinding(BorrowRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that message.
    target.mBorrowRecordRl = Utils.findRequiredViewAsType(source, R.id.item_borrow_record_rl, "field 'mBorrowRecordRl'", RelativeLayout.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_record_amount_tv, "field 'mAmountTv'", TextView.class);
    target.mDataTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_record_data_tv, "field 'mDataTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_record_state_tv, "field 'mStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mBorrowRecordRl = null;
    target.mAmountTv = null;
    target.mDataTv = null;
    target.mStateTv = null;
  }
}
