/*
 * Request body with a single account string.
 */
package com.solraro.borrowloan.params;

public class OtpReqParam {
    private String account;

    public void setAccount(String account) {
        this.account = account;
    }
}
