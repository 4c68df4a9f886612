/*
 * Holds a credit limit decision: an approved amount, an automatic-credit flag, a status, timing, a
 * reason, and identifiers for the request, product, organisation and user. Each has its own getter
 * and setter.
 */
package com.solraro.borrowloan.result;

public class LimitResult extends BaseResult {
    /**
     * approve_amount is a boxed Integer that stays null until set, so code reading it as an int
     * must check for null first.
     */
    private Integer approve_amount;
    /**
     * A primitive boolean defaults to false, so an unset flag and an explicit false look the same.
     * The is-prefixed getter gives the bean property name auto_credit_result.
     */
    private boolean auto_credit_result;
    private String credit_status;
    /**
     * expect_time is kept as an unparsed String.
     */
    private String expect_time;
    private String fail_reason;
    private String org_code;
    private String product_no;
    private String request_seq;
    private String type;
    private String user_id;

    public Integer getApprove_amount() {
        return approve_amount;
    }

    public void setApprove_amount(Integer approve_amount) {
        this.approve_amount = approve_amount;
    }

    public boolean isAuto_credit_result() {
        return auto_credit_result;
    }

    public void setAuto_credit_result(boolean auto_credit_result) {
        this.auto_credit_result = auto_credit_result;
    }

    public String getCredit_status() {
        return credit_status;
    }

    public void setCredit_status(String credit_status) {
        this.credit_status = credit_status;
    }

    public String getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getRequest_seq() {
        return request_seq;
    }

    public void setRequest_seq(String request_seq) {
        this.request_seq = request_seq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
