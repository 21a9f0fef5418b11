/*
 * A fixed-title page; each read of instance creates a new fragment.
 */
package com.garsafen.chat.ui.firgue

import androidx.fragment.app.Fragment
import com.garsafen.chat.ui.TitlePageFragment

/**
 * The home page "数字人".
 */
class FirguePeopleFragment : TitlePageFragment() {

    override val pageTitle = "数字人"

    companion object {
        val instance: Fragment
            get() = FirguePeopleFragment()
    }
}
