package com.garsafen.base.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garsafen.base.utils.dp2px

/**
 * A screen's title bar: back arrow, centred title and an optional submit button on the right.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val back = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setOnClickListener { (context as? Activity)?.finish() }
    }
    private val titleView = TextView(context).apply { textSize = 17f }
    private val submit = TextView(context).apply {
        visibility = View.GONE
        setPadding(16.dp2px(), 0, 16.dp2px(), 0)
        gravity = Gravity.CENTER
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        minimumHeight = 48.dp2px()
        addView(back, LayoutParams(48.dp2px(), LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(submit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setTitleBarBackgroundColor(@ColorRes color: Int) {
        setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /** [color] as "#RRGGBB" or "#AARRGGBB". */
    fun setTitleBarBackgroundColor(color: String) {
        setBackgroundColor(Color.parseColor(color))
    }

    fun setTitleTextColor(@ColorRes color: Int) {
        titleView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun showSubmitButton() {
        submit.visibility = View.VISIBLE
    }

    fun setSubmitButtonText(text: CharSequence) {
        submit.text = text
    }

    /** [color] is a colour value, not a resource. */
    fun setSubmitTextColor(color: Int) {
        submit.setTextColor(color)
    }

    fun setSubmitOnClick(onClick: (View) -> Unit) {
        submit.setOnClickListener(onClick)
    }

    fun getSubmitButtonText(): TextView = submit
}
