/*
 * Holds one borrowing-record entry as six nullable fields with plain getters and setters, built on
 * BaseResult and marked Serializable, and toString renders every field for logging.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

import com.solraro.borrowloan.result.BaseResult;

import java.io.Serializable;

/**
 * Every field is package-private with no initializer, so each reads as null until its setter runs,
 * and the Integer amounts must be null-checked before they are unboxed to int.
 */
public class BorrowRecordBean extends BaseResult implements Serializable {

    Integer apply_amount;
    String is_overdue;
    Integer loan_amount;
    String loan_date;
    String loan_id;
    String loan_status;

    public Integer getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(Integer apply_amount) {
        this.apply_amount = apply_amount;
    }

    public String getIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(String is_overdue) {
        this.is_overdue = is_overdue;
    }

    public Integer getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(Integer loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getLoan_date() {
        return loan_date;
    }

    public void setLoan_date(String loan_date) {
        this.loan_date = loan_date;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }

    @Override
    public String toString() {
        // The labels are literal text, so renaming a field leaves the old label here unless it is
        // updated too; Strings are wrapped in single quotes, Integers are not, and a null field
        // prints as null.
        return "BorrowRecordBean{" +
                "apply_amount=" + apply_amount +
                ", is_overdue='" + is_overdue + '\'' +
                ", loan_amount=" + loan_amount +
                ", loan_date='" + loan_date + '\'' +
                ", loan_id='" + loan_id + '\'' +
                ", loan_status='" + loan_status + '\'' +
                '}';
    }
}
