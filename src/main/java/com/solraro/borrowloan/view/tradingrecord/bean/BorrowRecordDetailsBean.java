/*
 * Aggregates one loan's detail view. It extends BaseResult and holds three nested parts
 * (apply_audit, bill_detail_info_dto with its repay stages, and loan_order_detail) alongside the
 * loan_id, loan_status and pre_deal_date strings. Getters hand back the same nested objects that
 * were set, so changes made through them alter this bean. toString calls into each part's toString
 * to produce one combined line.
 */
package com.solraro.borrowloan.view.tradingrecord.bean;

import com.solraro.borrowloan.result.BaseResult;

public class BorrowRecordDetailsBean extends BaseResult {
    /**
     * Any nested part stays null if it is never set, so callers must check before reading through
     * it; for example, getBill_detail_info_dto().getRepay_stages() throws NullPointerException
     * when the bill info is missing.
     */
    BorrowRecordDetailsApplyAudit apply_audit;
    BorrowRecordDetailsBilllInfo bill_detail_info_dto;
    String loan_id;
    BorrowRecordDetailsLoanOrder loan_order_detail;
    String loan_status;
    String pre_deal_date;

    public BorrowRecordDetailsApplyAudit getApply_audit() {
        return apply_audit;
    }

    public void setApply_audit(BorrowRecordDetailsApplyAudit apply_audit) {
        this.apply_audit = apply_audit;
    }

    public BorrowRecordDetailsBilllInfo getBill_detail_info_dto() {
        return bill_detail_info_dto;
    }

    public void setBill_detail_info_dto(BorrowRecordDetailsBilllInfo bill_detail_info_dto) {
        this.bill_detail_info_dto = bill_detail_info_dto;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public BorrowRecordDetailsLoanOrder getLoan_order_detail() {
        return loan_order_detail;
    }

    public void setLoan_order_detail(BorrowRecordDetailsLoanOrder loan_order_detail) {
        this.loan_order_detail = loan_order_detail;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }

    public String getPre_deal_date() {
        return pre_deal_date;
    }

    public void setPre_deal_date(String pre_deal_date) {
        this.pre_deal_date = pre_deal_date;
    }

    @Override
    public String toString() {
        // Nested objects are concatenated without quotes, so their own toString output appears
        // inline, and a part that was never set prints as null.
        return "BorrowRecordDetailsBean{" +
                "apply_audit=" + apply_audit +
                ", bill_detail_info_dto=" + bill_detail_info_dto +
                ", loan_id='" + loan_id + '\'' +
                ", loan_order_detail=" + loan_order_detail +
                ", loan_status='" + loan_status + '\'' +
                ", pre_deal_date='" + pre_deal_date + '\'' +
                '}';
    }
}
