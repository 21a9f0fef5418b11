/*
 * Stores the Application in ContextHolder as the app starts; MMKVUtil, dp2px and GlideUtils read
 * it from there.
 */
package com.garsafen.base

import android.app.Application
import com.garsafen.base.utils.ContextHolder

/**
 * The app's start: makes the Application reachable to code without a context.
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ContextHolder.application = this
    }
}
