/*
 * Holds two flags from a user lookup, havePassword and result. Both are primitive booleans, so a
 * flag that was never set reads as false.
 */
package com.solraro.borrowloan.result;

public class UserExistsResult extends BaseResult {
    private boolean havePassword;
    private boolean result;

    public boolean isHavePassword() {
        return havePassword;
    }

    public void setHavePassword(boolean havePassword) {
        this.havePassword = havePassword;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
