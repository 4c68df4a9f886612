/*
 * Binds ConfirmRefundActivity's seven annotated fields to layout views and wires three of them to
 * its handlers: the back row to back, the send-SMS text to sendSms, and the confirm view to
 * skipResult. Each clickable view is remembered so unbind can strip its listener. unbind clears
 * the target first, then every field and listener, and throws if run twice.
 */
package com.solraro.borrowloan.view.billcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class ConfirmRefundActivity_ViewBinding implements Unbinder {
  private ConfirmRefundActivity target;

  private View view2131689669;

  private View view2131689675;

  private View view2131689676;

  @UiThread
  public ConfirmRefundActivity_ViewBinding(ConfirmRefundActivity target) {
    // Searches the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmRefundActivity_ViewBinding(final ConfirmRefundActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_confirm_refund_title_back_ll, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.activity_confirm_refund_title_back_ll, "field 'mBack'", LinearLayout.class);
    view2131689669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mBankCardTv = Utils.findRequiredViewAsType(source, R.id.activity_confirm_refund_bank_crad_tv, "field 'mBankCardTv'", TextView.class);
    target.mBankMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_confirm_refund_mobile_phone_tv, "field 'mBankMobileTv'", TextView.class);
    target.mRefundAmountTv = Utils.findRequiredViewAsType(source, R.id.activity_confirm_refund_amount_tv, "field 'mRefundAmountTv'", TextView.class);
    // The SMS input is bound but gets no listener; the activity reads its text when confirming.
    target.mRefundSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_confirm_refund_sms_code_et, "field 'mRefundSmsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_confirm_refund_send_sms_tv, "field 'mRefundSendSmsTv' and method 'sendSms'");
    target.mRefundSendSmsTv = Utils.castView(view, R.id.activity_confirm_refund_send_sms_tv, "field 'mRefundSendSmsTv'", TextView.class);
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_confirm_refund_refund_btn, "field 'mRefundBtn' and method 'skipResult'");
    // The confirm control is bound as a TextView, matching the field's declared type.
    target.mRefundBtn = Utils.castView(view, R.id.activity_confirm_refund_refund_btn, "field 'mRefundBtn'", TextView.class);
    view2131689676 = view;
    // Debounced, so taps that land before the main thread re-enables clicks are dropped rather
    // than sending a second confirm request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRefundActivity target = this.target;
    // A second unbind fails fast here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mBankCardTv = null;
    target.mBankMobileTv = null;
    target.mRefundAmountTv = null;
    target.mRefundSmsCodeEt = null;
    target.mRefundSendSmsTv = null;
    target.mRefundBtn = null;

    view2131689669.setOnClickListener(null);
    view2131689669 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
  }
}
