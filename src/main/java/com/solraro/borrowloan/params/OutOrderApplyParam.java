/*
 * Request body with a channel, a product code, a repay sequence number and an SMS code. All four
 * are strings, set one at a time and sent under their snake_case names.
 */
package com.solraro.borrowloan.params;

public class OutOrderApplyParam {
    private String channel;
    private String product_code;
    private String repay_seq_no;
    private String sms_code;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setRepay_seq_no(String repay_seq_no) {
        this.repay_seq_no = repay_seq_no;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
