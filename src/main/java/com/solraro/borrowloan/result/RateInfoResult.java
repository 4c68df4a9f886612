/*
 * Holds a rate quote: interest, monthly rate, fees, amounts, a repayment date and a per-month
 * MonthValue schedule. Unlike its siblings it extends no class, so it has only these seven fields
 * and none of BaseResult's.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.MonthValue;

import java.util.List;

public class RateInfoResult {
    private Integer interest_amount;
    /**
     * month_rate is an Integer and holds only whole numbers, so any fractional rate must be scaled
     * before setMonth_rate is called.
     */
    private Integer month_rate;
    /**
     * The schedule list is held by reference and may be null or empty; nothing checks its size
     * against the amounts.
     */
    private List<MonthValue> monthly_repay_list;
    private Integer other_fee_amount;
    private Integer real_loan;
    private Integer repay_amount;
    private String repay_date;

    public Integer getInterest_amount() {
        return interest_amount;
    }

    public void setInterest_amount(Integer interest_amount) {
        this.interest_amount = interest_amount;
    }

    public Integer getMonth_rate() {
        return month_rate;
    }

    public void setMonth_rate(Integer month_rate) {
        this.month_rate = month_rate;
    }

    public List<MonthValue> getMonthly_repay_list() {
        return monthly_repay_list;
    }

    public void setMonthly_repay_list(List<MonthValue> monthly_repay_list) {
        this.monthly_repay_list = monthly_repay_list;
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
}
