/*
 * Sets up process-wide state before any screen runs: onCreate stores the application object for
 * getInstance, creates the shared user store, initialises the utility library, and fills the OS
 * label and screen width that other code reads later.
 */
package com.solraro.borrowloan;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.common.Settings;
import com.solraro.borrowloan.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;


public class MyApplication extends Application {
    private static MyApplication instance;
    public static UserInfo mUserInfo;
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        mUserInfo = new UserInfo(this);
        Utils.init(this);
        DeviceInfo.deviceInfoOs = "Android " + android.os.Build.VERSION.RELEASE;
        Settings.DISPLAY_WIDTH = getResources().getDisplayMetrics().widthPixels;
    }

    public void addCurrentActivity(Activity activity) {
        activities.add(activity);
    }
}
