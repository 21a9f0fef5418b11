/*
 * Posts phone numbers and codes to the login endpoints and reports the outcome: codeSent for code
 * requests, a toast for failed sign-ins. A separate function drives the resend countdown on a
 * button.
 */
package com.garsafen.chat.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.login.UserInfoManage
import com.garsafen.chat.net.ApiService

/**
 * Signing in: asking for a verify code, logging in and binding a phone with it. A user signed in
 * is stored where GlobalConfig reads it back, and the screen closes.
 */
class UserInfoViewModel : BaseViewModel<Any>() {

    /** True once a code was sent, false when it could not be. */
    val codeSent = MutableLiveData<Boolean>()

    fun sendVerifyCode(phone: String) {
        // The block setting false runs when the code could not be sent; the trailing block runs on
        // success.
        ApiService.post("/login/code", mapOf("phone" to phone), { codeSent.value = false }) { codeSent.value = true }
    }

    fun login(activity: Activity, phone: String, code: String) = signIn(activity, "/login", phone, code)

    fun bindPhone(activity: Activity, phone: String, code: String) = signIn(activity, "/login/bind", phone, code)

    private fun signIn(activity: Activity, path: String, phone: String, code: String) {
        ApiService.post(path, mapOf("phone" to phone, "code" to code), UserBean::class.java, {
            // A null error message falls back to a fixed text.
            Toast.makeText(activity, it ?: "登录失败", Toast.LENGTH_SHORT).show()
        }) {
            // The user is stored before the screen closes.
            UserInfoManage.saveUser(it)
            activity.finish()
        }
    }
}

/** Counts [button] down from 60 s before it can ask for another code. */
fun startVerifyCodeCountdown(button: TextView): CountDownTimer {
    val label = button.text
    button.isEnabled = false
    // Returned already started, so the caller can cancel it when the screen goes away.
    return object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up: with 59,400 ms left, (59,400 + 999) / 1000 = 60, shown as 60s.
            button.text = "${(millisUntilFinished + 999) / 1000}s"
        }

        override fun onFinish() {
            button.text = label
            button.isEnabled = true
        }
    }.start()
}
