/*
 * Holds a loan application's Integer amount and its apply and success dates, and LoanRspValue
 * keeps one as its apply_audit part.
 */
package com.solraro.borrowloan.model;

/**
 * 申请借款数据对象
 *
 */
public class LoanApplyValue {
	private Integer apply_amount;

	/**
	 * Both dates are unparsed Strings, and no format or order between them is checked here.
	 */
	private String apply_date;

	private String apply_success_date;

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

}
