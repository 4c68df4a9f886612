/*
 * A bank card record holding an agreement number, card number, bank id and name, and phone.
 * bank_id and mobile_phone have getters only, so they come from parsed answers; the others can
 * also be set in code.
 */
package com.solraro.borrowloan.model;

public class BankCardInfoValue {
	private String agreement_no;
	private String bank_card_no;
	private String bank_id;
	private String bank_name;
	private String mobile_phone;

	public String getAgreement_no() {
		return agreement_no;
	}

	public void setAgreement_no(String agreement_no) {
		this.agreement_no = agreement_no;
	}

	public String getBank_card_no() {
		return bank_card_no;
	}

	public void setBank_card_no(String bank_card_no) {
		this.bank_card_no = bank_card_no;
	}

	public String getBank_id() {
		return bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}
}
