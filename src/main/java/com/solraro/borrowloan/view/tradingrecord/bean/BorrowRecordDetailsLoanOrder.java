/*
 * Holds a loan's disbursement order: the receiving bank and card_four, a failure reason, the
 * requested and real amounts, dates, purpose, repayment period, remaining stages and
 * withdraw_success_time, each with a getter and a setter. BorrowRecordDetailsBean nests it as
 * loan_order_detail and includes this toString in its own.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

public class BorrowRecordDetailsLoanOrder {

    String bank_name;
    String card_four;
    String fail_reason;
    /**
     * loan_amount is a String while real_loan_amount is an Integer, so comparing or subtracting
     * them means parsing loan_amount first, and Integer.parseInt throws NumberFormatException for
     * null or non-numeric text.
     */
    String loan_amount;
    String loan_date;
    String loan_order_no;
    String purpose;
    /**
     * These Integer wrappers start as null, so unboxing real_loan_amount, repay_period or
     * wait_repay_stages into an int without a check throws NullPointerException.
     */
    Integer real_loan_amount;
    String repay_date;
    Integer repay_period;
    Integer wait_repay_stages;

    /**
     * These accessors appear before their field; Java resolves fields regardless of their
     * declaration order within a class, so moving them changes nothing.
     */
    public String getWithdraw_success_time() {
        return withdraw_success_time;
    }

    public void setWithdraw_success_time(String withdraw_success_time) {
        this.withdraw_success_time = withdraw_success_time;
    }

    String withdraw_success_time;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_four() {
        return card_four;
    }

    public void setCard_four(String card_four) {
        this.card_four = card_four;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getLoan_date() {
        return loan_date;
    }

    public void setLoan_date(String loan_date) {
        this.loan_date = loan_date;
    }

    public String getLoan_order_no() {
        return loan_order_no;
    }

    public void setLoan_order_no(String loan_order_no) {
        this.loan_order_no = loan_order_no;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public Integer getReal_loan_amount() {
        return real_loan_amount;
    }

    public void setReal_loan_amount(Integer real_loan_amount) {
        this.real_loan_amount = real_loan_amount;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public Integer getRepay_period() {
        return repay_period;
    }

    public void setRepay_period(Integer repay_period) {
        this.repay_period = repay_period;
    }

    public Integer getWait_repay_stages() {
        return wait_repay_stages;
    }

    public void setWait_repay_stages(Integer wait_repay_stages) {
        this.wait_repay_stages = wait_repay_stages;
    }

    @Override
    public String toString() {
        // Every String value is quoted and the three Integers are printed bare;
        // withdraw_success_time comes last even though it is declared in the middle of the class.
        return "BorrowRecordDetailsLoanOrder{" +
                "bank_name='" + bank_name + '\'' +
                ", card_four='" + card_four + '\'' +
                ", fail_reason='" + fail_reason + '\'' +
                ", loan_amount='" + loan_amount + '\'' +
                ", loan_date='" + loan_date + '\'' +
                ", loan_order_no='" + loan_order_no + '\'' +
                ", purpose='" + purpose + '\'' +
                ", real_loan_amount=" + real_loan_amount +
                ", repay_date='" + repay_date + '\'' +
                ", repay_period=" + repay_period +
                ", wait_repay_stages=" + wait_repay_stages +
                ", withdraw_success_time='" + withdraw_success_time + '\'' +
                '}';
    }
}
