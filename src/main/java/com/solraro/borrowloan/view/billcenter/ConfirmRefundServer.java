/*
 * Runs the repayment calls for ConfirmRefundActivity. It reads the amount and period list that
 * LateRefundActivity put into the activity's bundle, and it writes the card details straight into
 * the activity's text views. Each call builds a header map holding the Authorization value, posts
 * through ApiMethod and delivers the result on the main thread. The activity's progress indicator
 * is shown when a call starts and hidden in each callback. Answers from earlier calls are kept in
 * fields so that later calls can use them, and building the object starts the card query at once.
 */
package com.solraro.borrowloan.view.billcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.billcenter.bean.BankCardInfoRes;
import com.solraro.borrowloan.view.billcenter.bean.ConfirmOrderBean;
import com.solraro.borrowloan.view.billcenter.bean.RefundOrderbean;
import com.solraro.borrowloan.view.billcenter.request.OrderApplyReq;
import com.solraro.borrowloan.view.billcenter.request.OrderConfirmReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Drives the confirm-refund screen in three steps: load the bank card, request a pre-order that
 * sends the SMS code, then confirm repayment with that code. createPreOrder needs
 * mBankCardInfoRes from the first step (without it, it sends nothing), and confirmOrder relies on
 * mRefundOrderBean from the second.
 */
public class ConfirmRefundServer {
    /**
     * Owner screen; every callback uses its views, bundle and progress methods.
     */
    private ConfirmRefundActivity mConfirmRefundActivity;
    /**
     * First card from the last non-empty card answer. It stays null until such an answer arrives,
     * and createPreOrder reads its bank id.
     */
    private BankCardInfoRes mBankCardInfoRes;
    /**
     * Pre-order answer whose repay sequence number confirmOrder sends; each later successful
     * createPreOrder replaces it.
     */
    private RefundOrderbean mRefundOrderBean;

    public ConfirmRefundServer(ConfirmRefundActivity confirmRefundActivity) {
        mConfirmRefundActivity = confirmRefundActivity;
        // The card query starts as soon as the server exists, using Test's values with a fixed
        // product code and channel.
        queryBankCardInfo(Test.Authorization,Test.device_fingerprint,"HGXGSTAGE001","APP");
    }

    /**
     * 查询银行卡信息
     */
    public void queryBankCardInfo( String authorization, String device_fingerprint, String product_code, String channel){
        Map<String,Object> userBankCardHeader = new HashMap<>();
        userBankCardHeader.put("Authorization",authorization);
        userBankCardHeader.put("device_fingerprint",device_fingerprint);
        userBankCardHeader.put("product_code",product_code);
        userBankCardHeader.put("channel",channel);
        // 日志中不输出授权令牌
        Map<String,Object> logHeader = new HashMap<>(userBankCardHeader);
        logHeader.remove("Authorization");
        L.i("查询银行卡入参："+logHeader.toString());
        // Results come back on the main thread, which these callbacks need because they set the
        // activity's views.
        Apis.get(ApiMethod.class).userBankCardInfo(userBankCardHeader).observeOn(AndroidSchedulers.mainThread()).subscribe(new BorrowloanSubscriber<ArrayList<BankCardInfoRes>>() {
            @Override
            public void onStart() {
                mConfirmRefundActivity.showProgress();
            }

            @Override
            public void onSucces(ArrayList<BankCardInfoRes> result) {
                L.i("查询银行卡返回："+result.toString());
                // Progress is hidden before the list is checked, so an empty answer also clears
                // it.
                mConfirmRefundActivity.disMissProgress();
                // A null or empty list leaves mBankCardInfoRes as it was. Only index 0 is used, so
                // with two cards the first one is shown and paid from.
                if (result != null && !result.isEmpty()){
                    mBankCardInfoRes = result.get(0);
                    // The label is the bank name followed by the card number in parentheses; for
                    // example, name "X" and number "1234" give "X(1234)".
                    mConfirmRefundActivity.mBankCardTv.setText(mBankCardInfoRes.getBank_name()+"("+mBankCardInfoRes.getBank_card_no()+")");
                    mConfirmRefundActivity.mBankMobileTv.setText(mBankCardInfoRes.getMobile_phone());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                mConfirmRefundActivity.disMissProgress();
            }

            @Override
            public void onFinalFinish() {
                // Progress is hidden in each callback, so it ends up hidden whichever of these
                // callbacks BorrowloanSubscriber calls last.
                mConfirmRefundActivity.disMissProgress();
            }
        });
    }

    /**
     * Requests a pre-order for the periods ticked on the previous screen and stores the answer in
     * mRefundOrderBean for confirmOrder.
     */
    public void createPreOrder(String authorization){
        // No card yet (query pending, failed or empty): there is nothing to pay from.
        if (mBankCardInfoRes == null)
            return;
        HashMap<String, Object> header  = new HashMap<>();
        header.put("Authorization",authorization);
        OrderApplyReq orderApplyReq = new OrderApplyReq();
        orderApplyReq.setCard_bind_id(mBankCardInfoRes.getBank_id());
        // The amount is the sum of ticked stage amounts set by LateRefundActivity. getInt gives 0
        // when refund_amt is absent, for example when nothing was ticked before this screen
        // opened.
        Integer orderAmt = mConfirmRefundActivity.mBundle.getInt("refund_amt");
        orderApplyReq.setOrder_amt(orderAmt);
        orderApplyReq.setProduct_code("HGXGSTAGE001");
        // A missing list becomes an empty one, so the request carries an empty period list rather
        // than null.
        ArrayList<String> stageSeqNoList = mConfirmRefundActivity.mBundle.getStringArrayList("stage_seq_no_list");
        if (stageSeqNoList == null)
            stageSeqNoList = new ArrayList<>();
        orderApplyReq.setStages_seq_nos(stageSeqNoList);
        // The voucher number is always sent empty.
        orderApplyReq.setVoucher_num("");
        L.i("发送短信入参："+orderApplyReq.toString());
        Apis.get(ApiMethod.class).refundPreOrder(header,orderApplyReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new BorrowloanSubscriber<RefundOrderbean>() {
            @Override
            public void onStart() {
                mConfirmRefundActivity.showProgress();
            }

            @Override
            public void onSucces(RefundOrderbean result) {
                mConfirmRefundActivity.disMissProgress();
                L.i("发送短信返回值："+result.toString());
                // This overwrites any earlier pre-order, so confirmOrder uses the repay sequence
                // number from the latest answer.
                mRefundOrderBean = result;
            }

            @Override
            public void onFailed(Throwable e) {
                e.printStackTrace();
                mConfirmRefundActivity.disMissProgress();
            }

            @Override
            public void onFinalFinish() {
                mConfirmRefundActivity.disMissProgress();
            }
        });
    }

    /**
     * Confirms repayment of the stored pre-order with the user's SMS code, then opens
     * RefundResultActivity when the call succeeds.
     */
    public void confirmOrder(String authorization,String smsCode){

        // With no pre-order answer, an empty repay sequence number or an empty code, this shows a
        // prompt to get the SMS code first and sends nothing.
        if (mRefundOrderBean == null || TextUtils.isEmpty(mRefundOrderBean.getRepay_seq_no()) ||TextUtils.isEmpty(smsCode)){
            Toast.makeText(mConfirmRefundActivity,"请先获取短信验证码",Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, Object> header  = new HashMap<>();
        header.put("Authorization",authorization);
        OrderConfirmReq orderConfirmReq = new OrderConfirmReq();
        // The channel and product code are the same fixed values that the card query and pre-order
        // use.
        orderConfirmReq.setChannel("APP");
        orderConfirmReq.setProduct_code("HGXGSTAGE001");
        orderConfirmReq.setRepay_seq_no(mRefundOrderBean.getRepay_seq_no());
        orderConfirmReq.setSms_code(smsCode);
        L.i("还款入参："+orderConfirmReq.toString());
        Apis.get(ApiMethod.class).confirmOrder(header,orderConfirmReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new BorrowloanSubscriber<ConfirmOrderBean>() {
            @Override
            public void onStart() {
                mConfirmRefundActivity.showProgress();
            }

            @Override
            public void onSucces(ConfirmOrderBean result) {
                L.i("还款返回值："+result.toString());
                Intent intent = new Intent(mConfirmRefundActivity,RefundResultActivity.class);
                // The whole result goes to the result screen under confirm_order_bean, so
                // ConfirmOrderBean has to fit one of putExtra's object types, such as Serializable
                // or Parcelable.
                intent.putExtra("confirm_order_bean",result);
                mConfirmRefundActivity.startActivity(intent);
            }

            @Override
            public void onFailed(Throwable e) {

                mConfirmRefundActivity.disMissProgress();
            }

            @Override
            public void onFinalFinish() {
                mConfirmRefundActivity.disMissProgress();
            }
        });
    }
}
