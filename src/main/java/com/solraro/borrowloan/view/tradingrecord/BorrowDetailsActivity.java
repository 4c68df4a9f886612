/*
 * Shows the progress or repayment detail of one loan. onCreate binds the views and reads the
 * BorrowRecordBean extra, falling back to an empty bean. It then creates BorrowDetailServer, which
 * requests the detail and calls applyUi on the main thread. applyUi stores the response, and
 * upDataUI picks one of two panels by loan_status: WITHDRAW_SUCCESS or FINISH show the repayment
 * scroll view, and every other status shows the progress panel with sections chosen per status.
 * The repayment-stages and contract handlers read the stored response and do nothing until applyUi
 * has set it.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.PermissionHelper;
import com.solraro.borrowloan.view.billcenter.PrePaymentActivity;
import com.solraro.borrowloan.view.billcenter.utils.Utils;
import com.solraro.borrowloan.view.cash.LoanActivity;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailsApplyAudit;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailsBean;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailsBilllInfo;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailsLoanOrder;
import com.solraro.borrowloan.view.tradingrecord.costants.RecordConstants;
import com.google.gson.Gson;

/**
 * Description:借款进度/详情 activity
 */

public class BorrowDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_borrow_details_title_back_ll)
    LinearLayout mBack;//返回键

    @BindView(R.id.re_apply)
    Button re_apply;//立即申请

    @BindView(R.id.activity_borrow_detail_failed_ll)
    LinearLayout mBorrowFailedUI;//进度中展示的UI
    @BindView(R.id.borrow_failed_complete_include)
    LinearLayout mBorrowFailedCompleteLl;//进度中展示的 申请完成 状态

    @BindView(R.id.activity_borrow_details_square_tv)
    TextView mSquareFlagTv;//结清标志
    @BindView(R.id.activity_borrow_details_overdue_flag_tv)
    TextView mOverDueFlagTv;//逾期标志


    @BindView(R.id.borrow_failed_sys_review_ll)
    LinearLayout mBorrowSysReviewLl;//审核中状态ink include
    @BindView(R.id.borrow_failed_review_success)
    LinearLayout mBorrowReviewSuccessLl;//通过 状态ink include
    @BindView(R.id.borrow_failed_auto_deposit_ll)
    LinearLayout mBorrowAutoDepositLl;//提现后审核展示的UI
    @BindView(R.id.borrow_failed_review_failed_ll)
    LinearLayout mBorrowReviewFailedLl;
    @BindView(R.id.activity_borrow_details_capital_title_tv)
    TextView mCapitalTitleTv;//待还资金
    @BindView(R.id.item_borrow_detail_details_rl)
    RelativeLayout mPrePayment;//提前绘款
    @BindView(R.id.activity_borrow_details_remain_num_tv)
    TextView mRemainNumTv;//剩余多少期未还
    @BindView(R.id.item_borrow_detail_refund_details_ll)
    LinearLayout mBorrowRefundDetailsLl;//还款详情LL
    @BindView(R.id.item_borrow_detail_detail_refund_capital_tv)
    TextView mRefundCapitalTv;//还本金额
    @BindView(R.id.item_borrow_detail_detail_overdue_tv)
    TextView mOverDueTv;//逾期金额
    @BindView(R.id.item_borrow_detail_detail_refund_interest_tv)
    TextView mRefundInterestTv;//还利息金额
    @BindView(R.id.item_borrow_detail_detail_refund_detail_check_tv)
    TextView mRefundDetailCheckTv;//查看还款详情


    @BindView(R.id.item_borrow_detail_progress_checking_predict_tv)
    TextView mPredictDataTv;//预计完成日期（审核中状态）
    @BindView(R.id.item_borrow_detail_progress_apply_complete_amount_tv)
    TextView  mApplyCompleteAmountTv;//申请完成 申请使用的金额和使用期限
    @BindView(R.id.item_borrow_detail_progress_apply_complete_data_tv)
    TextView mApplyCompleteDataTv;//申请完成的日期
    @BindView(R.id.item_borrow_detail_progress_check_success_data_tv)
    TextView mCheckSuccessDataTV;//审核成功的日期
    @BindView(R.id.item_borrow_detail_progress_auto_withdraw_deposit_pre_data_tv)
    TextView mPreDataTv;//预计放款日期
    @BindView(R.id.item_borrow_detail_progress_check_failed_failed_state_tv)
    TextView mFailedStateTv;//审核失败的文案
    @BindView(R.id.item_borrow_detail_progress_check_failed_failed_data_tv)
    TextView mFailedDataTv;//审核失败的日期


    @BindView(R.id.activity_borrow_detail_success_sv)
    ScrollView mBorrowSuccessSv;//与还款相关的UI
    @BindView(R.id.item_borrow_detail_detail_data_limit_tv)
    TextView mUseLimitTv;//借款期限
    @BindView(R.id.item_borrow_detail_detail_use_tv)
    TextView mBorrowUseTv;//借款用途
    @BindView(R.id.item_borrow_detail_detail_capital_tv)
    TextView mCapitalTv;//借款本金
    @BindView(R.id.item_borrow_detail_detail_interest_tv)
    TextView mInterestTv;//借款利息
    @BindView(R.id.item_borrow_detail_detail_id_card_tv)
    TextView mIdCardTv;//到账银行卡
    @BindView(R.id.item_borrow_detail_detail_compact_tv)
    TextView mCompactTv;//借款合同


    /**
     * Created in onCreate; its constructor issues the detail request, and it is not read again in
     * this class.
     */
    private BorrowDetailServer mBorrowDetailServer;
    /**
     * Public because BorrowDetailServer reads the loan id from it inside its constructor.
     */
    public BorrowRecordBean mBorrowRecordBean;//借款记录的bean
    /**
     * Null until the first successful response; every fill helper below reads this field instead
     * of taking a parameter.
     */
    private BorrowRecordDetailsBean mBorrowRecordDetailsBean;//借款详情的bean
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_details);
        ButterKnife.bind(this);

        // The empty-bean fallback means a missing extra leads to a request with an empty loan id
        // instead of a null bean being read in the server constructor.
        mBorrowRecordBean=getIntent().getSerializableExtra("borrow_record_bean")!=null?(BorrowRecordBean) getIntent()
                .getSerializableExtra("borrow_record_bean"):new BorrowRecordBean();
        // Must follow the assignment above, since the constructor reads mBorrowRecordBean and
        // starts the request right away.
        mBorrowDetailServer=new BorrowDetailServer(this);
    }
    public void applyUi(BorrowRecordDetailsBean mBorrowRecordDetailsBean){
        this.mBorrowRecordDetailsBean=mBorrowRecordDetailsBean;
        // The field is assigned first because upDataUI and all its helpers read
        // mBorrowRecordDetailsBean rather than the argument.
        upDataUI(mBorrowRecordDetailsBean.getLoan_status());
    }

    /**
     * Fills the shared header, hides the re-apply button, then switches panels. The button is
     * hidden first so that only the failure branches of upDataFailedUI can turn it back on.
     */
    private void upDataUI(String loanStatus){

        BorrowRecordDetailsBilllInfo mBillInfo=mBorrowRecordDetailsBean.getBill_detail_info_dto();
        BorrowRecordDetailsLoanOrder mLoanOrder=mBorrowRecordDetailsBean.getLoan_order_detail();
        //待还款信息
        if(mBillInfo!=null){
            // The header shows the bill's real repaid capital formatted by Utils.getTxnAmount, and
            // is cleared when the response has no bill info.
            mCapitalTitleTv.setText(Utils.getTxnAmount(mBillInfo.getReal_repay_capital_amount().toString()));
        }else{
            mCapitalTitleTv.setText("");
        }

        if(mLoanOrder.getWait_repay_stages()!=null){
            // With 3 waiting stages this reads 剩余3期未还; when the count is null the text is left as
            // it was.
            mRemainNumTv.setText("剩余"+mLoanOrder.getWait_repay_stages()+"期未还");
        }


        re_apply.setVisibility(View.GONE);

        // Only these two statuses count as a disbursed loan; any other value, including null or an
        // unknown status, goes to the progress panel.
        if(RecordConstants.WITHDRAW_SUCCESS.equals(loanStatus)||RecordConstants.FINISH.equals(loanStatus)){
            mBorrowFailedUI.setVisibility(View.GONE);
            mBorrowSuccessSv.setVisibility(View.VISIBLE);
            upDataSuccessUI(loanStatus);
        }else{
            mBorrowFailedUI.setVisibility(View.VISIBLE);
            mBorrowSuccessSv.setVisibility(View.GONE);
            upDataFailedUI(loanStatus);
        }
    }

    /**
     * FINISH shows the repayment breakdown and the settled flag. WITHDRAW_SUCCESS hides the
     * breakdown and shows the overdue flag. Both then fill the loan summary and wire the
     * prepayment row.
     */
    private void upDataSuccessUI(String loanStatus) {
        if(RecordConstants.FINISH.equals(loanStatus)){//已结清
            mBorrowRefundDetailsLl.setVisibility(View.VISIBLE);
            mSquareFlagTv.setVisibility(View.VISIBLE);
            mOverDueFlagTv.setVisibility(View.GONE);
            borrowRefundDetailsLl();
            }else{
            mBorrowRefundDetailsLl.setVisibility(View.GONE);
            mSquareFlagTv.setVisibility(View.GONE);
            mOverDueFlagTv.setVisibility(View.VISIBLE);
        }
        borrowFinish();
        // Each call installs a new listener, replacing any earlier one; PrePaymentActivity is
        // started with no extras.
        mPrePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BorrowDetailsActivity.this, PrePaymentActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     *  还款详情
     */
    private void borrowRefundDetailsLl(){
        BorrowRecordDetailsBilllInfo mBillInfo=mBorrowRecordDetailsBean.getBill_detail_info_dto();
        // Without bill info the three amount fields keep their previous text, but the check
        // listener below is still installed.
        if(mBillInfo!=null){
            mRefundCapitalTv.setText(Utils.getTxnAmount(mBillInfo.getReal_repay_capital_amount().toString()));
            mRefundInterestTv.setText(Utils.getTxnAmount(mBillInfo.getReal_repay_interest_amount().toString()));
            mOverDueTv.setText(Utils.getTxnAmount(mBillInfo.getOverdue_amount().toString()));
        }
        // This replaces the listener ButterKnife bound to the same view; a tap still opens the
        // repayment stages through onClickRefundDetail.
        mRefundDetailCheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRefundDetail();
            }
        });
    }
    /**
     * Fills the loan summary. The term reads loan_date, then 至, then repay_date. The card line
     * joins the bank name with the card's last four in parentheses, so a bank name B and card
     * digits 1234 give B(1234).
     */
    private void borrowFinish(){
        BorrowRecordDetailsLoanOrder mLoanOrder=mBorrowRecordDetailsBean.getLoan_order_detail();
        BorrowRecordDetailsBilllInfo mBillInfo=mBorrowRecordDetailsBean.getBill_detail_info_dto();
        mUseLimitTv.setText(mLoanOrder.getLoan_date()+"至"+mLoanOrder.getRepay_date());
        mBorrowUseTv.setText(mLoanOrder.getPurpose());
        mCapitalTv.setText(Utils.getTxnAmount(mLoanOrder.getLoan_amount()));
        // Interest comes from the bill info, so without it the interest field keeps its previous
        // text while the other fields are still set.
        if(mBillInfo!=null){
            mInterestTv.setText(Utils.getTxnAmount(mBillInfo.getInterest_amount().toString()));
        }
        mIdCardTv.setText(mLoanOrder.getBank_name()+"("+mLoanOrder.getCard_four()+")");
    }

    /**
     * Fills the application amount and date shared by all progress states, then reveals sections
     * for the status. With a period of 6, the amount line ends in 期限6期. This method only ever
     * makes sections visible and never hides them.
     */
    private void upDataFailedUI(String loanStatus){
        //申请成功的信息
        BorrowRecordDetailsApplyAudit mApplyAudit=mBorrowRecordDetailsBean.getApply_audit();
        //申请完成的日期
        String mApplyCompleteDate=mApplyAudit.getApply_date();
        //申请的金额
        BorrowRecordDetailsLoanOrder mLoanOrder=mBorrowRecordDetailsBean.getLoan_order_detail();
        // The apply amount is converted with toString before formatting, as Utils.getTxnAmount
        // takes a string here.
        String mAmount=Utils.getTxnAmount(mApplyAudit.getApply_amount().toString());
        //使用期限
        Integer mRepayPeriod=mLoanOrder.getRepay_period();

        //赋值
        mApplyCompleteAmountTv.setText("申请使用额度"+mAmount+"元,期限"+mRepayPeriod+"期");
        mApplyCompleteDataTv.setText(mApplyCompleteDate);


        // Any status not matched below shows only the shared application section, with no re-apply
        // button.
        if(RecordConstants.APPROVE.equals(loanStatus)){//系统审核中
            mBorrowSysReviewLl.setVisibility(View.VISIBLE);
            applySysReview();
        }else if(RecordConstants.ACCEPT_SUCCESS.equals(loanStatus)){//审核通过
            mBorrowReviewSuccessLl.setVisibility(View.VISIBLE);
            mBorrowAutoDepositLl.setVisibility(View.VISIBLE);
            applyAcceptSuccess();
        }else if(RecordConstants.APPROVE_FAIL.equals(loanStatus)){//审核失败
            mBorrowReviewFailedLl.setVisibility(View.VISIBLE);
            approveFail();
            // The re-apply button appears only for APPROVE_FAIL, WITHDRAW_FAIL and DISABLED.
            re_apply.setVisibility(View.VISIBLE);
        }else if(RecordConstants.WITHDRAW_FAIL.equals(loanStatus)){//提现失败
            // A withdrawal failure shows both the approval section, with its expected date, and
            // the failure section, so the user sees approval followed by failure.
            mBorrowFailedUI.setVisibility(View.VISIBLE);
            mBorrowReviewSuccessLl.setVisibility(View.VISIBLE);
            applyAcceptSuccess();
            mBorrowReviewFailedLl.setVisibility(View.VISIBLE);
            withdrawFailed();
            re_apply.setVisibility(View.VISIBLE);
        }else if(RecordConstants.DISABLED.equals(loanStatus)){//以拉黑
            // No failure text is set for this status, so mFailedStateTv keeps whatever the layout
            // or an earlier call left.
            mBorrowReviewFailedLl.setVisibility(View.VISIBLE);
            re_apply.setVisibility(View.VISIBLE);
        }
    }
    //提现失败
    private void withdrawFailed() {
        //审核成功日期
        BorrowRecordDetailsApplyAudit mApplyAudit=mBorrowRecordDetailsBean.getApply_audit();
        // The same apply_success_date fills both the approval date and the failure date.
        String mApproveSuccessDate=mApplyAudit.getApply_success_date();
        mCheckSuccessDataTV.setText(mApproveSuccessDate);
        mFailedDataTv.setText(mApproveSuccessDate);
        mFailedStateTv.setText("提现失败");
    }
    //审核失败
    private void approveFail() {
        //审核成功日期
        BorrowRecordDetailsApplyAudit mApplyAudit=mBorrowRecordDetailsBean.getApply_audit();
        String mApproveSuccessDate=mApplyAudit.getApply_success_date();
        // Only the failure date is set here, so the failure text in mFailedStateTv keeps its
        // layout or earlier value for this status.
        mFailedDataTv.setText(mApproveSuccessDate);

    }
    //提现后审核
    private void applyAcceptSuccess() {
        //审核成功日期
        BorrowRecordDetailsApplyAudit mApplyAudit=mBorrowRecordDetailsBean.getApply_audit();
        // The approval date comes from apply_audit, while the expected disbursement date is read
        // from the top-level response.
        String mApproveSuccessDate=mApplyAudit.getApply_success_date();
        //预计完成日期
        String mPreDate=mBorrowRecordDetailsBean.getPre_deal_date();

        mCheckSuccessDataTV.setText(mApproveSuccessDate);
        mPreDataTv.setText(mPreDate);

    }
    //审核中状态
    private void applySysReview(){
        BorrowRecordDetailsApplyAudit mApplyAudit=mBorrowRecordDetailsBean.getApply_audit();
        String mApproveSuccessDate=mApplyAudit.getApply_success_date();
        // The apply_success_date is what fills the predicted completion field while the
        // application is under review.
        mPredictDataTv.setText(mApproveSuccessDate);

    }

    @OnClick(R.id.activity_borrow_details_title_back_ll)
    public void back(){
        finish();
    }
    /***
     * 重新申请
     */
    @OnClick(R.id.re_apply)
    void reApply(){

        // finish() follows so that this screen is removed and backing out of the loan screen does
        // not return here.
        goActivity(LoanActivity.class);
        finish();

    }

    /***
     * 查看还款详情
     */
    @OnClick(R.id.item_borrow_detail_detail_refund_detail_check_tv)
    void onClickRefundDetail(){

        // Before a response arrives, or when it has no bill info, the tap does nothing.
        if(mBorrowRecordDetailsBean != null) {
            if(mBorrowRecordDetailsBean.getBill_detail_info_dto() != null) {

                Gson gson = new Gson();
                // The repayment stages are serialized to JSON and passed as a string extra under
                // listJson.
                String listJson = gson.toJson(mBorrowRecordDetailsBean.getBill_detail_info_dto().getRepay_stages());

                Intent intent = new Intent(mBaseActivity, RefundDetailsListActivity.class);
                intent.putExtra("listJson", listJson);
                mBaseActivity.startActivity(intent);
            }
        }

    }

    /**
     * 点击借款合同
     */
    @OnClick(R.id.item_borrow_detail_detail_compact_tv)
    void onClickContact(){

        // The contract opens only after a response is stored and only when its loan id is
        // non-empty.
        if(mBorrowRecordDetailsBean != null) {

            if(!CommonUtils.isEmpty(mBorrowRecordDetailsBean.getLoan_id())) {
                // The WebActivity start sits inside the grant callback for the storage permission
                // group, so it runs only from that callback.
                PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(mBaseActivity, WebActivity.class);
                        intent.putExtra("type","LOAN");
                        intent.putExtra("loan_id",mBorrowRecordDetailsBean.getLoan_id());
                        // This product code is the same one BorrowDetailServer sends with the
                        // detail request.
                        intent.putExtra("productId","HGXGSTAGE001");
                        intent.putExtra("orgCode","123456");
                        startActivity(intent);
                    }
                }, "android.permission-group.STORAGE");
            }
        }

    }
}
