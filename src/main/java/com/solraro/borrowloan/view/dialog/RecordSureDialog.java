/*
 * Full-screen confirmation dialog that shows a loan amount, a repayment amount, a due amount and
 * bank text, and reports its two buttons to an OnCloseClickListener. Views are bound in onCreate,
 * which runs on the first show or create, so the setters must be called after that or they hit
 * null fields. The amount setters append the 元 suffix to the plain decimal form.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.borrowloan.R;

import java.math.BigDecimal;

public class RecordSureDialog extends Dialog {


    private LinearLayout sure_lt;
    private LinearLayout close_lt;
    private TextView number_tv;
    private TextView account_tv;
    private TextView daily_tv;
    private TextView bank_tv;
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnCloseClickListener onCloseClickListener;


    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public RecordSureDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.record_sure_dialog);

        sure_lt = (LinearLayout)findViewById(R.id.dialog_sure_cash_lt);
        // The quick_cash_sure area is wired as the close action, while dialog_sure_cash_lt
        // triggers onSureClick.
        close_lt = (LinearLayout)findViewById(R.id.quick_cash_sure);
        number_tv = (TextView)findViewById(R.id.quick_cash_dialog_number_tv);
        account_tv = (TextView)findViewById(R.id.quick_cash_detail_dialog_account_tv);
        daily_tv = (TextView)findViewById(R.id.quick_cash_detail_dialog_daily_tv);
        // This time-named view receives the bank text from setBankInfo.
        bank_tv = (TextView)findViewById(R.id.quick_cash_detail_dialog_time_tv);



        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        addListener();
    }

    private void addListener() {
        sure_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onSureClick();
                }
            }
        });

        close_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });
    }

    public interface OnCloseClickListener {

        void onSureClick();

        void onCloseClick();

    }

    public void setLoanNumber(BigDecimal number) {
        // No rescaling here, so the text keeps the scale of the value passed in: 1000 shows as
        // 1000元 and 1000.50 as 1000.50元.
        String numberStr = number.toPlainString() + "元";
        number_tv.setText(numberStr);
    }

    public void setRepayNumber(BigDecimal repay) {
        // setScale(2) without a rounding mode pads to two decimals, so 5 becomes 5.00元. It throws
        // ArithmeticException if the value has nonzero digits after the second decimal place.
        String repayStr = repay.setScale(2).toPlainString() + "元";
        account_tv.setText(repayStr);
    }

    public void setDueNumber(BigDecimal dueDecimal) {
        // Follows the same two-decimal rule as setRepayNumber.
        String dueStr = dueDecimal.setScale(2).toPlainString() + "元";
        daily_tv.setText(dueStr);
    }

    public void setBankInfo(String bankInfp) {
        bank_tv.setText(bankInfp);
    }
}
