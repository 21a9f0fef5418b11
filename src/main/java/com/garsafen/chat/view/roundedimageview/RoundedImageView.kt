/*
 * Clips the image with an outline instead of redrawing it. The provider gives a rounded rectangle
 * of the view's current size, and clipToOutline cuts the drawing to it.
 */
package com.garsafen.chat.view.roundedimageview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose image is clipped to rounded corners of [cornerRadius] px.
 */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Defaults to 8 dp in pixels, 24 on a density-3 screen; setting it rebuilds the outline.
     */
    var cornerRadius = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
