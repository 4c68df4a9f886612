/*
 * Write-only education, monthly salary and occupation, nested as workInfo in
 * ProfileUpdateReqParam. The salary is text, not a number.
 */
package com.solraro.borrowloan.model;

public class WorkInfoValue {
	private String education;
	private String monthSalary;
	private String occupation;

	public void setEducation(String education) {
		this.education = education;
	}

	public void setMonthSalary(String monthSalary) {
		this.monthSalary = monthSalary;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
}
