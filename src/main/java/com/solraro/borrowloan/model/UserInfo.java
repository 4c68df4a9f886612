/*
 * Plain record of an account's profile, level, points, balance, sign-in counters and tokens. Most
 * fields have getters only, so they are filled reflectively from parsed JSON; phone, id, signUp,
 * tokenId and password also have setters so code can change them after parsing. Two identifiers
 * sit side by side, userid as an int and id as a string, and neither is derived from the other.
 */
package com.solraro.borrowloan.model;

/** The logged-in user as utils.UserInfo saves it. */
public class UserInfo {
    private int userid;
    private String phone;
    private String tel;
    private String real_name;
    private String avatarurl;
    private String sex;
    private String birthday;
    /**
     * level is numeric while levelname holds text, and nothing here keeps the two in step.
     */
    private int level;
    private String levelname;
    private String qq_id;
    private String sina_id;
    private String wx_id;
    private String signature;
    /**
     * The counters point, sign_week, today_sign and couponcount are ints that stay 0 when the
     * answer omits them.
     */
    private int point;
    private float balance;
    private int sign_week;
    private int today_sign;
    private int couponcount;
    /**
     * accesstoken and tokenId are separate fields, and only tokenId can be set in code.
     */
    private String accesstoken;
    private String id;
    /**
     * Defaults to false until set.
     */
    private boolean signUp;
    private String tokenId;
    private String password;

    public int getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTel() {
        return tel;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getQq_id() {
        return qq_id;
    }

    public String getSina_id() {
        return sina_id;
    }

    public String getWx_id() {
        return wx_id;
    }

    public String getSignature() {
        return signature;
    }

    public int getPoint() {
        return point;
    }

    public float getBalance() {
        return balance;
    }

    public int getSign_week() {
        return sign_week;
    }

    public int getToday_sign() {
        return today_sign;
    }

    public int getCouponcount() {
        return couponcount;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
