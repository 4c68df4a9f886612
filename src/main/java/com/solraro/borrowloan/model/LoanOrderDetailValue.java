/*
 * Holds the details of one loan order: amounts as boxed Integers, dates and times as raw Strings,
 * plus an order number, purpose, repay period, overdue days and a failure reason. LoanRspValue
 * keeps one as its loan_order_detail, and each accessor only stores or returns its field, so no
 * total or status is derived here.
 */
package com.solraro.borrowloan.model;

public class LoanOrderDetailValue {
	/**
	 * Amounts such as loan_amount, real_loan_amount, interest_amount, overdue_amount,
	 * real_repay_amount and game_amount are separate Integers and nothing keeps any sum of them
	 * consistent. A total like loan_amount plus interest_amount plus overdue_amount must be
	 * computed by the reader, and adding Integers where one is null throws NullPointerException on
	 * unboxing.
	 */
	private Integer game_amount;
	
	private String fail_reason;
	
	private Integer real_repay_amount;

	private Integer interest_amount;

	private Integer loan_amount;

	/**
	 * Date and time fields are Strings with no parsing, so no rule such as repay_date falling
	 * after loan_date is enforced here.
	 */
	private String loan_date;

	private String loan_order_no;

	private Integer overdue_amount;

	private Integer overdue_day;

	private String purpose;

	private Integer real_loan_amount;

	private String real_repay_time;

	private String repay_date;

	private Integer repay_period;

	private String withdraw_success_time;

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	
	public Integer getGame_amount() {
		return game_amount;
	}
	public void setGame_amount(Integer game_amount) {
		this.game_amount = game_amount;
	}
	public String getFail_reason() {
		return fail_reason;
	}
	public void setFail_reason(String fail_reason) {
		this.fail_reason = fail_reason;
	}
	public Integer getInterest_amount() {
		return interest_amount;
	}

	public void setInterest_amount(Integer interest_amount) {
		this.interest_amount = interest_amount;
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

	public String getLoan_order_no() {
		return loan_order_no;
	}

	public void setLoan_order_no(String loan_order_no) {
		this.loan_order_no = loan_order_no;
	}

	public Integer getOverdue_amount() {
		return overdue_amount;
	}

	public void setOverdue_amount(Integer overdue_amount) {
		this.overdue_amount = overdue_amount;
	}

	public Integer getOverdue_day() {
		return overdue_day;
	}

	public void setOverdue_day(Integer overdue_day) {
		this.overdue_day = overdue_day;
	}

	public Integer getReal_loan_amount() {
		return real_loan_amount;
	}

	public void setReal_loan_amount(Integer real_loan_amount) {
		this.real_loan_amount = real_loan_amount;
	}

	public Integer getReal_repay_amount() {
		return real_repay_amount;
	}

	public void setReal_repay_amount(Integer real_repay_amount) {
		this.real_repay_amount = real_repay_amount;
	}

	public String getReal_repay_time() {
		return real_repay_time;
	}

	public void setReal_repay_time(String real_repay_time) {
		this.real_repay_time = real_repay_time;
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

	public String getWithdraw_success_time() {
		return withdraw_success_time;
	}

	public void setWithdraw_success_time(String withdraw_success_time) {
		this.withdraw_success_time = withdraw_success_time;
	}

}
