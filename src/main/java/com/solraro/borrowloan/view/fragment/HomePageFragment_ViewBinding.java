/*
 * Connects HomePageFragment to its layout: the constructor finds each required view by id, casts
 * it to the field's type and stores it on the fragment. For four of them it also installs click
 * listeners that call the fragment's handler methods. Those four views are kept in this object's
 * own fields so unbind can detach their listeners later. After unbind the fragment's view fields
 * are null, and a second call throws.
 */
package com.solraro.borrowloan.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a repeated unbind call is detected.
   */
  private HomePageFragment target;

  /**
   * Holds message_rlt so unbind can remove its listener; the next three fields do the same for
   * wake_up_lt, xigua_rlt and zima_rlt.
   */
  private View view2131689882;

  private View view2131689892;

  private View view2131690541;

  private View view2131690510;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is not in
    // the layout; castView throws likewise if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.message_rlt, "field 'message_rlt' and method 'onClickMessage'");
    target.message_rlt = Utils.castView(view, R.id.message_rlt, "field 'message_rlt'", RelativeLayout.class);
    view2131689882 = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread has run, then forwards this one to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that have no click
    // handler.
    target.unread_lt = Utils.findRequiredViewAsType(source, R.id.unread_lt, "field 'unread_lt'", LinearLayout.class);
    target.card_number_tv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'card_number_tv'", TextView.class);
    target.have_number_tv = Utils.findRequiredViewAsType(source, R.id.have_number_tv, "field 'have_number_tv'", TextView.class);
    target.center_number_tv = Utils.findRequiredViewAsType(source, R.id.center_number_tv, "field 'center_number_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wake_up_lt, "field 'wake_up_lt' and method 'onWakeUpClick'");
    target.wake_up_lt = Utils.castView(view, R.id.wake_up_lt, "field 'wake_up_lt'", LinearLayout.class);
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWakeUpClick();
      }
    });
    target.wake_up_tv = Utils.findRequiredViewAsType(source, R.id.wake_up_tv, "field 'wake_up_tv'", TextView.class);
    target.wake_progress_iv = Utils.findRequiredViewAsType(source, R.id.wake_progress_iv, "field 'wake_progress_iv'", ImageView.class);
    target.available_time = Utils.findRequiredViewAsType(source, R.id.available_time, "field 'available_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xigua_rlt, "field 'xigua_rlt' and method 'onClickXigua'");
    target.xigua_rlt = Utils.castView(view, R.id.xigua_rlt, "field 'xigua_rlt'", RelativeLayout.class);
    view2131690541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickXigua();
      }
    });
    view = Utils.findRequiredView(source, R.id.zima_rlt, "field 'zima_rlt' and method 'onClickZima'");
    target.zima_rlt = Utils.castView(view, R.id.zima_rlt, "field 'zima_rlt'", RelativeLayout.class);
    view2131690510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZima();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the nulling below still has the fragment to
    // work on.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_rlt = null;
    target.unread_lt = null;
    target.card_number_tv = null;
    target.have_number_tv = null;
    target.center_number_tv = null;
    target.wake_up_lt = null;
    target.wake_up_tv = null;
    target.wake_progress_iv = null;
    target.available_time = null;
    target.xigua_rlt = null;
    target.zima_rlt = null;

    // Removing the listeners also drops the anonymous listeners, each of which holds a reference
    // to the fragment.
    view2131689882.setOnClickListener(null);
    view2131689882 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
    view2131690541.setOnClickListener(null);
    view2131690541 = null;
    view2131690510.setOnClickListener(null);
    view2131690510 = null;
  }
}
