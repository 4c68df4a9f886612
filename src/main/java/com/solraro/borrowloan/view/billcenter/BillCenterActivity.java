/*
 * Shows the bill-center summary: the total outstanding amount and count, the current-period and
 * advance-repayment totals, and buttons leading to the late-refund and prepayment screens. Views
 * are bound in onCreate, and then a BillCenterServer is created whose constructor starts the
 * network load that fills those views. onDestroy cancels that load.
 */
package com.solraro.borrowloan.view.billcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;

/**
 * 账单中心
 */
public class BillCenterActivity extends BaseActivity {
    /**
     * The bound fields are package-visible so that BillCenterServer, in the same package, can
     * write to them directly.
     */
    @BindView(R.id.activity_bill_center_title_back_ll)
    LinearLayout mBackLl;

    @BindView(R.id.activity_bill_center_amount_tv)
    TextView mAmountTv;

    @BindView(R.id.activity_bill_center_conut_tv)
    TextView mCountTv;

    @BindView(R.id.item_bill_center_overdue_total_amount_tv)
    TextView mOverDueTotalAmountTv;

    @BindView(R.id.item_bill_center_overdue_total_count_tv)
    TextView mOverdueTotalCountTv;

    /**
     * Hidden by BillCenterServer when the response's overdue flag is true, and shown otherwise.
     */
    @BindView(R.id.item_bill_center_bill_overdue_refund_iv)
    ImageView mOverDueRefundIv;


    @BindView(R.id.item_bill_center_bill_pre_peyment_total_amount_tv)
    TextView mPrePaymentTotalAmountTv;

    @BindView(R.id.item_bill_center_bill_pre_peyment_total_count_tv)
    TextView mPrePaymentTotalCountTv;

    @BindView(R.id.item_bill_center_bill_overdue_refund_btn)
    Button mItemOverDueRefundBtn;

    @BindView(R.id.item_bill_center_bill_pre_peyment_btn)
    Button mItemPrePaymentBtn;


    private BillCenterServer mBillCenterServer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_center);
        // Binding must come before the server is created, because the server immediately shows
        // progress and its success callback writes into these views.
        ButterKnife.bind(this);
        MyApplication.getInstance().addCurrentActivity(this);
        mBillCenterServer = new BillCenterServer(this);

    }

    @OnClick(R.id.item_bill_center_bill_overdue_refund_btn)
    public void skipLateRefund() {
        Intent intent = new Intent(this, LateRefundActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.item_bill_center_bill_pre_peyment_btn)
    public void skipPrePayment() {
        Intent intent = new Intent(this, PrePaymentActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_bill_center_title_back_ll)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a bill request still running and releases the server reference.
        mBillCenterServer.mSubscription.unsubscribe();
        mBillCenterServer = null;
    }
}
