/*
 * Small helpers over the screen metrics and the debug and error logs, all written under one tag.
 */
package com.garsafen.base.utils

import android.util.Log

private const val TAG = "garsafen"

/** True for null or "". */
fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

/** [dp] density-independent pixels in pixels of this screen. */
fun dp2px(dp: Int): Int = (dp * ContextHolder.application.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0, so it gives 8.
 */
@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

fun getScreenWidth(): Int = ContextHolder.application.resources.displayMetrics.widthPixels

fun logD(message: Any?) {
    Log.d(TAG, message.toString())
}

/**
 * A Throwable also gets its stack trace logged; any other value logs only its text.
 */
fun logE(message: Any?) {
    Log.e(TAG, message.toString(), message as? Throwable)
}
