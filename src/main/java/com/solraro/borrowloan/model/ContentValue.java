/*
 * Holds the display strings for one order entry, and each field is preset to a Chinese sample
 * text, so a new instance already shows a complete entry before any setter runs.
 */
package com.solraro.borrowloan.model;

public class ContentValue {
	/**
	 * Every value, amounts and counts included, is a String shown as is; needReturnNumber, for
	 * example, holds formatted text and must be parsed before arithmetic. Fields are independent,
	 * so changing one never updates borrowStr or any other, and setting a field to null replaces
	 * its preset text with null.
	 */
	private String title = "支用订单";
	private String needReturn = "当期应还";
	private String countStr = "期数";
	private String needReturnNumber = "1045.00";
	private String needReturnCount = "7天/1期";
	private String state = "还款中";
	private String borrowStr = "借款1000.00";
	private String borrowTime = "2017-06-11";
	private String userStr = "购买游戏币";
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNeedReturn() {
		return needReturn;
	}
	public void setNeedReturn(String needReturn) {
		this.needReturn = needReturn;
	}
	public String getCountStr() {
		return countStr;
	}
	public void setCountStr(String countStr) {
		this.countStr = countStr;
	}
	public String getNeedReturnNumber() {
		return needReturnNumber;
	}
	public void setNeedReturnNumber(String needReturnNumber) {
		this.needReturnNumber = needReturnNumber;
	}
	public String getNeedReturnCount() {
		return needReturnCount;
	}
	public void setNeedReturnCount(String needReturnCount) {
		this.needReturnCount = needReturnCount;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getBorrowStr() {
		return borrowStr;
	}
	public void setBorrowStr(String borrowStr) {
		this.borrowStr = borrowStr;
	}
	public String getBorrowTime() {
		return borrowTime;
	}
	public void setBorrowTime(String borrowTime) {
		this.borrowTime = borrowTime;
	}
	public String getUserStr() {
		return userStr;
	}
	public void setUserStr(String userStr) {
		this.userStr = userStr;
	}

	
}
