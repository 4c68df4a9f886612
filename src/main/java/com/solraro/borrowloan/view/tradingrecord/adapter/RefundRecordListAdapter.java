/*
 * Shows the repayment stages of one loan as RecyclerView rows. Each BorrowRecordDetailRepayStage
 * supplies a due date and stage number, a total, capital and interest amount, and an overdue fee
 * and day count that are shown when CommonUtils.validInteger accepts its overdue days. Amounts
 * arrive as whole numbers and are shown divided by 100 with two decimals. onCreateViewHolder
 * inflates item_refund_details_list and the ViewHolder binds its views with ButterKnife, after
 * which onBindViewHolder fills them from the stage at that position.
 */
package com.solraro.borrowloan.view.tradingrecord.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordBean;
import com.solraro.borrowloan.view.tradingrecord.bean.BorrowRecordDetailRepayStage;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RefundRecordListAdapter extends RecyclerView.Adapter<RefundRecordListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<BorrowRecordDetailRepayStage> mList;
    private RefundRecordListAdapterListener mRefundRecordListAdapterListener;

    public RefundRecordListAdapter(Context context, ArrayList<BorrowRecordDetailRepayStage> repayStages) {
        this.mContext = context;
        this.mList = repayStages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_details_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every update sits inside the null check, so a null entry leaves the whole row as the
        // recycled holder last showed it.
        BorrowRecordDetailRepayStage repayStage = mList.get(position);

        if (repayStage != null) {
            Integer overdue_days = repayStage.getOverdue_days();
            // Whether both overdue sections show depends only on CommonUtils.validInteger for the
            // days; inside that branch the overdue amount and days are each filled only when not
            // null.
            if (CommonUtils.validInteger(overdue_days)) {
                holder.over_day_fee_rlt.setVisibility(View.VISIBLE);
                holder.over_day_time_rlt.setVisibility(View.VISIBLE);

                Integer overdue_amount = repayStage.getOverdue_amount();

                if (overdue_amount != null) {
                    // Amounts are in hundredths: 1234 gives 12.34, and 1200 divides to 12, which
                    // setScale(2) pads to 12.00. Dividing an integer by 100 leaves at most two
                    // decimals, so setScale(2) never has to round and needs no rounding mode.
                    BigDecimal bd = new BigDecimal((overdue_amount + ""));
                    bd = bd.divide(new BigDecimal("100"));
                    holder.item_refund_details_list_overdue_amount_tv.setText(bd.setScale(2).toPlainString());
                }
                if (overdue_days != null) {
                    holder.item_refund_details_list_overdue_days_tv.setText(overdue_days + "天");
                }

            } else {
                // GONE rather than INVISIBLE frees the space, and resetting visibility here
                // matters because a recycled holder may have shown both sections.
                holder.over_day_fee_rlt.setVisibility(View.GONE);
                holder.over_day_time_rlt.setVisibility(View.GONE);
            }

            String repay_date = repayStage.getRepay_date();
            Integer current_stages = repayStage.getCurrent_stages();
            Integer amount = repayStage.getAmount();
            Integer capital_amounts = repayStage.getCapital_amount();
            Integer interest_amounts = repayStage.getInterest_amount();

            // Both values are needed; a date with stage 3 gives the date, two spaces, then 还第3期,
            // and if either is null the text keeps its previous content.
            if (repay_date != null && current_stages != null) {
                holder.item_refund_details_list_data_tv.setText(repay_date + "  还第" + current_stages + "期");
            }
            // The total, capital and interest below are each converted the same way as the overdue
            // fee, and each is skipped when null, keeping the old text.
            if (amount != null) {
                BigDecimal bd = new BigDecimal((amount + ""));
                bd = bd.divide(new BigDecimal("100"));
                holder.item_refund_details_list_amount_tv.setText(bd.setScale(2).toPlainString());
            }

            if (capital_amounts != null) {
                BigDecimal bd = new BigDecimal((capital_amounts + ""));
                bd = bd.divide(new BigDecimal("100"));
                holder.item_refund_details_list_capital_tv.setText(bd.setScale(2).toPlainString());
            }

            if (interest_amounts != null) {
                BigDecimal bd = new BigDecimal((interest_amounts + ""));
                bd = bd.divide(new BigDecimal("100"));
                holder.item_refund_details_list_interest_tv.setText(bd.setScale(2).toPlainString());
            }

        }
    }

    public void onRefundRecordListAdapterListener(RefundRecordListAdapter.RefundRecordListAdapterListener refundRecordListAdapterListener) {
        mRefundRecordListAdapterListener = refundRecordListAdapterListener;
    }

    @Override
    public int getItemCount() {
        // An empty stage list gives zero rows, so onBindViewHolder never runs.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.over_day_fee_rlt)
        RelativeLayout over_day_fee_rlt;
        @BindView(R.id.over_day_time_rlt)
        RelativeLayout over_day_time_rlt;
        @BindView(R.id.item_refund_details_list_data_tv)
        TextView item_refund_details_list_data_tv;
        @BindView(R.id.item_refund_details_list_amount_tv)
        TextView item_refund_details_list_amount_tv;
        @BindView(R.id.item_refund_details_list_capital_tv)
        TextView item_refund_details_list_capital_tv;
        @BindView(R.id.item_refund_details_list_interest_tv)
        TextView item_refund_details_list_interest_tv;
        @BindView(R.id.item_refund_details_list_overdue_amount_tv)
        TextView item_refund_details_list_overdue_amount_tv;
        @BindView(R.id.item_refund_details_list_overdue_days_tv)
        TextView item_refund_details_list_overdue_days_tv;

        @BindView(R.id.top_lt)
        LinearLayout top_lt;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields above from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RefundRecordListAdapterListener {
        void refundClick(ArrayList<BorrowRecordBean> borrowRecordBeanList, int position);
    }

}
