/*
 * The lowest level of the region tree, listed in CityValue's areas.
 */
package com.solraro.borrowloan.model;

public class AreaValue {
	private String area_name;

	public String getArea_name() {
		return area_name;
	}

	/** The label a picker wheel shows. */
	@Override
	public String toString() {
		return area_name;
	}
}
