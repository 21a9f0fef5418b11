/*
 * A fixed-title page; each read of instance creates a new fragment.
 */
package com.garsafen.chat.ui.aivideo

import androidx.fragment.app.Fragment
import com.garsafen.chat.ui.TitlePageFragment

/**
 * The home page "爆款作品".
 */
class AiVideoTabSquareFragment : TitlePageFragment() {

    override val pageTitle = "爆款作品"

    companion object {
        val instance: Fragment
            get() = AiVideoTabSquareFragment()
    }
}
