/*
 * Lists repayment records as RecyclerView rows: each RefundRecordDetailsBean gives a formatted
 * amount, a repayment time and a status label. Rows are inflated from item_refund_record and the
 * ViewHolder binds its four views through ButterKnife. A tap on a row forwards the list and that
 * row's position to the RefundRecordAdapterListener.
 */
package com.solraro.borrowloan.view.tradingrecord.adapter;

import android.content.Context;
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
import com.solraro.borrowloan.view.tradingrecord.bean.RefundRecordDetailsBean;
import com.solraro.borrowloan.view.tradingrecord.costants.RecordConstants;

import java.util.ArrayList;

public class RefundRecordAdapter extends RecyclerView.Adapter<RefundRecordAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<RefundRecordDetailsBean> mList;
    private RefundRecordAdapterListener mRefundRecordAdapterListener;

    public RefundRecordAdapter(Context context, ArrayList<RefundRecordDetailsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RefundRecordDetailsBean refundRecord = mList.get(position);
        // The listener field is read when the tap happens, not at bind, so it only has to be set
        // before the first tap; the position is the one captured at bind time.
        holder.mRefundRecordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefundRecordAdapterListener.refundClick(mList, position);
            }
        });
        // Concatenating with an empty string gives the repay amount's string form for
        // Utils.getTxnAmount.
        holder.mAmountTv.setText(Utils.getTxnAmount(refundRecord.getRepay_amount() + ""));
        holder.mDateTv.setText(refundRecord.getRepay_time());

        // Only the text changes here, never the color, and a status other than the three constants
        // leaves the label as the recycled row last showed it.
        String state = refundRecord.getRepay_status();
        //INIT,初始状态  SUCCESS 还款成功  FAIL 还款失败
        if (RecordConstants.INIT.equals(state)) {
            holder.mStateTv.setText("还款中");
        } else if (RecordConstants.SUCCESS.equals(state)) {
            holder.mStateTv.setText("还款成功");
        } else if (RecordConstants.FAIL.equals(state)) {
            holder.mStateTv.setText("还款失败");
        }
    }

    /**
     * Stores the single listener used by row taps; a later call replaces it.
     */
    public void onRefundRecordAdapterListener(RefundRecordAdapter.RefundRecordAdapterListener refundRecordAdapterListener) {
        mRefundRecordAdapterListener = refundRecordAdapterListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows, so no tap can reach the listener.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_refund_record_rl)
        RelativeLayout mRefundRecordRl;
        @BindView(R.id.item_refund_record_amount_tv)
        TextView mAmountTv;
        @BindView(R.id.item_refund_record_data_tv)
        TextView mDateTv;
        @BindView(R.id.item_refund_record_state_tv)
        TextView mStateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * refundClick gets the whole list and the bind-time position of the tapped row.
     */
    public interface RefundRecordAdapterListener {
        void refundClick(ArrayList<RefundRecordDetailsBean> list, int position);
    }
}
