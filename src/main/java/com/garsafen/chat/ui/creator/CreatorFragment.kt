package com.garsafen.chat.ui.creator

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
 * The home page "创作": a plain page showing its title (the page itself is not part of this project).
 */
class CreatorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "创作"
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.theme_font_color))
        }

    companion object {
        val instance: Fragment
            get() = CreatorFragment()
    }
}
