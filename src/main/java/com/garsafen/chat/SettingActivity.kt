/*
 * Shows the settings screen: it styles the title bar, binds SettingViewModel to the layout and
 * labels the current voice choice read from MMKV. Taps on the back-door view and the voice row go
 * to SettingClickListener with codes 0 and 1. tapCount is public state that is reset to zero
 * whenever the screen resumes.
 */
package com.garsafen.chat

import android.content.Context
import android.view.View

import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ActivitySettingBinding
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.viewmodel.SettingViewModel

import unnamed.ActivityStarter

class SettingActivity : BaseActivity<ActivitySettingBinding, SettingViewModel>() {
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        mDataBinding.titleBar.title = "设置"
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.setting_status_bar)
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_color)
        // Binding the view model lets layout expressions read it.
        mDataBinding.viewModel = mViewModel
        mDataBinding.backDoorView.setOnClickListener(SettingClickListener(this, 0))

        // A missing key defaults to 0. A value of 0 shows the male-voice label, and any other
        // stored value shows the female one.
        val voiceActor = MMKVUtil.getInformation("key_voice_actor", 0)
        mDataBinding.tvVoiceActor.text = if (voiceActor == 0) "男声" else "女声"
        mDataBinding.settingVoiceActor.setOnClickListener(SettingClickListener(this, 1))

        //设置隐藏或者显示
        if (GlobalConfig.getInstance.configBean?.huaWeiDisclaimer == true) {
            mDataBinding.settingFeedback.visibility = View.VISIBLE
            mDataBinding.lineFeedback.visibility = View.VISIBLE
        } else {
            mDataBinding.settingFeedback.visibility = View.VISIBLE
            mDataBinding.lineFeedback.visibility = View.VISIBLE
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.apply {
                ActivityStarter.start(this, SettingActivity::class.java)
            }

        }
    }


    var tapCount = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Resetting on every resume means a count built up before leaving the screen does not carry
     * over on return.
     */
    override fun onResume() {
        super.onResume()
        tapCount = 0
    }


}
