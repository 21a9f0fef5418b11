/*
 * There is one click listener class per screen, each switching on a code fixed at construction, so
 * each button gets its own instance. The listeners read the fields straight from the activity's
 * binding and view model. The settings listener keeps its tap count on the activity, so the count
 * survives between clicks.
 */
package com.garsafen.chat

import android.view.View
import android.widget.Toast
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.viewmodel.startVerifyCodeCountdown
import com.yao.guang.adcore.core.YGSdk

/**
 * The account login screen's buttons: 0 logs in with phone and code, 1 clears the phone, 2 the code.
 */
class AccountLoginClickListener(private val activity: AccountLoginActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.mDataBinding
        // Any code other than 0 or 1 clears the code field.
        when (code) {
            0 -> activity.mViewModel.login(activity, binding.etPhone.text.toString(), binding.etVerifyCode.text.toString())
            1 -> binding.etPhone.setText("")
            else -> binding.etVerifyCode.setText("")
        }
    }
}

/**
 * The phone login screen's buttons: 0 logs in with phone and code, 1 clears the phone, 2 asks for
 * a code and counts down.
 */
class PhoneLoginClickListener(private val activity: PhoneLoginActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.mDataBinding
        when (code) {
            0 -> activity.mViewModel.login(activity, binding.etPhone.text.toString(), binding.etVerifyCode.text.toString())
            1 -> binding.etPhone.setText("")
            else -> {
                // Asks for a code with whatever phone text is shown, then starts the button
                // countdown without waiting for a reply. The activity keeps the returned timer.
                activity.mViewModel.sendVerifyCode(binding.etPhone.text.toString())
                activity.countDownTimer = startVerifyCodeCountdown(binding.tvGetVerifyCode)
            }
        }
    }
}

/**
 * The settings screen's rows: 0 the hidden area, whose fifth tap in a row shows the device id;
 * 1 the voice row, switching between the male (0) and female (1) voice.
 */
class SettingClickListener(private val activity: SettingActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 0) {
            // There is no time limit: every fifth tap shows the device id, then the count starts
            // again from zero.
            activity.tapCount++
            if (activity.tapCount >= 5) {
                activity.tapCount = 0
                Toast.makeText(activity, YGSdk.getDeviceId(activity), Toast.LENGTH_LONG).show()
            }
        } else {
            // The stored voice defaults to 0 when none is stored, so the first tap switches to 1.
            val voiceActor = if (MMKVUtil.getInformation("key_voice_actor", 0) == 0) 1 else 0
            MMKVUtil.setInformation("key_voice_actor", voiceActor)
            // The label follows the value just stored, not a fresh read.
            activity.mDataBinding.tvVoiceActor.text = if (voiceActor == 0) "男声" else "女声"
        }
    }
}
