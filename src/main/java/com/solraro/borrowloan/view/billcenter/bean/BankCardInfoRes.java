/*
 * Holds one bank card record as a BaseResult subclass: agreement, card and bank identifiers,
 * holder details and payment limits. All twelve fields are Strings, including the daily and single
 * payment limits, so any numeric use must parse them first. Each field has a plain getter and
 * setter, and toString prints every field in declaration order.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import com.solraro.borrowloan.result.BaseResult;

public class BankCardInfoRes extends BaseResult {

    /**
     * Fields are package-private, so classes in this package can read them directly as well as
     * through the accessors, and each stays null until its setter runs.
     */
    String
        agreement_no,//协议号
        bank_card_no,//银行卡号
        bank_code,//银行代号
        bank_id,//银行ID
        bank_name,//银行名称
        biz_no,//保全流水号
        cert_no,//身份证号
        day_amount,//每日支付限额
        id,//银行卡ID
        mobile_phone,//银行预留电话
        person_name,//姓名
        single_amount;//单笔支付限额

    public String
        getAgreement_no() {
        return agreement_no;
    }

    public void setAgreement_no(String agreement_no) {
        this.agreement_no = agreement_no;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    /**
     * Returns the daily limit as the raw string, with no parsing or unit conversion.
     */
    public String getDay_amount() {
        return day_amount;
    }

    public void setDay_amount(String day_amount) {
        this.day_amount = day_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    /**
     * Returns the single-payment limit as stored text, so comparing it with day_amount needs both
     * parsed to numbers first.
     */
    public String getSingle_amount() {
        return single_amount;
    }

    public void setSingle_amount(String single_amount) {
        this.single_amount = single_amount;
    }

    /**
     * Wraps every value in single quotes even when it is null, so an unset agreement_no prints as
     * agreement_no='null' rather than a bare null.
     */
    @Override
    public String toString() {
        return "BankCardInfoRes{" +
                "agreement_no='" + agreement_no + '\'' +
                ", bank_card_no='" + bank_card_no + '\'' +
                ", bank_code='" + bank_code + '\'' +
                ", bank_id='" + bank_id + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", biz_no='" + biz_no + '\'' +
                ", cert_no='" + cert_no + '\'' +
                ", day_amount='" + day_amount + '\'' +
                ", id='" + id + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", person_name='" + person_name + '\'' +
                ", single_amount='" + single_amount + '\'' +
                '}';
    }
}
