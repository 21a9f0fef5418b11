/*
 * CommonTabLayout reads these values on each redraw and picks the icon by whether the tab is
 * selected.
 */
package com.garsafen.base.view.tablayout.listener

import androidx.annotation.DrawableRes

/**
 * A tab of the home tab bar: its title and its icons when selected and not.
 */
interface CustomTabEntity {
    val tabTitle: String

    @get:DrawableRes
    val tabSelectedIcon: Int

    @get:DrawableRes
    val tabUnselectedIcon: Int
}
