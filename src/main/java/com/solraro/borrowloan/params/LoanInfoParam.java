/*
 * Request body for one loan: a contract number, an amount, a term in days, org and product codes,
 * and a purpose. The amount and days are Integer, so an unset value stays null rather than 0. It
 * differs from LoanReqParam only in giving days where that body gives periods and a repay way.
 */
package com.solraro.borrowloan.params;

public class LoanInfoParam {
    private String contract_no;
    private Integer loan_amt;
    private Integer loan_days;
    private String org_code;
    private String product_code;
    private String purpose;

    public void setContract_no(String contract_no) {
        this.contract_no = contract_no;
    }

    public void setLoan_amt(Integer loan_amt) {
        this.loan_amt = loan_amt;
    }

    public void setLoan_days(Integer loan_days) {
        this.loan_days = loan_days;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
