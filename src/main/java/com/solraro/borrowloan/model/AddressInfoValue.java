/*
 * Holds an address as three free-form Strings, the full address, a city and a living type, with
 * plain accessors and no validation, so any of them may be null or empty.
 */
package com.solraro.borrowloan.model;

public class AddressInfoValue {
	private String fullAddress;
	
	private String liveCity;
	
	private String liveType;

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public String getLiveCity() {
		return liveCity;
	}

	public void setLiveCity(String liveCity) {
		this.liveCity = liveCity;
	}

	public String getLiveType() {
		return liveType;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}
	
}
