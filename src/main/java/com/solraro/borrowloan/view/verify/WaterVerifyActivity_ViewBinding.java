/*
 * Connects a WaterVerifyActivity to the views of its layout and routes their taps to the activity.
 * The constructor looks up each view by resource id, casts it to the widget type of the matching
 * activity field and stores it there. For fourteen of those views it also installs a click
 * listener that forwards to an activity method, and it keeps those fourteen in its own fields.
 * unbind later uses them to detach the listeners and clears everything it set. The layout must
 * already be present under the source view before construction, and unbind may run only once,
 * since a second call throws.
 */
package com.solraro.borrowloan.view.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class WaterVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this object fills. unbind sets it to null, and that null is also how
   * a repeated unbind is detected.
   */
  private WaterVerifyActivity target;

  /**
   * Each View field below holds a view that received a click listener. They are kept here because
   * unbind nulls the activity's fields first and still needs these references to remove the
   * listeners.
   */
  private View backView;
  private View nextView;
  private View myLtView;
  private View picLtView;
  private View nameEtView;
  private View numberEtView;
  private View addressEtView;
  private View agreeBtnLtView;
  private View agreeTvView;
  private View verifyNextLayoutView;
  private View basicRltView;
  private View carrierRltView;
  private View zimaRltView;
  private View moreLtView;

  @UiThread
  public WaterVerifyActivity_ViewBinding(WaterVerifyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterVerifyActivity_ViewBinding(final WaterVerifyActivity target, View source) {
    // Stored before any lookup so the bound activity is known to unbind.
    this.target = target;

    // Scratch variable reused for each clickable view, which is first fetched as a plain View,
    // then cast for the field, then given its listener.
    View view;
    // The description string only appears in the exception thrown when the id is absent or the
    // cast fails, naming the field and handler involved.
    view = Utils.findRequiredView(source, R.id.back, "field 'back_lt' and method 'onBackClick'");
    target.back_lt = Utils.castView(view, R.id.back, "field 'back_lt'", LinearLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier click's reset is still
    // pending on the main thread. That flag is shared by all such listeners, so two taps in the
    // same frame, even on different views here, run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The final constructor parameter is captured here, not this.target, so the call still
        // works between unbind and listener removal within unbind.
        target.onBackClick();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step and is used for views that only
    // need a field, not a click handler.
    target.step_one_lv = Utils.findRequiredViewAsType(source, R.id.step_one_lv, "field 'step_one_lv'", ImageView.class);
    target.step_one_tv = Utils.findRequiredViewAsType(source, R.id.step_one_tv, "field 'step_one_tv'", TextView.class);
    target.water_arrow_left_iv = Utils.findRequiredViewAsType(source, R.id.water_arrow_left_iv, "field 'water_arrow_left_iv'", ImageView.class);
    target.step_two_iv = Utils.findRequiredViewAsType(source, R.id.step_two_iv, "field 'step_two_iv'", ImageView.class);
    target.step_two_tv = Utils.findRequiredViewAsType(source, R.id.step_two_tv, "field 'step_two_tv'", TextView.class);
    target.water_arrow_right_iv = Utils.findRequiredViewAsType(source, R.id.water_arrow_right_iv, "field 'water_arrow_right_iv'", ImageView.class);
    target.step_three_iv = Utils.findRequiredViewAsType(source, R.id.step_three_iv, "field 'step_three_iv'", ImageView.class);
    target.step_three_tv = Utils.findRequiredViewAsType(source, R.id.step_three_tv, "field 'step_three_tv'", TextView.class);
    // The next button layout and its label next_tv are bound separately; only the layout receives
    // taps.
    view = Utils.findRequiredView(source, R.id.next_lt, "field 'next_lt' and method 'onNextClick'");
    target.next_lt = Utils.castView(view, R.id.next_lt, "field 'next_lt'", LinearLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    // The identity-card section views are bound here; this code gives none of them a listener, so
    // their visibility and content are left to the activity.
    target.water_idcard_lt = Utils.findRequiredViewAsType(source, R.id.water_idcard_lt, "field 'water_idcard_lt'", LinearLayout.class);
    target.my_face = Utils.findRequiredViewAsType(source, R.id.my_face, "field 'my_face'", ImageView.class);
    target.front_rlt = Utils.findRequiredViewAsType(source, R.id.front_rlt, "field 'front_rlt'", RelativeLayout.class);
    target.my_pic = Utils.findRequiredViewAsType(source, R.id.my_pic, "field 'my_pic'", ImageView.class);
    target.back_rlt = Utils.findRequiredViewAsType(source, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    // my_lt and pic_lt are tappable wrappers whose handlers are onMyLtClick and onPicLtClick; the
    // images my_face and my_pic inside the sections bound above get no listener of their own.
    view = Utils.findRequiredView(source, R.id.my_lt, "field 'my_lt' and method 'onMyLtClick'");
    target.my_lt = Utils.castView(view, R.id.my_lt, "field 'my_lt'", LinearLayout.class);
    myLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_lt, "field 'pic_lt' and method 'onPicLtClick'");
    target.pic_lt = Utils.castView(view, R.id.pic_lt, "field 'pic_lt'", LinearLayout.class);
    picLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicLtClick();
      }
    });
    // A click listener on an EditText runs on a tap, not on text changes. If the layout leaves the
    // field focusable in touch mode, the first tap only gives focus and onClickName runs on a
    // later tap.
    view = Utils.findRequiredView(source, R.id.name_et, "field 'name_et' and method 'onClickName'");
    target.name_et = Utils.castView(view, R.id.name_et, "field 'name_et'", EditText.class);
    nameEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    // Same tap handling as name_et, forwarding to onClickNumber.
    view = Utils.findRequiredView(source, R.id.number_et, "field 'number_et' and method 'onClickNumber'");
    target.number_et = Utils.castView(view, R.id.number_et, "field 'number_et'", EditText.class);
    numberEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNumber();
      }
    });
    // Same tap handling as name_et, forwarding to onClickAddress.
    view = Utils.findRequiredView(source, R.id.address_et, "field 'address_et' and method 'onClickAddress'");
    target.address_et = Utils.castView(view, R.id.address_et, "field 'address_et'", EditText.class);
    addressEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    // The agreement row has two tappable parts, this layout and agree_tv below, each with its own
    // handler; the image agree_dis_iv between them has no listener.
    view = Utils.findRequiredView(source, R.id.agree_btn_lt, "field 'agree_btn_lt' and method 'onAgreeBtnClick'");
    target.agree_btn_lt = Utils.castView(view, R.id.agree_btn_lt, "field 'agree_btn_lt'", LinearLayout.class);
    agreeBtnLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeBtnClick();
      }
    });
    target.agree_dis_iv = Utils.findRequiredViewAsType(source, R.id.agree_dis_iv, "field 'agree_dis_iv'", ImageView.class);
    // Must match the activity's method name exactly as spelled, onAgreeTvClick, or the call does
    // not compile.
    view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agree_tv' and method 'onAgreeTvClick'");
    target.agree_tv = Utils.castView(view, R.id.agree_tv, "field 'agree_tv'", TextView.class);
    agreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeTvClick();
      }
    });
    // The face section holds an initial layout plus a result layout with icon, title and hint
    // text, all bound without listeners.
    target.face_init_lt = Utils.findRequiredViewAsType(source, R.id.face_init_lt, "field 'face_init_lt'", LinearLayout.class);
    target.water_face_result_lt = Utils.findRequiredViewAsType(source, R.id.water_face_result_lt, "field 'water_face_result_lt'", LinearLayout.class);
    target.face_result_iv = Utils.findRequiredViewAsType(source, R.id.face_result_iv, "field 'face_result_iv'", ImageView.class);
    target.face_result_tv = Utils.findRequiredViewAsType(source, R.id.face_result_tv, "field 'face_result_tv'", TextView.class);
    target.face_result_hint_tv = Utils.findRequiredViewAsType(source, R.id.face_result_hint_tv, "field 'face_result_hint_tv'", TextView.class);
    // verify_next_layout has its own handler, onVerifyNextClick, separate from next_lt's
    // onNextClick.
    view = Utils.findRequiredView(source, R.id.verify_next_layout, "field 'verify_next_layout' and method 'onVerifyNextClick'");
    target.verify_next_layout = Utils.castView(view, R.id.verify_next_layout, "field 'verify_next_layout'", LinearLayout.class);
    verifyNextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyNextClick();
      }
    });
    // The authorization section has four tappable rows, each wired to its own handler; the status
    // texts bound at the end of the constructor have no listeners.
    target.water_auth_lt = Utils.findRequiredViewAsType(source, R.id.water_auth_lt, "field 'water_auth_lt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.basic_rlt, "field 'basic_rlt' and method 'onBasicClick'");
    target.basic_rlt = Utils.castView(view, R.id.basic_rlt, "field 'basic_rlt'", RelativeLayout.class);
    basicRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.carrier_rlt, "field 'carrier_rlt' and method 'onCarrierClick'");
    target.carrier_rlt = Utils.castView(view, R.id.carrier_rlt, "field 'carrier_rlt'", RelativeLayout.class);
    carrierRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarrierClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zima_rlt, "field 'zima_rlt' and method 'onZimaClick'");
    target.zima_rlt = Utils.castView(view, R.id.zima_rlt, "field 'zima_rlt'", RelativeLayout.class);
    zimaRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZimaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_lt, "field 'more_lt' and method 'onMoreClick'");
    target.more_lt = Utils.castView(view, R.id.more_lt, "field 'more_lt'", LinearLayout.class);
    moreLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    // These text views are the last lookups; a missing id here still throws after all earlier
    // fields and listeners have been set.
    target.basic_tv = Utils.findRequiredViewAsType(source, R.id.basic_tv, "field 'basic_tv'", TextView.class);
    target.carrier_tv = Utils.findRequiredViewAsType(source, R.id.carrier_tv, "field 'carrier_tv'", TextView.class);
    target.zima_tv = Utils.findRequiredViewAsType(source, R.id.zima_tv, "field 'zima_tv'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this implementation, or the
   * fields and listeners it manages stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is set to
    // null on the next line.
    WaterVerifyActivity target = this.target;
    // A second unbind finds null here and throws instead of clearing an activity that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads one of these fields gets null, so view access
    // must stop once unbind has run.
    target.back_lt = null;
    target.step_one_lv = null;
    target.step_one_tv = null;
    target.water_arrow_left_iv = null;
    target.step_two_iv = null;
    target.step_two_tv = null;
    target.water_arrow_right_iv = null;
    target.step_three_iv = null;
    target.step_three_tv = null;
    target.next_lt = null;
    target.next_tv = null;
    target.water_idcard_lt = null;
    target.my_face = null;
    target.front_rlt = null;
    target.my_pic = null;
    target.back_rlt = null;
    target.my_lt = null;
    target.pic_lt = null;
    target.name_et = null;
    target.number_et = null;
    target.address_et = null;
    target.agree_btn_lt = null;
    target.agree_dis_iv = null;
    target.agree_tv = null;
    target.face_init_lt = null;
    target.water_face_result_lt = null;
    target.face_result_iv = null;
    target.face_result_tv = null;
    target.face_result_hint_tv = null;
    target.verify_next_layout = null;
    target.water_auth_lt = null;
    target.basic_rlt = null;
    target.carrier_rlt = null;
    target.zima_rlt = null;
    target.more_lt = null;
    target.basic_tv = null;
    target.carrier_tv = null;
    target.zima_tv = null;

    // Each listener is an anonymous class holding the activity. Removing it stops a view that
    // outlives the binding from keeping the activity reachable or calling its handlers. Each
    // stored View field is then set to null.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    myLtView.setOnClickListener(null);
    myLtView = null;
    picLtView.setOnClickListener(null);
    picLtView = null;
    nameEtView.setOnClickListener(null);
    nameEtView = null;
    numberEtView.setOnClickListener(null);
    numberEtView = null;
    addressEtView.setOnClickListener(null);
    addressEtView = null;
    agreeBtnLtView.setOnClickListener(null);
    agreeBtnLtView = null;
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    verifyNextLayoutView.setOnClickListener(null);
    verifyNextLayoutView = null;
    basicRltView.setOnClickListener(null);
    basicRltView = null;
    carrierRltView.setOnClickListener(null);
    carrierRltView = null;
    zimaRltView.setOnClickListener(null);
    zimaRltView = null;
    moreLtView.setOnClickListener(null);
    moreLtView = null;
  }
}
