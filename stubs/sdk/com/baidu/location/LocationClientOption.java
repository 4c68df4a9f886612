/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location, not served by Maven Central):
 * a device service; only the members the app calls.
 */
package com.baidu.location;

/**
 * What a {@link LocationClient} is asked for. The stand-in uses the scan span (the least time
 * between fixes, in ms) and whether an address is wanted; mode, GPS, kill-process and WiFi-cache
 * settings have no meaning on top of Android's location service and are only kept.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean openGps;
    boolean ignoreKillProcess = true;
    int wifiCacheTimeOut;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
