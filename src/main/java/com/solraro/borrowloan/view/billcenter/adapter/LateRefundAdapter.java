/*
 * Feeds a RecyclerView with late-refund entries, one row per item of the list the caller passes
 * in. The adapter keeps that list by reference and changes item flags in place. Binding fills a
 * summary line (date, overdue days, amount), a detail block that opens and closes when the row is
 * tapped, and a checkbox whose state is written back to the item. After each toggle the whole list
 * goes to the registered listener, so onLateRefundAdapterListener must be called before any
 * checkbox changes.
 */
package com.solraro.borrowloan.view.billcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.billcenter.bean.LateRefundRepayStatesList;
import com.solraro.borrowloan.view.billcenter.utils.Utils;

import java.util.ArrayList;

public class LateRefundAdapter extends RecyclerView.Adapter<LateRefundAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;
    /**
     * Same list object the caller passed, so the checkbox flags set here are visible to the
     * caller. getItemCount reads its current size.
     */
    private ArrayList<LateRefundRepayStatesList> mList;
    /**
     * Single callback. It stays null until registered, and the checkbox handler calls it directly.
     */
    private LateRefundAdapterListener mLateRefundAdapterListener;

    public LateRefundAdapter(Context context, ArrayList<LateRefundRepayStatesList> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public LateRefundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_late_refund, parent, false);
        return new LateRefundAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LateRefundAdapter.ViewHolder holder, final int position) {
        LateRefundRepayStatesList lateRefundRepayStatesList = mList.get(position);
        // The checkbox shows the item's own flag (a recycled row keeps the last one's otherwise).
        holder.mLateRefundCb.setOnCheckedChangeListener(null);
        holder.mLateRefundCb.setChecked(lateRefundRepayStatesList.isCheckBox());
        // The handler writes to the item at the position captured at this bind.
        holder.mLateRefundCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mList.get(position).setCheckBox(true);
                } else {
                    mList.get(position).setCheckBox(false);
                }
                // The full list is passed rather than the changed item, so the listener can
                // recompute the selection over every entry.
                mLateRefundAdapterListener.checkBox(mList);
            }
        });
        holder.mLateRefundRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion state lives only on the view; nothing in the item records it.
                if (holder.mLateRefundSubInclude.getVisibility() != View.VISIBLE) {
                    holder.mLateRefundSubInclude.setVisibility(View.VISIBLE);
                } else {
                    holder.mLateRefundSubInclude.setVisibility(View.GONE);
                }

            }
        });
        // Only the exact string "1" (已逾期) shows the overdue marker. Any other value, including
        // null, hides it.
        if ("1".equals(lateRefundRepayStatesList.getOverdue_flag())) {
            holder.mOverDueFlagLl.setVisibility(View.VISIBLE);
        } else {
            holder.mOverDueFlagLl.setVisibility(View.GONE);
        }
        // String concatenation turns the value into text; if the getter returns an object, null
        // shows as the text "null".
        holder.mLateRefundDataTv.setText(lateRefundRepayStatesList.getRepay_date() + "");
        holder.mOverdueCoundTv.setText(lateRefundRepayStatesList.getOverdue_days() + "");
        // Defaults to 0 when stage_amt is null. intValue drops any fraction, so a value of 12.75
        // is shown as 12.
        Integer amount = 0;
        if (lateRefundRepayStatesList.getStage_amt() != null) {
            amount = lateRefundRepayStatesList.getStage_amt().intValue();
        }
        holder.mOverdueAmountTv.setText(Utils.getTxnAmount(amount.toString()));
        holder.mLateRefundSubDataTv.setText(lateRefundRepayStatesList.getStages_date());
        // The amount, capital, interest and late-fee values are dereferenced with no null check,
        // so each must be non-null or binding throws.
        holder.mLateRefundSubTotalPrincipalTv.setText(Utils.getTxnAmount(lateRefundRepayStatesList.getAmount().toString()));
        holder.mLateRefunSubPeriodsTv.setText(lateRefundRepayStatesList.getCurrent_stages() + "");
        holder.mLateRefundSubCurrentPrinTv.setText(Utils.getTxnAmount(lateRefundRepayStatesList.getCapital_amt().toString()));
        holder.mLateRefunSubInterestTv.setText(Utils.getTxnAmount(lateRefundRepayStatesList.getInterest_amt().toString()));
        holder.mLateRefunSubDemurragTv.setText(Utils.getTxnAmount(lateRefundRepayStatesList.getLate_fee_amt().toString()));

    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the row count follows the caller's list.
        return mList.size();
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor. Each id must exist in
     * item_late_refund.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_late_refund_rl)
        RelativeLayout mLateRefundRl;
        @BindView(R.id.item_late_refund_cb)
        CheckBox mLateRefundCb;
        @BindView(R.id.item_late_refund_data_tv)
        TextView mLateRefundDataTv;
        @BindView(R.id.item_late_refund_overdue_flag_ll)
        LinearLayout mOverDueFlagLl;
        @BindView(R.id.item_late_refund_overdue_count_tv)
        TextView mOverdueCoundTv;
        @BindView(R.id.item_late_refund_overtdue_amount_tv)
        TextView mOverdueAmountTv;
        @BindView(R.id.item_late_refund_sub_include)
        LinearLayout mLateRefundSubInclude;
        @BindView(R.id.item_late_refund_sub_data_tv)
        TextView mLateRefundSubDataTv;
        @BindView(R.id.item_late_refund_sub_total_principal_tv)
        TextView mLateRefundSubTotalPrincipalTv;
        @BindView(R.id.item_late_refund_sub_periods_tv)
        TextView mLateRefunSubPeriodsTv;
        @BindView(R.id.item_late_refund_sub_current_principal_tv)
        TextView mLateRefundSubCurrentPrinTv;
        @BindView(R.id.item_late_refund_sub_interest_tv)
        TextView mLateRefunSubInterestTv;
        @BindView(R.id.item_late_refund_sub_demurrage_tv)
        TextView mLateRefunSubDemurragTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the whole list after any checkbox change; the item flags already reflect the new
     * state.
     */
    public interface LateRefundAdapterListener {
        void checkBox(ArrayList<LateRefundRepayStatesList> list);
    }

    /**
     * Stores one listener. A later call replaces the earlier one.
     */
    public void onLateRefundAdapterListener(LateRefundAdapterListener lateRefundAdapterListener) {
        mLateRefundAdapterListener = lateRefundAdapterListener;

    }

}
