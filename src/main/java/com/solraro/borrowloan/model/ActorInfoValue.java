/*
 * Write-only holder for a name, ID card number, phone and emergency contact phone. It has setters
 * only, so it is filled in code and read through serialization, nested as actor_info in
 * CreditAmountParam.
 */
package com.solraro.borrowloan.model;

public class ActorInfoValue {
	private String emerg_contact_phone_no;
	private String id_card_no;
	private String mobile_phone;
	private String real_name;

	public void setEmerg_contact_phone_no(String emerg_contact_phone_no) {
		this.emerg_contact_phone_no = emerg_contact_phone_no;
	}

	public void setId_card_no(String id_card_no) {
		this.id_card_no = id_card_no;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
}
