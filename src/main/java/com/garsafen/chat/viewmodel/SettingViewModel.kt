/*
 * Reads the version name once, when the model is built, from the package manager through the
 * application.
 */
package com.garsafen.chat.viewmodel

import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.viewmodel.BaseViewModel

/**
 * What the settings screen shows: the app's version.
 */
class SettingViewModel : BaseViewModel<Any>() {
    val versionName: String? = ContextHolder.application.run { packageManager.getPackageInfo(packageName, 0).versionName }
}
