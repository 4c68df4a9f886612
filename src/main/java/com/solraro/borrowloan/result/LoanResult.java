/*
 * A BaseResult that carries only an order number string.
 */
package com.solraro.borrowloan.result;

public class LoanResult extends BaseResult {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
