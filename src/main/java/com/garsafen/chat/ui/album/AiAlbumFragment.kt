package com.garsafen.chat.ui.album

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
 * The home page "写真": a plain page showing its title (the page itself is not part of this project).
 */
class AiAlbumFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "写真"
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.theme_font_color))
        }

    companion object {
        val instance: Fragment
            get() = AiAlbumFragment()
    }
}
