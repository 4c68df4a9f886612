/*
 * Full-screen dialog for typing a verification code sent to a displayed phone number. It only
 * reports taps on the get-code row, the close row and the confirm row through
 * OnCloseClickListener. The caller runs any countdown itself and drives the get-code row with
 * setVCodeDisEnable, setVcodeCountDown, setVCodeEnable and setVCodeDis. Every setter and getter
 * touches views found in onCreate, so none of them may be called before the dialog has been
 * created.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.borrowloan.R;

public class VcodeDialog extends Dialog {
    private LinearLayout vcode_sure__lt;
    private LinearLayout vcode_dialog_close_lt;

    /**
     * Get-code row: its selected state switches its look, and its enabled state decides whether it
     * accepts taps.
     */
    private LinearLayout vcode_lt;

    private OnCloseClickListener onCloseClickListener;

    private TextView phone_tv;
    private EditText vcode_rt;

    private TextView mGetVCode_tv;
    private TextView mCount_tv;
    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public VcodeDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vcode_dialog_layout);
        phone_tv = (TextView)findViewById(R.id.phone);
        vcode_rt=  (EditText)findViewById(R.id.vcode_et);
        vcode_dialog_close_lt = (LinearLayout) findViewById(R.id.vcode_dialog_close_lt);
        vcode_lt = (LinearLayout)findViewById(R.id.get_vcode_lt);
        mGetVCode_tv =(TextView)  findViewById(R.id.get_vcode_tv);
        mCount_tv =(TextView)  findViewById(R.id.count_down_tv);
        vcode_sure__lt = (LinearLayout)findViewById(R.id.vcode_sure__lt);
        // Starting state: get-code text shown, countdown hidden, row selected and enabled.
        mGetVCode_tv.setVisibility(View.VISIBLE);
        mCount_tv.setVisibility(View.GONE);
        vcode_lt.setSelected(true);
        vcode_lt.setEnabled(true);
        mGetVCode_tv.setText("获取验证码");
        mCount_tv.setVisibility(View.GONE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width =WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        addListener();
    }

    private void addListener() {
        vcode_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCloseClickListener != null) {
                    onCloseClickListener.onVcodeClick();
                }
            }
        });
        vcode_dialog_close_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCloseClickListener != null) {
                    onCloseClickListener.onCelcelClick();
                }
            }
        });
        vcode_sure__lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onCloseClickListener != null) {
                    onCloseClickListener.onOkClick();
                }

            }
        });
    }

    /**
     * Swaps in the countdown text and deselects the row without disabling it, so taps still reach
     * onVcodeClick unless setVCodeDis is also called.
     */
    public void setVCodeDisEnable() {
        mCount_tv.setVisibility(View.VISIBLE);
        mGetVCode_tv.setVisibility(View.GONE);
        vcode_lt.setSelected(false);
    }

    /**
     * Shows the get-code text again with a new label and color, and re-enables and reselects the
     * row; this undoes both setVCodeDisEnable and setVCodeDis.
     */
    public void setVCodeEnable() {
        mGetVCode_tv.setVisibility(View.VISIBLE);
        mGetVCode_tv.setText("重新获取");
        mGetVCode_tv.setTextColor(Color.parseColor("#1f90e6"));
        mCount_tv.setVisibility(View.GONE);
        vcode_lt.setEnabled(true);
        vcode_lt.setSelected(true);
    }

    /**
     * time is in milliseconds and integer division drops the remainder, so 59500 becomes 59, shown
     * as 59'' followed by the fixed label.
     */
    public void setVcodeCountDown(long time) {
        long timeSeconds = time/1000;
        mCount_tv.setText(timeSeconds+"''"+"重新获取");
        mCount_tv.setTextColor(Color.parseColor("#adadad"));
        vcode_lt.setSelected(false);
    }

    /**
     * Only blocks taps; the visible text and selected state are left as they are.
     */
    public void setVCodeDis() {
        vcode_lt.setEnabled(false);
    }

    public void setPhone(String phone) {
        phone_tv.setText(phone);
    }

    /**
     * performClick runs the row's listener, taking the same onVcodeClick path as a user tap.
     */
    public void clickVCode() {
        vcode_lt.performClick();
    }
    public interface OnCloseClickListener {
        void onCelcelClick();

        void onOkClick();

        void onVcodeClick();
    }
    /**
     * Returns the text exactly as typed, untrimmed, and an empty string when nothing was entered.
     */
    public String getVCode() {
        return vcode_rt.getEditableText().toString();
    }
}
