/*
 * Splits bills into two lists, finished and awaiting repayment, and each entry is a
 * LastestDetailsResult.
 */
package com.solraro.borrowloan.result;

import java.util.List;

public class BillResult extends BaseResult{
    /**
     * Each entry is itself a BaseResult subclass, so every bill also carries BaseResult's members.
     * The lists are held by reference, so changes made through a getter show up here.
     */
    private List<LastestDetailsResult> finish_loan_bills;
    private List<LastestDetailsResult> wait_repay_loan_bills;

    public List<LastestDetailsResult> getFinish_loan_bills() {
        return finish_loan_bills;
    }

    public void setFinish_loan_bills(List<LastestDetailsResult> finish_loan_bills) {
        this.finish_loan_bills = finish_loan_bills;
    }

    public List<LastestDetailsResult> getWait_repay_loan_bills() {
        return wait_repay_loan_bills;
    }

    public void setWait_repay_loan_bills(List<LastestDetailsResult> wait_repay_loan_bills) {
        this.wait_repay_loan_bills = wait_repay_loan_bills;
    }
}
