/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.solraro.borrowloan.view.billcenter.bean;

public class BankCardInfoList {
}
