/*
 * Records the outcome of a single repayment attempt: amount, method, status, fail reason, and the
 * repay and final times, all as nullable fields with getters and setters, plus a toString that
 * prints each one.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

public class RefundRecordDetailsBean {

    /**
     * fail_reason and the two time fields are plain Strings with no validation, so any text,
     * including an empty string, is stored as given.
     */
    String fail_reason;
    String final_time;
    /**
     * repay_amount is the only numeric field; as an Integer it may be null and must be checked
     * before unboxing.
     */
    Integer repay_amount;
    String repay_method;
    String repay_status;
    String repay_time;

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getFinal_time() {
        return final_time;
    }

    public void setFinal_time(String final_time) {
        this.final_time = final_time;
    }

    public Integer getRepay_amount() {
        return repay_amount;
    }

    public void setRepay_amount(Integer repay_amount) {
        this.repay_amount = repay_amount;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    public String getRepay_status() {
        return repay_status;
    }

    public void setRepay_status(String repay_status) {
        this.repay_status = repay_status;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    @Override
    public String toString() {
        return "RefundRecordDetailsBean{" +
                "fail_reason='" + fail_reason + '\'' +
                ", final_time='" + final_time + '\'' +
                ", repay_amount=" + repay_amount +
                ", repay_method='" + repay_method + '\'' +
                ", repay_status='" + repay_status + '\'' +
                ", repay_time='" + repay_time + '\'' +
                '}';
    }
}
