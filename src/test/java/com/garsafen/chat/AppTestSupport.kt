/*
 * Shared fixtures for the Robolectric tests. startServer resets the app's process-wide singletons,
 * flags and LiveData, then points ApiService at a fresh AppServer. stopServer cancels Volley
 * requests still in flight, then stops the server. waitUntil pumps the main looper until a
 * condition holds. startHome opens MainActivity from a cached config. Tests call startServer when
 * constructed and stopServer in @After. Without the reset, one test's statics would carry into the
 * next.
 */
package com.garsafen.chat

import android.os.Looper
import com.android.volley.RequestQueue
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.manager.AiPaintWaitTimesManager
import com.garsafen.chat.manager.aiPaintCompleteMsgMonitor
import com.garsafen.chat.manager.hasClickMakeVideoRetain
import com.garsafen.chat.manager.hasMakeVideoDialogAndSatisfyRetain
import com.garsafen.chat.manager.makeVideoDialogLiveData
import com.garsafen.chat.manager.tabChangeLiveData
import com.garsafen.chat.view.ChatFunction
import com.garsafen.chat.net.ApiService
import com.garsafen.server.AppServer
import com.yao.guang.adcore.core.YGSdk
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the server replacement and points the app's server setting at it, with the app's shared state reset. */
fun startServer(): AppServer {
    GlobalConfig.getInstance.apply {
        configBean = null
        userBean = null
        makeVideoConfig = null
        reportMaterialBeanLivData.value = null
    }
    YGSdk.channel = ""
    AiPaintWaitTimesManager.waitNum = 0
    aiPaintCompleteMsgMonitor.value = null
    tabChangeLiveData.value = null
    makeVideoDialogLiveData.value = false
    ChatFunction.delLayoutListener.value = null
    hasMakeVideoDialogAndSatisfyRetain = false
    hasClickMakeVideoRetain = false
    // Port 0 lets the OS choose a free port; baseUrl is read only after start.
    return AppServer(0).start().also { ApiService.baseUrl = it.baseUrl() }
}

/**
 * Drops the app's requests still in flight, then stops [server]: a reply delivered after its test
 * would run on the main looper while the next test starts, before that test's application is set.
 */
fun stopServer(server: AppServer) {
    @Suppress("UNCHECKED_CAST")
    val queue = ApiService::class.java.getDeclaredField("queue\$delegate").apply { isAccessible = true }.get(ApiService) as Lazy<RequestQueue>
    if (queue.isInitialized()) queue.value.cancelAll { true }
    server.stop()
}

/** Runs the main looper until [done] holds (server replies arrive on it), for at most 5 s. */
fun waitUntil(done: () -> Boolean) {
    // 250 rounds of 20 ms give about 5 s; the final assert checks once more after the last sleep.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

/** Starts the home screen on [config], cached as the app's start screen leaves it, past the one-time AI explanation. */
fun startHome(config: ChatConfigBean): MainActivity {
    MMKVUtil.setInformation("key_ai_explain_showed", true)
    MMKVUtil.setInformation("key_mm_cache_global_config", config)
    // The in-memory config is cleared so GlobalConfig reads back the one just cached, as after the
    // start screen.
    GlobalConfig.getInstance.configBean = null
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}
