/*
 * Starts MainActivity from a ChatConfigBean stored in MMKV under "key_mm_cache_global_config" and
 * checks what the home screen builds from it. The checks cover tab titles and fragments in
 * configured order, the first selected page, the AI paint badge and its polling timer, observers
 * of shared LiveData, the first-start explain dialog and back-key handling. start drains the main
 * looper after setup, so work posted during creation has run before any assertion. Each test
 * starts its own server, which tearDown stops. setAiPaintCounts and setLatestVersionCode set the
 * server's replies, and requests lists the paths it was asked for.
 */
package com.garsafen.chat

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.bean.ReportMaterialBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.dialog.AiExplainDialog
import com.garsafen.chat.manager.hasMakeVideoDialogAndSatisfyRetain
import com.garsafen.chat.manager.onKeyDownLiveData
import com.garsafen.chat.ui.aipaint.AiPaintFragment
import com.garsafen.chat.ui.aivideo.AiVideoFragment
import com.garsafen.chat.ui.album.AiAlbumFragment
import com.garsafen.chat.ui.creator.CreatorFragment
import com.garsafen.server.AppServer
import com.yao.guang.adcore.core.YGSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The home screen as the app starts it, from the cached config. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server: AppServer = startServer()

    @After
    fun tearDown() = stopServer(server)

    /**
     * Also marks the explain dialog as already shown, so it does not cover the screen; only the
     * explain-dialog test stores the config without this flag.
     */
    private fun cache(config: ChatConfigBean) {
        MMKVUtil.setInformation("key_mm_cache_global_config", config)
        MMKVUtil.setInformation("key_ai_explain_showed", true)
    }

    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Takes each tab view's first child as its title label; the badge test reads the second child
     * as the badge.
     */
    private fun MainActivity.titles(): List<String> {
        val bar = mDataBinding.tabLayout
        return (0 until bar.childCount).map { ((bar.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
    }

    /**
     * Reads the fragment class at each pager position, casting the adapter to FragmentPagerAdapter
     * to reach getItem.
     */
    private fun MainActivity.pages() = (0 until mDataBinding.viewPage.adapter!!.count).map {
        (mDataBinding.viewPage.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it).javaClass
    }

    @Test
    fun tabsFollowTheConfiguredIdsWithTheAlbumLast() {
        // Ids 3, 0 and 2 give three tabs in that order, and the album tab is appended last, so
        // three ids yield four titles and four fragments.
        cache(ChatConfigBean().apply { tabs = listOf(3, 0, 2) })
        val activity = start().get()
        assertEquals(listOf("AI绘画", "AI视频", "创作", "写真"), activity.titles())
        assertEquals(listOf(AiPaintFragment::class.java, AiVideoFragment::class.java, CreatorFragment::class.java, AiAlbumFragment::class.java), activity.pages())
        assertEquals(View.VISIBLE, activity.mDataBinding.tabLayout.visibility)
    }

    @Test
    fun naturalInstallsUseTheirOwnTabsAndOneTabHidesTheBar() {
        // With this channel value the tabsNature list replaces tabs. Only one tab is left once the
        // album is off, and a single tab hides the tab bar.
        YGSdk.channel = "64"
        cache(ChatConfigBean().apply { tabs = listOf(0, 1, 2); tabsNature = listOf(2); showAiAlbum = false })
        val activity = start().get()
        assertEquals(listOf("创作"), activity.titles())
        assertEquals(View.GONE, activity.mDataBinding.tabLayout.visibility)
    }

    @Test
    fun selectingATabMovesThePageAndSendsItsEvent() {
        // The log is cleared first so that only this click's output is matched. Clicking the third
        // tab view must move the pager to page 2 and log an analytics event for that tab.
        cache(ChatConfigBean().apply { tabs = listOf(2, 1, 0); showAiAlbum = false })
        val activity = start().get()
        ShadowLog.clear()
        activity.mDataBinding.tabLayout.getChildAt(2).performClick()
        assertEquals(2, activity.mDataBinding.viewPage.currentItem)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("onEvent qianyan_aichat aichat_homepage chuangzuo_home") })
    }

    @Test
    fun firstTabComesFromTheStoredKeyOrTheReportedMaterial() {
        cache(ChatConfigBean().apply { tabs = listOf(0, 1, 2, 3) })
        // A stored "draw" key selects the page at index 3 when the ids are 0 to 3.
        MMKVUtil.setInformation("key_mm_kv_tab", "draw")
        assertEquals(3, start().get().mDataBinding.viewPage.currentItem)

        // With the key removed, the first page is selected until a reported material of "creator"
        // moves the pager to index 1.
        MMKVUtil.remove("key_mm_kv_tab")
        val activity = start().get()
        assertEquals(0, activity.mDataBinding.viewPage.currentItem)
        GlobalConfig.getInstance.reportMaterialBeanLivData.value = ReportMaterialBean("creator")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.mDataBinding.viewPage.currentItem)
    }

    @Test
    fun aiPaintBadgeSitsOnThatTabsPositionAndIsFetchedOnResume() {
        cache(ChatConfigBean().apply { tabs = listOf(5, 0, 3) })
        // The first count set here is what the badge shows. Id 5 yields no tab, so the paint tab
        // lands at index 1, where the badge is read; the first tab's badge stays hidden.
        server.setAiPaintCounts(2, 0)
        val activity = start().get()
        assertEquals(listOf("AI视频", "AI绘画", "写真"), activity.titles())
        val badge = (activity.mDataBinding.tabLayout.getChildAt(1) as ViewGroup).getChildAt(1) as TextView
        waitUntil { badge.visibility == View.VISIBLE }
        assertEquals("2", badge.text.toString())
        assertEquals(View.GONE, ((activity.mDataBinding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)).visibility)
        server.setAiPaintCounts(0, 0)
        // A direct fetch, as a resume makes, with a count of zero must hide the badge again.
        activity.loadAiPaintCompleteMsg()
        waitUntil { badge.visibility == View.GONE }
    }

    @Test
    fun pollingTimerRunsWhilePaintsWaitAndStopsOnPause() {
        // One paint waiting with a 10-second interval. The start's resume sends request 1, and the
        // pause and resume send request 2. Eleven seconds of looper time let the timer send
        // request 3. After the pause, 30 more seconds must add none, so the count stays at 3.
        cache(ChatConfigBean().apply { tabs = listOf(0); aiPaintLoopTimeInterval = 10 })
        server.setAiPaintCounts(0, 1)
        val controller = start()
        waitUntil { com.garsafen.chat.manager.AiPaintWaitTimesManager.waitNum == 1 }
        controller.pause().resume()
        waitUntil { server.requests().count { it == "/aipaint/complete-num" } == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitUntil { server.requests().count { it == "/aipaint/complete-num" } == 3 }
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // Sleeping and then idling lets any request still in flight land before the final count.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, server.requests().count { it == "/aipaint/complete-num" })
    }

    @Test
    fun observersSwitchTabsShowTheDeleteBarAndOfferUpdates() {
        cache(ChatConfigBean().apply { tabs = listOf(0, 1, 2) })
        // A latest version code of 99 must make an update AlertDialog appear; its positive button
        // opens WebViewActivity on the server's download path.
        server.setLatestVersionCode(99)
        val activity = start().get()
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val update = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        update.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(server.baseUrl() + "download", shadowOf(activity).nextStartedActivity.getStringExtra(com.garsafen.chat.ui.WebViewActivity.KEY_URL))

        // Posting an index to tabChangeLiveData moves the pager to it.
        com.garsafen.chat.manager.tabChangeLiveData.value = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.mDataBinding.viewPage.currentItem)

        // While delLayoutListener is true, the delete bar replaces the tab bar. Tapping delete
        // posts true to delLayoutAction and restores the tab bar.
        com.garsafen.chat.view.ChatFunction.delLayoutListener.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.mDataBinding.inDelLayout.root.visibility)
        assertEquals(View.GONE, activity.mDataBinding.flTab.visibility)
        activity.mDataBinding.inDelLayout.tvDel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, com.garsafen.chat.view.ChatFunction.delLayoutAction.value)
        assertEquals(View.GONE, activity.mDataBinding.inDelLayout.root.visibility)
        assertEquals(View.VISIBLE, activity.mDataBinding.flTab.visibility)
    }

    @Test
    fun aiExplainDialogShowsOnlyOnTheFirstStartAndItsButtonClosesIt() {
        // Stored without the shown flag, so the first start shows the explain dialog. Its button
        // removes the dialog, and a second start finds none, so the flag is saved by then.
        MMKVUtil.setInformation("key_mm_cache_global_config", ChatConfigBean().apply { tabs = listOf(1) })
        val first = start().get()
        val dialog = first.supportFragmentManager.findFragmentByTag("aiExplain") as AiExplainDialog
        dialog.mDataBinding!!.pagBtn.performClick()
        first.supportFragmentManager.executePendingTransactions()
        assertEquals(null, first.supportFragmentManager.findFragmentByTag("aiExplain"))
        assertEquals(null, start().get().supportFragmentManager.findFragmentByTag("aiExplain"))
    }

    @Test
    fun backIsHeldWhileTheMakeVideoRetainHolds() {
        cache(ChatConfigBean().apply { tabs = listOf(3, 0) })
        val activity = start().get()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // While the retain flag is set, back is consumed and true is posted to onKeyDownLiveData.
        // Once the flag is cleared, the value that was reset by hand must stay false after back.
        hasMakeVideoDialogAndSatisfyRetain = true
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, onKeyDownLiveData.value)
        hasMakeVideoDialogAndSatisfyRetain = false
        onKeyDownLiveData.value = false
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, onKeyDownLiveData.value)
    }
}
