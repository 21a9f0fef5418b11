/*
 * Process-wide counters that all start at zero. The free-draw count can be read from outside but
 * not set.
 */
package com.garsafen.chat.sdk

/**
 * Rewarded-video counters: how many rewards the user has had today and the daily limit, for the
 * home chat and the figure chats, and the free AI-paint draws left in the works square.
 */
object AdRewardManager {
    var chatVideoRewardNum = 0
    var chatVideoRewardLimitNum = 0
    var figureVideoRewardNum = 0
    var figureVideoRewardLimitNum = 0
    private var worksSquareFreeNum = 0

    fun getWorksSquareFreeNum(): Int = worksSquareFreeNum
}
