/*
 * A single process-wide flag that starts true and is changed only from outside.
 */
package com.garsafen.chat.sdk

/**
 * The splash ad on a hot start: none is shown while the app is still on its first entrance.
 */
object AdHotStartSplashManager {
    var firstEntrance = true
}
