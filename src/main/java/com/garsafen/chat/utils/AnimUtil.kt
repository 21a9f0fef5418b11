/*
 * Slides views open or shut by stepping layoutParams.height from one value to another with a
 * ValueAnimator. unDisplayViewHeight gives the open height to pass in. The show paths make the
 * view VISIBLE before growing it from 0. The hide paths shrink it to 0 and set it GONE only when
 * the animation ends.
 */
package com.garsafen.chat.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Height animations: a view sliding open to its height or closed to nothing.
 */
object AnimUtil {

    interface AnimCallback {
        fun animOver()
    }

    /** The height [view] takes when laid out at its parent's width. */
    fun unDisplayViewHeight(view: View): Int {
        // With no View parent, or a parent not yet laid out, the width is 0, so the measure falls
        // back to UNSPECIFIED and the view takes the width it wants.
        val width = (view.parent as? View)?.width ?: 0
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    fun showViewWithAnim(view: View, duration: Long, height: Int, callback: AnimCallback? = null) {
        view.visibility = View.VISIBLE
        animateHeight(view, 0, height, duration) {
            // Restores WRAP_CONTENT so later content changes can resize the view; without it the
            // view stays fixed at the last animated pixel height.
            view.layoutParams = view.layoutParams.apply { this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            callback?.animOver()
        }
    }

    fun hideViewWithAnim(view: View, duration: Long, height: Int) {
        animateHeight(view, height, 0, duration) { view.visibility = View.GONE }
    }

    fun expand(height: Int, view: View) {
        view.visibility = View.VISIBLE
        animateHeight(view, 0, height, 200) {}
    }

    fun collapse(view: View) {
        animateHeight(view, view.measuredHeight, 0, 200) { view.visibility = View.GONE }
    }

    private fun animateHeight(view: View, from: Int, to: Int, duration: Long, end: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            // Assigning layoutParams again on each frame is what makes the parent lay the view out
            // at the new height.
            addUpdateListener { view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int } }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = end()
            })
            start()
        }
    }
}
