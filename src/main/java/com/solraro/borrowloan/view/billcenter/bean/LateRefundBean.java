/*
 * Holds the overdue repayment list as a BaseResult subclass: a total amount plus a list of
 * LateRefundRepayStatesList stages. Both fields stay null until set, so repay_stages needs a null
 * check before iterating.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import com.solraro.borrowloan.result.BaseResult;

import java.util.ArrayList;

/**
 * 类描述:逾期还款列表
 */

public class LateRefundBean extends BaseResult {
    Integer
        repay_amt;//总待还金额
    ArrayList<LateRefundRepayStatesList>
        repay_stages;//还款项

    public Integer getRepay_amt() {
        return repay_amt;
    }

    public void setRepay_amt(Integer repay_amt) {
        this.repay_amt = repay_amt;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller ticking isCheckBox on an item
     * changes the state this bean holds.
     */
    public ArrayList<LateRefundRepayStatesList> getRepay_stages() {
        return repay_stages;
    }

    public void setRepay_stages(ArrayList<LateRefundRepayStatesList> repay_stages) {
        this.repay_stages = repay_stages;
    }

    @Override
    public String toString() {
        return "LateRefundBean{" +
                "repay_amt=" + repay_amt +
                ", repay_stages=" + repay_stages +
                '}';
    }
}
