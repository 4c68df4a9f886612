/*
 * Describes a single repayment stage with thirteen fields (Integer amounts, counts and days plus
 * String identifiers, dates, flag and status), each exposed through a getter and a setter. It is
 * Serializable. BorrowRecordDetailsBilllInfo keeps a list of these under repay_stages, so the bill
 * info's toString prints each stage through this class's toString.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class BorrowRecordDetailRepayStage implements Serializable {

    /**
     * All fields start as null, and the numeric ones are Integer wrappers, so arithmetic such as
     * summing interest_amount across stages needs a null check or it throws NullPointerException
     * on unboxing.
     */
    Integer amount;
    String bill_seq_no;
    Integer current_stages;
    Integer interest_amount;
    Integer overdue_amount;
    Integer overdue_days;
    String overdue_flag;
    String repay_date;
    String stages_seq_no;
    String stages_time;
    String status;
    Integer total_stages;
    /**
     * capital_amount has its accessors at the end of the class and is not part of the toString
     * output.
     */
    Integer capital_amount;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getBill_seq_no() {
        return bill_seq_no;
    }

    public void setBill_seq_no(String bill_seq_no) {
        this.bill_seq_no = bill_seq_no;
    }

    public Integer getCurrent_stages() {
        return current_stages;
    }

    public void setCurrent_stages(Integer current_stages) {
        this.current_stages = current_stages;
    }

    public Integer getInterest_amount() {
        return interest_amount;
    }

    public void setInterest_amount(Integer interest_amount) {
        this.interest_amount = interest_amount;
    }

    public Integer getOverdue_amount() {
        return overdue_amount;
    }

    public void setOverdue_amount(Integer overdue_amount) {
        this.overdue_amount = overdue_amount;
    }

    public Integer getOverdue_days() {
        return overdue_days;
    }

    public void setOverdue_days(Integer overdue_days) {
        this.overdue_days = overdue_days;
    }

    public String getOverdue_flag() {
        return overdue_flag;
    }

    public void setOverdue_flag(String overdue_flag) {
        this.overdue_flag = overdue_flag;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getStages_seq_no() {
        return stages_seq_no;
    }

    public void setStages_seq_no(String stages_seq_no) {
        this.stages_seq_no = stages_seq_no;
    }

    public String getStages_time() {
        return stages_time;
    }

    public void setStages_time(String stages_time) {
        this.stages_time = stages_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTotal_stages() {
        return total_stages;
    }

    public void setTotal_stages(Integer total_stages) {
        this.total_stages = total_stages;
    }

    @Override
    public String toString() {
        // Each String field is quoted with single quotes and each Integer is printed bare; a null
        // field prints the word null rather than failing.
        return "BorrowRecordDetailRepayStage{" +
                "amount=" + amount +
                ", bill_seq_no='" + bill_seq_no + '\'' +
                ", current_stages=" + current_stages +
                ", interest_amount=" + interest_amount +
                ", overdue_amount=" + overdue_amount +
                ", overdue_days=" + overdue_days +
                ", overdue_flag='" + overdue_flag + '\'' +
                ", repay_date='" + repay_date + '\'' +
                ", stages_seq_no='" + stages_seq_no + '\'' +
                ", stages_time='" + stages_time + '\'' +
                ", status='" + status + '\'' +
                ", total_stages=" + total_stages +
                '}';
    }

    public Integer getCapital_amount() {
        return capital_amount;
    }

    public void setCapital_amount(Integer capital_amount) {
        this.capital_amount = capital_amount;
    }
}
