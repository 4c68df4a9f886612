/*
 * A full-screen dimmed dialog that shows detail text and two figures set by the caller, with a
 * close button that forwards to OnCloseClickListener. Views are bound in onCreate, which Dialog
 * runs when the dialog is first created or shown. Until then the TextView fields are null, so the
 * set*Text methods only work afterwards. The close button does not dismiss the dialog; closing is
 * left to the listener.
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

public class CashDetailDialog extends Dialog {

    public CashDetailDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    // 关闭
    private LinearLayout close_lt;

    private OnCloseClickListener mOnCloseClickListener;

    private TextView mHomeCashNumber;

    private TextView mTotalNumber;

    // 关闭点击回调接口
    public interface OnCloseClickListener {
        public void onCloseClick();
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.mOnCloseClickListener = onCloseClickListener;
    }

    private TextView detail_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_detail_dialog);

        mHomeCashNumber = (TextView) findViewById(R.id.home_dialog_cash_number);
        mTotalNumber = (TextView) findViewById(R.id.home_dialog_total_number);

        close_lt = (LinearLayout) findViewById(R.id.home_content_close);
        detail_tv = (TextView) findViewById(R.id.detail_tv);

        // Zero decor padding together with MATCH_PARENT width and height makes the window cover
        // the whole screen instead of the theme's default dialog size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        addListener();

    }

    private void addListener() {

        close_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onCloseClick();
                }
            }
        });
    }

    /**
     * 设置详细说明内容
     *
     * @param detailStr
     */
    public void setDetailText(String detailStr) {
        detail_tv.setText(detailStr);
    }

    public void setInterText(String interStr) {
        // String concatenation turns a null argument into the text "null" instead of throwing.
        mHomeCashNumber.setText("" + interStr);
    }

    public void setRepayText(String repayStr) {
        mTotalNumber.setText("" + repayStr);
    }
}
