/*
 * Cycles one line of text through a list. setDataList shows the first item and, for two or more
 * items, starts a runnable that reposts itself and steps the index round, modulo the list size.
 */
package com.garsafen.chat.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that shows its texts in turn, moving to the next every [interval] ms while it
 * is attached.
 */
class AutoScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var texts: List<String> = emptyList()
    private var index = 0
    private val interval = 3000L

    private val next = object : Runnable {
        override fun run() {
            if (texts.isEmpty()) return
            index = (index + 1) % texts.size
            text = texts[index]
            postDelayed(this, interval)
        }
    }

    init {
        maxLines = 1
    }

    fun setDataList(list: List<String>) {
        texts = list
        index = 0
        // Drops a pending step so two loops never run at once after the list is replaced.
        removeCallbacks(next)
        text = list.firstOrNull()
        if (list.size > 1) postDelayed(next, interval)
    }

    override fun onDetachedFromWindow() {
        // Stops the loop; it starts again only through setDataList.
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
