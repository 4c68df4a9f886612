/*
 * Full-screen dialog that lists monthly repayment rows. Each row shows the repayment date, a
 * breakdown of parts joined with "+", and the month's total. ButterKnife binds the RecyclerView
 * and the back area in onCreate, and a click on the back area dismisses the dialog. setMonthValues
 * swaps in the list the adapter reads and refreshes it. Amounts are divided by 100 and shown with
 * two decimals.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.MonthValue;
import com.solraro.borrowloan.model.RateDetailValue;
import com.solraro.borrowloan.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the monthly repayment schedule with the details of each month.
 */

public class ReturnDialog extends Dialog {


    /**
     * Starts empty, so the adapter reports zero rows before setMonthValues. The adapter reads this
     * field directly, so it must not become null.
     */
    private List<MonthValue> monthValues = new ArrayList<>();
    private ContentAdapter contentAdapter = new ContentAdapter();

    @BindView(R.id.content_recyclerview) RecyclerView contentView;
    @BindView(R.id.back_rlt) RelativeLayout back_rlt;

    public ReturnDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window before setContentView; clearing the decor padding lets the layout fill
        // the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        setContentView(R.layout.water_return_dialog_layout);
        // Binding needs the inflated content, so it must follow setContentView; an id missing from
        // the layout makes it throw.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setLayoutManager(linearLayoutManager);
        contentView.setAdapter(this.contentAdapter);
    }

    @OnClick(R.id.back_rlt)
    void onClickBack() {
        dismiss();
    }

    public void setMonthValues(List<MonthValue> monthValues) {
        this.monthValues = monthValues;
        // Works before onCreate too, because the adapter is created with the dialog; the new rows
        // appear once the RecyclerView is attached.
        this.contentAdapter.notifyDataSetChanged();
    }

    private class ContentAdapter extends RecyclerView.Adapter {

        /**
         * There is a single row type, so onCreateViewHolder always builds an ItemViewHolder.
         */
        private int ITEM_CONTENT = 0;

        @Override
        public int getItemViewType(int position) {
            return this.ITEM_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            if (viewType == this.ITEM_CONTENT) {

                LayoutInflater inflater =
                        (LayoutInflater) ReturnDialog.this.getContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ItemViewHolder(inflater.inflate(R.layout.water_return_item_layout,
                        parent, false));
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ItemViewHolder) {

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                MonthValue monthValue = monthValues.get(position);
                if (monthValue.getRepay_date() != null) {
                    itemViewHolder.date_tv.setText(monthValue.getRepay_date());
                } else {
                    // Text is cleared explicitly because holders are recycled and would otherwise
                    // keep a previous row's values.
                    itemViewHolder.date_tv.setText("");
                }

                if (monthValue.getStages_details() != null && monthValue.getStages_details().size() > 0) {
                    List<RateDetailValue> rateDetailValues = monthValue.getStages_details();
                    int count = 0;
                    String detailStr = "";
                    // Builds type-and-amount pairs joined by "+". For example, parts X with 10000
                    // and Y with 250 become "X100.00+Y2.50". A part missing its type or its amount
                    // adds only what it has.
                    for (RateDetailValue rateDetailValue : rateDetailValues) {

                        if (count != 0) {
                            detailStr = detailStr + "+";
                        }

                        if (!CommonUtils.isEmpty(rateDetailValue.getStages_type())) {
                            detailStr = detailStr + rateDetailValue.getStages_type();
                        }

                        if (rateDetailValue.getStages_amount() != null) {
                            // Converting through a string keeps the stored amount's decimal digits
                            // exactly as they are.
                            BigDecimal stages_amount = new BigDecimal("" + rateDetailValue.getStages_amount());
                            // Dividing by 100 always terminates, and setScale(2) then pads the
                            // result: 100 becomes 1, then 1.00. The quotient must have at most two
                            // decimals, or setScale(2) throws.
                            stages_amount = stages_amount.divide(new BigDecimal("100"));
                            detailStr = detailStr + stages_amount.setScale(2).toPlainString();
                        }
                        // Set on every pass; the last pass leaves the complete string.
                        itemViewHolder.detail_tv.setText(detailStr);
                        count++;
                    }
                } else {
                    itemViewHolder.detail_tv.setText("");
                }

                if (monthValue.getMonthly_amount() != null) {
                    // A total of 12345 is shown as 123.45元.
                    BigDecimal total = new BigDecimal("" + monthValue.getMonthly_amount());
                    total = total.divide(new BigDecimal("100"));
                    String totalStr = total.setScale(2).toPlainString() + "元";
                    itemViewHolder.total_tv.setText(totalStr);
                } else {
                    itemViewHolder.total_tv.setText("");
                }

            }

        }

        @Override
        public int getItemCount() {
            // The row count follows whichever list setMonthValues last supplied.
            return monthValues.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView date_tv;
        TextView detail_tv;
        TextView total_tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The lookups happen once per holder, so rebinding a recycled row does not search the
            // view tree again.
            date_tv = (TextView) itemView.findViewById(R.id.date_tv);
            total_tv = (TextView) itemView.findViewById(R.id.total_tv);
            detail_tv = (TextView) itemView.findViewById(R.id.detail_tv);
        }
    }


}
