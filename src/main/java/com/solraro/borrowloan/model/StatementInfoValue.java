/*
 * Write-only marital status, nested as statementInfo in ProfileUpdateReqParam.
 */
package com.solraro.borrowloan.model;

public class StatementInfoValue {
	private String maritalStatus;

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}
}
