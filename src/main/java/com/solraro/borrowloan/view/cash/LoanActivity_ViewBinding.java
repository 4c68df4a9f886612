/*
 * Connects a LoanActivity to the views of its layout. The constructor looks up each required view
 * by id and stores it in the matching activity field. For eight clickable views it also attaches a
 * debounced listener that forwards to an activity handler. The binding keeps its own reference to
 * each clickable view so that unbind can later detach those listeners. unbind clears the activity
 * fields and listeners and may run only once.
 */
package com.solraro.borrowloan.view.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class LoanActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses the null value to detect a second
   * call.
   */
  private LoanActivity target;

  /**
   * These references exist only so unbind can remove the listeners. backView is the one clickable
   * view that is not also stored in an activity field.
   */
  private View loanTimeRltView;
  private View returnRltView;
  private View useRltView;
  private View monthRltView;
  private View bankRltView;
  private View agreeRltView;
  private View sureLtView;
  private View backView;

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target) {
    // Uses the window's decor view as the search root. setContentView must already have run, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source or if the view has another
    // class. A layout change that drops or retypes one of these views therefore fails binding at
    // once instead of leaving a null field.
    target.number_et = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'number_et'", EditText.class);
    // Clickable views are looked up once as a plain View and then cast for the field. The same
    // instance gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.loan_time_rlt, "field 'loan_time_rlt' and method 'onClickLoanTime'");
    target.loan_time_rlt = Utils.castView(view, R.id.loan_time_rlt, "field 'loan_time_rlt'", RelativeLayout.class);
    loanTimeRltView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClickLoanTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured activity directly rather than going through this binding. Once unbind
        // removes the listener, this path is no longer reachable.
        target.onClickLoanTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_rlt, "field 'return_rlt' and method 'onClickReturn'");
    target.return_rlt = Utils.castView(view, R.id.return_rlt, "field 'return_rlt'", RelativeLayout.class);
    returnRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_rlt, "field 'use_rlt' and method 'onClickUse'");
    target.use_rlt = Utils.castView(view, R.id.use_rlt, "field 'use_rlt'", RelativeLayout.class);
    useRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.month_rlt, "field 'month_rlt' and method 'onClickMonth'");
    target.month_rlt = Utils.castView(view, R.id.month_rlt, "field 'month_rlt'", RelativeLayout.class);
    monthRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_rlt, "field 'bank_rlt' and method 'onClickBank'");
    target.bank_rlt = Utils.castView(view, R.id.bank_rlt, "field 'bank_rlt'", RelativeLayout.class);
    bankRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBank();
      }
    });
    // These display-only views get no listener, so they are not saved here; unbind only has to
    // null their activity fields.
    target.loan_time_tv = Utils.findRequiredViewAsType(source, R.id.loan_time_tv, "field 'loan_time_tv'", TextView.class);
    target.return_tv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'return_tv'", TextView.class);
    target.use_tv = Utils.findRequiredViewAsType(source, R.id.use_tv, "field 'use_tv'", TextView.class);
    target.card_name_tv = Utils.findRequiredViewAsType(source, R.id.card_name_tv, "field 'card_name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_rlt, "field 'agree_rlt' and method 'onClickAgree'");
    target.agree_rlt = Utils.castView(view, R.id.agree_rlt, "field 'agree_rlt'", RelativeLayout.class);
    agreeRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree();
      }
    });
    target.agree_iv = Utils.findRequiredViewAsType(source, R.id.agree_iv, "field 'agree_iv'", ImageView.class);
    target.agree_tv = Utils.findRequiredViewAsType(source, R.id.agree_tv, "field 'agree_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_lt, "field 'sure_lt' and method 'onClickSure'");
    target.sure_lt = Utils.castView(view, R.id.sure_lt, "field 'sure_lt'", LinearLayout.class);
    sureLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    // The field name rootView differs from the layout id root_view.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
    // Only the handler is bound for back, and the activity has no field for it, so unbind just
    // clears this listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind. Any later use of
    // these fields inside the activity will see null.
    target.number_et = null;
    target.loan_time_rlt = null;
    target.return_rlt = null;
    target.use_rlt = null;
    target.month_rlt = null;
    target.bank_rlt = null;
    target.loan_time_tv = null;
    target.return_tv = null;
    target.use_tv = null;
    target.card_name_tv = null;
    target.agree_rlt = null;
    target.agree_iv = null;
    target.agree_tv = null;
    target.sure_lt = null;
    target.month_tv = null;
    target.rootView = null;

    // Listeners are removed through the saved views rather than the activity fields. Those fields
    // are already null at this point, and back never had one.
    loanTimeRltView.setOnClickListener(null);
    loanTimeRltView = null;
    returnRltView.setOnClickListener(null);
    returnRltView = null;
    useRltView.setOnClickListener(null);
    useRltView = null;
    monthRltView.setOnClickListener(null);
    monthRltView = null;
    bankRltView.setOnClickListener(null);
    bankRltView = null;
    agreeRltView.setOnClickListener(null);
    agreeRltView = null;
    sureLtView.setOnClickListener(null);
    sureLtView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
