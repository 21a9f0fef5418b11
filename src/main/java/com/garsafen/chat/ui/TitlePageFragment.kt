/*
 * Gives each subclass a centered text view as its whole page; a subclass supplies only the title.
 */
package com.garsafen.chat.ui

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
 * A page that is only named here: a plain page showing its [pageTitle] (the page's own content is
 * not part of this project).
 */
abstract class TitlePageFragment : Fragment() {

    /**
     * Read in onCreateView, so a subclass may compute it from its arguments, which are set by
     * then.
     */
    abstract val pageTitle: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = pageTitle
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.theme_font_color))
        }
}
