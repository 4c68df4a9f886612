/*
 * Has no fields, so as a request body it becomes an empty JSON object.
 */
package com.solraro.borrowloan.params;

public class BaseParam {
}
