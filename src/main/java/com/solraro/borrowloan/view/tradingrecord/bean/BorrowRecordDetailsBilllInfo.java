/*
 * Summarizes the billing side of a loan: six Integer totals for interest, overdue and real
 * repayment amounts, plus the list of repayment stages. BorrowRecordDetailsBean holds it as
 * bill_detail_info_dto. Its toString prints the stage list in ArrayList's bracketed form, which in
 * turn uses each stage's own toString.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

import java.util.ArrayList;

public class BorrowRecordDetailsBilllInfo {

    Integer interest_amount;
    Integer overdue_amount;
    /**
     * The name is singular here, while each stage carries its own overdue_days; the two are
     * separate values and nothing in this class links them.
     */
    Integer overdue_day;
    Integer real_repay_amount;
    Integer real_repay_capital_amount;
    Integer real_repay_interest_amount;
    /**
     * The list is stored by reference: setRepay_stages keeps the caller's ArrayList and
     * getRepay_stages returns it, so adding or removing stages through either path changes this
     * bean. It stays null until set, and an empty list prints as [].
     */
    ArrayList<BorrowRecordDetailRepayStage> repay_stages;

    public Integer getInterest_amount() {
        return interest_amount;
    }

    public void setInterest_amount(Integer interest_amount) {
        this.interest_amount = interest_amount;
    }

    public Integer getOverdue_amount() {
        return overdue_amount;
    }

    public void setOverdue_amount(Integer overdue_amount) {
        this.overdue_amount = overdue_amount;
    }

    public Integer getOverdue_day() {
        return overdue_day;
    }

    public void setOverdue_day(Integer overdue_day) {
        this.overdue_day = overdue_day;
    }

    public Integer getReal_repay_amount() {
        return real_repay_amount;
    }

    public void setReal_repay_amount(Integer real_repay_amount) {
        this.real_repay_amount = real_repay_amount;
    }

    public Integer getReal_repay_capital_amount() {
        return real_repay_capital_amount;
    }

    public void setReal_repay_capital_amount(Integer real_repay_capital_amount) {
        this.real_repay_capital_amount = real_repay_capital_amount;
    }

    public Integer getReal_repay_interest_amount() {
        return real_repay_interest_amount;
    }

    public void setReal_repay_interest_amount(Integer real_repay_interest_amount) {
        this.real_repay_interest_amount = real_repay_interest_amount;
    }

    public ArrayList<BorrowRecordDetailRepayStage> getRepay_stages() {
        return repay_stages;
    }

    public void setRepay_stages(ArrayList<BorrowRecordDetailRepayStage> repay_stages) {
        this.repay_stages = repay_stages;
    }

    @Override
    public String toString() {
        return "BorrowRecordDetailsBilllInfo{" +
                "interest_amount=" + interest_amount +
                ", overdue_amount=" + overdue_amount +
                ", overdue_day=" + overdue_day +
                ", real_repay_amount=" + real_repay_amount +
                ", real_repay_capital_amount=" + real_repay_capital_amount +
                ", real_repay_interest_amount=" + real_repay_interest_amount +
                ", repay_stages=" + repay_stages +
                '}';
    }
}
