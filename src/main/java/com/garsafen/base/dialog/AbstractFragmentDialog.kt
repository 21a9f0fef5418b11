/*
 * A base dialog fragment. onCreateView inflates the layout, through data binding or plainly, and
 * applies cancelable. onViewCreated then applies the outside-tap rule and calls initView.
 */
package com.garsafen.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is [getLayoutId], bound when [isUseDataBinding]; [initView] runs once the view
 * exists. [cancelable] lets back close it, [cancelOutside] a tap outside.
 */
abstract class AbstractFragmentDialog<B : ViewDataBinding>(
    private val cancelable: Boolean,
    private val cancelOutside: Boolean
) : DialogFragment() {

    /**
     * Null unless isUseDataBinding returns true. It is set in onCreateView, so initView can read
     * it.
     */
    var mDataBinding: B? = null

    abstract fun getLayoutId(): Int

    open fun isUseDataBinding(): Boolean = false

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the dialog is shown, so back presses follow cancelable from the start.
        isCancelable = cancelable
        return if (isUseDataBinding()) {
            DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false).also { mDataBinding = it }.root
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by onViewCreated, so the rule takes effect here. When the fragment has
        // no dialog, the safe call skips the rule.
        dialog?.setCanceledOnTouchOutside(cancelOutside)
        initView()
    }
}
