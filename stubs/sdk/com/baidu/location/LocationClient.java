/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location, not served by Maven Central): a
 * device service, here on top of Android's own LocationManager, with only the members the app
 * calls. start() hands the last known fix at once if the device has one, then every new fix the
 * device reports (at most one per scan span) until stop(). The address, when asked for, comes from
 * Android's Geocoder; without location permission or a provider no fix comes, as on a phone.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            // The Baidu SDK gives coordinates in GCJ-02 by default and treats a scan span under
            // 1000 ms as one single fix; this stub passes Android's raw coordinates on unchanged,
            // and a span of 0 asks for updates as often as Android has them, until stop().
            manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f, deviceListener, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(last);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no such provider on this device: no fix.
        }
    }

    public void stop() {
        if (!started) return;
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(deviceListener);
        }
    }

    private void deliver(Location location) {
        if (!started) return;
        String address = null;
        String describe = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    StringBuilder line = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                        line.append(a.getAddressLine(i));
                    }
                    address = line.toString();
                    describe = a.getFeatureName();
                }
            } catch (Exception e) {
                // The geocoder could not be reached: a fix without an address.
            }
        }
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), address, describe);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
