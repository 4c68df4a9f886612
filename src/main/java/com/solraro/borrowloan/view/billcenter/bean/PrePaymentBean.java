/*
 * Holds the advance repayment list as a BaseResult subclass, with the same total amount and stage
 * list as LateRefundBean but PrePaymentList items. Both fields are null until set.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import com.solraro.borrowloan.result.BaseResult;

import java.util.ArrayList;

public class PrePaymentBean extends BaseResult {
    Integer
            repay_amt;//总待还金额
    ArrayList<PrePaymentList>
            repay_stages;//还款项

    public Integer getRepay_amt() {
        return repay_amt;
    }

    public void setRepay_amt(Integer repay_amt) {
        this.repay_amt = repay_amt;
    }

    /**
     * Hands back the stored list, not a copy, so selection changes made through its items stay in
     * this bean.
     */
    public ArrayList<PrePaymentList> getRepay_stages() {
        return repay_stages;
    }

    public void setRepay_stages(ArrayList<PrePaymentList> repay_stages) {
        this.repay_stages = repay_stages;
    }

    @Override
    public String toString() {
        return "PrePaymentBean{" +
                "repay_amt=" + repay_amt +
                ", repay_stages=" + repay_stages +
                '}';
    }
}
