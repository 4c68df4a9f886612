/*
 * Adds nothing to AccountInfoValue; it only reuses that type as a result.
 */
package com.solraro.borrowloan.result;

import com.solraro.borrowloan.model.AccountInfoValue;

public class AccountInfoResult extends AccountInfoValue {
    //账户信息
}
