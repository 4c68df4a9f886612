/*
 * Read-only status string that only reflective parsing can fill.
 */
package com.solraro.borrowloan.model;

public class ApplyValue {
	private String status;

	public String getStatus() {
		return status;
	}
}
