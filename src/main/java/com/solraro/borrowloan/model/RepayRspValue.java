/*
 * Read-only repayment answer with an Integer amount and a time string.
 */
package com.solraro.borrowloan.model;

public class RepayRspValue {
	private Integer repay_amount;
	private String repay_time;

	public Integer getRepay_amount() {
		return repay_amount;
	}

	public String getRepay_time() {
		return repay_time;
	}
}
