/*
 * Bottom-anchored dialog that lists a repayment plan in a RecyclerView with divider lines and
 * closes from its back area. The list must be supplied through the two-argument constructor or
 * setList before onCreate runs, because the adapter is built there from whatever mList holds at
 * that moment. An IRefundListener can be registered, but the back area calls dismiss directly
 * instead of using it.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.billcenter.bean.RefundPlanList;
import com.solraro.borrowloan.view.billcenter.utils.DividerItemDecoration;
import com.solraro.borrowloan.view.dialog.dialogadapter.RefundPlanListAdapter;

import java.util.ArrayList;

/**
 *
 *  功能描述: 往期账单 还款计划表
 */
public class RefundPlanListDialog extends Dialog {

    private RecyclerView mRefundListRv;
    private LinearLayout mRefundListBackLl;
    private IRefundListener mIRefundListener;
    /**
     * Handed to the adapter by reference in addListener. Reassigning the field after that does not
     * change what the RecyclerView shows.
     */
    private ArrayList<RefundPlanList> mList;

    public RefundPlanListDialog(@NonNull Context context) {
        super(context);
    }

    public RefundPlanListDialog(@NonNull Context context, ArrayList<RefundPlanList> list) {
        super(context);
        mList = list;
    }

    public RefundPlanListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public void setList(ArrayList<RefundPlanList> list) {
        mList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window already exists after construction, so its attributes can be set before the
        // content view is inflated.
        addWindowAttr();
        setContentView(R.layout.dialog_refund_list);
        initView();
        addListener();
    }

    private void initView() {
        mRefundListBackLl = (LinearLayout) findViewById(R.id.dialog_refund_list_back_ll);
        mRefundListRv = (RecyclerView) findViewById(R.id.dialog_refund_list_rv);
    }

    private void addListener() {

        mRefundListBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog itself; mIRefundListener is not notified here.
                dismiss();
            }
        });

        // The layout manager and adapter are attached only here, once per onCreate, using the list
        // as it stands at that point.
        mRefundListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefundListRv.setAdapter(new RefundPlanListAdapter(getContext(), mList));
        mRefundListRv.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, 2, R.color.color_line));
    }

    public void addWindowAttr() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        // Bottom gravity with full width and content height anchors the dialog as a sheet at the
        // bottom edge of the screen.
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    public void onRefundListener(IRefundListener iRefundListener) {
        mIRefundListener = iRefundListener;
    }

    public interface IRefundListener {
        void back();
    }
}
