/*
 * Lets each tab carry a view inflated from a layout and passes tab events to two kinds of
 * listener. One OnTabSelectedListener, added at construction, hands each selection to the lambda
 * with the tab's view and the title read back from it. It also hands every event, by position, to
 * the OnTabChangeListener. setDataList replays the current states when it installs the views.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.tabs.TabLayout
import com.obrovan.yinghuoo.R

/**
 * A Material TabLayout whose tabs are views inflated from a layout (its `tv_name` shows the title),
 * reporting selection changes with the tab's view and title, or by position.
 */
class TabLayoutWrap @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    /** Hears tabs selected, unselected and selected again, by position. */
    interface OnTabChangeListener {
        fun onTabSelect(position: Int)

        fun onTabUnSelect(position: Int)

        fun onTabReselect(position: Int)
    }

    /**
     * Only one of each listener is held; setting either again replaces the earlier one.
     */
    private var onSelect: ((View, String?) -> Unit)? = null
    private var listener: OnTabChangeListener? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // A tab with no custom view yet skips the lambda but still reaches the position
                // listener.
                tab.customView?.let { onSelect?.invoke(it, titleOf(it)) }
                listener?.onTabSelect(tab.position)
            }

            override fun onTabUnselected(tab: Tab) {
                listener?.onTabUnSelect(tab.position)
            }

            override fun onTabReselected(tab: Tab) {
                listener?.onTabReselect(tab.position)
            }
        })
    }

    /** [listener] hears each tab selected, with its view and title. */
    fun setOnTabChangeListener(listener: (View, String?) -> Unit) {
        onSelect = listener
    }

    fun setOnTabChangeListener(listener: OnTabChangeListener) {
        this.listener = listener
    }

    /** Gives each tab a view of [layout] showing its title; the listeners hear the tabs' current states. */
    fun setDataList(titles: List<String>, @LayoutRes layout: Int) {
        // Works only on tabs already added: titles past tabCount are ignored, and a tab with no
        // title gets null text.
        for (position in 0 until tabCount) {
            val tab = getTabAt(position) ?: continue
            // Inflated against this so it gets layout params, but not attached; the tab holds the
            // view.
            val view = LayoutInflater.from(context).inflate(layout, this, false)
            view.findViewById<TextView>(R.id.tv_name)?.text = titles.getOrNull(position)
            tab.customView = view
            // Listeners must be set before this call to hear these replayed states.
            if (tab.isSelected) {
                onSelect?.invoke(view, titles.getOrNull(position))
                listener?.onTabSelect(position)
            } else {
                listener?.onTabUnSelect(position)
            }
        }
    }

    private fun titleOf(view: View): String? = view.findViewById<TextView>(R.id.tv_name)?.text?.toString()
}
