/*
 * Activity whose two click handlers are bound by ButterKnife right after setContentView; it keeps
 * no state of its own.
 */
package com.solraro.borrowloan.view.billcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.tradingrecord.TradingRecordActivity;

/**
 * Result screen shown after an early repayment. The back row closes it; the query button opens
 * the trading records.
 */
public class RefundResultActivity extends BaseActivity {
    //提前还款结果Activity
    @BindView(R.id.activity_refund_result_title_back_ll)
    LinearLayout mResultBack;
    @BindView(R.id.activity_refund_result_query_refund_btn)
    Button mResultQueryBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_result);
        // Binding needs the layout set first, since it looks up both views in it.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.activity_refund_result_title_back_ll)
    public void back() {
        finish();
    }

    @OnClick(R.id.activity_refund_result_query_refund_btn)
    public void skipRefundList() {
        // Opens TradingRecordActivity through BaseActivity's goActivity helper; this method does
        // not finish the activity.
        goActivity(TradingRecordActivity.class);
    }


}
