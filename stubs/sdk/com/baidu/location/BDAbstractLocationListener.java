/*
 * Stand-in for the Baidu location SDK's listener (com.baidu.location, not served by Maven Central):
 * a device service; only the members the app calls.
 */
package com.baidu.location;

/** Receives the fixes of a {@link LocationClient}. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
