/*
 * Describes a product's borrowing bounds as boxed Integer fields: a minimum, a maximum and a step
 * for amount, days and period, each with a getter and setter.
 */
package com.solraro.borrowloan.result;

public class ProductResult extends BaseResult {
	/**
	 * Each value stays null until set. The class checks nothing, so loan_min_amt may exceed
	 * loan_max_amt, or a step may be zero, without complaint.
	 */
	private Integer day_step;
	private Integer loan_max_amt;
	private Integer loan_max_days;
	private Integer loan_min_amt;
	private Integer loan_min_days;
	private Integer loan_step;
	/**
	 * The period bounds sit beside the day bounds and have their own step; nothing here picks
	 * which pair applies.
	 */
	private Integer loan_max_period;
	private Integer loan_min_period;
	private Integer period_step;

	public Integer getDay_step() {
		return day_step;
	}

	public void setDay_step(Integer day_step) {
		this.day_step = day_step;
	}

	public Integer getLoan_max_amt() {
		return loan_max_amt;
	}

	public void setLoan_max_amt(Integer loan_max_amt) {
		this.loan_max_amt = loan_max_amt;
	}

	public Integer getLoan_max_days() {
		return loan_max_days;
	}

	public void setLoan_max_days(Integer loan_max_days) {
		this.loan_max_days = loan_max_days;
	}

	public Integer getLoan_min_amt() {
		return loan_min_amt;
	}

	public void setLoan_min_amt(Integer loan_min_amt) {
		this.loan_min_amt = loan_min_amt;
	}

	public Integer getLoan_min_days() {
		return loan_min_days;
	}

	public void setLoan_min_days(Integer loan_min_days) {
		this.loan_min_days = loan_min_days;
	}

	public Integer getLoan_step() {
		return loan_step;
	}

	public void setLoan_step(Integer loan_step) {
		this.loan_step = loan_step;
	}

	public Integer getLoan_max_period() {
		return loan_max_period;
	}

	public void setLoan_max_period(Integer loan_max_period) {
		this.loan_max_period = loan_max_period;
	}

	public Integer getLoan_min_period() {
		return loan_min_period;
	}

	public void setLoan_min_period(Integer loan_min_period) {
		this.loan_min_period = loan_min_period;
	}

	public Integer getPeriod_step() {
		return period_step;
	}

	public void setPeriod_step(Integer period_step) {
		this.period_step = period_step;
	}
}
