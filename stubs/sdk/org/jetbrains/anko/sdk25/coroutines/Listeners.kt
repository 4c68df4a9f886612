/*
 * Stand-in for Anko's click listener (org.jetbrains.anko.sdk25.coroutines.onClick), which is not served:
 * the handler runs on the main thread when the view is clicked.
 */
@file:JvmName("Listeners")

package org.jetbrains.anko.sdk25.coroutines

import android.view.View

/**
 * Calls the handler directly, unlike Anko, which launches it as a suspend coroutine in a given
 * context.
 */
fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
