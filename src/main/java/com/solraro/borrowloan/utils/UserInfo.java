/*
 * Keeps the signed-in user's profile and tokens both in fields and in the private
 * SharedPreferences file UserInfoFile, so a new instance restores the last saved state. Most
 * setters change one field and commit its key at once. saveUserInfo copies a whole model.UserInfo
 * in one commit, and delUserInfo wipes the file on logout. Both of these then call Test.refresh so
 * its static token follows, and saveUserInfo also resets TokenInterceptor.skip so the next 401
 * redirects again. Location, fileid and password live in memory only.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solraro.borrowloan.test.Test;

/**
 * 用户信息工具类
 */
public class UserInfo {
    private int userid ;
    private int level;
    private String levelname;
    private String qq_id;
    private String sina_id;
    private String wx_id;
    private String signature;
    private int sign_week;
    private int today_sign;
    /**
     * Longitude and Latitude are whole ints that this class never reads from or writes to the
     * file.
     */
    private int Longitude;
    private int Latitude;
    private String avatarurl ;
    private String phone ;
    private String real_name ;
    private String tel ;
    /**
     * Held in memory only; saveUserInfo and setPassword delete its stored key instead of writing
     * it.
     */
    private String password;
    private String id;
    /**
     * Test.refresh copies this into Test.Authorization; it is empty before any login and after
     * delUserInfo.
     */
    private String tokenId;
    private int paypswstate ;
    private String tokentime ;
    private String sex ;
    private String accesstoken ;
    private int couponcount;
    private int point ;
    private float balance ;
    private String birthday ;
    private String myplace ;// 记录用户当前位置
    private String aoiName ;// 记录当前位置点详细名称
    /**
     * The constructor overwrites this with the stored value, and delUserInfo resets it to empty.
     * saveUserInfo leaves it unchanged.
     */
    private String push_openid = "";
    /**
     * Opened once in the constructor; every read and write in this class goes through this one
     * file.
     */
    private SharedPreferences mUserInfo ;
    /**
     * Each write method replaces this with a fresh editor, so it only ever holds the latest edit.
     */
    private SharedPreferences.Editor mEditor;
    private Context mContext ;
    private boolean isSignUp ;
    /**
     * In memory only and starts at 0; it is never restored or cleared.
     */
    private int fileid = 0;
    /**
     * Defaults to true when the key is missing, as on a fresh install; delUserInfo stores false.
     */
    private boolean firstIn;// 是否是第一次进入

    public boolean isFirstIn() {
        return firstIn;
    }

    /**
     * The persisting setters all follow this pattern: set the field, open a new editor, put one
     * key and call commit(), which writes to disk on the calling thread.
     */
    public void setFirstIn(boolean firstIn) {
        this.firstIn = firstIn;
        mEditor= mUserInfo.edit();
        mEditor.putBoolean("PREF_KEY_FIRSTIN",firstIn);
        mEditor.commit();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        mEditor= mUserInfo.edit();
        mEditor.putString("PREF_KEY_ID", id);
        mEditor.commit();
    }

    public boolean isSignUp() {
        return isSignUp;
    }

    public void setSignUp(boolean signUp) {
        isSignUp = signUp;
        mEditor = mUserInfo.edit();
        mEditor.putBoolean("PRED_KEY_IS_SIGNUP", signUp);
        mEditor.commit();
    }

    public String getTokenId() {
        return tokenId;
    }

    /**
     * Unlike saveUserInfo, this does not call Test.refresh, so Test.Authorization keeps the old
     * token until something else refreshes it.
     */
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
        mEditor = mUserInfo.edit();
        mEditor.putString("PREF_TOKEN_ID", tokenId);
        mEditor.commit();
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
        mEditor = mUserInfo.edit();
        mEditor.putString("PREF_KEY_TEL", tel);
        mEditor.commit();
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
        mEditor = mUserInfo.edit();
        mEditor.putString("PREF_KEY_REAL_NAME", real_name);
        mEditor.commit();
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
        mEditor = mUserInfo.edit();
        mEditor.putString("VIP_NAME", levelname);
        mEditor.commit();
    }

    public String getQq_id() {
        return qq_id;
    }

    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
        mEditor = mUserInfo.edit();
        mEditor.putString("QQ_ID", qq_id);
        mEditor.commit();
    }

    public String getSina_id() {
        return sina_id;
    }

    public void setSina_id(String sina_id) {
        this.sina_id = sina_id;
        mEditor = mUserInfo.edit();
        mEditor.putString("SINA_ID", sina_id);
        mEditor.commit();
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
        mEditor = mUserInfo.edit();
        mEditor.putString("WX_ID", wx_id);
        mEditor.commit();
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        mEditor = mUserInfo.edit();
        mEditor.putString("SIGNATURE", signature);
        mEditor.commit();
    }

    public int getSign_week() {
        return sign_week;
    }

    public void setSign_week(int sign_week) {
        this.sign_week = sign_week;
        mEditor = mUserInfo.edit();
        mEditor.putInt("SIGN_WEEK", sign_week);
        mEditor.commit();
    }

    public int getCouponcount() {
        return couponcount;
    }

    public void setCouponcount(int couponcount) {
        this.couponcount = couponcount;
        mEditor = mUserInfo.edit();
        mEditor.putInt("COUPONCOUNT", couponcount);
        mEditor.commit();
    }

    public SharedPreferences.Editor getmEditor() {
        return mEditor;
    }

    /**
     * The next write method replaces this editor with a fresh one, so an editor set here lasts
     * only until then.
     */
    public void setmEditor(SharedPreferences.Editor mEditor) {
        this.mEditor = mEditor;
    }

    public int getToday_sign() {
        return today_sign;
    }

    public void setToday_sign(int today_sign) {
        this.today_sign = today_sign;
        mEditor = mUserInfo.edit();
        mEditor.putInt("today_sign", today_sign);
        mEditor.commit();
    }

    public String getMyplace() {
        return myplace;
    }

    /**
     * Kept in memory only, so the place is lost whenever a new instance is built.
     */
    public void setMyplace(String myplace) {
        this.myplace = myplace;
    }

    public int getLatitude() {
        return Latitude;
    }

    /**
     * Not persisted; a new instance starts with 0 for both coordinates.
     */
    public void setLatitude(int latitude) {
        Latitude = latitude;
    }

    public int getLongitude() {
        return Longitude;
    }

    public void setLongitude(int longitude) {
        Longitude = longitude;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    /**
     * Loads every persisted field, using a default when its key is missing: 0 for numbers, empty
     * for strings, false for isSignUp and true for firstIn. Location fields, fileid and mEditor
     * are not loaded. The key strings here must match those in the setters, saveUserInfo and
     * delUserInfo exactly, including PRED_KEY_IS_SIGNUP, AVATATUTL and the lowercase today_sign.
     * Otherwise a saved value reads back as its default.
     */
    public UserInfo(Context context){
            mContext = context;
            mUserInfo = mContext.getSharedPreferences("UserInfoFile", Context.MODE_PRIVATE);
            userid = mUserInfo.getInt("PREF_KEY_MEMBER_ID", 0);
            phone = mUserInfo.getString("PREF_KEY_PHONE", "");
            tel = mUserInfo.getString("PREF_KEY_TEL","");
            real_name = mUserInfo.getString("PREF_KEY_REAL_NAME","");
            avatarurl = mUserInfo.getString("AVATATUTL", "");
            sex = mUserInfo.getString("SEX", "");
            birthday = mUserInfo.getString("BIRTHDAY", "");
            level = mUserInfo.getInt("VIP", 0);
            levelname = mUserInfo.getString("VIP_NAME","");
            qq_id = mUserInfo.getString("QQ_ID","");
            sina_id = mUserInfo.getString("SINA_ID","");
            wx_id = mUserInfo.getString("WX_ID","");
            signature = mUserInfo.getString("SIGNATURE","");
            point = mUserInfo.getInt("POINT", 0);
            balance = mUserInfo.getFloat("BALANCE", 0);
            sign_week = mUserInfo.getInt("SIGN_WEEK",0);
            today_sign = mUserInfo.getInt("today_sign",0);
            couponcount = mUserInfo.getInt("COUPONCOUNT",0);
            accesstoken = mUserInfo.getString("PREF_KEY_ACCESS_TOKEN", "");
            // This is normally empty, since saveUserInfo and setPassword delete this key.
            password = mUserInfo.getString("PREF_KEY_PASSWORD","");
            tokentime = mUserInfo.getString("TOKEN_TIME", "");
            paypswstate = mUserInfo.getInt("paypswstate", 0);
            id = mUserInfo.getString("PREF_KEY_ID","");
            isSignUp = mUserInfo.getBoolean("PRED_KEY_IS_SIGNUP", false);
            tokenId = mUserInfo.getString("PREF_TOKEN_ID","");
            firstIn = mUserInfo.getBoolean("PREF_KEY_FIRSTIN", true);
            push_openid = mUserInfo.getString("PREF_PUSH_ID", "");
    }
    /**
     * All puts go into one editor and one commit, so the file changes as a whole. paypswstate,
     * tokentime, push_openid and firstIn keep their current values.
     */
    public void saveUserInfo(com.solraro.borrowloan.model.UserInfo userInfo){
       mEditor = this.mUserInfo.edit();
        mEditor.putInt("PREF_KEY_MEMBER_ID", userInfo.getUserid());
        mEditor.putString("PREF_KEY_PHONE",userInfo.getPhone());
        mEditor.putString("PREF_KEY_TEL", userInfo.getTel());
        mEditor.putString("PREF_KEY_REAL_NAME",userInfo.getReal_name());
        mEditor.putString("AVATATUTL", userInfo.getAvatarurl());
        mEditor.putString("SEX", userInfo.getSex());
        mEditor.putString("BIRTHDAY", userInfo.getBirthday());
        mEditor.putInt("VIP", userInfo.getLevel());
        mEditor.putString("VIP_NAME", userInfo.getLevelname());
        mEditor.putString("QQ_ID", userInfo.getQq_id());
        mEditor.putString("SINA_ID", userInfo.getSina_id());
        mEditor.putString("WX_ID", userInfo.getWx_id());
        mEditor.putString("SIGNATURE",userInfo.getSignature());
        mEditor.putInt("POINT", userInfo.getPoint());
        mEditor.putFloat("BALANCE", userInfo.getBalance());
        mEditor.putInt("SIGN_WEEK", userInfo.getSign_week());
        mEditor.putInt("today_sign", userInfo.getToday_sign());
        mEditor.putInt("COUPONCOUNT", userInfo.getCouponcount());
        mEditor.putString("PREF_KEY_ACCESS_TOKEN", userInfo.getAccesstoken());
        mEditor.putString("PREF_KEY_ID", userInfo.getId());
        mEditor.putBoolean("PRED_KEY_IS_SIGNUP", userInfo.isSignUp());
        mEditor.putString("PREF_TOKEN_ID",userInfo.getTokenId());
        // The password is kept in memory only; a copy an earlier version stored is removed.
        mEditor.remove("PREF_KEY_PASSWORD");
        // The fields are updated before Test.refresh runs, so if this is the instance Test reads,
        // it sees the new token.
        userid = userInfo.getUserid();
        phone = userInfo.getPhone();
        tel = userInfo.getTel();
        real_name = userInfo.getReal_name();
        avatarurl = userInfo.getAvatarurl();
        sex = userInfo.getSex();
        birthday = userInfo.getBirthday();
        level = userInfo.getLevel();
        levelname = userInfo.getLevelname();
        qq_id = userInfo.getQq_id();
        sina_id = userInfo.getSina_id();
        wx_id = userInfo.getWx_id();
        signature = userInfo.getSignature();
        point = userInfo.getPoint();
        balance = userInfo.getBalance();
        sign_week = userInfo.getSign_week();
        today_sign = userInfo.getToday_sign();
        couponcount = userInfo.getCouponcount();
        accesstoken = userInfo.getAccesstoken();
        id = userInfo.getId();
        isSignUp = userInfo.isSignUp();
        tokenId = userInfo.getTokenId();
        // The password is copied into memory but, unlike the other fields, is never written to the
        // file.
        password = userInfo.getPassword();
        mEditor.commit();
        // Runs after the commit, so Test.Authorization carries the new token on the next request.
        Test.refresh();
        // Resets the interceptor, so a 401 with the new token can redirect to login again.
        TokenInterceptor.skip = false;
    }
    /**
     * Logs the user out. It clears the whole file and resets the in-memory copies to 0, empty or
     * false. myplace, aoiName, Latitude, Longitude and fileid keep their values.
     */
    public void delUserInfo(){
        mEditor = this.mUserInfo.edit();
        boolean isFirstIn = mUserInfo.getBoolean("PREF_KEY_FIRSTIN", true);
        // clear() is applied before any put in the same commit, so the firstIn key written below
        // survives it.
        mEditor.clear();
        userid  = 0 ;
        phone = "";
        tel = "";
        real_name = "";
        avatarurl = "";
        sex = "";
        birthday = "";
        level = 0;
        levelname ="";
        qq_id = "";
        sina_id = "";
        wx_id = "";
        signature = "";
        point = 0;
        balance = 0;
        sign_week = 0;
        today_sign = 0;
        couponcount = 0;
        accesstoken ="";
        id = "";
        isSignUp = false;
        tokenId = "";
        password = "";
        paypswstate = 0;
        tokentime = "";
        push_openid = "";
        // The end state is always firstIn false, so a later constructor no longer gets the true
        // default.
        isFirstIn =false;
        firstIn = isFirstIn;
        mEditor.putBoolean("PREF_KEY_FIRSTIN", isFirstIn);
        mEditor.commit();
        // Reloads Test from the now empty token; TokenInterceptor.skip is not changed here.
        Test.refresh();
    }
    public int getPaypswstate() {
        return paypswstate;
    }

    /**
     * The constructor restores this value and delUserInfo clears it, but saveUserInfo leaves it
     * unchanged.
     */
    public void setPaypswstate(int paypswstate) {
        this.paypswstate = paypswstate;
        mEditor = this.mUserInfo.edit();
        mEditor.putInt("paypswstate", paypswstate);
        mEditor.commit();
    }

    public String getPassword() {
        return password;
    }

    /**
     * Keeps the password in memory and deletes any stored copy instead of writing one.
     */
    public void setPassword(String password) {
        this.password = password;
        mEditor = this.mUserInfo.edit();
        mEditor.remove("PREF_KEY_PASSWORD");
        mEditor.commit();
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
        mEditor = this.mUserInfo.edit();
        mEditor.putInt("POINT", point);
        mEditor.commit();
    }

    public float getBalance() {
        return balance;
    }

    /**
     * Stored with putFloat, so an amount such as 0.1 is kept as the nearest float value.
     */
    public void setBalance(float balance) {
        this.balance = balance;
        mEditor = this.mUserInfo.edit();
        mEditor.putFloat("BALANCE", balance);
        mEditor.commit();
    }

    public String getPush_openid() {
        return push_openid;
    }

    public void setPush_openid(String push_openid) {
        this.push_openid = push_openid;
        mEditor = mUserInfo.edit();
        mEditor.putString("PREF_PUSH_ID", push_openid);
        mEditor.commit();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        mEditor = this.mUserInfo.edit();
        mEditor.putInt("VIP", level);
        mEditor.commit();
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        mEditor = this.mUserInfo.edit();
        mEditor.putString("SEX", sex);
        mEditor.commit();
    }

    public int getFileid() {
        return fileid;
    }

    /**
     * Changes only the field; nothing writes fileid to the file.
     */
    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Only the field changes; mUserInfo still points at the file opened with the constructor's
     * Context.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public int getUserid() {
        return userid;
    }

    /**
     * 0 is both the default for a missing key and the value delUserInfo sets.
     */
    public void setUserid(int userid) {
        this.userid = userid;
        mEditor = mUserInfo.edit();
        mEditor.putInt("PREF_KEY_MEMBER_ID", userid);
        mEditor.commit();
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    /**
     * Writes under the key AVATATUTL, the same spelling the constructor and saveUserInfo use.
     */
    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
        mEditor = this.mUserInfo.edit();
        mEditor.putString("AVATATUTL", avatarurl);
        mEditor.commit();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        mEditor = this.mUserInfo.edit();
        mEditor.putString("PREF_KEY_PHONE", phone);
        mEditor.commit();
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
        mEditor = this.mUserInfo.edit();
        mEditor.putString("PREF_KEY_ACCESS_TOKEN", accesstoken);
        mEditor.commit();
    }

    public String getTokentime() {
        return tokentime;
    }

    /**
     * Stored as a plain string; nothing here parses it or checks it against tokenId.
     */
    public void setTokentime(String tokentime) {
        this.tokentime = tokentime;
        mEditor = this.mUserInfo.edit();
        mEditor.putString("TOKEN_TIME", tokentime);
        mEditor.commit();
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        mEditor = mUserInfo.edit();
        mEditor.putString("BIRTHDAY", birthday);
        mEditor.commit();
    }
}
