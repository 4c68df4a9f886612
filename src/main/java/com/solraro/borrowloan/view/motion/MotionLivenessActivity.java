/*
 * Stand-in for the motion-liveness SDK's capture screen (a camera and a liveness detector, a device
 * that can't be had here). It "captures" one picture per action (generated pictures), writes them
 * as RESULT_PATH + i + ".jpg", posts their count as Event 10 and returns RESULT_OK with a
 * "protobufId"; without a camera it returns the SDK's camera error code (3) instead.
 */
package com.solraro.borrowloan.view.motion;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.utils.EventBusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class MotionLivenessActivity extends Activity {

    /** Where the pictures of the last capture are: RESULT_PATH + i + ".jpg". */
    public static String RESULT_PATH = "";

    private static final int ERROR_CAMERA = 3;
    /** The detector's actions: blink, open the mouth, nod; one picture each. */
    private static final int ACTIONS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder is in app-private storage and is made if missing. RESULT_PATH is set before
        // the camera check, so it points here even when the activity returns an error.
        File dir = new File(getFilesDir(), "liveness");
        dir.mkdirs();
        RESULT_PATH = dir.getPath() + File.separator;
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            setResult(ERROR_CAMERA);
            finish();
            return;
        }
        // Any write failure ends with the same code 3, and pictures already written stay.
        // try-with-resources closes each stream even when compress or the write throws.
        try {
            for (int i = 0; i < ACTIONS; i++) {
                try (FileOutputStream out = new FileOutputStream(RESULT_PATH + i + ".jpg")) {
                    picture(i).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        } catch (Exception e) {
            setResult(ERROR_CAMERA);
            finish();
            return;
        }
        // The count is posted before the result is set and the activity finishes. With ACTIONS at
        // 3, the files are 0.jpg, 1.jpg and 2.jpg under RESULT_PATH.
        EventBusUtil.sendEvent(new Event<>(10, ACTIONS));
        // protobufId is a new random UUID on every run.
        setResult(RESULT_OK, new Intent().putExtra("protobufId", UUID.randomUUID().toString()));
        finish();
    }

    /** A generated frame of action i: a face-coloured oval on grey. */
    private static Bitmap picture(int i) {
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The green part falls by 10 per action: action 0 is rgb(240, 200, 170) and action 2 is
        // rgb(240, 180, 170).
        paint.setColor(Color.rgb(240, 200 - 10 * i, 170));
        canvas.drawOval(40, 60, 200, 280, paint);
        return bitmap;
    }
}
