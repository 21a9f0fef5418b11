/*
 * Creating the control is the whole call: its constructor alone decides whether the offer shows.
 */
package com.garsafen.chat.manager

import com.garsafen.chat.MainActivity
import com.garsafen.chat.ShowMxBypassNonVipCloseAction
import com.garsafen.chat.ShowMxBypassNonVipWebAction
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.dialog.MaiXueAdNonVipDialog

/**
 * The home screen's discount offer: a user who is not VIP, where a discount link is configured,
 * gets the non-VIP ad dialog once; its buttons open the link or close it.
 */
class CouponDialogControl(activity: MainActivity) {
    init {
        val config = GlobalConfig.getInstance
        // All three must hold: the user is not VIP, the link is not empty, and the activity's flag
        // is unset. The flag is set before showing, so a second control for the same activity
        // shows nothing.
        if (!config.checkIsVip() && config.getMXAdNonVipUrl().isNotEmpty() && !activity.mxBypassNonVipDialogShow) {
            activity.mxBypassNonVipDialogShow = true
            MaiXueAdNonVipDialog.show(activity, ShowMxBypassNonVipWebAction(activity), ShowMxBypassNonVipCloseAction(activity))
        }
    }
}
