/*
 * Holds the terms of one requested loan: amount and period as Integers, repayment method and
 * purpose as Strings.
 */
package com.solraro.borrowloan.model;

public class AutoCashReqModel {
	/**
	 * apply_amount and loan_period are boxed and may be null; no unit or range is enforced, so
	 * zero or negative values pass through unchanged.
	 */
	private Integer apply_amount;
	
	private Integer loan_period;
	
	private String repayment_method;
	
	private String purpose;

	public Integer getApply_amount() {
		return apply_amount;
	}

	public void setApply_amount(Integer apply_amount) {
		this.apply_amount = apply_amount;
	}

	public Integer getLoan_period() {
		return loan_period;
	}

	public void setLoan_period(Integer loan_period) {
		this.loan_period = loan_period;
	}

	public String getRepayment_method() {
		return repayment_method;
	}

	public void setRepayment_method(String repayment_method) {
		this.repayment_method = repayment_method;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	
}
