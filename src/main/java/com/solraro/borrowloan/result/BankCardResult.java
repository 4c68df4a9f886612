/*
 * Holds three string identifiers, each with a getter and setter. PreBankCardResult carries the
 * same auth_apply_id and bank_var_seq but not bank_ag_no.
 */
package com.solraro.borrowloan.result;

public class BankCardResult extends BaseResult {
    /**
     * No field is checked or trimmed; each setter stores the reference it gets, null included.
     */
    private String auth_apply_id;
    private String bank_ag_no;
    private String bank_var_seq;

    public String getAuth_apply_id() {
        return auth_apply_id;
    }

    public void setAuth_apply_id(String auth_apply_id) {
        this.auth_apply_id = auth_apply_id;
    }

    public String getBank_ag_no() {
        return bank_ag_no;
    }

    public void setBank_ag_no(String bank_ag_no) {
        this.bank_ag_no = bank_ag_no;
    }

    public String getBank_var_seq() {
        return bank_var_seq;
    }

    public void setBank_var_seq(String bank_var_seq) {
        this.bank_var_seq = bank_var_seq;
    }
}
