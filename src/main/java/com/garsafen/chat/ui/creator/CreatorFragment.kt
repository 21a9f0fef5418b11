/*
 * A fixed-title page; each read of instance creates a new fragment.
 */
package com.garsafen.chat.ui.creator

import androidx.fragment.app.Fragment
import com.garsafen.chat.ui.TitlePageFragment

/**
 * The home page "创作".
 */
class CreatorFragment : TitlePageFragment() {

    override val pageTitle = "创作"

    companion object {
        val instance: Fragment
            get() = CreatorFragment()
    }
}
