/*
 * Shows a refund's details: onCreate inflates the layout and binds the annotated views, a tap on
 * the check view opens BorrowDetailsActivity, and the back container closes the screen. No code
 * here writes text into the bound views.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;

public class RefundDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_refund_detail_capital_tv)
    TextView mCapitalTv;
    @BindView(R.id.activity_refund_detail_amount_tv)
    TextView mAmountTv;
    @BindView(R.id.activity_refund_detail_data_tv)
    TextView mDataTv;
    @BindView(R.id.activity_refund_detail_compact_data_tv)
    TextView mCompactDataTv;
    @BindView(R.id.activity_refund_detail_id_card_tv)
    TextView mIdCardTv;
    @BindView(R.id.activity_refund_detail_refund_state_tv)
    TextView mRefundStateTv;
    @BindView(R.id.activity_refund_detail_check_tv)
    TextView mCheckTv;
    @BindView(R.id.activity_refund_details_title_back_ll)
    LinearLayout mBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        // Binding has to follow setContentView, because every lookup searches the inflated layout
        // and throws on a missing view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.activity_refund_detail_check_tv)
    public void checkBorrowDetails(){
        // The intent carries no extras, so the borrow-details screen receives no data from this
        // one.
        Intent intent = new Intent(this, BorrowDetailsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_refund_details_title_back_ll)
    public void back(){
        finish();
    }

}
