/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location, not served by Maven Central): a
 * device service; only the members the app calls.
 */
package com.baidu.location;

/** One position fix: coordinates and, when known, the address and a description of the place. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String locationDescribe;

    public BDLocation(double latitude, double longitude, String addrStr, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
