/*
 * Reading application before BaseApplication.onCreate sets it throws, because it is lateinit.
 */
package com.garsafen.base.utils

import android.app.Application

/**
 * The app's Application, set when the app starts.
 */
object ContextHolder {
    lateinit var application: Application
}
