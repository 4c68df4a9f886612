/*
 * Shows the loan result screen. It reads a loanId from the launching intent, sets its layout and
 * binds views. It offers two exits: one simply closes the screen, and the other opens
 * BorrowDetailsActivity for that loan and closes this screen.
 */
package com.solraro.borrowloan.view.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.tradingrecord.BorrowDetailsActivity;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;

public class LoanResultActivity extends BaseActivity {

  //返回
  @BindView(R.id.back)
  LinearLayout back;

  @OnClick(R.id.back)
  void onClickBack() {
    finish();
  }

  //进度详情
  @BindView(R.id.progress_lt)
  LinearLayout progress_lt;

  @OnClick(R.id.progress_lt)
  void onClickProgress() {
    // Only loan_id is set on the bean passed to the details screen.
    Intent intent = new Intent(mBaseActivity, BorrowDetailsActivity.class);
    BorrowRecordBean borrowRecordBean = new BorrowRecordBean();
    borrowRecordBean.setLoan_id(loanId);
    intent.putExtra("borrow_record_bean", borrowRecordBean);
    startActivity(intent);
    // Finishing right after startActivity removes this screen, so pressing back from the details
    // screen skips it.
    finish();
  }

  /**
   * Holds an empty default until getIntentData runs. There, getStringExtra returns null if the
   * intent has no loanId extra, replacing this default.
   */
  private String loanId = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    loanId = getIntent().getStringExtra("loanId");
  }

  @Override
  protected void findViews(Bundle savedInstanceState) {
    super.findViews(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which searches the window's views for the
    // bound ids.
    setContentView(R.layout.water_loan_result_layout);
    ButterKnife.bind(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  protected void requestOnCreate() {
    super.requestOnCreate();
  }
}
