/*
 * Loads counts for the home screen; the results go into shared holders rather than into this
 * model's own data.
 */
package com.garsafen.chat.viewmodel

import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.manager.AiPaintWaitTimesManager
import com.garsafen.chat.manager.aiPaintCompleteMsgMonitor
import com.garsafen.chat.model.HomeModel
import com.garsafen.chat.net.ApiService

/**
 * The home screen's data.
 */
open class HomeViewModel : BaseViewModel<HomeModel>() {

    /** Fetches how many AI paintings are finished and unseen, and how many are still drawing. */
    fun getAiPaintCompleteNum() {
        // waitNum goes to AiPaintWaitTimesManager and completeNum to aiPaintCompleteMsgMonitor, so
        // whatever reads those shared holders sees the new counts.
        ApiService.post("/aipaint/complete-num", emptyMap()) {
            AiPaintWaitTimesManager.waitNum = it.optInt("waitNum")
            aiPaintCompleteMsgMonitor.value = it.optInt("completeNum")
        }
    }
}
