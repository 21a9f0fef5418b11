/*
 * Exercises the AI video tab inside MainActivity, the QR scan screen, the bypass dialog and
 * floating entry, and the video detail screen, all against a local AppServer started per test.
 * home opens MainActivity with only tab 0, so exactly one AiVideoFragment is attached. Several
 * tests call home more than once within the test. MMKV keys written by an earlier call, such as
 * the dialog day counter and last-shown date, carry into the later calls, and the once-a-day
 * checks rely on that. CameraFrames.queue supplies the bitmaps the scan screen decodes.
 */
package com.garsafen.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.camera.CameraFrames
import com.garsafen.chat.bean.AiVideoSquareBean
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.bean.MakeVideoConfigBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.dialog.MaiXueBypassDialog
import com.garsafen.chat.ui.QrCodeFullScanActivity
import com.garsafen.chat.ui.aivideo.AiVideoFragment
import com.garsafen.chat.ui.aivideo.AiVideoMakeSameActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVideoView
import java.util.Calendar

/** The AI video tab as MainActivity hosts it, and the video detail screen. */
@RunWith(RobolectricTestRunner::class)
class AiVideoTest {

    private val server = startServer()

    @After
    fun tearDown() = stopServer(server)

    /**
     * Forces tabs to listOf(0) on the passed config, so single() finds the one video fragment. The
     * config is mutated in place, which is why callers pass fresh beans.
     */
    private fun home(config: ChatConfigBean = ChatConfigBean()): Pair<MainActivity, AiVideoFragment> {
        val activity = startHome(config.apply { tabs = listOf(0) })
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<AiVideoFragment>().single()
    }

    @Test
    fun firstShowStylesItsOneTabAndFollowsTheConfig() {
        // Cleared so the analytics check below sees only logs written while this home screen
        // starts.
        ShadowLog.clear()
        // A null showQrSweepEntrance still shows the scan icon, as the assert at the end of this
        // block expects.
        val (_, fragment) = home(ChatConfigBean().apply { showQrSweepEntrance = null })
        val binding = fragment.mDataBinding
        assertEquals(1, binding.tabLayout.tabCount)
        val tab = binding.tabLayout.getTabAt(0)!!.customView!!
        val name = tab.findViewById<TextView>(com.obrovan.yinghuoo.R.id.tv_name)!!
        assertEquals("视频制作", name.text.toString())
        // A 22 sp label converts to pixels through scaledDensity; 0.1 px of float error is
        // allowed.
        assertEquals(22f * name.resources.displayMetrics.scaledDensity, name.textSize, 0.1f)
        assertEquals(Typeface.BOLD, name.typeface.style)
        assertEquals(View.VISIBLE, tab.findViewById<View>(com.obrovan.yinghuoo.R.id.iv_indicator)!!.visibility)
        // Showing the first tab logs an onEvent line naming it.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("onEvent qianyan_video video_top_sort 视频制作") })
        assertEquals(View.GONE, binding.tvSet.visibility)
        assertEquals(View.GONE, binding.tvComplain.visibility)
        assertEquals(View.VISIBLE, binding.ivQrCodeSweep.visibility)
        assertEquals(View.VISIBLE, binding.btnSubscribe.visibility)

        val (_, hidden) = home(ChatConfigBean().apply { showQrSweepEntrance = false; isShowSubscribe = false })
        assertEquals(View.GONE, hidden.mDataBinding.ivQrCodeSweep.visibility)
        assertEquals(View.GONE, hidden.mDataBinding.btnSubscribe.visibility)
        // Restoring a default config and calling onResume makes subscribe visible again, so its
        // visibility is recomputed on each resume.
        GlobalConfig.getInstance.configBean = ChatConfigBean()
        hidden.onResume()
        assertEquals(View.VISIBLE, hidden.mDataBinding.btnSubscribe.visibility)
    }

    @Test
    fun broadcastLineShowsTheCachedOrFetchedList() {
        // A config bean cached in MMKV fills the broadcast line without a server call.
        MMKVUtil.setInformation("key_mm_make_video_config", MakeVideoConfigBean(listOf("cached line")))
        assertEquals("cached line", home().second.mDataBinding.tvAutoScroll.text.toString())

        // Clearing both the in-memory and the cached copy forces a fetch; the first line of the
        // fetched list is then shown.
        GlobalConfig.getInstance.makeVideoConfig = null
        MMKVUtil.remove("key_mm_make_video_config")
        server.setVideoConfig(listOf("fetched line", "second"))
        val fetched = home().second.mDataBinding.tvAutoScroll
        waitUntil { fetched.text.toString() == "fetched line" }
    }

    @Test
    fun scanEntryStartsTheScanAndItsResultSignsIn() {
        val (activity, fragment) = home()
        fragment.mDataBinding.ivQrCodeSweep.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrCodeFullScanActivity::class.java.name, scan.intent.component!!.className)

        // A cancelled scan result with no data opens no dialog.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        fragment.mDataBinding.ivQrCodeSweep.performClick()
        val again = shadowOf(activity).nextStartedActivityForResult
        // An OK result carries the scanned text under "result"; the app asks for confirmation, and
        // the positive button sends that text to the server's sign-in.
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, Intent().putExtra("result", "qr-token"))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { server.qrCodesSignedIn() == listOf("qr-token") }
    }

    @Test
    fun scanScreenReadsTheQrCodeOfACameraFrame() {
        // Draws a real 200×200 QR code by copying each BitMatrix cell into a bitmap, black where
        // the cell is set.
        val matrix = QRCodeWriter().encode("login:42", BarcodeFormat.QR_CODE, 200, 200)
        val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // A blank white frame is queued first, so the scanner has to pass over a frame with no
        // code and finish on the second.
        CameraFrames.queue(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        CameraFrames.queue(frame)
        val scan = Robolectric.buildActivity(QrCodeFullScanActivity::class.java).setup().get()
        // Gives the scan screen 300 ms of looper time to take and decode both frames.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("login:42", shadowOf(scan).resultIntent.getStringExtra("result"))
    }

    @Test
    fun vipGetsTheBypassDialogOnceADayOnTheConfiguredDaysAfterTheGuide() {
        // The newbie guide is marked as seen and a VIP user is cached; the bypass dialog appears
        // only after both.
        MMKVUtil.setInformation("key_newbie_one_showed", true)
        MMKVUtil.setInformation("key_mm_user_bean", UserBean().apply { vipType = 1 })
        // A lambda, so every home call gets a new bean; home mutates the bean it receives. Showing
        // is capped at two days.
        val config = { ChatConfigBean().apply { openMaiXueBypass = true; maiXueFloatActionBtnIsShow = true; maiXueShowDialogDays = 2 } }
        val (activity, fragment) = home(config())
        val dialog = activity.supportFragmentManager.findFragmentByTag("bypass") as MaiXueBypassDialog
        assertTrue(fragment.isMaiXueByPassDialogShowing)
        assertEquals(1, MMKVUtil.getInformation("key_dialog_show_day", 0))
        val today = Calendar.getInstance()
        // The stored last-shown date is "month-day" with a 1-based month, because Calendar.MONTH
        // counts from 0.
        assertEquals("${today[Calendar.MONTH] + 1}-${today[Calendar.DAY_OF_MONTH]}", MMKVUtil.getInformation("key_dialog_last_show_timing", ""))
        // Resuming on the same day does not bump the day counter.
        fragment.onResume()
        assertEquals(1, MMKVUtil.getInformation("key_dialog_show_day", 0))
        // Advances the clock 3 s before tapping close.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        dialog.mDataBinding!!.ivClose.performClick()
        assertEquals(false, fragment.isMaiXueByPassDialogShowing)

        // A second home screen on the same day shows no dialog.
        assertNull(home(config()).first.supportFragmentManager.findFragmentByTag("bypass"))
        // "0-0" matches no real date, so the next start counts as a new day: the dialog shows and
        // the counter becomes 2.
        MMKVUtil.setInformation("key_dialog_last_show_timing", "0-0")
        assertNotNull(home(config()).first.supportFragmentManager.findFragmentByTag("bypass"))
        assertEquals(2, MMKVUtil.getInformation("key_dialog_show_day", 0))
        // Another new day, but the counter has reached the configured two days, so nothing shows.
        MMKVUtil.setInformation("key_dialog_last_show_timing", "0-0")
        assertNull(home(config()).first.supportFragmentManager.findFragmentByTag("bypass"))
    }

    @Test
    fun floatingEntryFollowsItsConfiguredUrl() {
        MMKVUtil.setInformation("key_newbie_one_showed", true)
        // A URL outside the local server keeps the entry hidden, and so does a config without a
        // URL.
        assertEquals(View.GONE, home(ChatConfigBean().apply { maiXueFloatActionBtnIsShow = true; maiXueFloatActionBtnUrl = "https://f.test/a.png" }).second.mDataBinding.floatingMx.visibility)
        assertEquals(View.GONE, home(ChatConfigBean()).second.mDataBinding.floatingMx.visibility)

        // A still image served locally shows the image view and hides the PAG view.
        val (_, image) = home(ChatConfigBean().apply { maiXueFloatActionBtnUrl = server.baseUrl() + "float.png" })
        assertEquals(View.VISIBLE, image.mDataBinding.floatingMx.visibility)
        assertEquals(View.VISIBLE, image.mDataBinding.ivFloating.visibility)
        assertEquals(View.GONE, image.mDataBinding.pvFloating.visibility)

        // A URL ending in .pag plays in the PAG view instead; tapping the entry opens the bypass
        // dialog.
        val (activity, pag) = home(ChatConfigBean().apply { maiXueFloatActionBtnUrl = server.baseUrl() + "float.pag" })
        waitUntil { pag.mDataBinding.pvFloating.isPlaying }
        assertEquals(View.VISIBLE, pag.mDataBinding.pvFloating.visibility)
        assertEquals(View.GONE, pag.mDataBinding.ivFloating.visibility)
        assertTrue(pag.mDataBinding.pvFloating.path.endsWith(".pag"))
        pag.mDataBinding.floatingMx.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("bypass") is MaiXueBypassDialog)
    }

    @Test
    fun videoDetailPlaysTheBeansVideoWithTheScreen() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bean with id 7 and its video and cover URLs travel in the intent built by start().
        AiVideoMakeSameActivity.start(context, AiVideoSquareBean.VideoSquareBean(7, "https://v.test/7.mp4", "https://v.test/7.png"))
        val intent = shadowOf(context).nextStartedActivity
        val controller = Robolectric.buildActivity(AiVideoMakeSameActivity::class.java, intent).setup()
        val player = controller.get().mDataBinding.gsyVideo
        assertEquals("https://v.test/7.mp4", player.url)
        val video = shadowOf(player.videoView)
        // The player starts as soon as the screen is set up, with the cover hidden.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(View.GONE, player.coverView.visibility)
        // Pausing, resuming and stopping the activity pause, restart and stop the video view in
        // step.
        controller.pause()
        assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
        controller.resume()
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        controller.pause().stop().destroy()
        assertEquals(ShadowVideoView.STOP, video.currentVideoState)

        // Built without the bean's intent, the screen finishes during create.
        val empty = Robolectric.buildActivity(AiVideoMakeSameActivity::class.java).create()
        assertTrue(empty.get().isFinishing)
        empty.destroy()
    }
}
