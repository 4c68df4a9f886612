/*
 * One repayment month: an Integer amount that may be null, a due date string, and its stage
 * breakdown as RateDetailValue items.
 */
package com.solraro.borrowloan.model;

import java.util.List;

public class MonthValue {
	private Integer monthly_amount;
	private String repay_date;
	private List<RateDetailValue> stages_details;

	public Integer getMonthly_amount() {
		return monthly_amount;
	}

	public String getRepay_date() {
		return repay_date;
	}

	public List<RateDetailValue> getStages_details() {
		return stages_details;
	}
}
