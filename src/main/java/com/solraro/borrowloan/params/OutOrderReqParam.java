/*
 * Request body naming a bound card, an Integer amount, a product code and a list of stage sequence
 * numbers. The setter keeps the caller's list itself, so changing it afterwards changes what is
 * sent.
 */
package com.solraro.borrowloan.params;

import java.util.List;

public class OutOrderReqParam {
    private String card_bind_id;
    private Integer order_amt;
    private String product_code;
    private List<String> stages_seq_nos;

    public void setCard_bind_id(String card_bind_id) {
        this.card_bind_id = card_bind_id;
    }

    public void setOrder_amt(Integer order_amt) {
        this.order_amt = order_amt;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setStages_seq_nos(List<String> stages_seq_nos) {
        this.stages_seq_nos = stages_seq_nos;
    }
}
