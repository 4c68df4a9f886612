/*
 * Fetches the repayment-period list for LateRefundActivity and pushes the total due and the
 * periods into it on the main thread. Each request is added to mSubscriptions so that the activity
 * can cancel all of them in onDestroy. The constructor issues the first request itself.
 */
package com.solraro.borrowloan.view.billcenter;

import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.billcenter.bean.LateRefundBean;
import com.solraro.borrowloan.view.billcenter.utils.Utils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LateRefundServer {
    private LateRefundActivity mLateRefundActivity;
    /**
     * Package-visible so that LateRefundActivity can unsubscribe it. Once unsubscribed, a
     * CompositeSubscription also unsubscribes anything added to it later.
     */
    final CompositeSubscription mSubscriptions = new CompositeSubscription();
    public LateRefundServer(LateRefundActivity lateRefundActivity) {
        mLateRefundActivity = lateRefundActivity;
        getLateRefundInfo(Test.Authorization,Test.device_fingerprint, "HGXGSTAGE001", "APP");
    }

    /**
     * 按期还款还款
     * @param authorization
     * @param product_code
     * @param channel
     */
    public void getLateRefundInfo(String authorization,String device_fingerprint, String product_code, String channel){
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization",authorization);
        header.put("device_fingerprint",device_fingerprint);
        header.put("product_code",product_code);
        header.put("channel",channel);
        // 日志中不输出授权令牌
        HashMap<String, Object> logHeader = new HashMap<>(header);
        logHeader.remove("Authorization");
        L.i("按月还款入参:" + logHeader.toString());
        mSubscriptions.add(Apis.get(ApiMethod.class).lateRefund(header).observeOn(AndroidSchedulers.mainThread()).subscribe(new BorrowloanSubscriber<LateRefundBean>() {
            @Override
            public void onStart() {
                mLateRefundActivity.showProgress();
            }

            @Override
            public void onSucces(LateRefundBean result) {
                L.i("按月还款返回:" + result.toString());
                // A null result or a null period list returns before disMissProgress here and
                // leaves the current list and amount on screen unchanged.
                if (result == null || result.getRepay_stages() == null )
                    return;
                mLateRefundActivity.disMissProgress();
                //总共应还
                mLateRefundActivity.mLateRefundAmountTv.setText(Utils.getTxnAmount(result.getRepay_amt().toString()));
                // Setting a new list also resets the ticked selection and total, through
                // optionRecycle.
                mLateRefundActivity.setLateRefundList(result.getRepay_stages());
            }

            @Override
            public void onFailed(Throwable e) {
                mLateRefundActivity.disMissProgress();
            }

            @Override
            public void onFinalFinish() {
                mLateRefundActivity.disMissProgress();
            }
        }));
    }

}
