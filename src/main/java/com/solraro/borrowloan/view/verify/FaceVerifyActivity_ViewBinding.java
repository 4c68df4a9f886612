/*
 * Binds a FaceVerifyActivity to its layout. Five display views are looked up and typed into the
 * activity's fields, and the three action layouts get both a field and a click listener that
 * forwards to onClickVerifyNext, onClickReturn or onClickNext. References to the three clickable
 * views are kept here so unbind can remove their listeners after nulling the activity's fields.
 * unbind may be called only once.
 */
package com.solraro.borrowloan.view.verify;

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

public class FaceVerifyActivity_ViewBinding implements Unbinder {
  private FaceVerifyActivity target;

  /**
   * This field and the two below hold the clickable views so their listeners can be detached in
   * unbind.
   */
  private View verifyNextLayoutView;

  private View verifyReturnLayoutView;

  private View nextLtView;

  @UiThread
  public FaceVerifyActivity_ViewBinding(FaceVerifyActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceVerifyActivity_ViewBinding(final FaceVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing, or when the view is not the declared class, so
    // the layout and these fields must stay in step.
    target.face_ing_lt = Utils.findRequiredViewAsType(source, R.id.face_ing_lt, "field 'face_ing_lt'", LinearLayout.class);
    target.face_result_lt = Utils.findRequiredViewAsType(source, R.id.face_result_lt, "field 'face_result_lt'", LinearLayout.class);
    target.face_result_iv = Utils.findRequiredViewAsType(source, R.id.face_result_iv, "field 'face_result_iv'", ImageView.class);
    target.face_result_tv = Utils.findRequiredViewAsType(source, R.id.face_result_tv, "field 'face_result_tv'", TextView.class);
    target.face_result_hint_tv = Utils.findRequiredViewAsType(source, R.id.face_result_hint_tv, "field 'face_result_hint_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_next_layout, "field 'verify_next_layout' and method 'onClickVerifyNext'");
    target.verify_next_layout = Utils.castView(view, R.id.verify_next_layout, "field 'verify_next_layout'", LinearLayout.class);
    verifyNextLayoutView = view;
    // A click that arrives before the previous click's re-enable has run on the main thread is
    // ignored, so a quick double tap starts only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_return_layout, "field 'verify_return_layout' and method 'onClickReturn'");
    target.verify_return_layout = Utils.castView(view, R.id.verify_return_layout, "field 'verify_return_layout'", LinearLayout.class);
    verifyReturnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_lt, "field 'next_lt' and method 'onClickNext'");
    target.next_lt = Utils.castView(view, R.id.next_lt, "field 'next_lt'", LinearLayout.class);
    nextLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceVerifyActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.face_ing_lt = null;
    target.face_result_lt = null;
    target.face_result_iv = null;
    target.face_result_tv = null;
    target.face_result_hint_tv = null;
    target.verify_next_layout = null;
    target.verify_return_layout = null;
    target.next_lt = null;

    // Detaching the listeners drops each view's reference to its anonymous listener, which
    // captures the activity.
    verifyNextLayoutView.setOnClickListener(null);
    verifyNextLayoutView = null;
    verifyReturnLayoutView.setOnClickListener(null);
    verifyReturnLayoutView = null;
    nextLtView.setOnClickListener(null);
    nextLtView = null;
  }
}
