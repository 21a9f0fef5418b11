/*
 * Three fixed-title pages, each made through a getInstance that takes no arguments.
 */
package com.garsafen.chat.ui.aipaint

import com.garsafen.chat.ui.TitlePageFragment

/** The square of everyone's paintings. */
class AiPaintWorksSquareTabFragment : TitlePageFragment() {
    override val pageTitle = "灵感广场"

    companion object {
        fun getInstance() = AiPaintWorksSquareTabFragment()
    }
}

/** Painting with MJ. */
class AiPaintMJFragment : TitlePageFragment() {
    override val pageTitle = "MJ绘画"

    companion object {
        fun getInstance() = AiPaintMJFragment()
    }
}

/** Painting with SD. */
class AiPaintSDFragment : TitlePageFragment() {
    override val pageTitle = "SD绘画"

    companion object {
        fun getInstance() = AiPaintSDFragment()
    }
}
