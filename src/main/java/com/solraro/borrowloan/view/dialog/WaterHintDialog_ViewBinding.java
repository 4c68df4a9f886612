/*
 * Binds the views and three click handlers of WaterHintDialog with ButterKnife, writing each
 * looked-up view into a field of the dialog. The constructor does every lookup in one pass against
 * a source view, and unbind reverses that by nulling the same fields and removing the three
 * listeners it attached. Both are marked for the UI thread, and unbind may run only once per
 * binding because it throws when the target is already cleared.
 */
package com.solraro.borrowloan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class WaterHintDialog_ViewBinding implements Unbinder {
  /**
   * Assigned by the constructor and cleared by unbind; null marks the binding as released.
   */
  private WaterHintDialog target;

  /**
   * The views that received click listeners are kept so that unbind can detach those listeners
   * later.
   */
  private View view2131689996;

  private View view2131689998;

  private View view2131690000;

  @UiThread
  public WaterHintDialog_ViewBinding(WaterHintDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set
    // when this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterHintDialog_ViewBinding(final WaterHintDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.wait_active_tv = Utils.findRequiredViewAsType(source, R.id.wait_active_tv, "field 'wait_active_tv'", TextView.class);
    target.active_fail_first_tv = Utils.findRequiredViewAsType(source, R.id.active_fail_first_tv, "field 'active_fail_first_tv'", TextView.class);
    target.active_fail_second_tv = Utils.findRequiredViewAsType(source, R.id.active_fail_second_tv, "field 'active_fail_second_tv'", TextView.class);
    target.handle_tv = Utils.findRequiredViewAsType(source, R.id.handle_tv, "field 'handle_tv'", TextView.class);
    target.handle_hint_tv = Utils.findRequiredViewAsType(source, R.id.handle_hint_tv, "field 'handle_hint_tv'", TextView.class);
    target.auth_over_tv = Utils.findRequiredViewAsType(source, R.id.auth_over_tv, "field 'auth_over_tv'", TextView.class);
    target.auth_over_hint_first_tv = Utils.findRequiredViewAsType(source, R.id.auth_over_hint_first_tv, "field 'auth_over_hint_first_tv'", TextView.class);
    target.auth_over_hint_second_tv = Utils.findRequiredViewAsType(source, R.id.auth_over_hint_second_tv, "field 'auth_over_hint_second_tv'", TextView.class);
    target.need_return_tv = Utils.findRequiredViewAsType(source, R.id.need_return_tv, "field 'need_return_tv'", TextView.class);
    target.need_return_hint_tv = Utils.findRequiredViewAsType(source, R.id.need_return_hint_tv, "field 'need_return_hint_tv'", TextView.class);
    target.credit_over_tv = Utils.findRequiredViewAsType(source, R.id.credit_over_tv, "field 'credit_over_tv'", TextView.class);
    target.credit_over_hint_tv = Utils.findRequiredViewAsType(source, R.id.credit_over_hint_tv, "field 'credit_over_hint_tv'", TextView.class);
    // Clickable views are looked up once, cast into their field, kept for unbind and given a
    // listener; the description names both the field and the handler method for error messages.
    view = Utils.findRequiredView(source, R.id.custom_ok_lt, "field 'custom_ok_lt' and method 'onOkClick'");
    target.custom_ok_lt = Utils.castView(view, R.id.custom_ok_lt, "field 'custom_ok_lt'", LinearLayout.class);
    view2131689996 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onOkClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_lt, "field 'cancel_lt' and method 'onCancelClick'");
    target.cancel_lt = Utils.castView(view, R.id.cancel_lt, "field 'cancel_lt'", LinearLayout.class);
    view2131689998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_lt, "field 'sure_lt' and method 'onSureClick'");
    target.sure_lt = Utils.castView(view, R.id.sure_lt, "field 'sure_lt'", LinearLayout.class);
    view2131690000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    // The remaining views are plain field bindings with no listeners.
    target.ok_hint_tv = Utils.findRequiredViewAsType(source, R.id.ok_hint_tv, "field 'ok_hint_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    target.loan_bind_first_tv = Utils.findRequiredViewAsType(source, R.id.loan_bind_first_tv, "field 'loan_bind_first_tv'", TextView.class);
    target.loan_bind_second_tv = Utils.findRequiredViewAsType(source, R.id.loan_bind_second_tv, "field 'loan_bind_second_tv'", TextView.class);
    target.loan_return_tv = Utils.findRequiredViewAsType(source, R.id.loan_return_tv, "field 'loan_return_tv'", TextView.class);
    target.verify_last_tv = Utils.findRequiredViewAsType(source, R.id.verify_last_tv, "field 'verify_last_tv'", TextView.class);
    target.verify_real_name_tv = Utils.findRequiredViewAsType(source, R.id.verify_real_name_tv, "field 'verify_real_name_tv'", TextView.class);
    target.verify_real_name_first_tv = Utils.findRequiredViewAsType(source, R.id.verify_real_name_first_tv, "field 'verify_real_name_first_tv'", TextView.class);
    target.verify_real_name_sencond_tv = Utils.findRequiredViewAsType(source, R.id.verify_real_name_sencond_tv, "field 'verify_real_name_sencond_tv'", TextView.class);
    target.verify_real_name_over_tv = Utils.findRequiredViewAsType(source, R.id.verify_real_name_over_tv, "field 'verify_real_name_over_tv'", TextView.class);
    target.verify_real_name_over_first_tv = Utils.findRequiredViewAsType(source, R.id.verify_real_name_over_first_tv, "field 'verify_real_name_over_first_tv'", TextView.class);
    target.verify_real_name_over_sencond_tv = Utils.findRequiredViewAsType(source, R.id.verify_real_name_over_sencond_tv, "field 'verify_real_name_over_sencond_tv'", TextView.class);
    target.verify_wait_tv = Utils.findRequiredViewAsType(source, R.id.verify_wait_tv, "field 'verify_wait_tv'", TextView.class);
    target.verify_wait_first_tv = Utils.findRequiredViewAsType(source, R.id.verify_wait_first_tv, "field 'verify_wait_first_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterHintDialog target = this.target;
    // A second unbind fails here rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding counts as released even if a
    // later step throws.
    this.target = null;

    // Nulling the fields drops the dialog's references to the bound views.
    target.wait_active_tv = null;
    target.active_fail_first_tv = null;
    target.active_fail_second_tv = null;
    target.handle_tv = null;
    target.handle_hint_tv = null;
    target.auth_over_tv = null;
    target.auth_over_hint_first_tv = null;
    target.auth_over_hint_second_tv = null;
    target.need_return_tv = null;
    target.need_return_hint_tv = null;
    target.credit_over_tv = null;
    target.credit_over_hint_tv = null;
    target.custom_ok_lt = null;
    target.cancel_lt = null;
    target.sure_lt = null;
    target.ok_hint_tv = null;
    target.cancel_tv = null;
    target.sure_tv = null;
    target.loan_bind_first_tv = null;
    target.loan_bind_second_tv = null;
    target.loan_return_tv = null;
    target.verify_last_tv = null;
    target.verify_real_name_tv = null;
    target.verify_real_name_first_tv = null;
    target.verify_real_name_sencond_tv = null;
    target.verify_real_name_over_tv = null;
    target.verify_real_name_over_first_tv = null;
    target.verify_real_name_over_sencond_tv = null;
    target.verify_wait_tv = null;
    target.verify_wait_first_tv = null;

    // Removing the listeners stops the kept views from referring back to the dialog through the
    // anonymous listeners, which capture target.
    view2131689996.setOnClickListener(null);
    view2131689996 = null;
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
    view2131690000.setOnClickListener(null);
    view2131690000 = null;
  }
}
