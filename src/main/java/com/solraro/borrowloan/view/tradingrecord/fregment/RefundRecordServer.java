/*
 * Fetches the repayment-record list for RefundRecordFragment. Each getRefundList call builds the
 * parameters, subscribes to the API call with results observed on the main thread, and hands a
 * successful list to setRefundList. Failures and the start and finish callbacks do nothing.
 * Subscriptions are gathered so that unsubscribe can cancel every one when the fragment is
 * destroyed.
 */
package com.solraro.borrowloan.view.tradingrecord.fregment;

import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordDetailsBean;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 还款记录网络请求
 */

public class RefundRecordServer {
    private final RefundRecordFragment mRefundRecordFragment;
    // The requests made, dropped when the fragment is destroyed so no answer reaches its views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public RefundRecordServer(RefundRecordFragment refundRecordFragment) {
        mRefundRecordFragment = refundRecordFragment;
    }

    public void getRefundList() {
        // These are the same parameters as the borrow-record request, plus a channel entry of APP;
        // unlike that request, nothing is logged here.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Authorization", Test.Authorization);
        map.put("device_fingerprint", Test.device_fingerprint);
        map.put("product_code", "HGXGSTAGE001");
        map.put("channel", "APP");
        mSubscriptions.add(Apis.get(ApiMethod.class)
                .reFundRecordDetails(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BorrowloanSubscriber<ArrayList<RefundRecordDetailsBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucces(ArrayList<RefundRecordDetailsBean> result) {
                        // A null or empty result makes the fragment show its no-record layout.
                        mRefundRecordFragment.setRefundList(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void onFinalFinish() {

                    }
                }));
    }

    /**
     * Drops the requests still in flight; called when the fragment is destroyed.
     */
    public void unsubscribe() {
        // After this the composite is closed, so requests added to it later are cancelled
        // immediately.
        mSubscriptions.unsubscribe();
    }
}
