/*
 * Reads the active network from the system ConnectivityManager through the application instance.
 * Api's proxy calls accessNetwork before every request.
 */
package com.solraro.borrowloan.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solraro.borrowloan.MyApplication;

public class NetUtil {

    /**
     * 判断手机网络是否可用
     *
     * @return
     */
    public static boolean accessNetwork() {
        // Requires MyApplication.getInstance() to return the running application before any
        // request is made.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts any active network regardless of its state, unlike isWifi and isMobile, which
        // also require State.CONNECTED.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * 判断网络是否是wifi连接
     *
     * @return
     */
    public static boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // True only for an active network that is both CONNECTED and of type TYPE_WIFI; a Wi-Fi
        // link that is still connecting gives false.
        if (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 判断网络是否是移动网络连接
     *
     * @return
     */
    public static boolean isMobile() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Same rule as isWifi, but the type must be TYPE_MOBILE.
        if (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }
}
