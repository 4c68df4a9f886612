/*
 * Read-only voucher number and start date, both strings.
 */
package com.solraro.borrowloan.model;

public class VouchersValue {
	private String begin_date;
	private String voucher_num;

	public String getBegin_date() {
		return begin_date;
	}

	public String getVoucher_num() {
		return voucher_num;
	}
}
