/*
 * Shows the repayment-record tab in the same way as the borrow tab. createView binds the views,
 * asks RefundRecordServer for the list, and sets up refresh and load-more, both of which request
 * the whole list again. setRefundList, called back by the server, either shows the empty layout or
 * rebuilds the adapter through optionRecycle. Tapping a record only shows a toast. onDestroy
 * cancels pending requests before clearing the bindings.
 */
package com.solraro.borrowloan.view.tradingrecord.fregment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseFragment;
import com.solraro.borrowloan.view.billcenter.utils.DividerItemDecoration;
import com.solraro.borrowloan.view.tradingrecord.adapter.RefundRecordAdapter;
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordDetailsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 借款交易记录-->还款记录页面
 */
public class RefundRecordFragment extends BaseFragment {


    @BindView(R.id.fragment_refund_record_none_ll)
    LinearLayout mRefundRecordNoneLl;
    @BindView(R.id.fragment_refund_record_rv)
    RecyclerView mRefundRecordRv;
    @BindView(R.id.fragment_refund_record_header_srl)
    ClassicsHeader mRefundRecordHeaderSrl;
    @BindView(R.id.fragment_refund_record_srl)
    SmartRefreshLayout mRefundRecordSrl;
    private Unbinder mUnBind;
    /**
     * Created in createView with this fragment, so each successful request calls setRefundList.
     */
    public RefundRecordServer mRefundRecordServer;
    private RefundRecordAdapter mRefundRecordAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_record, container, false);
        // Binding must come before refreshNotice, which configures the bound header and refresh
        // layout.
        mUnBind = ButterKnife.bind(this, view);
        mRefundRecordServer = new RefundRecordServer(this);
        mRefundRecordServer.getRefundList();
        refreshNotice();
        return view;
    }

    /**
     * 还款记录
     */
    public void setRefundList(ArrayList<RefundRecordDetailsBean> result) {
        // A null result and an empty result both show the no-record layout; any earlier adapter
        // stays attached but hidden.
        if (result == null || result.isEmpty()) {
            //记录数据为空
            mRefundRecordSrl.setVisibility(View.GONE);
            mRefundRecordNoneLl.setVisibility(View.VISIBLE);
        } else{
            //数据不为空
            mRefundRecordSrl.setVisibility(View.VISIBLE);
            mRefundRecordNoneLl.setVisibility(View.GONE);
            //将数据填充到Adapter
            optionRecycle(result);
        }
    }

    /**
     * 刷新控件设置
     */
    public void refreshNotice() {
        //下拉刷新Header
        mRefundRecordHeaderSrl.setSpinnerStyle(SpinnerStyle.Translate);
        //下拉上拉监听设置
        mRefundRecordSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more repeats the full request, so the list is replaced, not extended.
                mRefundRecordServer.getRefundList();
                // The footer closes 2000 ms after the gesture, whether or not the answer has
                // arrived.
                mRefundRecordSrl.finishLoadmore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefundRecordServer.getRefundList();
                mRefundRecordSrl.finishRefresh(2000);
            }
        });
        //去除自动加载更多（默认上拉加载更多）
        mRefundRecordSrl.setEnableAutoLoadmore(false);
    }

    /**
     * 还款记录recycyle优化设置
     *
     * @param arrayList 还款记录集合
     */
    public void optionRecycle(ArrayList<RefundRecordDetailsBean> arrayList) {
        //界面显示样式
        mRefundRecordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置适配器
        mRefundRecordAdapter = new RefundRecordAdapter(getContext(), arrayList);
        // Each load installs a fresh adapter, so the click listener below is set again on the new
        // one.
        mRefundRecordRv.setAdapter(mRefundRecordAdapter);
        //item设置分割线
        if (mRefundRecordRv.getItemDecorationCount() == 0) {
            // Only the first load adds the divider; without this check every later load would
            // stack one more.
            mRefundRecordRv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 3, R.color.color_line));
        }
        //监听集合
        mRefundRecordAdapter.onRefundRecordAdapterListener(new RefundRecordAdapter.RefundRecordAdapterListener() {
            @Override
            public void refundClick(ArrayList<RefundRecordDetailsBean> mList, int pos) {
                // Every tap shows the same toast, and no detail page opens for repayment records.
                Toast.makeText(mBaseActivity, "敬请期待!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first keeps a late answer from reaching setRefundList after unbind has nulled
        // the views.
        mRefundRecordServer.unsubscribe();
        mUnBind.unbind();
    }


    /**
     * 设置测试数据
     */
    public void test() {
        // Builds ten records with fixed field values and shows them at once; the request started
        // alongside can later replace them through setRefundList if it succeeds.
        ArrayList<RefundRecordDetailsBean> list = new ArrayList<RefundRecordDetailsBean>();
        for (int i = 0; i < 10; i++) {
            RefundRecordDetailsBean refundRecordBean = new RefundRecordDetailsBean();
            refundRecordBean.setFail_reason("111");
            refundRecordBean.setFinal_time("111");
            refundRecordBean.setRepay_amount(22);
            refundRecordBean.setRepay_method("111");
            refundRecordBean.setRepay_status("111");
            refundRecordBean.setRepay_time("111");
            list.add(refundRecordBean);
        }
        mRefundRecordServer.getRefundList();
        optionRecycle(list);
    }
}
