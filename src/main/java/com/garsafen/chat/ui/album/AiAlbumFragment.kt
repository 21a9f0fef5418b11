/*
 * A fixed-title page; each read of instance creates a new fragment.
 */
package com.garsafen.chat.ui.album

import androidx.fragment.app.Fragment
import com.garsafen.chat.ui.TitlePageFragment

/**
 * The home page "写真".
 */
class AiAlbumFragment : TitlePageFragment() {

    override val pageTitle = "写真"

    companion object {
        val instance: Fragment
            get() = AiAlbumFragment()
    }
}
