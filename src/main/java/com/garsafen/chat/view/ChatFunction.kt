/*
 * A singleton holding two LiveData values, so every observer in the process shares one delete-bar
 * state and one answer.
 */
package com.garsafen.chat.view

import androidx.lifecycle.MutableLiveData

/**
 * Chat-wide functions: [delLayoutListener] says whether the delete bar is shown (true while
 * chats are being picked for deletion), [delLayoutAction] carries the bar's answer (true delete,
 * false cancel).
 */
object ChatFunction {
    val delLayoutListener = MutableLiveData<Boolean>()
    val delLayoutAction = MutableLiveData<Boolean>()
}
