/*
 * Forwards tab events to AiPaintFragment. Selecting a tab records its position and styles the
 * tab's custom view as selected, leaving a tab styles it as unselected, and reselecting does
 * nothing.
 */
package com.garsafen.chat.ui.aipaint

import com.garsafen.chat.view.TabLayoutWrap

/**
 * Keeps the AI paint tab's current position and styles its tabs as they are selected and left.
 */
class AiPaintTabChangeListener(private val fragment: AiPaintFragment) : TabLayoutWrap.OnTabChangeListener {

    override fun onTabSelect(position: Int) {
        fragment.currentTabPosition = position
        // A tab without a custom view is left unstyled, but its position is still recorded.
        fragment.mDataBinding.tabLayoutWrap.getTabAt(position)?.customView?.let { fragment.tabSelect(it, null, true) }
    }

    override fun onTabUnSelect(position: Int) {
        fragment.mDataBinding.tabLayoutWrap.getTabAt(position)?.customView?.let { fragment.tabSelect(it, null, false) }
    }

    override fun onTabReselect(position: Int) {}
}
