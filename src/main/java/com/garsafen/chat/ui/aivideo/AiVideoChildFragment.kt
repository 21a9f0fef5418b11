package com.garsafen.chat.ui.aivideo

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
 * One page of the AI video tab, by its category; a plain page showing the category (the page's
 * own content is not part of this project).
 */
class AiVideoChildFragment : Fragment() {

    val category: String get() = requireArguments().getString(KEY_CATEGORY).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = category
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.theme_font_color))
        }

    companion object {
        private const val KEY_CATEGORY = "category"

        fun getInstance(category: String) = AiVideoChildFragment().apply {
            arguments = Bundle().apply { putString(KEY_CATEGORY, category) }
        }
    }
}
