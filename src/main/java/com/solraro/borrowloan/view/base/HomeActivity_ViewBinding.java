package com.solraro.borrowloan.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Keeps the home_lt view so unbind can still detach its click listener after the activity's own
   * field is set to null; the next three fields do the same for zima_lt, xigua_lt and mine_lt.
   */
  private View view2131690234;

  private View view2131690235;

  private View view2131690238;

  private View view2131690241;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so the ids below are searched across the
    // whole activity window and are only found once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, so a layout lacking any of these
    // views fails here instead of leaving a null field; the message text names the field and
    // handler for that error.
    view = Utils.findRequiredView(source, R.id.home_lt, "field 'home_lt' and method 'onClickHome'");
    target.home_lt = Utils.castView(view, R.id.home_lt, "field 'home_lt'", LinearLayout.class);
    view2131690234 = view;
    // The debouncing listener ignores further clicks until the current click's dispatch is done,
    // so a fast double tap calls onClickHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.zima_lt, "field 'zima_lt' and method 'onClickZima'");
    target.zima_lt = Utils.castView(view, R.id.zima_lt, "field 'zima_lt'", LinearLayout.class);
    view2131690235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZima();
      }
    });
    view = Utils.findRequiredView(source, R.id.xigua_lt, "field 'xigua_lt' and method 'onClickXigua'");
    target.xigua_lt = Utils.castView(view, R.id.xigua_lt, "field 'xigua_lt'", LinearLayout.class);
    view2131690238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickXigua();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_lt, "field 'mine_lt' and method 'onMineClick'");
    target.mine_lt = Utils.castView(view, R.id.mine_lt, "field 'mine_lt'", LinearLayout.class);
    view2131690241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick();
      }
    });
    // The image and text views get no listener, so only the activity's fields are set and unbind
    // keeps no saved reference for them.
    target.home_iv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'home_iv'", ImageView.class);
    target.zima_iv = Utils.findRequiredViewAsType(source, R.id.zima_iv, "field 'zima_iv'", ImageView.class);
    target.xigua_iv = Utils.findRequiredViewAsType(source, R.id.xigua_iv, "field 'xigua_iv'", ImageView.class);
    target.mine_iv = Utils.findRequiredViewAsType(source, R.id.mine_iv, "field 'mine_iv'", ImageView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.zima_tv = Utils.findRequiredViewAsType(source, R.id.zima_tv, "field 'zima_tv'", TextView.class);
    target.xigua_tv = Utils.findRequiredViewAsType(source, R.id.xigua_tv, "field 'xigua_tv'", TextView.class);
    target.mine_tv = Utils.findRequiredViewAsType(source, R.id.mine_tv, "field 'mine_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.home_lt = null;
    target.zima_lt = null;
    target.xigua_lt = null;
    target.mine_lt = null;
    target.home_iv = null;
    target.zima_iv = null;
    target.xigua_iv = null;
    target.mine_iv = null;
    target.home_tv = null;
    target.zima_tv = null;
    target.xigua_tv = null;
    target.mine_tv = null;

    // Each anonymous listener holds the activity through the final target parameter, so removing
    // the listeners stops these views from keeping the activity reachable.
    view2131690234.setOnClickListener(null);
    view2131690234 = null;
    view2131690235.setOnClickListener(null);
    view2131690235 = null;
    view2131690238.setOnClickListener(null);
    view2131690238 = null;
    view2131690241.setOnClickListener(null);
    view2131690241 = null;
  }
}
