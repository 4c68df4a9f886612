/*
 * Wires TradingRecordActivity's back button, borrow-record and refund-record tabs and container
 * layout from its view tree, and routes taps on the three tappable views to the activity's back,
 * clickBorrowRecord and clickRefundRecord methods. The two-argument constructor does every lookup
 * and listener hookup. unbind later nulls the activity's fields and detaches the listeners, and it
 * can run only once per binding.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class TradingRecordActivity_ViewBinding implements Unbinder {
  private TradingRecordActivity target;

  /**
   * This field and the two below hold the clickable views so unbind can take their listeners off
   * after the activity's fields are nulled.
   */
  private View view2131689740;

  private View view2131689742;

  private View view2131689743;

  @UiThread
  public TradingRecordActivity_ViewBinding(TradingRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingRecordActivity_ViewBinding(final TradingRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the tree, using the quoted field and method names in the
    // message, so a layout without this id stops binding at this first lookup.
    view = Utils.findRequiredView(source, R.id.activity_trade_record_title_back_ll, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.activity_trade_record_title_back_ll, "field 'mBack'", LinearLayout.class);
    view2131689740 = view;
    // The debouncing listener suppresses a tap that follows a click too quickly, so a rapid double
    // tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reading_record_borrow_record_tv, "field 'mBorrowRecordTv' and method 'clickBorrowRecord'");
    target.mBorrowRecordTv = Utils.castView(view, R.id.activity_reading_record_borrow_record_tv, "field 'mBorrowRecordTv'", TextView.class);
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBorrowRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reading_record_refund_record_tv, "field 'mRefundRecordTv' and method 'clickRefundRecord'");
    target.mRefundRecordTv = Utils.castView(view, R.id.activity_reading_record_refund_record_tv, "field 'mRefundRecordTv'", TextView.class);
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefundRecord();
      }
    });
    // The container gets no click handler, so unlike the three views above it is not kept in a
    // view field.
    target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.activity_reading_record_container_rl, "field 'mContainerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingRecordActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mBorrowRecordTv = null;
    target.mRefundRecordTv = null;
    target.mContainerRl = null;

    // Each listener is an anonymous class holding the final target, so removing it drops that
    // reference to the activity.
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
  }
}
