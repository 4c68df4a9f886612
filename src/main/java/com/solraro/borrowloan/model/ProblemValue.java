/*
 * A title and content entry with a selected flag that starts false. All three fields can be both
 * read and set.
 */
package com.solraro.borrowloan.model;

public class ProblemValue {
	private String content;
	private boolean selected;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
