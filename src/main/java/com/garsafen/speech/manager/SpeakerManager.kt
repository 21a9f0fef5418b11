/*
 * Holds the current voice list; a null list from the config is stored as empty, never as null.
 */
package com.garsafen.speech.manager

import com.garsafen.chat.bean.SpeakerBean

/**
 * The voices the assistant can speak with, as the config gives them.
 */
object SpeakerManager {
    var speakers: List<SpeakerBean> = emptyList()
        private set

    fun setSpeaksBean(voices: List<SpeakerBean>?) {
        speakers = voices.orEmpty()
    }
}
