/*
 * errorMessage stays null when the body has no such key.
 */
package com.solraro.borrowloan.result;

/** The body of an error answer: {"errorMessage": "..."}. */
public class BaseResponseHeader {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
