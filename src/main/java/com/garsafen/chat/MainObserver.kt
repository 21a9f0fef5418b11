/*
 * One Observer class serves all of the home screen's observations and dispatches on a mode fixed
 * at construction. Values of an unexpected type are ignored through safe casts.
 */
package com.garsafen.chat

import android.view.View
import androidx.lifecycle.Observer
import com.garsafen.chat.bean.AppUpdateBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.dialog.CommonHintDialog
import com.garsafen.chat.ui.WebViewActivity

/**
 * What the home screen does with each thing it observes, by [mode]: 0 a tab to switch to, 1 the
 * delete bar shown or hidden, 2 an offered update, 3 the finished AI-paint count, 4 the reported
 * material.
 */
class MainObserver(private val activity: MainActivity, private val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = activity.mDataBinding
        when (mode) {
            0 -> (value as? Int)?.let { activity.setTabPosition(it) }
            1 -> {
                // Only a Boolean true shows the delete bar. Null or any other value hides it and
                // brings the tab bar back.
                val show = value == true
                binding.inDelLayout.root.visibility = if (show) View.VISIBLE else View.GONE
                binding.flTab.visibility = if (show) View.GONE else View.VISIBLE
            }
            2 -> (value as? AppUpdateBean)?.let { update ->
                val current = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
                // Prompts only when the offered code is above the installed longVersionCode and a
                // url is given: 12 offered over 11 installed shows the dialog, while 11 over 11
                // does not.
                if (update.versionCode > current && !update.url.isNullOrEmpty()) {
                    CommonHintDialog.show(activity, "发现新版本", update.content.orEmpty(), null, "取消", "更新") {
                        WebViewActivity.start(activity, "", update.url!!)
                    }
                }
            }
            // The observed value is not used here; the activity only refreshes the badge.
            3 -> activity.refreshAiPaintMsgBadge()
            4 -> {
                val tab = GlobalConfig.getInstance.getTabNumForMaterial()
                // Switches only when the configured index names an existing tab, counted by the
                // tab layout's children. An index past the end is ignored.
                if (tab < binding.tabLayout.childCount) activity.setTabPosition(tab)
            }
        }
    }
}
