/*
 * Static helpers with no state of their own. They build the Retrofit client, whose base URL a
 * system property can override, and provide string and number checks, a space filter, version
 * lookup, and date formatting and day counting. They also turn a picked Uri into a readable file.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonUtils {
    /** The setting that points every base URL at another server (the backend replacement). */
    public static final String SERVER_PROPERTY = "borrowloan.server";

    /** The base URL to call: the setting when it is set, else the code's own URL. */
    public static String baseUrl(String url) {
        // With the property unset or empty, the argument is returned as is. Any non-empty value
        // replaces every base URL.
        String server = System.getProperty(SERVER_PROPERTY);
        return isEmpty(server) ? url : server;
    }

    public static Retrofit buildRetrofit(String url, Context context) {
        // Each call builds a fresh OkHttpClient with 60-second connect, read and write limits and
        // its own TokenInterceptor for the given context.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(context))
                .build();
        // Retrofit rejects a base URL that does not end in a slash, so an override value needs one
        // too or build throws.
        return new Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for a count that is there and above zero. */
    public static boolean validInteger(Integer i) {
        // Null, zero and negatives are all invalid, and unboxing happens only after the null
        // check.
        return i != null && i > 0;
    }

    public static boolean validBoolean(Boolean b) {
        return b != null && b;
    }

    /** Lets no space be typed into the field. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops the input only when it is exactly one space. Returning null keeps any
                // other input as typed, including longer text that contains spaces.
                return " ".equals(source.toString()) ? "" : null;
            }
        };
        // Replaces any filters the field already had.
        editText.setFilters(new InputFilter[]{filter});
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package cannot be found.
            return "";
        }
    }

    /** Formats the date with the pattern, "yyyy-MM-dd HH:mm:ss" when none is given. */
    public static String getTimeFormat(Date date, String pattern) {
        return new SimpleDateFormat(isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern).format(date);
    }

    public static Date getDateFormat(String date, String pattern) {
        try {
            // Returns null when the text does not match the pattern, so the caller must check.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Calendar days from the first date to the second. */
    public static int differentDays(Date from, Date to) {
        // Both dates move to noon of their own local day before subtracting, so the time of day
        // drops out. An evening and the morning three days later give 72 hours, which is 3 days. A
        // from that is later than to gives a negative count.
        return (int) TimeUnit.MILLISECONDS.toDays(startOfDay(to) - startOfDay(from));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The file behind a picked picture: its path, or a copy in the cache for a content Uri. */
    public static File getFileByUri(Uri uri, Context context) {
        // A file Uri already names a path, so no lookup or copy is needed.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // A provider that has no row or an empty path here falls through to the copy below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !isEmpty(cursor.getString(0))) {
                    return new File(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        // The timestamp keeps names apart between calls, and nothing here deletes the copy.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // The loop ends on a read of 0 or less, and a null stream writes nothing.
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening or copying returns null, so callers must handle a null
            // file.
            return null;
        }
        return file;
    }
}
