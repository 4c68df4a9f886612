/*
 * Loads the bill-center summary for BillCenterActivity and writes it into the activity's views.
 * The constructor takes fixed credential and product values and immediately calls getBillInfo.
 * getBillInfo puts those values into a request header, logs a masked copy, and subscribes to the
 * waitRepay call with results delivered on the main thread. The subscription is kept in a
 * package-visible field so the activity can cancel it in onDestroy. The progress indicator is
 * shown on start and dismissed on success, on failure and on finish.
 */
package com.solraro.borrowloan.view.billcenter;

import android.view.View;

import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.billcenter.bean.BillCenterBean;
import com.solraro.borrowloan.view.billcenter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 账单中心
 */
public class BillCenterServer {
    private BillCenterActivity mBillCenterActivity;
    /**
     * Assigned during the constructor, so it is non-null once construction returns.
     */
    Subscription mSubscription;

    public BillCenterServer(BillCenterActivity billActivity) {
        mBillCenterActivity = billActivity;
        String authorization = Test.Authorization;
        String deviceFingerprint = Test.device_fingerprint;
        String productCode = "HGXGSTAGE001";
        String channel = "APP";
        getBillInfo(authorization, deviceFingerprint, productCode, channel);
    }

    public void getBillInfo(String authorization, String deviceFingerprint, String productCode, String channel) {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", authorization);
        header.put("device_fingerprint", deviceFingerprint);
        header.put("product_code", productCode);
        header.put("channel", channel);
        // 日志中隐藏授权令牌
        Map<String, Object> logHeader = new HashMap<>(header);
        // Copying the map leaves the real token in header, and only the copy is masked.
        logHeader.put("Authorization", "***");
        L.i("账单中心入参:" + logHeader.toString());
        mSubscription = Apis.get(ApiMethod.class)
                .waitRepay(header)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BorrowloanSubscriber<BillCenterBean>() {
                    @Override
                    public void onStart() {
                        mBillCenterActivity.showProgress();
                    }

                    @Override
                    public void onSucces(BillCenterBean billCenterBean) {
                        mBillCenterActivity.disMissProgress();
                        L.i("账单中心出参:" + billCenterBean.toString());
                        // A true flag hides the late-refund icon, and a false flag shows it.
                        if (billCenterBean.isOverdue_flag()){
                            mBillCenterActivity.mOverDueRefundIv.setVisibility(View.GONE);
                        }else {
                            mBillCenterActivity.mOverDueRefundIv.setVisibility(View.VISIBLE);
                        }
                        // Amount fields go through Utils.getTxnAmount as strings, while count
                        // fields are shown as their raw toString.
                        mBillCenterActivity.mAmountTv.setText(Utils.getTxnAmount(billCenterBean.getWait_repay_capital_amt().toString()));
                        mBillCenterActivity.mCountTv.setText(billCenterBean.getWait_repay_cnt().toString());
                        mBillCenterActivity.mOverDueTotalAmountTv.setText(Utils.getTxnAmount(billCenterBean.getWait_repay_month_bill_amt().toString()));
                        mBillCenterActivity.mOverdueTotalCountTv.setText(billCenterBean.getWait_repay_month_cnt().toString());
                        mBillCenterActivity.mPrePaymentTotalAmountTv.setText(Utils.getTxnAmount(billCenterBean.getAdvance_repay_bill_amt().toString()));
                        mBillCenterActivity.mPrePaymentTotalCountTv.setText(billCenterBean.getAdvance_repay_cnt().toString());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBillCenterActivity.disMissProgress();

                    }

                    @Override
                    public void onFinalFinish() {
                        mBillCenterActivity.disMissProgress();
                    }
                });
    }
}
