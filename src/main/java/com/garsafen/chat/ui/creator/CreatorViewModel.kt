/*
 * Sends a scanned code to the server and publishes the outcome; any request error, whatever its
 * cause, reads as false.
 */
package com.garsafen.chat.ui.creator

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.net.ApiService

/**
 * The creator pages' view model: signs in on another device by a scanned code.
 */
class CreatorViewModel : BaseViewModel<Any>() {

    /** True once a scanned code signed in, false when the server refused it. */
    val qrCodeLoginResult = MutableLiveData<Boolean>()

    /**
     * A null result is left out of the form by ApiService, so the request then goes without a
     * code.
     */
    fun qrCodeLogin(result: String?) {
        ApiService.post("/login/qrcode", mapOf("code" to result), { qrCodeLoginResult.value = false }) {
            qrCodeLoginResult.value = true
        }
    }
}
