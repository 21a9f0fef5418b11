/*
 * Wraps each server call in LiveData that stays empty until the reply arrives and stays empty if
 * the call fails.
 */
package com.garsafen.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garsafen.chat.bean.AppUpdateBean
import com.garsafen.chat.net.ApiService

/**
 * The home screen's server calls.
 */
class HomeModel {

    /** The newest version the server offers. */
    fun checkUpdate(): LiveData<AppUpdateBean> {
        val result = MutableLiveData<AppUpdateBean>()
        // Volley delivers responses on the main thread, so setting value directly is allowed here.
        ApiService.post("/app/update", emptyMap(), AppUpdateBean::class.java) { result.value = it }
        return result
    }
}
