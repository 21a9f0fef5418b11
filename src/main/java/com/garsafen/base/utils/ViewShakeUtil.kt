/*
 * Click debouncing shared across the whole process through two top-level variables.
 */
package com.garsafen.base.utils

import android.os.SystemClock

/** Taps on the same view id closer together than this are one tap. */
private const val ANTI_SHAKE_INTERVAL = 500L

/**
 * Only the last id is kept, so taps on A, B and then A again within 500 ms all pass.
 */
private var lastClickId = 0
private var lastClickTime = 0L

/**
 * True when [id] was tapped less than [ANTI_SHAKE_INTERVAL] ms ago: the repeat is to be dropped.
 */
fun checkAntiShake(id: Int): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (id == lastClickId && now - lastClickTime < ANTI_SHAKE_INTERVAL) return true
    lastClickId = id
    lastClickTime = now
    return false
}
