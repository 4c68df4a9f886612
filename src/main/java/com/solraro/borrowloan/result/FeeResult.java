/*
 * Holds a fee breakdown: a list of PayItemValue items plus several totals and a repayment date,
 * with a getter and setter for each.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.PayItemValue;

import java.util.List;

public class FeeResult extends BaseResult {
    //费用明细
    private List<PayItemValue> fee_details;
    /**
     * Amounts are boxed Integer and start null. Unboxing one before it is set, for example int x =
     * getReal_loan() before setReal_loan runs, throws NullPointerException.
     */
    private Integer other_fee_amount;
    private Integer real_loan;
    private Integer repay_amount;
    /**
     * repay_date is a raw String with no parsing or format check.
     */
    private String repay_date;
    private Integer game_amount;
    /**
     * Nothing ties these totals to fee_details. The class computes no sums, so the totals and the
     * items agree only if whoever calls the setters makes them agree.
     */
    private Integer interest_fee_amount;

    public List<PayItemValue> getFee_details() {
        return fee_details;
    }

    public void setFee_details(List<PayItemValue> fee_details) {
        this.fee_details = fee_details;
    }

    public Integer getOther_fee_amount() {
        return other_fee_amount;
    }

    public void setOther_fee_amount(Integer other_fee_amount) {
        this.other_fee_amount = other_fee_amount;
    }

    public Integer getReal_loan() {
        return real_loan;
    }

    public void setReal_loan(Integer real_loan) {
        this.real_loan = real_loan;
    }

    public Integer getRepay_amount() {
        return repay_amount;
    }

    public void setRepay_amount(Integer repay_amount) {
        this.repay_amount = repay_amount;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public Integer getGame_amount() {
        return game_amount;
    }

    public void setGame_amount(Integer game_amount) {
        this.game_amount = game_amount;
    }

    public Integer getInterest_fee_amount() {
        return interest_fee_amount;
    }

    public void setInterest_fee_amount(Integer interest_fee_amount) {
        this.interest_fee_amount = interest_fee_amount;
    }
}
