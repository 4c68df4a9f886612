/*
 * Declares no fields or methods, so Gson turns it into an empty JSON object.
 */
package com.solraro.borrowloan.model;

public class PayItemValue {
}
