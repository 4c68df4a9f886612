/*
 * Describes one bank by full and short name, together with a limit_type String and two Integer
 * amounts, day_amount and single_amount.
 */
package com.solraro.borrowloan.model;

/**
 * 银行卡对象
 *
 */
public class BankModel {
	private String bank_name;

	private String bank_short_name;

	/**
	 * Nothing here checks that single_amount stays within day_amount or that limit_type matches
	 * either amount; both are boxed, so unboxing an unset one throws NullPointerException.
	 */
	private Integer day_amount;

	private String limit_type;

	private Integer single_amount;

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_short_name() {
		return bank_short_name;
	}

	public void setBank_short_name(String bank_short_name) {
		this.bank_short_name = bank_short_name;
	}

	public Integer getDay_amount() {
		return day_amount;
	}

	public void setDay_amount(Integer day_amount) {
		this.day_amount = day_amount;
	}

	public String getLimit_type() {
		return limit_type;
	}

	public void setLimit_type(String limit_type) {
		this.limit_type = limit_type;
	}

	public Integer getSingle_amount() {
		return single_amount;
	}

	public void setSingle_amount(Integer single_amount) {
		this.single_amount = single_amount;
	}

}
