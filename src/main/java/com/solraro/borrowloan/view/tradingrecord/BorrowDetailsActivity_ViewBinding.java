/*
 * Connects BorrowDetailsActivity's view fields and click handlers to the views of its layout, and
 * later undoes that connection. The constructor looks up each view by resource id under a root
 * view and stores it in the matching activity field. For four of those views it also keeps the
 * view in a private field and attaches a listener that calls an activity method. unbind runs once
 * after construction: it clears every activity field and removes the four listeners, and a second
 * call throws.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;

/**
 * Keeps the activity and the four clickable views so that unbind can reach them; target becomes
 * null once unbound, and that is how a repeated unbind is detected.
 */
public class BorrowDetailsActivity_ViewBinding implements Unbinder {
  private BorrowDetailsActivity target;

  /**
   * The back container, kept only so that unbind can remove its listener.
   */
  private View view2131689654;

  /**
   * The contract text view, kept so that unbind can detach its onClickContact listener.
   */
  private View view2131690162;

  /**
   * The refund-detail check view, kept so that unbind can detach its onClickRefundDetail listener.
   */
  private View view2131690167;

  /**
   * The re-apply button, kept so that unbind can detach its reApply listener.
   */
  private View view2131689667;

  @UiThread
  public BorrowDetailsActivity_ViewBinding(BorrowDetailsActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the window;
    // setContentView must already have run, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowDetailsActivity_ViewBinding(final BorrowDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent, so a layout without this view fails here instead of leaving a null field to crash
    // later.
    view = Utils.findRequiredView(source, R.id.activity_borrow_details_title_back_ll, "field 'mBack' and method 'back'");
    // The lookup and the type check are separate steps so the raw view can also be kept for the
    // listener; a view that is not a LinearLayout throws with the field description.
    target.mBack = Utils.castView(view, R.id.activity_borrow_details_title_back_ll, "field 'mBack'", LinearLayout.class);
    view2131689654 = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable task
    // it posts, so a fast double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without handlers are found and type-checked in one call; any missing or mistyped view
    // aborts the whole binding with an exception, and the earlier fields stay assigned.
    target.mBorrowFailedCompleteLl = Utils.findRequiredViewAsType(source, R.id.borrow_failed_complete_include, "field 'mBorrowFailedCompleteLl'", LinearLayout.class);
    target.mBorrowReviewSuccessLl = Utils.findRequiredViewAsType(source, R.id.borrow_failed_review_success, "field 'mBorrowReviewSuccessLl'", LinearLayout.class);
    target.mBorrowSysReviewLl = Utils.findRequiredViewAsType(source, R.id.borrow_failed_sys_review_ll, "field 'mBorrowSysReviewLl'", LinearLayout.class);
    target.mBorrowAutoDepositLl = Utils.findRequiredViewAsType(source, R.id.borrow_failed_auto_deposit_ll, "field 'mBorrowAutoDepositLl'", LinearLayout.class);
    target.mBorrowReviewFailedLl = Utils.findRequiredViewAsType(source, R.id.borrow_failed_review_failed_ll, "field 'mBorrowReviewFailedLl'", LinearLayout.class);
    target.mBorrowFailedUI = Utils.findRequiredViewAsType(source, R.id.activity_borrow_detail_failed_ll, "field 'mBorrowFailedUI'", LinearLayout.class);
    target.mBorrowSuccessSv = Utils.findRequiredViewAsType(source, R.id.activity_borrow_detail_success_sv, "field 'mBorrowSuccessSv'", ScrollView.class);
    target.mBorrowRefundDetailsLl = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_refund_details_ll, "field 'mBorrowRefundDetailsLl'", LinearLayout.class);
    target.mApplyCompleteAmountTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_progress_apply_complete_amount_tv, "field 'mApplyCompleteAmountTv'", TextView.class);
    target.mApplyCompleteDataTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_progress_apply_complete_data_tv, "field 'mApplyCompleteDataTv'", TextView.class);
    target.mPredictDataTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_progress_checking_predict_tv, "field 'mPredictDataTv'", TextView.class);
    target.mCheckSuccessDataTV = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_progress_check_success_data_tv, "field 'mCheckSuccessDataTV'", TextView.class);
    target.mPreDataTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_progress_auto_withdraw_deposit_pre_data_tv, "field 'mPreDataTv'", TextView.class);
    target.mFailedDataTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_progress_check_failed_failed_data_tv, "field 'mFailedDataTv'", TextView.class);
    target.mFailedStateTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_progress_check_failed_failed_state_tv, "field 'mFailedStateTv'", TextView.class);
    target.mPrePayment = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_details_rl, "field 'mPrePayment'", RelativeLayout.class);
    target.mUseLimitTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_data_limit_tv, "field 'mUseLimitTv'", TextView.class);
    target.mBorrowUseTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_use_tv, "field 'mBorrowUseTv'", TextView.class);
    target.mCapitalTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_capital_tv, "field 'mCapitalTv'", TextView.class);
    target.mInterestTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_interest_tv, "field 'mInterestTv'", TextView.class);
    target.mIdCardTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_id_card_tv, "field 'mIdCardTv'", TextView.class);
    // Same pattern as the back view: the view is kept in a field and its clicks go to
    // onClickContact.
    view = Utils.findRequiredView(source, R.id.item_borrow_detail_detail_compact_tv, "field 'mCompactTv' and method 'onClickContact'");
    target.mCompactTv = Utils.castView(view, R.id.item_borrow_detail_detail_compact_tv, "field 'mCompactTv'", TextView.class);
    view2131690162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
    target.mRefundCapitalTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_refund_capital_tv, "field 'mRefundCapitalTv'", TextView.class);
    target.mRefundInterestTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_refund_interest_tv, "field 'mRefundInterestTv'", TextView.class);
    target.mOverDueTv = Utils.findRequiredViewAsType(source, R.id.item_borrow_detail_detail_overdue_tv, "field 'mOverDueTv'", TextView.class);
    // Same pattern: clicks on the refund-detail check view go to onClickRefundDetail.
    view = Utils.findRequiredView(source, R.id.item_borrow_detail_detail_refund_detail_check_tv, "field 'mRefundDetailCheckTv' and method 'onClickRefundDetail'");
    target.mRefundDetailCheckTv = Utils.castView(view, R.id.item_borrow_detail_detail_refund_detail_check_tv, "field 'mRefundDetailCheckTv'", TextView.class);
    view2131690167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefundDetail();
      }
    });
    target.mOverDueFlagTv = Utils.findRequiredViewAsType(source, R.id.activity_borrow_details_overdue_flag_tv, "field 'mOverDueFlagTv'", TextView.class);
    target.mSquareFlagTv = Utils.findRequiredViewAsType(source, R.id.activity_borrow_details_square_tv, "field 'mSquareFlagTv'", TextView.class);
    target.mCapitalTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_borrow_details_capital_title_tv, "field 'mCapitalTitleTv'", TextView.class);
    target.mRemainNumTv = Utils.findRequiredViewAsType(source, R.id.activity_borrow_details_remain_num_tv, "field 'mRemainNumTv'", TextView.class);
    // The view must be a Button; it is stored in re_apply, and its clicks go to reApply.
    view = Utils.findRequiredView(source, R.id.re_apply, "field 're_apply' and method 'reApply'");
    target.re_apply = Utils.castView(view, R.id.re_apply, "field 're_apply'", Button.class);
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before nulling it, so the clearing below still has the activity
    // while the binding no longer refers to it.
    BorrowDetailsActivity target = this.target;
    // A second call finds target null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referring to these views; any use of them
    // after unbind gives a NullPointerException.
    target.mBack = null;
    target.mBorrowFailedCompleteLl = null;
    target.mBorrowReviewSuccessLl = null;
    target.mBorrowSysReviewLl = null;
    target.mBorrowAutoDepositLl = null;
    target.mBorrowReviewFailedLl = null;
    target.mBorrowFailedUI = null;
    target.mBorrowSuccessSv = null;
    target.mBorrowRefundDetailsLl = null;
    target.mApplyCompleteAmountTv = null;
    target.mApplyCompleteDataTv = null;
    target.mPredictDataTv = null;
    target.mCheckSuccessDataTV = null;
    target.mPreDataTv = null;
    target.mFailedDataTv = null;
    target.mFailedStateTv = null;
    target.mPrePayment = null;
    target.mUseLimitTv = null;
    target.mBorrowUseTv = null;
    target.mCapitalTv = null;
    target.mInterestTv = null;
    target.mIdCardTv = null;
    target.mCompactTv = null;
    target.mRefundCapitalTv = null;
    target.mRefundInterestTv = null;
    target.mOverDueTv = null;
    target.mRefundDetailCheckTv = null;
    target.mOverDueFlagTv = null;
    target.mSquareFlagTv = null;
    target.mCapitalTitleTv = null;
    target.mRemainNumTv = null;
    target.re_apply = null;

    // Each anonymous listener refers to the activity through the captured target, so removing the
    // listeners drops those references from the views before the view fields are cleared.
    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    view2131690162.setOnClickListener(null);
    view2131690162 = null;
    view2131690167.setOnClickListener(null);
    view2131690167 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
  }
}
