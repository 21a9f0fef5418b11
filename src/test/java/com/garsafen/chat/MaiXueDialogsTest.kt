/*
 * Starts the home activity with a one-tab config that carries a non-VIP discount link, then finds
 * the dialogs it shows by fragment tag. The non-VIP dialog must appear on every home start and
 * hide its close icon behind a three-second countdown. Its discount timer keeps its start time and
 * length under "key_non_vip_cd_time", so a later dialog carries on from the stored state. The
 * bypass dialog is shown directly, and the tests check that a real touch reaches its button and
 * that a configured background URL hides that button.
 */
package com.garsafen.chat

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.dialog.MaiXueAdNonVipDialog
import com.garsafen.chat.dialog.MaiXueBypassDialog
import com.garsafen.chat.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The two MaiXue dialogs, as the home screen shows them. */
@RunWith(RobolectricTestRunner::class)
class MaiXueDialogsTest {

    /**
     * Each test instance starts its own server, which tearDown stops.
     */
    private val server = startServer()

    @After
    fun tearDown() = stopServer(server)

    /**
     * countdown is the discount timer length in seconds: 120 counts down from two minutes, and the
     * default 0 leaves the discount row hidden.
     */
    private fun home(countdown: Int = 0): MainActivity = startHome(ChatConfigBean().apply {
        tabs = listOf(0)
        maiXueAdNonVipLinkUrl = "https://mx.test/discount"
        maiXueAdNonVipCountdownTime = countdown
    })

    /**
     * The cast throws if no fragment with this tag is added, so every use also checks that the
     * dialog is showing.
     */
    private fun MainActivity.nonVipDialog() = supportFragmentManager.findFragmentByTag("bypassNonVip") as MaiXueAdNonVipDialog

    @Test
    fun nonVipDialogShowsItsCloseAfterThreeSeconds() {
        val binding = home().nonVipDialog().mDataBinding!!
        assertEquals(View.GONE, binding.ivClose.visibility)
        // The close icon starts hidden, with "3" counting down; after three seconds of looper time
        // the icon shows and the countdown text is hidden.
        assertEquals("3", binding.tvCountdown.text.toString())
        assertEquals(View.GONE, binding.llDiscount.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, binding.ivClose.visibility)
        assertEquals(View.GONE, binding.tvCountdown.visibility)
    }

    @Test
    fun discountCountsDownAsMinutesSecondsHundredthsAndResumes() {
        // 120 seconds less the 1.5 that have passed leaves 118.5, shown as minutes, seconds and
        // hundredths, so "01:58:" plus two digits. The text is also the assertion message.
        val binding = home(countdown = 120).nonVipDialog().mDataBinding!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(binding.tvDiscountCtTime.text.toString(), binding.tvDiscountCtTime.text.matches(Regex("01:58:\\d\\d")))

        // A stored start 30 seconds ago with the same 120-second length must make the next dialog
        // resume at 90 seconds; after 0.2 more seconds the text begins "01:29:".
        MMKVUtil.setInformation("key_non_vip_cd_time", Pair(System.currentTimeMillis() - 30_000, 120))
        val resumed = home(countdown = 120).nonVipDialog().mDataBinding!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(resumed.tvDiscountCtTime.text.toString(), resumed.tvDiscountCtTime.text.startsWith("01:29:"))
    }

    @Test
    fun nonVipButtonsOpenTheLinkOrClose() {
        val activity = home()
        // The flag is true while the dialog is up. Tapping the background opens WebViewActivity on
        // the configured link and clears the flag.
        assertTrue(activity.mxBypassNonVipDialogShow)
        activity.nonVipDialog().mDataBinding!!.ivBg.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.mxBypassNonVipDialogShow)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://mx.test/discount", opened.getStringExtra(WebViewActivity.KEY_URL))

        val other = home()
        // The close icon only becomes visible after the three-second countdown, so the looper is
        // advanced first. Closing must start no activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        other.nonVipDialog().mDataBinding!!.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(other.mxBypassNonVipDialogShow)
        assertEquals(null, shadowOf(other).nextStartedActivity)
    }

    @Test
    fun bypassButtonIsTouchedThroughToTheAdAndHiddenUnderAConfiguredBackground() {
        val activity = home()
        // Counts calls to the confirm callback, which is the second argument of show.
        var sure = 0
        MaiXueBypassDialog.show(activity, { sure++ }, {})
        shadowOf(Looper.getMainLooper()).idle()
        val plainDialog = activity.supportFragmentManager.findFragmentByTag("bypass") as MaiXueBypassDialog
        val button = plainDialog.mDataBinding!!.ivBtn
        assertEquals(View.VISIBLE, button.visibility)
        // The centre of the button in window coordinates. Events go to the dialog's decor view, so
        // the touch takes the real dispatch path instead of calling performClick on the button.
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val x = at[0] + button.width / 2f
        val y = at[1] + button.height / 2f
        val decor = plainDialog.dialog!!.window!!.decorView
        // A down and an up at the same point 10 ms apart make a tap, which must call the confirm
        // callback once and remove the dialog.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sure)
        assertFalse(plainDialog.isAdded)

        // Flushes the dismissal, so the "bypass" lookup below finds the new dialog and not the
        // removed one.
        activity.supportFragmentManager.executePendingTransactions()
        // With a background image URL configured, the button is hidden and a click on the
        // background calls the confirm callback in its place.
        com.garsafen.chat.config.GlobalConfig.getInstance.configBean = ChatConfigBean().apply { maiXueBypassDialogBgUrl = "https://mx.test/bg.png" }
        MaiXueBypassDialog.show(activity, { sure++ }, {})
        shadowOf(Looper.getMainLooper()).idle()
        val dressed = (activity.supportFragmentManager.findFragmentByTag("bypass") as MaiXueBypassDialog).mDataBinding!!
        assertEquals(View.GONE, dressed.ivBtn.visibility)
        dressed.ivBg.performClick()
        assertEquals(2, sure)
    }
}
