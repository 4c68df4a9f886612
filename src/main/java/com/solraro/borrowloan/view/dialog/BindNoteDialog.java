/*
 * A full-screen dimmed note dialog whose only button forwards taps to an OnCloseClickListener. The
 * content view is inflated, the window sized and the button wired inside setOnCloseClickListener,
 * so that method must be called before the dialog is shown. Calling it again inflates the layout
 * again.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solraro.borrowloan.R;

public class BindNoteDialog extends Dialog {

    public BindNoteDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    // 确定
    private LinearLayout ok_lt;

    private OnCloseClickListener onCloseClickListener;

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        setContentView(R.layout.hint_dialog_two);
        ok_lt = (LinearLayout) findViewById(R.id.ok_lt);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        addListener();
    }

    private void addListener() {
        ok_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself; closing it is up to the listener.
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });
    }

    /**
     * The single callback, fired by the ok button.
     */
    public interface OnCloseClickListener {
        void onCloseClick();
    }
}
