/*
 * Shows BorrowRecordBean entries as RecyclerView rows, each with a formatted loan amount, the loan
 * date and a status label whose text and color depend on the loan status. onCreateViewHolder
 * inflates item_borrow_record and the ViewHolder binds its views through ButterKnife;
 * onBindViewHolder then fills them from the entry at that position. The list is kept by reference,
 * so the caller's changes show up after a notify call. Both listener callbacks go through one
 * field, which must be set through onBorrowRecordAdapterListener before the first row is bound.
 */
package com.solraro.borrowloan.view.tradingrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.billcenter.utils.Utils;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;
import com.solraro.borrowloan.view.tradingrecord.costants.RecordConstants;

import java.util.ArrayList;

public class BorrowRecordAdapter extends RecyclerView.Adapter<BorrowRecordAdapter.ViewHolder> {
    private Context mContext;
    /**
     * getItemCount and every bind read this same list object that the constructor received.
     */
    private ArrayList<BorrowRecordBean> mList;
    private BorrowRecordAdapterListener mBorrowRecordAdapterListener;

    public BorrowRecordAdapter(Context context, ArrayList<BorrowRecordBean> borrowRecordBeans) {
        this.mContext = context;
        this.mList = borrowRecordBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_borrow_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BorrowRecordBean borrowRecordBean = mList.get(position);
        // getLoan_amount must not be null, since toString is called on it before
        // Utils.getTxnAmount formats the string.
        holder.mAmountTv.setText(Utils.getTxnAmount(borrowRecordBean.getLoan_amount().toString()));

        holder.mDataTv.setText(borrowRecordBean.getLoan_date());

        // Each branch calls equals on the constant, so a null status matches no branch instead of
        // throwing.
        String loan_status = borrowRecordBean.getLoan_status();
        //按借款状态显示文字和颜色
        if (RecordConstants.APPROVE.equals(loan_status)) {
            holder.mStateTv.setText("审核中");
            holder.mStateTv.setTextColor(Color.parseColor("#555555"));
        } else if (RecordConstants.APPROVE_SUCCESS.equals(loan_status)) {
            holder.mStateTv.setText("审核成功");
            holder.mStateTv.setTextColor(Color.parseColor("#555555"));
        } else if (RecordConstants.APPROVE_FAIL.equals(loan_status)) {
            holder.mStateTv.setText("审核失败");
            holder.mStateTv.setTextColor(Color.parseColor("#ff6666"));
        } else if (RecordConstants.DISABLED.equals(loan_status)) {
            holder.mStateTv.setText("已失效");
            holder.mStateTv.setTextColor(Color.parseColor("#ff6666"));
        } else if (RecordConstants.CANCEL.equals(loan_status)) {
            holder.mStateTv.setText("取消");
            holder.mStateTv.setTextColor(Color.parseColor("#ff6666"));
        } else if (RecordConstants.ACCEPT_SUCCESS.equals(loan_status)) {
            holder.mStateTv.setText("提现已受理");
            holder.mStateTv.setTextColor(Color.parseColor("#555555"));
        } else if (RecordConstants.WITHDRAW_SUCCESS.equals(loan_status)) {
            holder.mStateTv.setText("提现成功");
            holder.mStateTv.setTextColor(Color.parseColor("#555555"));
        } else if (RecordConstants.WITHDRAW_FAIL.equals(loan_status)) {
            holder.mStateTv.setText("提现失败");
            holder.mStateTv.setTextColor(Color.parseColor("#ff6666"));
        } else if (RecordConstants.FINISH.equals(loan_status)) {
            holder.mStateTv.setText("已结清");
            holder.mStateTv.setTextColor(Color.parseColor("#aaaaaa"));
        }
        // Runs on every bind with the whole list, so the listener is handed the full list each
        // time any row scrolls into view, not once.
        mBorrowRecordAdapterListener.borrowTotalAmt(mList);

        // The tap reports the position captured at bind time together with the whole list, leaving
        // the listener to pick the entry.
        holder.mBorrowRecordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBorrowRecordAdapterListener.borrowClick(mList, position);
            }
        });
    }

    /**
     * Must be called before rows are bound, because onBindViewHolder calls the listener without a
     * null check.
     */
    public void onBorrowRecordAdapterListener(BorrowRecordAdapter.BorrowRecordAdapterListener borrowRecordAdapterListener) {
        mBorrowRecordAdapterListener = borrowRecordAdapterListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so neither onBindViewHolder nor either listener callback
        // runs.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_borrow_record_rl)
        RelativeLayout mBorrowRecordRl;
        @BindView(R.id.item_borrow_record_amount_tv)
        TextView mAmountTv;
        @BindView(R.id.item_borrow_record_data_tv)
        TextView mDataTv;
        @BindView(R.id.item_borrow_record_state_tv)
        TextView mStateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields below from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * borrowTotalAmt receives the full list on every bind, and borrowClick the list plus the
     * tapped row's bind-time position.
     */
    public interface BorrowRecordAdapterListener {
        void borrowTotalAmt(ArrayList<BorrowRecordBean> borrowRecordBeanList);

        void borrowClick(ArrayList<BorrowRecordBean> borrowRecordBeanList, int position);
    }
}
