/*
 * Holds one process-wide count that is set from outside; zero or less means nothing is pending.
 */
package com.garsafen.chat.manager

/**
 * AI paintings still being drawn, as the server last counted them.
 */
object AiPaintWaitTimesManager {
    var waitNum = 0

    /** True while paintings are still being drawn, so their completion is worth polling for. */
    fun checkAiPaintWaitNum(): Boolean = waitNum > 0
}
