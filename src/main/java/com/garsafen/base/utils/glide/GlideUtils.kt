/*
 * Two Glide entry points: loading into an image view, and fetching into the cache ahead of time.
 */
package com.garsafen.base.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.garsafen.base.utils.ContextHolder

/**
 * Image loading over Glide.
 */
object GlideUtils {

    fun loadImageView(context: Context?, url: Any?, imageView: ImageView) {
        // A null context falls back to the image view's own context.
        Glide.with(context ?: imageView.context).load(url).into(imageView)
    }

    /** Starts downloading [url] into Glide's cache, so that a later load finds it there. */
    fun downLoadUrl(url: String?) {
        // Uses the application context, so no screen is tied to the download. A null or empty url
        // does nothing.
        if (!url.isNullOrEmpty()) Glide.with(ContextHolder.application).downloadOnly().load(url).submit()
    }
}
