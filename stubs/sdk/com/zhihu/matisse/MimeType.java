/* Stand-in for Matisse's MimeType (com.zhihu.matisse, not served): the kinds of item one may pick. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Each constant keeps only its MIME string, unlike Matisse, whose constants also carry
 * file-extension sets.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
