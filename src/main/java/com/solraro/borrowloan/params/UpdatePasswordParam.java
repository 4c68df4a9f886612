/*
 * Request body with a new password, the original one, a type and a verification code. All four are
 * stored as given, and nothing here checks them against each other.
 */
package com.solraro.borrowloan.params;

public class UpdatePasswordParam {
    private String newPassword;
    private String originalPass;
    private String type;
    private String verifyCode;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOriginalPass(String originalPass) {
        this.originalPass = originalPass;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
