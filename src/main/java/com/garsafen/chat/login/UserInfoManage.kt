/*
 * Each fetch posts to the server, stores the reply under a fixed key and sets it on GlobalConfig
 * before its callback runs, so callers read fresh values inside the callback. A failed request
 * never calls the callback.
 */
package com.garsafen.chat.login

import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.MakeVideoConfigBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.net.ApiService

/**
 * Keeps the signed-in user and the make-video config fresh from the server, in GlobalConfig and
 * in the store it reads them back from.
 */
object UserInfoManage {

    /** Stores [user] as the signed-in user, where GlobalConfig reads it back. */
    fun saveUser(user: UserBean) {
        MMKVUtil.setInformation("key_mm_user_bean", user)
        // The phone is kept on its own key because getUserInfo sends it; a null phone leaves the
        // previously stored one in place.
        user.phone?.let { MMKVUtil.setInformation("key_phone_num", it) }
        GlobalConfig.getInstance.userBean = user
    }

    fun getUserInfo(callback: () -> Unit) {
        // With no phone stored, the value is null and ApiService leaves the field out of the form.
        val phone = MMKVUtil.getInformation("key_phone_num", null as String?)
        ApiService.post("/user/info", mapOf("phone" to phone), UserBean::class.java) {
            saveUser(it)
            callback()
        }
    }

    fun getMakeVideoConfig(callback: () -> Unit) {
        ApiService.post("/video/config", emptyMap(), MakeVideoConfigBean::class.java) {
            MMKVUtil.setInformation("key_mm_make_video_config", it)
            GlobalConfig.getInstance.makeVideoConfig = it
            callback()
        }
    }
}
