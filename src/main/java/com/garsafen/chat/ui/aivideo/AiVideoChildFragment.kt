/*
 * The page's title is the category given to getInstance, kept in the arguments so it survives the
 * fragment being recreated.
 */
package com.garsafen.chat.ui.aivideo

import android.os.Bundle
import com.garsafen.chat.ui.TitlePageFragment

/**
 * One page of the AI video tab, by its category.
 */
class AiVideoChildFragment : TitlePageFragment() {

    override val pageTitle: String get() = requireArguments().getString(KEY_CATEGORY).orEmpty()

    companion object {
        private const val KEY_CATEGORY = "category"

        fun getInstance(category: String) = AiVideoChildFragment().apply {
            arguments = Bundle().apply { putString(KEY_CATEGORY, category) }
        }
    }
}
