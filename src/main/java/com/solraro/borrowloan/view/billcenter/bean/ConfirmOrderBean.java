/*
 * Holds the outcome of a repayment confirmation as a BaseResult subclass: a failure reason, a
 * repayment number and a status code. It declares Serializable so it can be written out with Java
 * serialization, and toString prints all three fields.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import com.solraro.borrowloan.result.BaseResult;

import java.io.Serializable;

public class ConfirmOrderBean extends BaseResult implements Serializable{
    /**
     * Status is kept as text, so its codes must be compared as strings, for example
     * "2".equals(status), not numerically or with ==.
     */
    String
        error_msg,//失败原因
        repay_seq_no,//还款单号
        status;//还款状态，0：失败， 1：成功， 2：处理中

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

    @Override
    public String toString() {
        return "ConfirmOrderBean{" +
                "error_msg='" + error_msg + '\'' +
                ", repay_seq_no='" + repay_seq_no + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
