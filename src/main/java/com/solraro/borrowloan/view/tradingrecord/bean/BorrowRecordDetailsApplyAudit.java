/*
 * Carries the application side of a loan record, the requested amount and two date strings, as
 * nullable fields with getters and setters; BorrowRecordDetailsBean nests it under apply_audit and
 * prints it through this toString.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

/**
 * Unlike the repay-stage class it does not implement Serializable, and its dates stay as raw
 * Strings with no parsing.
 */
public class BorrowRecordDetailsApplyAudit {

    Integer apply_amount;
    String apply_date;
    String apply_success_date;

    public Integer getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(Integer apply_amount) {
        this.apply_amount = apply_amount;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getApply_success_date() {
        return apply_success_date;
    }

    public void setApply_success_date(String apply_success_date) {
        this.apply_success_date = apply_success_date;
    }

    @Override
    public String toString() {
        return "BorrowRecordDetailsApplyAudit{" +
                "apply_amount=" + apply_amount +
                ", apply_date='" + apply_date + '\'' +
                ", apply_success_date='" + apply_success_date + '\'' +
                '}';
    }
}
