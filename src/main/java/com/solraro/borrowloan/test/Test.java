/*
 * Holds shared static request values: a fixed product code and channel, plus the current token and
 * device fingerprint. The static block loads these on first use, and refresh() reloads them.
 */
package com.solraro.borrowloan.test;

import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.common.DeviceInfo;

import cn.tongdun.android.shell.FMAgent;

public class Test {
    public static final String product_code = "HGXGSTAGE001";
    public static final String channel = "APP";
    public static String Authorization;
    public static String device_fingerprint;

    static {
        // MyApplication.mUserInfo must already be set when this class first loads, because
        // refresh() reads its token.
        refresh();
    }

    /** Reads the logged-in user's token and the device fingerprint again; UserInfo calls it when a login or logout changes them. */
    public static void refresh() {
        // The fingerprint is stored in DeviceInfo first, so device_fingerprint below copies the
        // value just fetched.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(MyApplication.getInstance());
        Authorization = MyApplication.mUserInfo.getTokenId();
        device_fingerprint = DeviceInfo.deviceFingerprint;
    }
}
