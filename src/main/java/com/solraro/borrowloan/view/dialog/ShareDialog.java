/*
 * Shows a full-screen share sheet and turns a tap on any of its six rows into one call on a single
 * caller-supplied listener. onCreate inflates the layout, looks up each row, stretches the window
 * and only then wires the rows in addListener. Every click handler reads the listener field at the
 * moment of the tap, so the listener can be set or replaced before or after the dialog is shown,
 * and with none set a tap does nothing.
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

public class ShareDialog extends Dialog {

    /**
     * Row containers looked up in onCreate; they stay null until the dialog has been created.
     */
    private LinearLayout cancel_lt;
    private LinearLayout weibo_lt;
    private LinearLayout qq_lt;
    private LinearLayout wechat_lt;
    private LinearLayout friend_lt;
    private LinearLayout qq_room_lt;

    /**
     * Only stores the listener; because the handlers read this field at click time, a later call
     * replaces it for all six rows and null silences them.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    public ShareDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout);
        cancel_lt = (LinearLayout) findViewById(R.id.share_cancel_lt);
        weibo_lt = (LinearLayout) findViewById(R.id.weibo_lt);
        qq_lt = (LinearLayout) findViewById(R.id.qq_lt);
        wechat_lt = (LinearLayout) findViewById(R.id.wechat_lt);
        friend_lt = (LinearLayout) findViewById(R.id.friend_lt);
        qq_room_lt = (LinearLayout) findViewById(R.id.qq_room_lt);

        // Zero decor padding plus MATCH_PARENT in both directions makes the window fill the screen
        // instead of wrapping the layout's size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // Listeners are attached last because they dereference the row fields that the lookups
        // above assign.
        addListener();
    }

    private void addListener() {
        cancel_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks for null, so a tap made before setOnClickListener simply has
                // no effect.
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
            }
        });
        weibo_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onWeiboClick();
                }
            }
        });
        qq_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onQQClick();
                }
            }
        });
        wechat_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onWechatClick();
                }
            }
        });
        friend_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onFriendClick();
                }
            }
        });
        qq_room_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onRoomClick();
                }
            }
        });
    }

    /**
     * One method per row. The dialog never dismisses itself, not even on cancel, so closing it is
     * left to the implementer.
     */
    public interface OnClickListener {
        void onCancelClick();

        void onWeiboClick();

        void onQQClick();

        void onWechatClick();

        void onFriendClick();

        void onRoomClick();
    }

}
