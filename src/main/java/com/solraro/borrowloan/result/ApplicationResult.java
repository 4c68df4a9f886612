/*
 * Holds the outcome of an application as six string fields, on top of whatever BaseResult carries,
 * with one getter and setter per field.
 */
package com.solraro.borrowloan.result;

public class ApplicationResult extends BaseResult {
    /**
     * Every field is a String, including the two times and the status, so no date format or
     * allowed value is checked here.
     */
    private String apply_order_no;
    private String apply_time;
    private String approve_time;
    private String fail_reason;
    private String request_seq;
    /**
     * Fields start null and stay null until their setter runs; setters accept null and empty
     * strings unchanged.
     */
    private String status;

    public String getApply_order_no() {
        return apply_order_no;
    }

    public void setApply_order_no(String apply_order_no) {
        this.apply_order_no = apply_order_no;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getApprove_time() {
        return approve_time;
    }

    public void setApprove_time(String approve_time) {
        this.approve_time = approve_time;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getRequest_seq() {
        return request_seq;
    }

    public void setRequest_seq(String request_seq) {
        this.request_seq = request_seq;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
