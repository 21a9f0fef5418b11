/*
 * A function object that, when invoked, clears MainActivity's non-VIP dialog flag and opens
 * WebViewActivity with an empty string and the GlobalConfig URL.
 */
package com.garsafen.chat

import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.ui.WebViewActivity

internal class ShowMxBypassNonVipWebAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.mxBypassNonVipDialogShow = false
        val url = GlobalConfig.getInstance.getMXAdNonVipUrl()
        WebViewActivity.start(activity, "", url)
    }
}
