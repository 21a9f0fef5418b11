/*
 * Each page reads its type and index from its arguments and shows a label. show() redraws the
 * label at view creation, when the works reply arrives, and when the activity's manager LiveData
 * names this page's index. Subclasses extend show().
 */
package com.garsafen.chat.ui.aipaint

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garsafen.chat.net.ApiService
import com.obrovan.yinghuoo.R

/**
 * A page of My works: how many works of its [type] the user has, fetched from the server. The
 * page at [index] enters managing when the activity asks it to.
 */
open class MyWorksPageFragment : Fragment() {

    /**
     * Read from the arguments on each access, so withArgs must have run first; requireArguments
     * throws otherwise, and a missing type reads as empty.
     */
    val type: String get() = requireArguments().getString(KEY_TYPE).orEmpty()
    val index: Int get() = requireArguments().getInt(KEY_INDEX)
    var works: List<String> = emptyList()
        private set
    var isManaging = false
        private set
    private lateinit var label: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        label = TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.theme_font_color))
        }
        return label
    }

    /**
     * Outside AiPaintMyWorksActivity no manager state is observed, so the page never enters
     * managing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AiPaintMyWorksActivity)?.mDelManagerLiveData?.observe(viewLifecycleOwner) { (position, manage) ->
            if (position == index) {
                isManaging = manage
                show()
            }
        }
        fetchWorks(type) {
            works = it
            show()
        }
        // Shows "0 件作品" at once, before the fetch returns.
        show()
    }

    protected open fun show() {
        // For example, three works while managing read "3 件作品 · 管理中".
        label.text = "${works.size} 件作品" + if (isManaging) " · 管理中" else ""
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_INDEX = "index"

        /** Fetches the user's works of [type] from the server. */
        fun fetchWorks(type: String, onWorks: (List<String>) -> Unit) {
            ApiService.post("/works/list", mapOf("type" to type)) { data ->
                val list = data.optJSONArray("list")
                // A missing list yields an empty result, so the count shows 0; each entry is read
                // as a string.
                onWorks((0 until (list?.length() ?: 0)).map { list!!.getString(it) })
            }
        }

        /**
         * Returns the same fragment typed as its own subclass, so getInstance can chain it.
         */
        fun <F : MyWorksPageFragment> F.withArgs(type: String, index: Int): F = apply {
            arguments = Bundle().apply {
                putString(KEY_TYPE, type)
                putInt(KEY_INDEX, index)
            }
        }
    }
}
