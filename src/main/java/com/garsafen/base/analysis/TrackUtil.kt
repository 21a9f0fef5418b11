/*
 * Both calls only format the event, the key and the comma-joined values into one debug log line
 * through logD, prefixed with the name of the call.
 */
package com.garsafen.base.analysis

import android.content.Context
import com.garsafen.base.utils.logD

/**
 * The analytics call: each event is logged here; nothing leaves the device.
 */
object TrackUtil {

    fun onEvent(context: Context?, event: String, key: String, vararg values: Any?) {
        logD("onEvent $event $key ${values.joinToString()}")
    }

    fun onEventSC(context: Context?, event: String, key: String, vararg values: Any?) {
        logD("onEventSC $event $key ${values.joinToString()}")
    }
}
