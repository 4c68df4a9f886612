/*
 * Wires a BasicInfoActivity to its layout. The constructor looks up each required view by id,
 * stores typed references in the activity's fields, and attaches click listeners that forward to
 * the activity's handler methods. The binding keeps its own reference to every clickable view so
 * that unbind can later detach those listeners. That includes the contact phone row, which has a
 * listener but no activity field. The constructor must run on the UI thread after the layout is
 * set, and unbind may be called only once afterwards.
 */
package com.solraro.borrowloan.view.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the binding as already cleared and makes a second
   * unbind call throw.
   */
  private BasicInfoActivity target;

  /**
   * This field and the eight below keep the clickable views themselves, so unbind can still remove
   * each listener after the activity's own fields have been nulled.
   */
  private View backView;

  private View saveLtView;

  private View personRltView;

  private View educationRltView;

  private View marriedRltView;

  private View moneyRltView;

  private View addressRltView;

  private View contactRltView;

  private View contactPhoneRltView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content; the activity's content view must already be set when this runs.
   */
  @UiThread
  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each id, findRequiredView throws an exception naming the field and method when the id is
   * absent, and castView throws when the view is not the declared widget type. A layout change
   * that drops or retypes one of these views therefore fails here at bind time rather than leaving
   * a null field.
   */
  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_lt, "field 'save_lt' and method 'onClickSave'");
    target.save_lt = Utils.castView(view, R.id.save_lt, "field 'save_lt'", LinearLayout.class);
    saveLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_rlt, "field 'person_rlt' and method 'onClickPerson'");
    target.person_rlt = Utils.castView(view, R.id.person_rlt, "field 'person_rlt'", RelativeLayout.class);
    personRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerson();
      }
    });
    // Display-only views such as person_tv are looked up and typed in one step and get no
    // listener, so unbind only has to null their activity field.
    target.person_tv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'person_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.education_rlt, "field 'education_rlt' and method 'onClickStudy'");
    target.education_rlt = Utils.castView(view, R.id.education_rlt, "field 'education_rlt'", RelativeLayout.class);
    educationRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStudy();
      }
    });
    target.study_tv = Utils.findRequiredViewAsType(source, R.id.study_tv, "field 'study_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.married_rlt, "field 'married_rlt' and method 'onMarriedClick'");
    target.married_rlt = Utils.castView(view, R.id.married_rlt, "field 'married_rlt'", RelativeLayout.class);
    marriedRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarriedClick();
      }
    });
    target.married_tv = Utils.findRequiredViewAsType(source, R.id.married_tv, "field 'married_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onMoneyClick'");
    target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
    moneyRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyClick();
      }
    });
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_rlt, "field 'address_rlt' and method 'onAddressClick'");
    target.address_rlt = Utils.castView(view, R.id.address_rlt, "field 'address_rlt'", RelativeLayout.class);
    addressRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", TextView.class);
    // address_detail_et is bound as an EditText; if the layout declares a different widget at this
    // id, binding fails with a cast error.
    target.address_detail_et = Utils.findRequiredViewAsType(source, R.id.address_detail_et, "field 'address_detail_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.contact_rlt, "field 'contact_rlt' and method 'onClickContact'");
    target.contact_rlt = Utils.castView(view, R.id.contact_rlt, "field 'contact_rlt'", RelativeLayout.class);
    contactRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    // The contact phone row is only a click target with no activity field, so its view is kept
    // solely in contactPhoneRltView for unbind.
    view = Utils.findRequiredView(source, R.id.contact_phone_rlt, "method 'onContactPhoneClick'");
    contactPhoneRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactPhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else, so a second
    // call throws "Bindings already cleared." instead of nulling the fields twice.
    BasicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that touches them
    // after unbind sees null.
    target.back = null;
    target.save_lt = null;
    target.person_rlt = null;
    target.person_tv = null;
    target.education_rlt = null;
    target.study_tv = null;
    target.married_rlt = null;
    target.married_tv = null;
    target.money_rlt = null;
    target.money_tv = null;
    target.address_rlt = null;
    target.address_tv = null;
    target.contact_tv = null;
    target.address_detail_et = null;
    target.contact_rlt = null;
    target.phone_tv = null;
    target.name_tv = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which
    // captures the final target parameter.
    backView.setOnClickListener(null);
    backView = null;
    saveLtView.setOnClickListener(null);
    saveLtView = null;
    personRltView.setOnClickListener(null);
    personRltView = null;
    educationRltView.setOnClickListener(null);
    educationRltView = null;
    marriedRltView.setOnClickListener(null);
    marriedRltView = null;
    moneyRltView.setOnClickListener(null);
    moneyRltView = null;
    addressRltView.setOnClickListener(null);
    addressRltView = null;
    contactRltView.setOnClickListener(null);
    contactRltView = null;
    contactPhoneRltView.setOnClickListener(null);
    contactPhoneRltView = null;
  }
}
