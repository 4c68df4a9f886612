/*
 * Lists the repayment stages of a borrow record in a vertical RecyclerView. getIntentData parses
 * the "listJson" extra with Gson into BorrowRecordDetailRepayStage objects and appends them to
 * repayStages. onCreate binds the views and hands that same list to a RefundRecordListAdapter. The
 * back container finishes the activity.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.billcenter.utils.DividerItemDecoration;
import com.solraro.borrowloan.view.tradingrecord.adapter.RefundRecordListAdapter;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailRepayStage;
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class RefundDetailsListActivity extends BaseActivity {
    @BindView(R.id.activity_refund_detail_list_rv)
    RecyclerView mRefundDetailRv;
    @BindView(R.id.activity_refund_detail_list_title_back_ll)
    LinearLayout mBack;

    /**
     * Starts empty and is never null, so the adapter always gets a list even when the extra yields
     * no stages.
     */
    private ArrayList<BorrowRecordDetailRepayStage> repayStages = new ArrayList<>();
    private RefundRecordListAdapter mRefundRecordListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details_list);
        ButterKnife.bind(this);
        refreshNotice();
        optionRecycle(repayStages);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        String listJson = getIntent().getStringExtra("listJson");
        // When CommonUtils.isEmpty rejects the extra, nothing is parsed and repayStages stays
        // empty, so the list shows no rows.
        if (!CommonUtils.isEmpty(listJson)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BorrowRecordDetailRepayStage objects rather than generic maps; malformed JSON makes
            // Gson throw here.
            ArrayList<BorrowRecordDetailRepayStage> repayStageList = new Gson().fromJson(listJson, new TypeToken<ArrayList<BorrowRecordDetailRepayStage>>(){}.getType());
            // Skips a null result, which Gson can return for a JSON null, as well as an empty
            // array, so only real stages are appended.
            if (repayStageList != null && repayStageList.size() > 0) {
                repayStages.addAll(repayStageList);
            }
        }
    }

    public void test(){
        ArrayList<RefundRecordListBean> refundRecordListBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++){
            RefundRecordListBean refundRecordListBean =new RefundRecordListBean();
            refundRecordListBeans.add(refundRecordListBean);
        }
    }

    public void refreshNotice(){
    }

    //RECYCLE
    public void optionRecycle(ArrayList<BorrowRecordDetailRepayStage> repayStages){
        // The RecyclerView needs a layout manager before it can lay out any rows;
        // LinearLayoutManager stacks them vertically by default.
        mRefundDetailRv.setLayoutManager(new LinearLayoutManager(this));
        mRefundRecordListAdapter = new RefundRecordListAdapter(this,repayStages);
        mRefundDetailRv.setAdapter(mRefundRecordListAdapter);
        // Each call adds one more decoration, so calling optionRecycle a second time would draw
        // every divider twice.
        mRefundDetailRv.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, 3, R.color.color_line));
    }

    public void checkBorrowDetails(){
        // Opens the borrow details with an intent that carries no extras.
        Intent intent = new Intent(this, BorrowDetailsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_refund_detail_list_title_back_ll)
    public void back(){
        finish();
    }
}
