/*
 * Connects BillCenterActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it. The three clickable views also get a DebouncingOnClickListener that forwards to
 * back, skipLateRefund or skipPrePayment, and they are kept in fields so unbind can remove those
 * listeners. unbind may run once: it clears the target, every bound field and every listener, and
 * a second call throws.
 */
package com.solraro.borrowloan.view.billcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class BillCenterActivity_ViewBinding implements Unbinder {
  private BillCenterActivity target;

  private View view2131689648;

  private View view2131690152;

  private View view2131690155;

  @UiThread
  public BillCenterActivity_ViewBinding(BillCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillCenterActivity_ViewBinding(final BillCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent from the layout, so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.activity_bill_center_title_back_ll, "field 'mBackLl' and method 'back'");
    target.mBackLl = Utils.castView(view, R.id.activity_bill_center_title_back_ll, "field 'mBackLl'", LinearLayout.class);
    view2131689648 = view;
    // The debouncing listener drops clicks on any bound view until the main thread re-enables it,
    // which keeps a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.activity_bill_center_amount_tv, "field 'mAmountTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.activity_bill_center_conut_tv, "field 'mCountTv'", TextView.class);
    target.mOverDueTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.item_bill_center_overdue_total_amount_tv, "field 'mOverDueTotalAmountTv'", TextView.class);
    target.mOverdueTotalCountTv = Utils.findRequiredViewAsType(source, R.id.item_bill_center_overdue_total_count_tv, "field 'mOverdueTotalCountTv'", TextView.class);
    target.mOverDueRefundIv = Utils.findRequiredViewAsType(source, R.id.item_bill_center_bill_overdue_refund_iv, "field 'mOverDueRefundIv'", ImageView.class);
    target.mPrePaymentTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.item_bill_center_bill_pre_peyment_total_amount_tv, "field 'mPrePaymentTotalAmountTv'", TextView.class);
    target.mPrePaymentTotalCountTv = Utils.findRequiredViewAsType(source, R.id.item_bill_center_bill_pre_peyment_total_count_tv, "field 'mPrePaymentTotalCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bill_center_bill_overdue_refund_btn, "field 'mItemOverDueRefundBtn' and method 'skipLateRefund'");
    target.mItemOverDueRefundBtn = Utils.castView(view, R.id.item_bill_center_bill_overdue_refund_btn, "field 'mItemOverDueRefundBtn'", Button.class);
    view2131690152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLateRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bill_center_bill_pre_peyment_btn, "field 'mItemPrePaymentBtn' and method 'skipPrePayment'");
    target.mItemPrePaymentBtn = Utils.castView(view, R.id.item_bill_center_bill_pre_peyment_btn, "field 'mItemPrePaymentBtn'", Button.class);
    view2131690155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipPrePayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCenterActivity target = this.target;
    // this.target is cleared before the fields, so a repeated call is caught here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLl = null;
    target.mAmountTv = null;
    target.mCountTv = null;
    target.mOverDueTotalAmountTv = null;
    target.mOverdueTotalCountTv = null;
    target.mOverDueRefundIv = null;
    target.mPrePaymentTotalAmountTv = null;
    target.mPrePaymentTotalCountTv = null;
    target.mItemOverDueRefundBtn = null;
    target.mItemPrePaymentBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131689648.setOnClickListener(null);
    view2131689648 = null;
    view2131690152.setOnClickListener(null);
    view2131690152 = null;
    view2131690155.setOnClickListener(null);
    view2131690155 = null;
  }
}
