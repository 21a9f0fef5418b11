/*
 * Logs a retain event with its source, then shows a dialog that can't be cancelled. The user
 * leaves it only through one of its two buttons, each of which reports to onResult.
 */
package com.garsafen.chat.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.garsafen.base.analysis.TrackUtil

/**
 * Asks a user about to leave a paid feature to subscribe: [onResult] hears true to subscribe,
 * false to leave.
 */
object RetainDialog {

    fun show(activity: Activity, source: String, onResult: (Boolean) -> Unit) {
        // The event is logged before the dialog shows, whatever the user picks.
        TrackUtil.onEvent(activity, "retain", source)
        AlertDialog.Builder(activity)
            .setMessage("开通会员即可制作视频，确定离开吗？")
            .setCancelable(false)
            .setPositiveButton("去开通") { _, _ -> onResult(true) }
            .setNegativeButton("残忍离开") { _, _ -> onResult(false) }
            .show()
    }
}
