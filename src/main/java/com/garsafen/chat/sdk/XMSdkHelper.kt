/*
 * Compares the SDK's current channel with one fixed value; any other channel counts as promoted.
 */
package com.garsafen.chat.sdk

import com.yao.guang.adcore.core.YGSdk

/**
 * The app's view of the ad SDK's install attribution.
 */
object XMSdkHelper {
    /** The natural (non-promoted) channel. */
    private const val NATURE_CHANNEL = "64"

    fun isNature(): Boolean = YGSdk.getCurChannel() == NATURE_CHANNEL
}
