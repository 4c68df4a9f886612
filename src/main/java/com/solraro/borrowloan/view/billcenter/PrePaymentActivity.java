/*
 * Shows the early-repayment screen. onCreate creates a PrePaymentServer, binds the views and
 * requests the list. The server hands results back through setPrePaymentList, which rebuilds the
 * RecyclerView, and pull-to-refresh and load-more both repeat the same request. Ticking rows in
 * the adapter recomputes the selected total and fills mBundle, which the pay button passes as
 * extras to ConfirmRefundActivity. Tapping a row's plan requests that bill's repayment plan and
 * shows it in a dialog, and onDestroy cancels both the server's subscriptions and the plan
 * subscription.
 */
package com.solraro.borrowloan.view.billcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.api.Apis;
import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.apiserver.ApiMethod;
import com.solraro.borrowloan.apiserver.BorrowloanSubscriber;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.billcenter.adapter.PrePaymentAdapter;
import com.solraro.borrowloan.view.billcenter.bean.PrePaymentList;
import com.solraro.borrowloan.view.billcenter.bean.RefundPlanList;
import com.solraro.borrowloan.view.billcenter.utils.DividerItemDecoration;
import com.solraro.borrowloan.view.billcenter.utils.Utils;
import com.solraro.borrowloan.view.dialog.RefundPlanListDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PrePaymentActivity extends BaseActivity {
    //提前还款activity
    @BindView(R.id.activity_pre_payment_title_back_ll)
    LinearLayout mBack;
    /**
     * Written directly by PrePaymentServer on a successful response, from the response's
     * repay_amt; this class never sets it.
     */
    @BindView(R.id.activity_pre_payment_amount_tv)
    TextView mPrePaymentAmountTv;
    @BindView(R.id.activity_pre_payment_rv)
    RecyclerView mPrePaymentRv;
    /**
     * Shows the sum of the ticked rows, and is reset to a formatted zero whenever a new list
     * arrives.
     */
    @BindView(R.id.activity_pre_payment_total_amount_tv)
    TextView mPrePaymentTotalTv;
    @BindView(R.id.activity_pre_payment_btn)
    Button mPrePaymentBtn;
    @BindView(R.id.activity_pre_payment_srl)
    SmartRefreshLayout mPrePaymentSrl;
    @BindView(R.id.activity_pre_payment_header_srl)
    ClassicsHeader mPrepaymentHeaderSrl;

    /**
     * Issues the list request and writes back into this activity's views and its
     * setPrePaymentList.
     */
    private PrePaymentServer mPrePaymentServer;
    private PrePaymentAdapter mPrePaymentAdapter;
    /**
     * Holds the current selection under refund_amt and stage_seq_no_list and is sent as the extras
     * to ConfirmRefundActivity; it stays empty until the first tick.
     */
    private Bundle mBundle;
    /**
     * Only the latest plan request is kept here, for cancellation in onDestroy.
     */
    private Subscription mPlanSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_payment);
        // Created before any list can arrive, so optionRecycle and the pay button never see a null
        // bundle.
        mBundle = new Bundle();
        mPrePaymentServer = new PrePaymentServer(PrePaymentActivity.this);
        // Binding must come before refreshNotice, which reads mPrepaymentHeaderSrl and
        // mPrePaymentSrl; before bind these fields are null.
        ButterKnife.bind(PrePaymentActivity.this);
        mPrePaymentServer.prePayment();
        refreshNotice();
    }

    public void setPrePaymentList(ArrayList<PrePaymentList> prePaymentLists) {
        // prePaymentLists is expected non-null; PrePaymentServer calls this only after checking
        // getRepay_stages() != null.
        L.i("提前还款返回值："+":"+prePaymentLists.toString());
        optionRecycle(prePaymentLists);
    }

    public void refreshNotice() {
        mPrepaymentHeaderSrl.setSpinnerStyle(SpinnerStyle.Translate);
        mPrePaymentSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPrePaymentServer.prePayment();
                // The spinner closes after a fixed 2000 ms delay, whenever the response arrives,
                // and the new list replaces the old one rather than being appended to it.
                mPrePaymentSrl.finishLoadmore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPrePaymentServer.prePayment();
                mPrePaymentSrl.finishRefresh(2000);
            }
        });
    }

    public void optionRecycle(final ArrayList<PrePaymentList> arrayList) {
        // A new adapter is built on every response, replacing the previous one wholesale.
        mPrePaymentRv.setLayoutManager(new LinearLayoutManager(this));
        mPrePaymentAdapter = new PrePaymentAdapter(this, arrayList);
        mPrePaymentRv.setAdapter(mPrePaymentAdapter);
        // The new list has nothing ticked, so the selection starts again.
        mBundle.clear();
        mPrePaymentTotalTv.setText(Utils.getTxnAmount("0"));
        // The guard stops repeated refreshes from stacking another divider on top of the first.
        if (mPrePaymentRv.getItemDecorationCount() == 0)
            mPrePaymentRv.addItemDecoration(new DividerItemDecoration(this,
                    LinearLayoutManager.VERTICAL, 9, R.color.color_line));
        mPrePaymentAdapter.onPrePaymentAdapterListener(new PrePaymentAdapter.PrePaymentAdapterListener() {

            @Override
            public void checkBox(ArrayList<PrePaymentList> arrayList) {
                Integer stageAmt = 0;
                ArrayList<String> stagesSeqNoList = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    PrePaymentList prePaymentBean = arrayList.get(i);
                    boolean isCheck = prePaymentBean.isCheckBox();
                    if (isCheck) {
                        stageAmt = stageAmt + prePaymentBean.getRepay_amt();
                        stagesSeqNoList.addAll(prePaymentBean.getStage_seq_nos());
                    }
                }
                mPrePaymentTotalTv.setText(Utils.getTxnAmount(stageAmt.toString()));
                // Both keys are overwritten on every tick so the bundle matches the latest state;
                // with nothing ticked it holds 0 and an empty list.
                mBundle.putInt("refund_amt", stageAmt);
                mBundle.putStringArrayList("stage_seq_no_list", stagesSeqNoList);
            }

            @Override
            public void showRefundList(ArrayList<PrePaymentList> arrayList, int pos) {
                // pos indexes the adapter's list, and the plan is requested by that row's
                // bill_seq_no.
                PrePaymentList prePaymentList = arrayList.get(pos);
                getRefundListPlan(prePaymentList.getBill_seq_no());
            }
        });
    }

    public void getRefundListPlan(String billSeqNo){
        // Builds the same parameter set as PrePaymentServer.prePayment, while billSeqNo goes to
        // preRefundPlan as a separate argument.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Authorization", Test.Authorization);
        params.put("device_fingerprint", Test.device_fingerprint);
        params.put("product_code", "HGXGSTAGE001");
        params.put("channel", "APP");
        // keep the token out of the log
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("Authorization");
        L.i("获取还款计划入参："+logParams.toString());
        // Callbacks run on the main thread so showPlanDialog can create a dialog; no progress is
        // shown, and nothing is shown on failure.
        mPlanSubscription = Apis.get(ApiMethod.class)
                .preRefundPlan(params,billSeqNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BorrowloanSubscriber<ArrayList<RefundPlanList>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucces(ArrayList<RefundPlanList> refundPlanLists) {
                        L.i("获取还款计划返回值："+refundPlanLists.toString());
                        showPlanDialog(refundPlanLists);
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void onFinalFinish() {

                    }
                });
    }

    public void showPlanDialog(ArrayList<RefundPlanList> arrayList){
        RefundPlanListDialog refundPlanListDialog = new RefundPlanListDialog(PrePaymentActivity.this, R.style.PrePaymentDialog);
        // The list is set before show() so the dialog opens already holding its rows.
        refundPlanListDialog.setList(arrayList);
        refundPlanListDialog.show();
    }

    @OnClick(R.id.activity_pre_payment_btn)
    public void skipConfirmRefund() {
        // If no row was ever ticked, mBundle is empty and the extras carry neither key.
        Intent intent = new Intent(PrePaymentActivity.this, ConfirmRefundActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @OnClick(R.id.activity_pre_payment_title_back_ll)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A list or plan that comes after the screen is gone writes to no view and shows no
        // dialog on it.
        mPrePaymentServer.mSubscriptions.unsubscribe();
        // Null when no plan was ever requested.
        if (mPlanSubscription != null)
            mPlanSubscription.unsubscribe();
    }


    /**
     * Builds ten identical sample rows (repay_amt 2, empty stage_seq_nos) and sends them through
     * optionRecycle as if the server had answered; ticking all ten would show a total of 20.
     */
    public void Test(){
        ArrayList<PrePaymentList> arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PrePaymentList prePaymentBean = new PrePaymentList();
            prePaymentBean.setAmount(1);
            prePaymentBean.setBill_seq_no("222");
            prePaymentBean.setRepay_amt(2);
            prePaymentBean.setStage_seq_nos(new ArrayList<String>());
            prePaymentBean.setWait_repay_stages(333);
            arrayList.add(prePaymentBean);
        }
        optionRecycle(arrayList);
    }

    /**
     * Builds five sample plan rows and opens them through the same dialog path that a real plan
     * response takes.
     */
    public void planTest(){
        ArrayList<RefundPlanList> arrayList = new ArrayList<>();
        for (int i=0;i<5;i++){
            RefundPlanList refundPlanList = new RefundPlanList();
            refundPlanList.setCapital_amt(1);
            refundPlanList.setInterest_amt(2);
            refundPlanList.setRepay_date("111");
            refundPlanList.setRepay_amount(3);
            arrayList.add(refundPlanList);
        }
        showPlanDialog(arrayList);
    }
}
