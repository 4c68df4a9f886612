/*
 * Links RefundDetailsActivity's annotated fields and its two click handlers to views in the
 * layout, and later releases them. The constructor finds each view by id and assigns the activity
 * field. It also keeps the back and check views so their debounced listeners can call back and
 * checkBorrowDetails. unbind clears the fields and those listeners and may run only once.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here makes a second unbind throw.
   */
  private RefundDetailsActivity target;

  /**
   * The back container, kept only so that unbind can detach its listener.
   */
  private View view2131689728;

  /**
   * The check view, kept only so that unbind can detach its checkBorrowDetails listener.
   */
  private View view2131689733;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    // Looks up ids across the whole window from its decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted description, which names both the field and the method
    // tied to this view.
    view = Utils.findRequiredView(source, R.id.activity_refund_details_title_back_ll, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.activity_refund_details_title_back_ll, "field 'mBack'", LinearLayout.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // These fields have no handler, so one call finds and type-checks each; the order only decides
    // which missing view is reported first.
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_detail_amount_tv, "field 'mAmountTv'", TextView.class);
    target.mDataTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_detail_data_tv, "field 'mDataTv'", TextView.class);
    target.mCapitalTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_detail_capital_tv, "field 'mCapitalTv'", TextView.class);
    target.mCompactDataTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_detail_compact_data_tv, "field 'mCompactDataTv'", TextView.class);
    target.mIdCardTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_detail_id_card_tv, "field 'mIdCardTv'", TextView.class);
    target.mRefundStateTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_detail_refund_state_tv, "field 'mRefundStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_refund_detail_check_tv, "field 'mCheckTv' and method 'checkBorrowDetails'");
    target.mCheckTv = Utils.castView(view, R.id.activity_refund_detail_check_tv, "field 'mCheckTv'", TextView.class);
    view2131689733 = view;
    // The debouncing listener ignores clicks that come before its posted re-enable task has run,
    // so a quick double tap opens the details screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBorrowDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailsActivity target = this.target;
    // A second unbind finds target null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mAmountTv = null;
    target.mDataTv = null;
    target.mCapitalTv = null;
    target.mCompactDataTv = null;
    target.mIdCardTv = null;
    target.mRefundStateTv = null;
    target.mCheckTv = null;

    // Detaching the listeners drops the references the views hold to the activity through the
    // captured target.
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
  }
}
