/*
 * Binds each instalment of a repayment plan to one row. The date is shown as given, and the three
 * amounts go through Utils.getTxnAmount, which turns them into two-decimal text.
 */
package com.solraro.borrowloan.view.dialog.dialogadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.billcenter.bean.RefundPlanList;
import com.solraro.borrowloan.view.billcenter.utils.Utils;

import java.util.ArrayList;

/**
 * 还款计划表: 每期的还款日, 当期应还, 本金, 利息
 */
public class RefundPlanListAdapter extends RecyclerView.Adapter<RefundPlanListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept as the same reference, so changes to it show only after a notify
     * call. A null list counts as empty.
     */
    private ArrayList<RefundPlanList> mList;

    public RefundPlanListAdapter(Context context, ArrayList<RefundPlanList> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_plan_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefundPlanList refundPlanList = mList.get(position);
        holder.mDateTv.setText(refundPlanList.getRepay_date());
        // Each amount is turned into text first. For example, 150000 becomes "1500.00", and a
        // value whose text is not numeric, such as null, shows "0.00".
        holder.mAmountTv.setText(Utils.getTxnAmount(refundPlanList.getRepay_amount() + ""));
        holder.mCapitalTv.setText(Utils.getTxnAmount(refundPlanList.getCapital_amt() + ""));
        holder.mInterestTv.setText(Utils.getTxnAmount(refundPlanList.getInterest_amt() + ""));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDateTv;
        TextView mAmountTv;
        TextView mCapitalTv;
        TextView mInterestTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused when rows are recycled.
            mDateTv = (TextView) itemView.findViewById(R.id.item_refund_plan_list_date_tv);
            mAmountTv = (TextView) itemView.findViewById(R.id.item_refund_plan_list_amount_tv);
            mCapitalTv = (TextView) itemView.findViewById(R.id.item_refund_plan_list_capital_tv);
            mInterestTv = (TextView) itemView.findViewById(R.id.item_refund_plan_list_interest_tv);
        }
    }
}
