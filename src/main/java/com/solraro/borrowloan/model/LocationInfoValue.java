/*
 * Write-only GPS address, latitude and longitude as strings, nested as location_info in
 * BankCardParam and CreditAmountParam.
 */
package com.solraro.borrowloan.model;

public class LocationInfoValue {
	private String gps_addr;
	private String latitude;
	private String longitude;

	public void setGps_addr(String gps_addr) {
		this.gps_addr = gps_addr;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
