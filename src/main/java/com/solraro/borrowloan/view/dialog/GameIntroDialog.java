/*
 * A full-screen dimmed dialog that asks whether to buy game coins, with buy and not-buy buttons
 * reported through OnCLickListener. setNumber builds the fee text, and buyClick simulates a tap on
 * the buy button. Both touch views bound in onCreate, so they must only be called after the dialog
 * has been created or shown.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solraro.borrowloan.R;

public class GameIntroDialog extends Dialog {

    private String hint = "尊敬的客户，购买游戏币有助于帮您快速通过审核，本次购买费用（72元）将预先从您的贷款额度中支取。";

    public GameIntroDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    // 购买
    private TextView buy_tv;

    private TextView nBuy_tv;

    // 提示文字
    private TextView hint_tv;

    private OnCLickListener onCLickListener;

    public void setOnCLickListener(OnCLickListener onCLickListener) {
        this.onCLickListener = onCLickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_intro_ll);
        buy_tv = (TextView) findViewById(R.id.buy_tv);
        nBuy_tv = (TextView) findViewById(R.id.not_buy_tv);
        hint_tv = (TextView) findViewById(R.id.hint_tv);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        addListener();

    }

    private void addListener() {
        buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCLickListener != null) {
                    onCLickListener.onBuyClick();
                }
            }
        });

        nBuy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog; the listener has to do that.
                if (onCLickListener != null) {
                    onCLickListener.onNotBuyClick();
                }
            }
        });

    }

    /**
     * 设置费用
     * @param number
     */
    public void setNumber(String number) {
        // The number is inserted as given: setNumber("50") produces text containing "（50元）", and a
        // null argument becomes "null".
        hint = "尊敬的客户，购买游戏币有助于帮您快速通过审核，本次购买费用（" + number + "元）将预先从您的贷款额度中支取。";
        hint_tv.setText(hint);
    }

    /**
     * 触发购买
     */
    public void buyClick() {
        // performClick runs buy_tv's click listener the same way a real tap would, so onBuyClick
        // fires only when a listener has been set.
        buy_tv.performClick();
    }

    public interface OnCLickListener {
        void onBuyClick();

        void onNotBuyClick();
    }
}
