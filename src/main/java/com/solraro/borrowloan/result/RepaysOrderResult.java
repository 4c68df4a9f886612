/*
 * Carries error_msg, repay_seq_no and status strings with plain accessors. It has the same shape
 * as RepayMentResult but is a separate type.
 */
package com.solraro.borrowloan.result;

public class RepaysOrderResult extends BaseResult {
    /**
     * Each field starts null and is stored as passed.
     */
    private String error_msg;
    private String repay_seq_no;
    private String status;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getRepay_seq_no() {
        return repay_seq_no;
    }

    public void setRepay_seq_no(String repay_seq_no) {
        this.repay_seq_no = repay_seq_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
