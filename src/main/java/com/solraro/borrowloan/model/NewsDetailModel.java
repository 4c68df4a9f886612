/*
 * Wraps the list of news items that NewsResult carries as data.
 */
package com.solraro.borrowloan.model;

import java.util.ArrayList;

public class NewsDetailModel {
	private ArrayList<NewsDetailValue> news;

	public ArrayList<NewsDetailValue> getNews() {
		return news;
	}
}
