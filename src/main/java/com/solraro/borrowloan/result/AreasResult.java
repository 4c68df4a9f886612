/*
 * Wraps a list of ProvienceValue entries under the single property areas, alongside BaseResult's
 * members.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.ProvienceValue;

import java.util.ArrayList;

public class AreasResult extends BaseResult {
	/**
	 * Typed as ArrayList, so a caller cannot pass another List implementation to the setter.
	 */
	private ArrayList<ProvienceValue> areas;

	public ArrayList<ProvienceValue> getAreas() {
		return areas;
	}

	public void setAreas(ArrayList<ProvienceValue> areas) {
		this.areas = areas;
	}
	
}
