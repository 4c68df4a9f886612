/*
 * One part of a month's repayment, an Integer amount with a type string, listed in MonthValue.
 */
package com.solraro.borrowloan.model;

public class RateDetailValue {
	private Integer stages_amount;
	private String stages_type;

	public Integer getStages_amount() {
		return stages_amount;
	}

	public String getStages_type() {
		return stages_type;
	}
}
