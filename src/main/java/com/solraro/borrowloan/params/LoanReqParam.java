/*
 * Request body for a loan counted in periods, like LoanInfoParam but with loan_periods in place of
 * days and an added repay_way. Only loan_periods has a getter, so code can read the chosen count
 * back before sending. It is null until set, which CommonUtils.validInteger reports as invalid,
 * just as it does zero or below.
 */
package com.solraro.borrowloan.params;

public class LoanReqParam {
    private String contract_no;
    private Integer loan_amt;
    private Integer loan_periods;
    private String org_code;
    private String product_code;
    private String purpose;
    private String repay_way;

    public void setContract_no(String contract_no) {
        this.contract_no = contract_no;
    }

    public void setLoan_amt(Integer loan_amt) {
        this.loan_amt = loan_amt;
    }

    public Integer getLoan_periods() {
        return loan_periods;
    }

    public void setLoan_periods(Integer loan_periods) {
        this.loan_periods = loan_periods;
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

    public void setRepay_way(String repay_way) {
        this.repay_way = repay_way;
    }
}
