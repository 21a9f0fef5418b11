/*
 * Names the ways into the subscription page; ChatSubscribeActivity sends the name of one as an
 * intent extra.
 */
package com.garsafen.chat.bean

/** Where the user came to the subscription page from. */
enum class SubscribeEntryEnum {
    VIDEO
}
