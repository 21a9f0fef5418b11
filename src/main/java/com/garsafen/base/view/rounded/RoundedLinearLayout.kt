/*
 * Rounds its own corners to 8 dp through the shared clipRounded helper as it is built.
 */
package com.garsafen.base.view.rounded

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garsafen.base.utils.dp2px

/**
 * A LinearLayout with rounded corners.
 */
class RoundedLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        // The 8 dp radius is turned into pixels at build time, for example 24 px at density 3.
        clipRounded(this, 8.dp2px())
    }
}
