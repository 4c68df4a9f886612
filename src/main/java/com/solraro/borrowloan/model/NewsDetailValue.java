/*
 * One news item: a title, a link URL and a list of thumbnail image addresses, which stays null
 * when the answer gives none.
 */
package com.solraro.borrowloan.model;

import java.util.List;

public class NewsDetailValue {
	private List<String> thumbnail_img;
	private String title;
	private String url;

	public List<String> getThumbnail_img() {
		return thumbnail_img;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
