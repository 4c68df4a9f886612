/*
 * Holds the values of one order confirmation request as plain package-visible fields with
 * unchecked getters and setters, and a toString that prints every field.
 */
package com.solraro.borrowloan.view.billcenter.request;

public class OrderConfirmReq {

    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * without going through the accessors.
     */
    String channel;

    String product_code;

    String repay_seq_no;

    String sms_code;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getRepay_seq_no() {
        return repay_seq_no;
    }

    public void setRepay_seq_no(String repay_seq_no) {
        this.repay_seq_no = repay_seq_no;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    /**
     * Every field, the SMS code included, appears in the returned text; unset ones print as null.
     */
    @Override
    public String toString() {
        return "OrderConfirmReq{" +
                "channel='" + channel + '\'' +
                ", product_code='" + product_code + '\'' +
                ", repay_seq_no='" + repay_seq_no + '\'' +
                ", sms_code='" + sms_code + '\'' +
                '}';
    }
}
