/*
 * Hands FragmentPagerAdapter a fixed list of fragments. The behavior flag is passed straight
 * through, and each position indexes the list directly.
 */
package com.garsafen.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a tab bar, one fragment each.
 */
class ChatMainTabPageAdapter(fm: FragmentManager, behavior: Int, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, behavior) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]
}
