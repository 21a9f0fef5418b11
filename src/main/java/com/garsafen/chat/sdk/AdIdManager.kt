/*
 * Two process-wide switches, both off until set from outside.
 */
package com.garsafen.chat.sdk

/**
 * Which rewarded-video entries are switched on: the home chat's and the figure chats'.
 */
object AdIdManager {
    var chatVideoSwitch = false
    var figureVideoSwitch = false
}
