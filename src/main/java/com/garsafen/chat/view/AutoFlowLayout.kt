/*
 * Measures and places children in rows, starting a new row when the next child would pass the
 * width. onMeasure and onLayout walk the same rule: one uses it to size the group, the other to
 * place each child.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ListAdapter

/**
 * Lays its children out left to right, wrapping to a new line when a row is full; the children
 * come from [adapter].
 */
class AutoFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * 6 dp converted to pixels and truncated, used both between children in a row and between
     * rows.
     */
    private val spacing = (6 * resources.displayMetrics.density).toInt()

    var adapter: ListAdapter? = null
        set(value) {
            field = value
            // Each new adapter rebuilds every child from getView with no view to reuse; changes
            // inside the adapter show only when it is set again.
            removeAllViews()
            value?.let { for (i in 0 until it.count) addView(it.getView(i, null, this)) }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).let { if (it == 0) Int.MAX_VALUE else it }
        var x = 0
        var y = 0
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Width 100, spacing 6, three children 40 wide: x goes to 46, then 92, and the third
            // (92 + 40 > 100) starts a row below. The x > 0 test keeps a child wider than the row
            // on its own row instead of leaving an empty one.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + spacing
                lineHeight = 0
            }
            x += child.measuredWidth + spacing
            widest = maxOf(widest, x - spacing)
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > r - l) {
                x = 0
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
