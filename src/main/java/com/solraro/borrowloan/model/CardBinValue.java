/*
 * Read-only card BIN and type, matching two fields that PreBankCardParam can set.
 */
package com.solraro.borrowloan.model;

public class CardBinValue {
	private String card_bin;
	private String card_type;

	public String getCard_bin() {
		return card_bin;
	}

	public String getCard_type() {
		return card_type;
	}
}
