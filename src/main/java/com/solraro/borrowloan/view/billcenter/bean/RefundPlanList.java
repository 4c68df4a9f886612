/*
 * Describes one repayment-plan entry as a BaseResult subclass: outstanding principal, interest,
 * the amount due for that period and its date. It holds a single entry rather than a collection.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import com.solraro.borrowloan.result.BaseResult;

public class RefundPlanList extends BaseResult {

    /**
     * Nothing here checks that repay_amount equals capital_amt plus interest_amt, since each is
     * set on its own, and all three are null until set.
     */
    Integer
            capital_amt,//待还本金
            interest_amt,//待还利息
            repay_amount;//当期应还金额
    String
            repay_date;//还款日

    public Integer getCapital_amt() {
        return capital_amt;
    }

    public void setCapital_amt(Integer capital_amt) {
        this.capital_amt = capital_amt;
    }

    public Integer getInterest_amt() {
        return interest_amt;
    }

    public void setInterest_amt(Integer interest_amt) {
        this.interest_amt = interest_amt;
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

    /**
     * The date prints in quotes and the amounts print bare, so an unset amount shows as
     * repay_amount=null.
     */
    @Override
    public String toString() {
        return "RefundPlanList{" +
                "capital_amt=" + capital_amt +
                ", interest_amt=" + interest_amt +
                ", repay_amount=" + repay_amount +
                ", repay_date='" + repay_date + '\'' +
                '}';
    }
}
