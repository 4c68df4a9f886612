/*
 * Read-only card display data. message_flag is a Boolean that may be null, which
 * CommonUtils.validBoolean treats as false.
 */
package com.solraro.borrowloan.model;

public class MemberShipCardRenderData {
	private String availableNumber;
	private String availableTime;
	private Boolean message_flag;
	private int state;

	public String getAvailableNumber() {
		return availableNumber;
	}

	public String getAvailableTime() {
		return availableTime;
	}

	public Boolean getMessage_flag() {
		return message_flag;
	}

	public int getState() {
		return state;
	}
}
