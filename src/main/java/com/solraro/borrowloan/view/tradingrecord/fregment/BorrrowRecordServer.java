/*
 * Fetches the borrow-record list for BorrowRecordFragment. Each call builds the request
 * parameters, logs them without the authorization entry, and subscribes to the API call with
 * results observed on the main thread. A success passes the list straight to the fragment's
 * setBorrowRecord; failures and the start and finish callbacks do nothing. Every subscription is
 * collected so the fragment can cancel them all in onDestroy.
 */
package com.solraro.borrowloan.view.tradingrecord.fregment;

import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class BorrrowRecordServer {
    private BorrowRecordFragment mBorrowRecordFragment;
    // The requests made, dropped when the fragment is destroyed so no answer reaches its views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BorrrowRecordServer(BorrowRecordFragment borrowRecordFragment) {
        mBorrowRecordFragment = borrowRecordFragment;
    }

    /**
     * 借款记录
     */
    public void getBorrowRecord() {
        // The authorization and device fingerprint come from Test, and the product code is fixed.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Authorization", Test.Authorization);
        map.put("device_fingerprint", Test.device_fingerprint);
        map.put("product_code", "HGXGSTAGE001");
        //日志中不输出授权信息
        HashMap<String, Object> logMap = new HashMap<String, Object>(map);
        logMap.remove("Authorization");
        L.i("借款记录入参:" + logMap.toString());
        // Observing on the main thread lets onSucces update the fragment's views directly.
        mSubscriptions.add(Apis.get(ApiMethod.class)
                .borrowRecordList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BorrowloanSubscriber<ArrayList<BorrowRecordBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucces(ArrayList<BorrowRecordBean> result) {
                        // setBorrowRecord shows the no-record layout for an empty list.
                        L.i("借款记录返回:" + String.valueOf(result));
                        mBorrowRecordFragment.setBorrowRecord(result);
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
        // Once this runs the composite is closed, so any request added to it later is cancelled at
        // once.
        mSubscriptions.unsubscribe();
    }

}
