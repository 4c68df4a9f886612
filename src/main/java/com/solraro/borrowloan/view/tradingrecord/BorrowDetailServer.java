/*
 * Fetches the detail of one loan and hands the parsed result to the activity that created this
 * object. The constructor starts the request at once. It passes the loan id from the activity's
 * mBorrowRecordBean, or an empty string when that id is empty or null, so the activity must set
 * that bean before constructing this. Results are observed on the Android main thread. The
 * activity's progress indicator is shown on start and hidden on success, failure and final finish,
 * and a success also passes the result to applyUi.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.text.TextUtils;

import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailsBean;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public class BorrowDetailServer {
    private BorrowDetailsActivity mBorrowDetailsActivity;
    public BorrowDetailServer(BorrowDetailsActivity borrowDetailsActivity){
        mBorrowDetailsActivity=borrowDetailsActivity;
        getBorrowDetail(!TextUtils.isEmpty(mBorrowDetailsActivity.mBorrowRecordBean.getLoan_id())?mBorrowDetailsActivity.mBorrowRecordBean
                .getLoan_id():"");
    }

    /**
     * Builds the request map from the static Test values and a fixed product code, while the loan
     * id travels as a separate argument to borrowDetials.
     */
    public void  getBorrowDetail(String loanId){
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("Authorization", Test.Authorization);
        hashMap.put("device_fingerprint",Test.device_fingerprint);
        hashMap.put("product_code","HGXGSTAGE001");
        //日志中不输出授权信息
        HashMap<String,Object> logParams=new HashMap<>(hashMap);
        logParams.remove("Authorization");
        L.i("借款详情入参："+logParams.toString());
        Apis.get(ApiMethod.class).borrowDetials(hashMap,loanId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BorrowloanSubscriber<BorrowRecordDetailsBean>() {
                    @Override
                    public void onStart() {
                        mBorrowDetailsActivity.showProgress();
                    }

                    @Override
                    public void onSucces(BorrowRecordDetailsBean result) {
                        L.i("借款详情返回："+result.toString());
                        mBorrowDetailsActivity.disMissProgress();
                        // Progress is hidden before applyUi so the indicator is gone before the
                        // detail panels are filled.
                        mBorrowDetailsActivity.applyUi(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBorrowDetailsActivity.disMissProgress();
                    }

                    @Override
                    public void onFinalFinish() {
                        mBorrowDetailsActivity.disMissProgress();
                    }
                });
    }

}
