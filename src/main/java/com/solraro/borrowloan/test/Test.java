package com.solraro.borrowloan.test;

import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.common.DeviceInfo;

public class Test {
    public static final String product_code = "HGXGSTAGE001";
    public static final String channel = "APP";
    public static String Authorization;
    public static final String device_fingerprint;

    static {
        MyApplication.getInstance();
        Authorization = MyApplication.mUserInfo.getTokenId();
        device_fingerprint = DeviceInfo.deviceFingerprint;
    }
}
