/*
 * Holds two string identifiers, auth_apply_id and bank_var_seq; BankCardResult has these plus
 * bank_ag_no.
 */
package com.solraro.borrowloan.result;

public class PreBankCardResult extends BaseResult {
    /**
     * Both fields start null and are stored exactly as passed.
     */
    private String auth_apply_id;
    private String bank_var_seq;

    public String getAuth_apply_id() {
        return auth_apply_id;
    }

    public void setAuth_apply_id(String auth_apply_id) {
        this.auth_apply_id = auth_apply_id;
    }

    public String getBank_var_seq() {
        return bank_var_seq;
    }

    public void setBank_var_seq(String bank_var_seq) {
        this.bank_var_seq = bank_var_seq;
    }
}
