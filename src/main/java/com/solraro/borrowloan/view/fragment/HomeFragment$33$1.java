package com.solraro.borrowloan.view.fragment;

import com.solraro.borrowloan.result.FeeResult;
import com.solraro.borrowloan.result.ResultHandler;

import java.math.BigDecimal;

class HomeFragment$33$1 implements ResultHandler.OnHandleListener<FeeResult> {
    final /* synthetic */ HomeFragment$33 this$1;

    HomeFragment$33$1(HomeFragment$33 this$1) {
        this.this$1 = this$1;
    }

    public void onSuccess(FeeResult result) {
        // Amounts arrive in hundredths, so 12345 shows as "123.45". setScale(2) without a rounding
        // mode throws ArithmeticException if more than two decimals remain after dividing.
        if (result.getRepay_amount() != null) {
            BigDecimal decimal = new BigDecimal(result.getRepay_amount() + "");
            BigDecimal bigDecimal = decimal.divide(new BigDecimal("100"));
            HomeFragment.getRepayTextView(this.this$1.this$0).setText(bigDecimal.setScale(2).toPlainString() + "");
            this.this$1.this$0.mCashDetailDialog.setRepayText(bigDecimal.setScale(2).toPlainString());
        }
        // The detail text is set even when no amounts are present, using the cash and time
        // captured by the enclosing request.
        String detail = this.this$1.val$cash + "元 " + this.this$1.val$time + "天";
        this.this$1.this$0.mCashDetailDialog.setDetailText(detail);
        if (result.getInterest_fee_amount() != null) {
            BigDecimal decimal = new BigDecimal(result.getInterest_fee_amount() + "");
            BigDecimal bigDecimal = decimal.divide(new BigDecimal("100"));
            this.this$1.this$0.mCashDetailDialog.setInterText(bigDecimal.setScale(2).toPlainString());
        }
        if (result.getInterest_fee_amount() != null) {
            BigDecimal decimal = new BigDecimal(result.getInterest_fee_amount() + "");
            BigDecimal bigDecimal = decimal.divide(new BigDecimal("100"));
        }
        if (result.getGame_amount() != null) {
            BigDecimal decimal = new BigDecimal(result.getGame_amount() + "");
            BigDecimal bigDecimal = decimal.divide(new BigDecimal("100"));
        }
    }

    public void onError(String code, String message) {
    }

    public void onNetError() {
    }
}
