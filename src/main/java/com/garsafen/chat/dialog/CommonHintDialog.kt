/*
 * Builds and shows a two-button alert. Only the OK button runs the callback; cancel just closes
 * the dialog.
 */
package com.garsafen.chat.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A question with a cancel and an OK button; [extra], when given, is shown under the content.
 */
object CommonHintDialog {

    fun show(
        activity: Activity?,
        title: String,
        content: String,
        extra: String?,
        cancelText: String,
        okText: String,
        onOk: () -> Unit
    ) {
        // A null or finishing activity shows nothing, and onOk is never called.
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(if (extra.isNullOrEmpty()) content else "$content\n$extra")
            .setNegativeButton(cancelText, null)
            .setPositiveButton(okText) { _, _ -> onOk() }
            .show()
    }
}
