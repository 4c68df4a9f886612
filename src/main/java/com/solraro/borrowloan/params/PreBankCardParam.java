/*
 * Request body with a card's number, bank code, BIN and type, plus the holder's certificate
 * number, name and phone. card_bin and card_type mirror CardBinValue's two fields, so a parsed BIN
 * answer can be copied across field by field.
 */
package com.solraro.borrowloan.params;

public class PreBankCardParam {
    private String bank_card_no;
    private String bank_code;
    private String card_bin;
    private String card_type;
    private String cert_no;
    private String mobile_phone;
    private String person_name;

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setCard_bin(String card_bin) {
        this.card_bin = card_bin;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }
}
