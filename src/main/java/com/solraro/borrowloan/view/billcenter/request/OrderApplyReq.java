/*
 * Holds the values of one order application request as plain fields, each exposed through a getter
 * and setter that do no checking, plus a toString that prints them all.
 */
package com.solraro.borrowloan.view.billcenter.request;

import java.util.ArrayList;

public class OrderApplyReq {

    String card_bind_id;

    /**
     * Boxed, so it stays null until set, and a caller that unboxes it before then gets a
     * NullPointerException.
     */
    Integer order_amt;

    String product_code;

    /**
     * The getter and setter pass the same list reference through, so changes a caller makes to the
     * list afterwards are seen by this object.
     */
    ArrayList<String> stages_seq_nos;

    String voucher_num;

    public String getCard_bind_id() {
        return card_bind_id;
    }

    public void setCard_bind_id(String card_bind_id) {
        this.card_bind_id = card_bind_id;
    }

    public Integer getOrder_amt() {
        return order_amt;
    }

    public void setOrder_amt(Integer order_amt) {
        this.order_amt = order_amt;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public ArrayList<String> getStages_seq_nos() {
        return stages_seq_nos;
    }

    public void setStages_seq_nos(ArrayList<String> stages_seq_nos) {
        this.stages_seq_nos = stages_seq_nos;
    }

    public String getVoucher_num() {
        return voucher_num;
    }

    public void setVoucher_num(String voucher_num) {
        this.voucher_num = voucher_num;
    }

    /**
     * String fields print inside single quotes while the amount and the list do not; unset fields
     * print as null.
     */
    @Override
    public String toString() {
        return "OrderApplyReq{" +
                "card_bind_id='" + card_bind_id + '\'' +
                ", order_amt=" + order_amt +
                ", product_code='" + product_code + '\'' +
                ", stages_seq_nos=" + stages_seq_nos +
                ", voucher_num='" + voucher_num + '\'' +
                '}';
    }
}
