/*
 * A works page with no additions; getInstance sets its type and index arguments.
 */
package com.garsafen.chat.ui.album

import com.garsafen.chat.ui.aipaint.MyWorksPageFragment

/**
 * My AI album portraits of one type.
 */
class AiAlbumMyWorksFragment : MyWorksPageFragment() {
    companion object {
        fun getInstance(type: String, index: Int) = AiAlbumMyWorksFragment().withArgs(type, index)
    }
}
