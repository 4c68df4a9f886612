/*
 * Mutable static fields shared by the whole process, so any write affects every later reader.
 * orgCode, productId and channel start with fixed values, deviceFingerprint starts as null, and
 * the rest start empty until set.
 */
package com.solraro.borrowloan.common;

/** What the requests send about the device and the product, filled at start and by the screens. */
public class DeviceInfo {
    public static String orgCode = "6001468979376128";
    public static String productId = "JGZMPDLOAN001";
    public static String channel = "APP";
    public static String deviceFingerprint;
    public static String deviceId = "";
    public static String deviceIdSource = "";
    public static String ip = "";
    public static String longitude = "";
    public static String latitude = "";
    public static String gpsDesc = "";
    public static String deviceInfo = "";
    public static String deviceInfoKey = "";
    public static String deviceInfoOs = "";
}
