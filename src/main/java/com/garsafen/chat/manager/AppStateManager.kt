package com.garsafen.chat.manager

import androidx.lifecycle.MutableLiveData

/** Whether this build is the one listed on Huawei's store (it shows the settings and complaint rows). */
const val HUA_WEI_SHANG_JIA = false

/** The number of finished AI paintings the user has not seen yet. */
val aiPaintCompleteMsgMonitor = MutableLiveData<Int>()


/** A home tab position to switch to. */
val tabChangeLiveData = MutableLiveData<Int>()

/** True asks the make-video retain dialog to show; false clears the retain. */
val makeVideoDialogLiveData = MutableLiveData<Boolean>()

/** Back pressed on the home screen while the make-video retain holds. */
val onKeyDownLiveData = MutableLiveData<Boolean>()

/** The make-video panel is open for a user without video permission who has not seen the retain yet. */
var hasMakeVideoDialogAndSatisfyRetain = false

/** The user has been shown the make-video retain once. */
var hasClickMakeVideoRetain = false
