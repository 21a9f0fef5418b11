/*
 * Adds three helpers on Context and Activity. The first delivers a Glide load to a callback
 * instead of into a view. The second shows a tinted drawable. The third watches keyboard
 * visibility by checking the window's visible frame on each layout pass.
 */
package com.garsafen.chat.extend

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads [url] with Glide and hands the drawable to [callback]; null when it fails. */
fun Context.urlToDrawable(url: String?, callback: (Drawable?) -> Unit) {
    Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            callback(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback(null)
        }

        // Nothing from onResourceReady is held here, so there is nothing to release when Glide
        // clears the target.
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

/** Shows [drawable] in [imageView] tinted with [color]. */
fun Context.drawableTint(imageView: ImageView, drawable: Drawable, color: Int) {
    // mutate() keeps the tint off other drawables that share this one's constant state, such as
    // copies of the same resource.
    val tinted = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTint(tinted, color)
    imageView.setImageDrawable(tinted)
}

/** Tells [listener] whether the soft keyboard shows, each time that changes. */
fun Activity.softKeyboardListener(listener: (Boolean) -> Unit) {
    val content = window.decorView
    // Holds the last reported state. It starts false, so the first pass calls the listener only
    // when the keyboard already shows.
    var shown = false
    content.viewTreeObserver.addOnGlobalLayoutListener {
        val visible = Rect().also { content.getWindowVisibleDisplayFrame(it) }
        // The keyboard counts as shown when more than a quarter of the root height lies below the
        // visible frame. For example, root 2000 with visible bottom 1200 hides 800, which exceeds
        // 500.
        val nowShown = content.rootView.height - visible.bottom > content.rootView.height / 4
        if (nowShown != shown) {
            shown = nowShown
            listener(shown)
        }
    }
}
