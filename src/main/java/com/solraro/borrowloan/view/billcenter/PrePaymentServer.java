/*
 * Requests the early-repayment summary for PrePaymentActivity and writes the result back into it.
 * Each call to prePayment sends one request and adds its subscription to mSubscriptions. It shows
 * the activity's progress on start and hides it on success, on failure and on final finish. On a
 * usable response it sets the amount view and passes the stage list to setPrePaymentList. The
 * constructor issues the first request at once.
 */
package com.solraro.borrowloan.view.billcenter;

import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.billcenter.bean.PrePaymentBean;
import com.solraro.borrowloan.view.billcenter.utils.Utils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PrePaymentServer {
    private PrePaymentActivity mPrePaymentActivity;
    /**
     * Package-private so PrePaymentActivity can unsubscribe it in onDestroy; once unsubscribed, an
     * RxJava CompositeSubscription unsubscribes anything added to it at once.
     */
    final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public PrePaymentServer(PrePaymentActivity prePaymentActivity) {
        mPrePaymentActivity = prePaymentActivity;
        prePayment();
    }

    public void prePayment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Authorization", Test.Authorization);
        params.put("device_fingerprint", Test.device_fingerprint);
        params.put("product_code", "HGXGSTAGE001");
        params.put("channel", "APP");
        // keep the token out of the log
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("Authorization");
        L.i("提前还款入参："+logParams.toString());
        mSubscriptions.add(Apis.get(ApiMethod.class)
                .preRefund(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BorrowloanSubscriber<PrePaymentBean>() {
                    @Override
                    public void onStart() {
                        mPrePaymentActivity.showProgress();
                    }

                    @Override
                    public void onSucces(PrePaymentBean prePaymentBean) {
                        L.i("提前还款返回值："+prePaymentBean.toString());
                        mPrePaymentActivity.disMissProgress();
                        // With a null bean or a null stage list neither view changes, and the
                        // previous list stays on screen.
                        if (prePaymentBean!=null&&prePaymentBean.getRepay_stages()!=null){
                            mPrePaymentActivity.mPrePaymentAmountTv.setText(Utils.getTxnAmount(prePaymentBean.getRepay_amt().toString()));
                            mPrePaymentActivity.setPrePaymentList(prePaymentBean.getRepay_stages());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mPrePaymentActivity.disMissProgress();
                    }

                    @Override
                    public void onFinalFinish() {
                        mPrePaymentActivity.disMissProgress();
                    }
                }));
    }

}
