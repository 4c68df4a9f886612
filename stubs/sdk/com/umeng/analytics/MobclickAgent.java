/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent): the served SDK needs Umeng's
 * common SDK, which does not load under Robolectric. Events are written to the log, nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }
}
