/*
 * One contact sent in ProfileUpdateReqParam's list, holding a name, phone, relationship and an int
 * priority that is 0 unless set. Only the phone can be read back.
 */
package com.solraro.borrowloan.model;

public class EmergencyContactValue {
	private String name;
	private String phone;
	private int priority;
	private String relationShip;

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRelationShip(String relationShip) {
		this.relationShip = relationShip;
	}
}
