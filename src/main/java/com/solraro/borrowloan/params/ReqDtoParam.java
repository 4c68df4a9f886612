/*
 * Request body with a mobile phone, password, SMS code and sub-channel, all strings.
 * Constants.SUB_CHANNEL is a ready value for the last one, and an unset field stays null.
 */
package com.solraro.borrowloan.params;

public class ReqDtoParam {
    private String mobilePhone;
    private String password;
    private String smsCode;
    private String subChannel;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
