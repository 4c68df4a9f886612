/*
 * Decodes a picked image in two passes, first reading only its size and then decoding at a
 * power-of-two reduction. It then re-encodes the image as a JPEG in the app cache. Any failure to
 * read or write falls back to the original file.
 */
package com.solraro.borrowloan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solraro.borrowloan.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picked picture before it is uploaded.
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * A JPEG copy of the picture in the cache, its longer side at most MAX_SIDE pixels. A file that
     * is no picture (e.g. a video) is returned as it is.
     */
    public static File compressImageFromFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // A width or height of 0 or less means the size pass could not read the file as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sampleSize = 1;
        // Doubles until the longer side fits. For a 4000 by 3000 photo, 4000/1 and 4000/2 are over
        // 1280 but 4000/4 is not, so sampleSize ends at 4 and the decode gives about 1000 by 750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        try {
            // Needs the application object, so this must run after MyApplication.onCreate.
            File out = File.createTempFile("feedback_", ".jpg", MyApplication.getInstance().getCacheDir());
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
            }
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
    }
}
