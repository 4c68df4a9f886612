/*
 * Shows the borrow-record tab. On view creation it binds the views, asks BorrrowRecordServer for
 * the list, and sets up pull-to-refresh and load-more, both of which request the whole list again.
 * The server hands each successful result to setBorrowRecord, which either shows the empty layout
 * or rebuilds the RecyclerView adapter through optionRecycle. The adapter reports back through a
 * listener, which opens the detail screen on a tap and fills the amount and count header from the
 * records. onDestroy cancels the server's pending requests and then releases the view bindings.
 */
package com.solraro.borrowloan.view.tradingrecord.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseFragment;
import com.solraro.borrowloan.view.billcenter.utils.DividerItemDecoration;
import com.solraro.borrowloan.view.billcenter.utils.Utils;
import com.solraro.borrowloan.view.tradingrecord.BorrowDetailsActivity;
import com.solraro.borrowloan.view.tradingrecord.adapter.BorrowRecordAdapter;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;
import com.solraro.borrowloan.view.tradingrecord.costants.RecordConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 借款交易记录-->借款记录页面
 */
public class BorrowRecordFragment extends BaseFragment {
    /**
     * Header text showing the summed loan amount of the counted records; borrowTotalAmt fills it.
     */
    @BindView(R.id.fragment_borrow_record_amount_tv)
    TextView mAmountTv;
    /**
     * Header text showing how many records went into that sum.
     */
    @BindView(R.id.fragment_borrow_record_num_tv)
    TextView mNumTv;
    @BindView(R.id.fragment_borrow_record_none_ll)
    LinearLayout mNoneLl;
    /**
     * Wraps the list; it is hidden when there are no records and shown otherwise.
     */
    @BindView(R.id.fragment_borrow_record_srl)
    SmartRefreshLayout mBorrowRecordSrl;
    @BindView(R.id.fragment_borrow_record_header_srl)
    ClassicsHeader mBorrowHeaderSrl;
    @BindView(R.id.fragment_borrow_record_rv)
    RecyclerView mBorrowRecordRv;
    private Unbinder mUnBinder;
    /**
     * Created in createView with this fragment, so every successful request calls back into
     * setBorrowRecord.
     */
    private BorrrowRecordServer mBorrrowRecordServer;
    private BorrowRecordAdapter mBorrowRecordAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_borrow_record, container, false);
        // Binding must come before refreshNotice, which configures the bound header and refresh
        // layout, and before any result tries to write to the views.
        mUnBinder = ButterKnife.bind(this, view);
        mBorrrowRecordServer = new BorrrowRecordServer(this);
        mBorrrowRecordServer.getBorrowRecord();
        refreshNotice();
        return view;
    }

    /**
     * 借款记录
     * @param list 借款数据集
     *             1.记录数据为空：显示无记录布局
     *             2.数据不为空：列表展示
     */
    public void setBorrowRecord(ArrayList<BorrowRecordBean> list) {
        // A null list and an empty list both show the no-record layout; any earlier adapter stays
        // attached but hidden.
        if (list == null || list.isEmpty()) {
            //记录数据为空
            mBorrowRecordSrl.setVisibility(View.GONE);
            mNoneLl.setVisibility(View.VISIBLE);
        } else{
            //数据不为空
            mBorrowRecordSrl.setVisibility(View.VISIBLE);
            mNoneLl.setVisibility(View.GONE);
            //将数据填充到Adapter
            optionRecycle(list);
        }
    }

    /**
     * 刷新控件设置
     */
    public void refreshNotice() {
        //下拉刷新Header
        mBorrowHeaderSrl.setSpinnerStyle(SpinnerStyle.Translate);
        //下拉上拉监听设置
        mBorrowRecordSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the same request as refresh, so the list is replaced rather than
                // extended.
                mBorrrowRecordServer.getBorrowRecord();
                // The footer closes 2000 ms after the gesture, whether or not the answer has
                // arrived.
                mBorrowRecordSrl.finishLoadmore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mBorrrowRecordServer.getBorrowRecord();
                mBorrowRecordSrl.finishRefresh(2000);
            }
        });
        //去除自动加载更多（默认上拉加载更多）
        mBorrowRecordSrl.setEnableAutoLoadmore(false);
    }

    /**
     * 借款记录recycyle优化设置
     *
     * @param arrayList 借款记录集合
     */
    public void optionRecycle(ArrayList<BorrowRecordBean> arrayList) {
        //界面显示样式
        mBorrowRecordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置适配器
        mBorrowRecordAdapter = new BorrowRecordAdapter(getContext(), arrayList);
        // Each successful load installs a fresh adapter, so the listener below is attached again
        // to the new one.
        mBorrowRecordRv.setAdapter(mBorrowRecordAdapter);
        //item设置分割线
        if (mBorrowRecordRv.getItemDecorationCount() == 0) {
            // optionRecycle runs on every successful load, so this check keeps a single divider
            // instead of adding another on each refresh.
            mBorrowRecordRv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 3, R.color.color_line));
        }
        //监听集合
        mBorrowRecordAdapter.onBorrowRecordAdapterListener(new BorrowRecordAdapter.BorrowRecordAdapterListener() {

            @Override
            public void borrowClick(ArrayList<BorrowRecordBean> mList, int pos) {
                //跳转借款详情
                Intent intent = new Intent(getContext(), BorrowDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The tapped record is passed whole as a Serializable extra under
                // borrow_record_bean, for BorrowDetailsActivity to read.
                bundle.putSerializable("borrow_record_bean", mList.get(pos));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void borrowTotalAmt(ArrayList<BorrowRecordBean> borrowRecordBeanList) {
                // Only records whose loan status is WITHDRAW_SUCCESS or FINISH count. For example,
                // amounts 500 (WITHDRAW_SUCCESS), 300 (FINISH) and 200 (FAIL) give amt 800 and
                // count 2, and an empty list shows 0 and 0.
                Integer amt = 0;
                Integer count = 0;
                for (int i = 0; i < borrowRecordBeanList.size(); i++) {
                    BorrowRecordBean borrowRecordBean = borrowRecordBeanList.get(i);
                    if (RecordConstants.WITHDRAW_SUCCESS.equals(borrowRecordBean.getLoan_status()) || RecordConstants.FINISH.equals(borrowRecordBean.getLoan_status())) {
                        amt += borrowRecordBean.getLoan_amount();
                        count ++;
                    }
                }
                // The total goes to Utils.getTxnAmount as a decimal string and is formatted there
                // for display.
                mAmountTv.setText(Utils.getTxnAmount(String.valueOf(amt)));
                mNumTv.setText(count + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first keeps an answer still in flight from calling setBorrowRecord after
        // unbind has nulled the views.
        mBorrrowRecordServer.unsubscribe();
        mUnBinder.unbind();
    }


    /**
     * 设置测试数据
     */
    public void test() {
        // Builds ten empty records and shows them straight away, without a request.
        ArrayList<BorrowRecordBean> list = new ArrayList<BorrowRecordBean>();
        for (int i = 0; i < 10; i++) {
            BorrowRecordBean borrowRecordBean = new BorrowRecordBean();
            list.add(borrowRecordBean);
        }
        optionRecycle(list);
    }
}
