/*
 * A full-screen dimmed confirmation dialog for a cash-out, built from
 * quick_cash_sure_dialog_layout, with a close button and a confirm button. Both buttons report to
 * one OnCloseClickListener: close calls onCloseClick and confirm calls onSureClick. Neither button
 * dismisses the dialog, so the listener decides what happens next. Views are looked up in
 * onCreate, and the listener can be set before or after that because it is read only at click
 * time.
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

public class CashSureDialog extends Dialog {

    public CashSureDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    // 关闭
    private LinearLayout quick_cash_sure_lt;

    // 确定
    private LinearLayout dialog_sure_cash_lt;

    // 提现金额
    private TextView quick_cash_dialog_number_tv;

    // 还款银行卡
    private TextView quick_cash_detail_dialog_return_card_tv;

    // 还款日期
    private TextView quick_cash_detail_dialog_return_tv;

    // 借款时间
    private TextView quick_cash_detail_dialog_borrow_time_tv;

    // 总申请
    private TextView quick_cash_detail_dialog_account_tv;

    // 借款日息
    private TextView quick_cash_detail_dialog_daily_tv;

    // 借款时长
    private TextView quick_cash_detail_dialog_time_tv;

    /**
     * This field may stay null; each click handler checks it and ignores the tap in that case.
     */
    private OnCloseClickListener onCloseClickListener;

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_cash_sure_dialog_layout);
        quick_cash_sure_lt = (LinearLayout) findViewById(R.id.quick_cash_sure);
        dialog_sure_cash_lt = (LinearLayout) findViewById(R.id.dialog_sure_cash_lt);

        quick_cash_dialog_number_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_account_tv);
        quick_cash_detail_dialog_account_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_account_tv);
        quick_cash_detail_dialog_daily_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_daily_tv);
        quick_cash_detail_dialog_time_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_time_tv);
        quick_cash_detail_dialog_return_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_return_tv);

        quick_cash_detail_dialog_borrow_time_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_borrow_time_tv);
        quick_cash_detail_dialog_return_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_return_tv);
        quick_cash_detail_dialog_return_card_tv = (TextView) findViewById(R.id.quick_cash_detail_dialog_return_card_tv);

        // Zero decor padding together with MATCH_PARENT width and height stretches the window over
        // the whole screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // The wiring has to happen after the views are bound, because the listeners attach to
        // quick_cash_sure_lt and dialog_sure_cash_lt found above.
        addListener();
    }

    private void addListener() {
        quick_cash_sure_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });

        dialog_sure_cash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onSureClick();
                }
            }
        });
    }

    /**
     * Callers must implement both methods, even if they only care about one button.
     */
    public interface OnCloseClickListener {
        void onCloseClick();

        void onSureClick();
    }
}
