/*
 * A FragmentPagerAdapter over matching lists of fragments and titles, where the page count comes
 * from the fragments alone.
 */
package com.garsafen.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Titled pages: one fragment and one tab title each.
 */
class ChatPageAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val fragments: List<Fragment>,
    private val titles: Array<String>
) : FragmentPagerAdapter(fm, behavior) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    /**
     * There may be fewer titles than fragments; a missing title reads as null instead of throwing.
     */
    override fun getPageTitle(position: Int) = titles.getOrNull(position)
}
