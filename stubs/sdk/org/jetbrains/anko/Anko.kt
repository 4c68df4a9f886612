/*
 * Stand-in for the two Anko view properties the code uses (org.jetbrains.anko), which is not served.
 */
@file:JvmName("Anko")

package org.jetbrains.anko

import android.widget.ImageView
import android.widget.TextView

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setImageResource(value)

/**
 * The getter returns currentTextColor here, whereas Anko's getter is unsupported and throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
