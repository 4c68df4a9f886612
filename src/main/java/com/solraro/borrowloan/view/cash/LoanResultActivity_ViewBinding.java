/*
 * Wires a LoanResultActivity to its back and progress_lt views. Each is looked up by id, stored in
 * the activity field and given a debounced listener that calls onClickBack or onClickProgress.
 * unbind nulls those fields, removes both listeners and throws if called a second time.
 */
package com.solraro.borrowloan.view.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class LoanResultActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind clears it, and that null marks the binding as already released.
   */
  private LoanResultActivity target;

  private View backView;
  private View progressLtView;

  @UiThread
  public LoanResultActivity_ViewBinding(LoanResultActivity target) {
    // Searches the decor view, so the activity's content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanResultActivity_ViewBinding(final LoanResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks back or if back is not a LinearLayout, so binding fails before
    // any listener is attached.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap finishes the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_lt, "field 'progress_lt' and method 'onClickProgress'");
    target.progress_lt = Utils.castView(view, R.id.progress_lt, "field 'progress_lt'", LinearLayout.class);
    progressLtView = view;
    // Also debounced, which keeps a double tap from starting BorrowDetailsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProgress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanResultActivity target = this.target;
    // A repeated unbind throws here instead of reaching the listener removal on views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.progress_lt = null;

    // Listeners are detached through the saved view references, because the activity fields were
    // nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    progressLtView.setOnClickListener(null);
    progressLtView = null;
  }
}
