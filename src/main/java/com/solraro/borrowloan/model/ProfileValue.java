/*
 * An option label with its index, both kept as strings; the index is text, not a number.
 */
package com.solraro.borrowloan.model;

public class ProfileValue {
	private String index;
	private String option;

	public String getIndex() {
		return index;
	}

	public String getOption() {
		return option;
	}

	/** The label a picker wheel shows. */
	@Override
	public String toString() {
		return option;
	}
}
