/*
 * Stand-in for Tongdun's device-fingerprint SDK (cn.tongdun.android.shell.FMAgent), a native SDK that
 * is not served: it hands out one fingerprint per install, made on first use and kept in the app's prefs.
 */
package cn.tongdun.android.shell;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FMAgent {
    private static final String PREFS = "fmagent";

    /** The device's fingerprint. */
    public static String onEvent(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String fingerprint = prefs.getString("fingerprint", null);
        if (fingerprint == null) {
            fingerprint = UUID.randomUUID().toString();
            prefs.edit().putString("fingerprint", fingerprint).commit();
        }
        return fingerprint;
    }
}
