/*
 * The top level of the region tree: a province name with its cities, each of which holds its
 * areas, giving three picker levels.
 */
package com.solraro.borrowloan.model;

import java.util.ArrayList;

public class ProvienceValue {
	private ArrayList<CityValue> city;
	private String province_name;

	public ArrayList<CityValue> getCity() {
		return city;
	}

	public String getProvince_name() {
		return province_name;
	}

	/** The label a picker wheel shows. */
	@Override
	public String toString() {
		return province_name;
	}
}
