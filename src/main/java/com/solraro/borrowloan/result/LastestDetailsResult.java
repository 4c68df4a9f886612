/*
 * Bundles one loan's id and status string with its LoanApplyValue audit record and its
 * LoanOrderDetailValue detail; BillResult holds lists of these.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.LoanApplyValue;
import com.solraro.borrowloan.model.LoanOrderDetailValue;

public class LastestDetailsResult extends BaseResult {
    /**
     * The two nested objects are held by reference, and each may be null while the id and status
     * are set, since nothing links them.
     */
    private LoanApplyValue apply_audit;
    private String loan_id;
    private LoanOrderDetailValue loan_order_detail;
    /**
     * loan_status is free text, and no set of values is enforced.
     */
    private String loan_status;

    public LoanApplyValue getApply_audit() {
        return apply_audit;
    }

    public void setApply_audit(LoanApplyValue apply_audit) {
        this.apply_audit = apply_audit;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public LoanOrderDetailValue getLoan_order_detail() {
        return loan_order_detail;
    }

    public void setLoan_order_detail(LoanOrderDetailValue loan_order_detail) {
        this.loan_order_detail = loan_order_detail;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }
}
