/*
 * A full-screen dimmed confirm dialog built from logoout_dialog_layout, with cancel and confirm
 * buttons. onCreate inflates the layout, stretches the window and then wires the buttons, which
 * report to OnCloseClickListener as onCelcelClick and onSureClick. The dialog neither dismisses
 * itself nor does anything else on a tap, so the listener handles both outcomes.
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

public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    // 取消
    private LinearLayout cancel_lt;

    // 确定
    private LinearLayout sure_lt;

    private OnCloseClickListener onCloseClickListener;

    /**
     * The listener is read only when a button is tapped, so it can be set before or after the
     * dialog is shown. With none set, taps do nothing.
     */
    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logoout_dialog_layout);
        cancel_lt = (LinearLayout) findViewById(R.id.cancel_lt);
        sure_lt = (LinearLayout) findViewById(R.id.sure_lt);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        // Removing the decor padding and using MATCH_PARENT lets the layout fill the screen.
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        addListener();
    }

    private void addListener() {
        cancel_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCelcelClick();
                }
            }
        });

        sure_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onSureClick();
                }
            }
        });
    }

    public interface OnCloseClickListener {
        void onCelcelClick();

        void onSureClick();
    }
}
