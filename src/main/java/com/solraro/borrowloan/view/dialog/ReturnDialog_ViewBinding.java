/*
 * Connects ReturnDialog's annotated fields and click handler to its views. The constructor looks
 * up back_rlt and content_recyclerview in the dialog's decor view, stores them in the target's
 * fields and routes back-area clicks to onClickBack. unbind clears those fields and the click
 * listener, and it can run only once.
 */
package com.solraro.borrowloan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class ReturnDialog_ViewBinding implements Unbinder {
  private ReturnDialog target;

  /**
   * Kept so that unbind can detach the click listener installed on this view.
   */
  private View view2131690469;

  @UiThread
  public ReturnDialog_ViewBinding(ReturnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDialog_ViewBinding(final ReturnDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method in the error message.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onClickBack'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131690469 = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'contentView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.contentView = null;

    view2131690469.setOnClickListener(null);
    view2131690469 = null;
  }
}
