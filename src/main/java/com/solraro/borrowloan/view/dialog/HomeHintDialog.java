/*
 * A full-screen dimmed hint dialog with a single OK button. onCreate stretches the window,
 * inflates home_hint_dialog_layout and binds the button in initViews. The listener is read only at
 * click time, so it can be registered before or after the dialog is shown.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solraro.borrowloan.R;

/**
 * OK closes the dialog and then calls the registered OK listener, if any.
 */
public class HomeHintDialog extends Dialog {

    public HomeHintDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    /**
     * Null is allowed; in that case OK just closes the dialog.
     */
    private OnOkCLickListener mOnOkCLickListener;

    // 确定
    private LinearLayout ok_lt;

    // 确定回调接口
    public interface OnOkCLickListener {
        public void onOkClick();
    }

    public void setOnOkCLickListener(OnOkCLickListener onOkCLickListener) {
        this.mOnOkCLickListener = onOkCLickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        setContentView(R.layout.home_hint_dialog_layout);
        initViews();
    }

    private void initViews() {
        ok_lt = (LinearLayout) findViewById(R.id.custom_ok_lt);
        ok_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing and does not need to close it.
                dismiss();
                if (mOnOkCLickListener != null) {
                    mOnOkCLickListener.onOkClick();
                }
            }
        });
    }
}
