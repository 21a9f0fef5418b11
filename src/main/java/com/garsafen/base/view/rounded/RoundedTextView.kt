/*
 * clipRounded sets an outline provider and turns on outline clipping, and both rounded views call
 * it from init. The outline is computed from the view's current size, so the rounding tracks
 * resizes.
 */
package com.garsafen.base.view.rounded

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView
import com.garsafen.base.utils.dp2px

/** Clips [view] to a rounded rectangle of [radius] px. */
internal fun clipRounded(view: View, radius: Int) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The width and height are read each time the outline is asked for, not when the
            // provider is created.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // Without this the outline would only shape shadows; clipping makes children and the
    // background follow the round corners.
    view.clipToOutline = true
}

/**
 * A TextView with rounded corners.
 */
class RoundedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        clipRounded(this, 8.dp2px())
    }
}
