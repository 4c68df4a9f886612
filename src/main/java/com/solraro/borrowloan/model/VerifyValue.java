/*
 * Read-only code with a Boolean validity flag that may be null when absent.
 */
package com.solraro.borrowloan.model;

public class VerifyValue {
	private String code;
	private Boolean is_valid;

	public String getCode() {
		return code;
	}

	public Boolean isIs_valid() {
		return is_valid;
	}
}
