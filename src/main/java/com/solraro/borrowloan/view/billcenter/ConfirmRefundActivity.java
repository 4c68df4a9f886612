/*
 * Repayment confirmation screen: it shows the amount passed in the launching intent, lets the user
 * request an SMS code, and then confirms with that code. Both network calls are delegated to
 * ConfirmRefundServer. The send link starts a countdown on itself right after the pre-order
 * request is issued.
 */
package com.solraro.borrowloan.view.billcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.billcenter.utils.Utils;

/**
 * 确认还款页
 */
public class ConfirmRefundActivity extends BaseActivity {
    @BindView(R.id.activity_confirm_refund_title_back_ll)
    LinearLayout mBack;

    @BindView(R.id.activity_confirm_refund_bank_crad_tv)
    TextView mBankCardTv;

    @BindView(R.id.activity_confirm_refund_mobile_phone_tv)
    TextView mBankMobileTv;

    @BindView(R.id.activity_confirm_refund_amount_tv)
    TextView mRefundAmountTv;

    @BindView(R.id.activity_confirm_refund_sms_code_et)
    EditText mRefundSmsCodeEt;

    @BindView(R.id.activity_confirm_refund_send_sms_tv)
    TextView mRefundSendSmsTv;

    @BindView(R.id.activity_confirm_refund_refund_btn)
    TextView mRefundBtn;
    public Bundle mBundle;

    private ConfirmRefundServer mConfirmRefundServer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_refund);
        // A missing extras bundle is replaced by an empty one, so reads fall back to defaults
        // instead of throwing. For example, a missing "refund_amt" gives 0, which is shown through
        // getTxnAmount("0").
        mBundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mConfirmRefundServer= new ConfirmRefundServer(this);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because it writes into mRefundAmountTv.
        updataUI();

    }

    private void updataUI() {
        mRefundAmountTv.setText(Utils.getTxnAmount(String.valueOf(mBundle.getInt("refund_amt"))));
    }

    @OnClick(R.id.activity_confirm_refund_refund_btn)
    public void skipResult() {
        // The trimmed code is sent as it is; an empty field is passed on as an empty string with
        // no check here.
        String smsCode = mRefundSmsCodeEt.getText().toString().trim();
        mConfirmRefundServer.confirmOrder(Test.Authorization,smsCode);
    }


    @OnClick(R.id.activity_confirm_refund_send_sms_tv)
    public void sendSms() {
        mConfirmRefundServer.createPreOrder(Test.Authorization);
        Utils.countDown(mRefundSendSmsTv, Utils.countDownTotal, Utils.countDownInterVal, "重新获取");
    }

    @OnClick(R.id.activity_confirm_refund_title_back_ll)
    public void back() {
        finish();
    }
}
