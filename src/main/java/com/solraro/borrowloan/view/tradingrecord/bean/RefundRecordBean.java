/*
 * Groups one repayment record: Integer values for far_fram_repay, the overdue fee, overdue days
 * and the repay amount, a repay date and stages_req_no, plus the list of RefundRecordListBean
 * items. It has only getters and setters and no toString override, so printing it shows Object's
 * class-name-and-hash form instead of field values.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

import java.util.ArrayList;

public class RefundRecordBean {

    Integer far_fram_repay;
    Integer overdue_days;
    Integer overdue_fee;
    Integer repay_amount;
    String repay_date;
    /**
     * setRepay_items keeps the caller's ArrayList and getRepay_items returns it unchanged, so
     * edits made through either side show up in this record; it remains null until set.
     */
    ArrayList<RefundRecordListBean> repay_items;
    String stages_req_no;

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

    public ArrayList<RefundRecordListBean> getRepay_items() {
        return repay_items;
    }

    public void setRepay_items(ArrayList<RefundRecordListBean> repay_items) {
        this.repay_items = repay_items;
    }

    public String getStages_req_no() {
        return stages_req_no;
    }

    public void setStages_req_no(String stages_req_no) {
        this.stages_req_no = stages_req_no;
    }
}
