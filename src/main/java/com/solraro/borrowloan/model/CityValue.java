/*
 * The middle level of the region tree: a city name with its areas, itself listed in
 * ProvienceValue. areas stays null if the parsed data has none.
 */
package com.solraro.borrowloan.model;

import java.util.ArrayList;

public class CityValue {
	private ArrayList<AreaValue> areas;
	private String city_name;

	public ArrayList<AreaValue> getAreas() {
		return areas;
	}

	public String getCity_name() {
		return city_name;
	}

	/** The label a picker wheel shows. */
	@Override
	public String toString() {
		return city_name;
	}
}
