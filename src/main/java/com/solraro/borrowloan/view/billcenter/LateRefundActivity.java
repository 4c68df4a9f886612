/*
 * Shows the user's repayment periods in a pull-to-refresh list, lets them tick periods and passes
 * the ticked total and period numbers to ConfirmRefundActivity. LateRefundServer fetches the data
 * and calls back into setLateRefundList and the amount view, and each new list rebuilds the
 * adapter and resets the selection. mBundle is the state the parts share: the adapter's checkbox
 * callback fills it, and the refund button passes it on as intent extras.
 */
package com.solraro.borrowloan.view.billcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.test.Test;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.billcenter.adapter.LateRefundAdapter;
import com.solraro.borrowloan.view.billcenter.bean.LateRefundRepayStatesList;
import com.solraro.borrowloan.view.billcenter.utils.DividerItemDecoration;
import com.solraro.borrowloan.view.billcenter.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class LateRefundActivity extends BaseActivity {

    @BindView(R.id.activity_late_refund_amount_tv)  TextView mLateRefundAmountTv;
    @BindView(R.id.activity_late_refund_rv)         RecyclerView mLateRefundRv;
    @BindView(R.id.activity_late_refund_title_back_ll)  LinearLayout mBack;
    @BindView(R.id.activity_late_refund_refund_btn)  Button mLateRefundBtn;
    /**
     * Running total of the ticked periods; it resets to zero for each new list.
     */
    @BindView(R.id.item_late_refund_total_amount_tv)  TextView mLateRefunTotalAmtTv;
    @BindView(R.id.activity_late_refund_srl)          SmartRefreshLayout mLateRefundSrl;
    @BindView(R.id.activity_late_refund_header_srl)   ClassicsHeader mLateRefundHeadrSrl;

    /**
     * Selection handed to ConfirmRefundActivity: refund_amt, the int sum of ticked stage amounts,
     * and stage_seq_no_list. Both keys are absent until a box is ticked.
     */
    Bundle mBundle;
    private LateRefundAdapter mLateRefundAdapter;
    private LateRefundServer mLateRefundServer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_late_refund);
        ButterKnife.bind(this);
        // Created before any list can arrive, because optionRecycle clears it.
        mBundle = new Bundle();
        mLateRefundServer = new LateRefundServer(this);
        mLateRefundServer.getLateRefundInfo(Test.Authorization,Test.device_fingerprint,"HGXGSTAGE001","APP");
        refreshNotice();
    }

    public void setLateRefundList(ArrayList<LateRefundRepayStatesList> lateRefundList){
        optionRecycle(lateRefundList);
    }

    public void refreshNotice() {
        // The header moves together with the content while it is pulled.
        mLateRefundHeadrSrl.setSpinnerStyle(SpinnerStyle.Translate);
        mLateRefundSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mLateRefundServer.getLateRefundInfo(Test.Authorization,Test.device_fingerprint, "HGXGSTAGE001", "APP");
                // The spinner ends after 2000 ms whatever happens to the request; the list updates
                // on its own when the reply arrives.
                mLateRefundSrl.finishLoadmore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mLateRefundServer.getLateRefundInfo(Test.Authorization,Test.device_fingerprint, "HGXGSTAGE001", "APP");
                mLateRefundSrl.finishRefresh(2000);
            }
        });
    }

    /**
     * Rebuilds the list from a fresh server answer with a new adapter.
     */
    public void optionRecycle(ArrayList<LateRefundRepayStatesList> arrayList){
        mLateRefundRv.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mLateRefundAdapter = new LateRefundAdapter(this, arrayList);
        mLateRefundRv.setAdapter(mLateRefundAdapter);
        // The new list has nothing ticked, so the selection starts again.
        mBundle.clear();
        mLateRefunTotalAmtTv.setText(Utils.getTxnAmount("0"));
        // The divider is added only once; otherwise each call would stack another decoration on
        // the same RecyclerView.
        if (mLateRefundRv.getItemDecorationCount() == 0)
            mLateRefundRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,3, R.color.color_line));
        // The adapter reports the full data list on every checkbox change, so the total and the
        // period list are recomputed from scratch.
        mLateRefundAdapter.onLateRefundAdapterListener(new LateRefundAdapter.LateRefundAdapterListener() {
            @Override
            public void checkBox(ArrayList<LateRefundRepayStatesList> data) {
                // For example, ticked stages of 100 and 250 sum to 350, which is shown through
                // Utils.getTxnAmount("350").
                Integer totalRefundAmount = 0;
                ArrayList<String> stageSeqNoList = new ArrayList<>();
                for (int i = 0; i< data.size(); i++){
                    LateRefundRepayStatesList lateRefundBean = data.get(i);
                    final boolean checkBox = lateRefundBean.isCheckBox();
                    if (checkBox){
                        totalRefundAmount += lateRefundBean.getStage_amt();
                        stageSeqNoList.add(lateRefundBean.getStages_seq_no());
                    }
                }
                mLateRefunTotalAmtTv.setText(Utils.getTxnAmount(totalRefundAmount.toString()));
                // These lines overwrite the earlier values, so unticking everything stores 0 and
                // an empty list instead of removing the keys.
                mBundle.putInt("refund_amt",totalRefundAmount);
                mBundle.putStringArrayList("stage_seq_no_list",stageSeqNoList);
            }
        });
    }

    @OnClick(R.id.activity_late_refund_refund_btn)
    public void skipConfirmRefund(){
        Intent intent = new Intent(this,ConfirmRefundActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @OnClick(R.id.activity_late_refund_title_back_ll)
    public void back(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The requests still running write to no views of a screen that is gone.
        mLateRefundServer.mSubscriptions.unsubscribe();
    }


    /**
     * Fills the list with ten default beans without any server call.
     */
    public void Test() {
        ArrayList<LateRefundRepayStatesList> arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i ++){
            LateRefundRepayStatesList lateRefundBean = new LateRefundRepayStatesList();
            arrayList.add(lateRefundBean);
        }
        optionRecycle(arrayList);
    }
}
