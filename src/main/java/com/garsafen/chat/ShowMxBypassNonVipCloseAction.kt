/*
 * A function object that, when invoked, clears MainActivity's non-VIP dialog flag.
 */
package com.garsafen.chat

internal class ShowMxBypassNonVipCloseAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.mxBypassNonVipDialogShow = false
    }
}
