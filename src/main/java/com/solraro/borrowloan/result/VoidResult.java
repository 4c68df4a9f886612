/*
 * A BaseResult with a nullable Boolean result and an int value that defaults to 0.
 */
package com.solraro.borrowloan.result;

public class VoidResult extends BaseResult {
    private Boolean result;
    private int value;

    public Boolean getResult() {
        return result;
    }

    public int getValue() {
        return value;
    }
}
