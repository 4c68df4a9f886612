/*
 * Holds display data for one bank: a name, a short name, a hint text and a picture path.
 */
package com.solraro.borrowloan.model;

public class BankValue {
	/**
	 * bankName is camelCase while bank_short_name uses underscores, so any name-based mapping sees
	 * keys spelled exactly as these fields are.
	 */
	private String bankName;
	private String bank_short_name;
	private String hint;
	// 图片路径
	private String picurl;

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getBank_short_name() {
		return bank_short_name;
	}

	public void setBank_short_name(String bank_short_name) {
		this.bank_short_name = bank_short_name;
	}

}
