/*
 * Holds the result of a repayment call: an error message, a sequence number and a status string.
 * RepaysOrderResult declares the same three fields.
 */
package com.solraro.borrowloan.result;

public class RepayMentResult extends BaseResult {
    /**
     * error_msg is independent of status; nothing sets one from the other.
     */
    private String error_msg;
    private String repay_seq_no;    //快捷还款流水号
    private String status;          //处理结果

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
