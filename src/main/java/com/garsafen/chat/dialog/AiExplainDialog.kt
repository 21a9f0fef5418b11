/*
 * Shows the AI-content notice at most once, for as long as the stored flag is kept. show() checks
 * the flag, sets it and then shows the dialog, whose button only dismisses it.
 */
package com.garsafen.chat.dialog

import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.MMKVUtil
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.DialogAiExplainBinding

/**
 * Tells a new user that the app's content is made by AI; shown once, closed by its button.
 */
class AiExplainDialog : AbstractFragmentDialog<DialogAiExplainBinding>(true, true) {

    override fun getLayoutId() = R.layout.dialog_ai_explain

    override fun isUseDataBinding() = true

    override fun initView() {
        mDataBinding?.pagBtn?.setOnClickListener { dismiss() }
    }

    companion object {
        private const val KEY_SHOWED = "key_ai_explain_showed"

        fun show(activity: FragmentActivity) {
            // A finishing activity can't host the dialog, so the method returns before setting the
            // flag; the notice then still shows on a later call.
            if (activity.isFinishing || MMKVUtil.getInformation(KEY_SHOWED, false)) return
            // The flag is set before showing, so a second quick call already finds it true.
            MMKVUtil.setInformation(KEY_SHOWED, true)
            AiExplainDialog().show(activity.supportFragmentManager, "aiExplain")
        }
    }
}
