/*
 * Builds a works page for one category; getInstance hands withArgs the category first, then the
 * index.
 */
package com.garsafen.chat.ui.video

import com.garsafen.chat.ui.aipaint.MyWorksPageFragment

/**
 * My videos of one category.
 */
class VideoFragment : MyWorksPageFragment() {
    companion object {
        fun getInstance(index: Int, category: String) = VideoFragment().withArgs(category, index)
    }
}
