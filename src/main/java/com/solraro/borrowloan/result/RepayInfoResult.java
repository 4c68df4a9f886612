/*
 * Holds repayment details: fees, an overdue count, a total, a date and a request number, each with
 * a getter and setter.
 */
package com.solraro.borrowloan.result;

public class RepayInfoResult extends BaseResult{
    /**
     * All numeric fields are boxed Integer and start null, so unboxing one before it is set throws
     * NullPointerException. The class does not compute repay_amount from the parts.
     */
    private Integer far_fram_repay;   //提前还款费用
    private Integer overdue_days;     //逾期天数
    private Integer overdue_fee;      //逾期费用
    private Integer repay_amount;     //还款金额:总金额
    /**
     * repay_date and stages_req_no are raw strings, stored unparsed.
     */
    private String repay_date;        //还款日期
    private String stages_req_no;       //主动还款单号

    public Integer getFar_fram_repay() {
        return far_fram_repay;
    }

    public void setFar_fram_repay(Integer far_fram_repay) {
        this.far_fram_repay = far_fram_repay;
    }

    public Integer getOverdue_days() {
        return overdue_days;
    }

    public void setOverdue_days(Integer overdue_days) {
        this.overdue_days = overdue_days;
    }

    public Integer getOverdue_fee() {
        return overdue_fee;
    }

    public void setOverdue_fee(Integer overdue_fee) {
        this.overdue_fee = overdue_fee;
    }

    public Integer getRepay_amount() {
        return repay_amount;
    }

    public void setRepay_amount(Integer repay_amount) {
        this.repay_amount = repay_amount;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getStages_req_no() {
        return stages_req_no;
    }

    public void setStages_req_no(String stages_req_no) {
        this.stages_req_no = stages_req_no;
    }
}
