/*
 * CommonTabLayout calls onTabSelect after redrawing, and calls onTabReselect without any redraw.
 */
package com.garsafen.base.view.tablayout.listener

/**
 * Hears the home tab bar's selection: a new tab, or the selected one tapped again.
 */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
