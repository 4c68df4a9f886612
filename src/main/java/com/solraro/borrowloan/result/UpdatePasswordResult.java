/*
 * A BaseResult whose only field is a result boolean, which is false when absent.
 */
package com.solraro.borrowloan.result;

public class UpdatePasswordResult extends BaseResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
