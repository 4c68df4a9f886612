/*
 * Holds a single agreement_id String, and AutoCashModel keeps one as its user_bank_info field.
 */
package com.solraro.borrowloan.model;

public class CardModel {

	private String agreement_id;

	/**
	 * 获取agreement_id(协议号)
	 * 
	 * @return agreement_id
	 */
	public String getAgreement_id() {
		return agreement_id;
	}

	/**
	 * 设置协议号
	 * 
	 * @param agreement_id
	 */
	public void setAgreement_id(String agreement_id) {
		this.agreement_id = agreement_id;
	}

}
