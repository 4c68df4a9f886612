/*
 * Holds a repayment order result as a BaseResult subclass: error message, repayment serial number
 * and status. It has the same three fields as ConfirmOrderBean but does not declare Serializable
 * or override toString itself.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import com.solraro.borrowloan.result.BaseResult;

public class RefundOrderbean extends BaseResult {
    /**
     * Status is text, so its codes are compared as strings, for example "1".equals(status).
     */
    String
        error_msg,//错误信息
        repay_seq_no,//还款流水
        status;//状态 0：失败  1：成功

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
