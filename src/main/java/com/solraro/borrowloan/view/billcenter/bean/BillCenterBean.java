/*
 * Holds the bill-center summary as a BaseResult subclass: advance repayment amount and count,
 * waiting repayment totals, this month's waiting figures, and an overdue flag. The two advance
 * fields are Strings while the waiting fields are Integer, so callers handle two representations
 * of similar values. The Integer fields stay null until set, and the boolean reads false when
 * never set.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import com.solraro.borrowloan.result.BaseResult;

/**
 * 功能:账单中心列表
 */
public class BillCenterBean extends BaseResult {

    String
            advance_repay_bill_amt,
            advance_repay_cnt;
    /**
     * Primitive boolean, so an instance that never had it set reports false, which cannot be told
     * apart from an explicit false.
     */
    boolean
            overdue_flag;
    /**
     * Boxed Integers default to null; code such as int n = getWait_repay_cnt() throws
     * NullPointerException when the value was never set.
     */
    Integer
            wait_repay_bill_amt,
            wait_repay_capital_amt,
            wait_repay_cnt,
            wait_repay_month_bill_amt,
            wait_repay_month_cnt;

    public String getAdvance_repay_bill_amt() {
        return advance_repay_bill_amt;
    }

    public void setAdvance_repay_bill_amt(String advance_repay_bill_amt) {
        this.advance_repay_bill_amt = advance_repay_bill_amt;
    }

    public String getAdvance_repay_cnt() {
        return advance_repay_cnt;
    }

    public void setAdvance_repay_cnt(String advance_repay_cnt) {
        this.advance_repay_cnt = advance_repay_cnt;
    }

    /**
     * Uses the is prefix that the JavaBeans convention gives boolean getters.
     */
    public boolean isOverdue_flag() {
        return overdue_flag;
    }

    public void setOverdue_flag(boolean overdue_flag) {
        this.overdue_flag = overdue_flag;
    }

    public Integer getWait_repay_bill_amt() {
        return wait_repay_bill_amt;
    }

    public void setWait_repay_bill_amt(Integer wait_repay_bill_amt) {
        this.wait_repay_bill_amt = wait_repay_bill_amt;
    }

    public Integer getWait_repay_capital_amt() {
        return wait_repay_capital_amt;
    }

    public void setWait_repay_capital_amt(Integer wait_repay_capital_amt) {
        this.wait_repay_capital_amt = wait_repay_capital_amt;
    }

    public Integer getWait_repay_cnt() {
        return wait_repay_cnt;
    }

    public void setWait_repay_cnt(Integer wait_repay_cnt) {
        this.wait_repay_cnt = wait_repay_cnt;
    }

    public Integer getWait_repay_month_bill_amt() {
        return wait_repay_month_bill_amt;
    }

    public void setWait_repay_month_bill_amt(Integer wait_repay_month_bill_amt) {
        this.wait_repay_month_bill_amt = wait_repay_month_bill_amt;
    }

    public Integer getWait_repay_month_cnt() {
        return wait_repay_month_cnt;
    }

    public void setWait_repay_month_cnt(Integer wait_repay_month_cnt) {
        this.wait_repay_month_cnt = wait_repay_month_cnt;
    }

    /**
     * String fields print in single quotes and Integer and boolean fields print bare, so an unset
     * count shows as wait_repay_cnt=null.
     */
    @Override
    public String toString() {
        return "BillCenterBean{" +
                "advance_repay_bill_amt='" + advance_repay_bill_amt + '\'' +
                ", advance_repay_cnt='" + advance_repay_cnt + '\'' +
                ", overdue_flag=" + overdue_flag +
                ", wait_repay_bill_amt=" + wait_repay_bill_amt +
                ", wait_repay_capital_amt=" + wait_repay_capital_amt +
                ", wait_repay_cnt=" + wait_repay_cnt +
                ", wait_repay_month_bill_amt=" + wait_repay_month_bill_amt +
                ", wait_repay_month_cnt=" + wait_repay_month_cnt +
                '}';
    }
}
