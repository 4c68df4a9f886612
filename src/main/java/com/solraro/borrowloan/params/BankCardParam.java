/*
 * Request body with a card agreement number, an apply id, a bank_var_seq value, an SMS code and
 * nested location. Fields are set one at a time and sent under their snake_case names. With Gson's
 * default settings, any field never set stays null and is left out of the JSON.
 */
package com.solraro.borrowloan.params;

import com.solraro.borrowloan.model.LocationInfoValue;

public class BankCardParam {
    private String agreement_no;
    private String auth_apply_id;
    private String bank_var_seq;
    private LocationInfoValue location_info;
    private String sms_code;

    public void setAgreement_no(String agreement_no) {
        this.agreement_no = agreement_no;
    }

    public void setAuth_apply_id(String auth_apply_id) {
        this.auth_apply_id = auth_apply_id;
    }

    public void setBank_var_seq(String bank_var_seq) {
        this.bank_var_seq = bank_var_seq;
    }

    public void setLocation_info(LocationInfoValue location_info) {
        this.location_info = location_info;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
