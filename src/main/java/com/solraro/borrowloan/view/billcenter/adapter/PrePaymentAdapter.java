/*
 * Shows prepayment entries in a RecyclerView, one row per item of the caller's list, which the
 * adapter keeps by reference. Binding writes each row's checkbox state back to its item and hands
 * the whole list to the listener after every toggle. Tapping the refund-plan area instead passes
 * the list and the row's bound position to the listener. onPrePaymentAdapterListener must be
 * called before either action, since both handlers call the listener directly.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.billcenter.bean.PrePaymentList;
import com.solraro.borrowloan.view.billcenter.utils.Utils;

import java.util.ArrayList;

public class PrePaymentAdapter extends RecyclerView.Adapter<PrePaymentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Caller's list, kept by reference; checkbox flags are written into its items.
     */
    private ArrayList<PrePaymentList> mList;
    private PrePaymentAdapterListener mPrePaymentAdapterListener;
    private boolean isClick;

    public PrePaymentAdapter(Context context, ArrayList<PrePaymentList> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public PrePaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pre_payment, parent, false);
        return new PrePaymentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PrePaymentAdapter.ViewHolder holder, final int position) {
        PrePaymentList prePaymentList = mList.get(position);
        // The checkbox shows the item's own flag (a recycled row keeps the last one's otherwise).
        holder.mPrePaymentCb.setOnCheckedChangeListener(null);
        holder.mPrePaymentCb.setChecked(prePaymentList.isCheckBox());
        // Writes the new state to the item at the position captured when this row was bound.
        holder.mPrePaymentCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mList.get(position).setCheckBox(true);
                } else {
                    mList.get(position).setCheckBox(false);
                }
                // Sends every item, so the listener can total the checked entries itself.
                mPrePaymentAdapterListener.checkBox(mList);
            }
        });
        holder.mRefundPlanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is an index into the same list, letting the listener pick the
                // tapped entry.
                mPrePaymentAdapterListener.showRefundList(mList, position);
            }
        });
        // getRepay_amt and getAmount are dereferenced with no null check, so both must be
        // non-null.
        holder.mCapitallTv.setText(Utils.getTxnAmount(prePaymentList.getRepay_amt().toString()));
        holder.mLimitTv.setText(Utils.getTxnAmount(prePaymentList.getAmount().toString()));
        // Concatenation with an empty string turns the stage count into text.
        holder.mRemainNumTv.setText(prePaymentList.getWait_repay_stages() + "");
        holder.mDataTv.setText(prePaymentList.getStages_date());


    }

    @Override
    public int getItemCount() {
        // Row count follows the live list's size.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_pre_payment_cb)
        CheckBox mPrePaymentCb;
        @BindView(R.id.item_pre_payment_capital_tv)
        TextView mCapitallTv;
        @BindView(R.id.item_pre_payment_remain_num_tv)
        TextView mRemainNumTv;
        @BindView(R.id.item_pre_payment_data_tv)
        TextView mDataTv;
        @BindView(R.id.item_pre_payment_limit_tv)
        TextView mLimitTv;
        @BindView(R.id.item_pre_payment_refund_plan_ll)
        LinearLayout mRefundPlanLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field; each id must exist in item_pre_payment.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PrePaymentAdapterListener {
        void checkBox(ArrayList<PrePaymentList> list);

        void showRefundList(ArrayList<PrePaymentList> list, int position);

    }

    /**
     * Keeps a single listener; each call replaces the previous one.
     */
    public void onPrePaymentAdapterListener(PrePaymentAdapterListener prePaymentAdapterListener) {
        mPrePaymentAdapterListener = prePaymentAdapterListener;

    }


}
