/*
 * Draws three dots and brightens one at a time. A runnable advances step every 300 ms and reposts
 * itself while isRunning holds; once the view stops, onDraw dims all the dots.
 */
package com.garsafen.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A loading indicator: three dots that pulse in turn while it runs; [stop] ends the animation.
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var step = 0
    /**
     * Starts true, so a view attached to a window begins animating without a start call.
     */
    var isRunning = true
        private set

    private val tick = object : Runnable {
        override fun run() {
            step = (step + 1) % 3
            invalidate()
            if (isRunning) postDelayed(this, 300)
        }
    }

    fun start() {
        // The check keeps a second runnable chain from starting beside one that is already
        // running.
        if (!isRunning) {
            isRunning = true
            post(tick)
        }
    }

    fun stop() {
        isRunning = false
        removeCallbacks(tick)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isRunning) post(tick)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 4f
        for (i in 0 until 3) {
            paint.alpha = if (isRunning && i == step) 255 else 110
            // Centres sit at 1/6, 3/6 and 5/6 of the width: a 120 by 40 view gets dots at x 20, 60
            // and 100, each with radius 10.
            canvas.drawCircle(width / 6f * (2 * i + 1), height / 2f, radius, paint)
        }
    }
}
