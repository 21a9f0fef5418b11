package com.garsafen.chat.ui.aipaint

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obrovan.yinghuoo.R

/**
 * A page of the AI paint tab: a plain page showing its title (the page's own content is not part
 * of this project).
 */
open class AiPaintPageFragment(private val title: String) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = title
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.theme_font_color))
        }
}

/** The square of everyone's paintings. */
class AiPaintWorksSquareTabFragment : AiPaintPageFragment("灵感广场") {
    companion object {
        fun getInstance() = AiPaintWorksSquareTabFragment()
    }
}

/** Painting with MJ. */
class AiPaintMJFragment : AiPaintPageFragment("MJ绘画") {
    companion object {
        fun getInstance() = AiPaintMJFragment()
    }
}

/** Painting with SD. */
class AiPaintSDFragment : AiPaintPageFragment("SD绘画") {
    companion object {
        fun getInstance() = AiPaintSDFragment()
    }
}
