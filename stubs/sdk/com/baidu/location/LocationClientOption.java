/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location, not served by Maven Central):
 * a device service; only the members the app calls.
 */
package com.baidu.location;

/**
 * What a {@link LocationClient} is asked for. The stand-in uses the scan span (the least time
 * between fixes, in ms), GPS or network, and whether an address is wanted; mode, kill-process and
 * WiFi-cache settings have no meaning on top of Android's location service.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean openGps;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
