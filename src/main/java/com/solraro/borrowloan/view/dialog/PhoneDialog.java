/*
 * Shows a full-screen dialog with a phone number and two tappable areas, and passes taps on them
 * to an OnClickListener the caller supplies. Views are looked up in onCreate, which Dialog runs
 * when the dialog is first shown or created. So setPhone, getPhone and setOkStr only work after
 * that point; before it the view fields are still null. The listener can be registered at any
 * time, because the click handlers read the field only when a tap happens.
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

public class PhoneDialog extends Dialog {

    private LinearLayout cancel_lt;
    private LinearLayout call_lt;
    private TextView phone_tv;
    private TextView sure_tv;
    /**
     * Optional; while it is null, taps on either area do nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PhoneDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.phone_dialog_layout);

        cancel_lt = (LinearLayout)findViewById(R.id.cancel_lt);
        // The sure_lt area is the one wired as the call action.
        call_lt = (LinearLayout)findViewById(R.id.sure_lt);
        phone_tv = (TextView)findViewById(R.id.phone_tv);
        sure_tv = (TextView)findViewById(R.id.sure_tv);
        // Default text, replaced by any later setPhone call.
        phone_tv.setText("400-000-0000");

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        // Clearing the decor padding and using MATCH_PARENT for both sizes makes the layout fill
        // the whole screen instead of the theme's inset window.
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        addListener();
    }

    private void addListener() {
        cancel_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
            }
        });

        call_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onCallClick();
                }
            }
        });
    }

    public void setPhone(String phone) {
        phone_tv.setText(phone);
    }

    public String getPhone() {
        return phone_tv.getText().toString();
    }

    public void setOkStr(String str) {
        sure_tv.setText(str);
    }

    public interface OnClickListener {

        void onCancelClick();

        void onCallClick();

    }
}
