/*
 * Drives the AI paint screens under Robolectric against a local AppServer. startServer runs when
 * the test is constructed and also resets the app's shared state; tearDown stops the server.
 * paintTab opens MainActivity with only the paint tab. myWorks launches AiPaintMyWorksActivity
 * through its own start intent. openPanel seeds works on the server, waits for them to load and
 * opens the make-video panel. Server fixtures such as makeVipForTest, setAiPaintCounts and addPlan
 * must run before the screen opens, because the screens fetch while starting or resuming.
 */
package com.garsafen.chat

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.manager.aiPaintCompleteMsgMonitor
import com.garsafen.chat.manager.hasClickMakeVideoRetain
import com.garsafen.chat.manager.hasMakeVideoDialogAndSatisfyRetain
import com.garsafen.chat.ui.aipaint.AiPaintFragment
import com.garsafen.chat.ui.aipaint.AiPaintMJFragment
import com.garsafen.chat.ui.aipaint.AiPaintMyWorksActivity
import com.garsafen.chat.ui.aipaint.AiPaintSDFragment
import com.garsafen.chat.ui.aipaint.AiPaintWorksSquareTabFragment
import com.garsafen.chat.ui.aipaint.MyWorksPageFragment
import com.garsafen.chat.ui.subscribe.ChatSubscribeActivity
import com.obrovan.yinghuoo.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The AI paint tab as MainActivity hosts it, My works with its make-video panel, and the subscription page. */
@RunWith(RobolectricTestRunner::class)
class AiPaintTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server and a freshly
     * reset global state.
     */
    private val server = startServer()
    /**
     * Stored under key_phone_num in the tests that need a signed-in user; the server's VIP fixture
     * is keyed by the same number.
     */
    private val phone = "13800000001"

    @After
    fun tearDown() = stopServer(server)

    /**
     * Forces tabs to listOf(3) on the passed config, so MainActivity hosts only the paint tab.
     * single() then fails the test if no AiPaintFragment, or more than one, is attached. apply
     * mutates the caller's bean, so it keeps tabs = [3] afterwards.
     */
    private fun paintTab(config: ChatConfigBean = ChatConfigBean()): Pair<MainActivity, AiPaintFragment> {
        val activity = startHome(config.apply { tabs = listOf(3) })
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<AiPaintFragment>().single()
    }

    /**
     * Reads each tab's label from the tv_name inside its custom view. The !! fail loudly when a
     * tab lacks a custom view or label, rather than quietly comparing a shorter list.
     */
    private fun AiPaintFragment.tabTitles() = (0 until mDataBinding.tabLayoutWrap.tabCount).map {
        mDataBinding.tabLayoutWrap.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_name)!!.text.toString()
    }

    @Test
    fun paintTabShowsItsPagesWithTheirTitles() {
        val (_, fragment) = paintTab()
        assertEquals(listOf("灵感广场", "MJ绘画", "SD绘画"), fragment.tabTitles())
        assertEquals(listOf(AiPaintWorksSquareTabFragment::class.java, AiPaintMJFragment::class.java, AiPaintSDFragment::class.java), fragment.fragments.map { it.javaClass })
        // The expected padding is 20 times the density truncated first: at density 1.5 this gives
        // 20 * 1 = 20, not 30.
        assertEquals(20 * fragment.resources.displayMetrics.density.toInt(), fragment.mDataBinding.viewPage.paddingTop)

        // Turning showMJPaint off drops the MJ page and leaves the other two tabs in order.
        val (_, withoutMj) = paintTab(ChatConfigBean().apply { showMJPaint = false })
        assertEquals(listOf("灵感广场", "SD绘画"), withoutMj.tabTitles())
    }

    @Test
    fun creditsComeFromTheUserFetchedOnResumeWithTheCompletedCount() {
        MMKVUtil.setInformation("key_phone_num", phone)
        server.makeVipForTest(phone, 1, 5, false)
        // The first count is what later shows in the My works label as "(3)".
        server.setAiPaintCounts(3, 0)
        val (_, fragment) = paintTab()
        // The user is fetched on resume and its reply arrives on the main looper, so the credits
        // text can only be checked by polling; the 5 comes from makeVipForTest.
        waitUntil { fragment.mDataBinding.tvIntegral.text.toString() == "5" }
        assertEquals(View.VISIBLE, fragment.mDataBinding.tvIntegral.visibility)
        assertTrue(server.requests().contains("/aipaint/complete-num"))
        waitUntil { fragment.mDataBinding.tvMyWorks.text.toString() == "我的作品(3)" }
        // No wait follows: LiveData setValue reaches active observers at once, so the label drops
        // the count as soon as the monitor is set to 0.
        aiPaintCompleteMsgMonitor.value = 0
        assertEquals("我的作品", fragment.mDataBinding.tvMyWorks.text.toString())
    }

    @Test
    fun actionsOpenMyWorksCreditsAndSubscribe() {
        MMKVUtil.setInformation("key_phone_num", phone)
        server.makeVipForTest(phone, 1, 5, false)
        val (activity, fragment) = paintTab()
        // The credits view becomes visible only once the fetched user arrives, so the clicks below
        // wait for it.
        waitUntil { fragment.mDataBinding.tvIntegral.visibility == View.VISIBLE }
        fragment.mDataBinding.tvMyWorks.performClick()
        // Each nextStartedActivity* call takes one entry off its queue, so the order of clicks and
        // asserts must match.
        assertEquals(AiPaintMyWorksActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.mDataBinding.tvIntegral.performClick()
        // Credits and subscribe both start the subscribe page for a result, while My works uses a
        // plain start.
        assertEquals(ChatSubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        fragment.mDataBinding.btnSubscribe.performClick()
        assertEquals(ChatSubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    /**
     * Mirrors how the app opens the screen: start() runs on a plain host Activity, and the intent
     * it recorded, carrying position, builds the real activity. Idling afterwards lets the pager
     * and tabs settle.
     */
    private fun myWorks(position: Int): ActivityController<AiPaintMyWorksActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AiPaintMyWorksActivity.start(host, position)
        val controller = Robolectric.buildActivity(AiPaintMyWorksActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun AiPaintMyWorksActivity.tabName(position: Int) =
        mDataBinding.tabLayout.getTabAt(position)!!.customView!!.findViewById<TextView>(R.id.tv_name)!!

    @Test
    fun myWorksOpensAtItsPositionAndManagesTheCurrentTab() {
        val activity = myWorks(1).get()
        // Opening at position 1 selects that page and colours its label with tab_select_color,
        // while the other labels keep theme_font_color.
        assertEquals(4, activity.mDataBinding.tabLayout.tabCount)
        assertEquals(1, activity.mDataBinding.viewPager.currentItem)
        assertEquals(ContextCompat.getColor(activity, R.color.tab_select_color), activity.tabName(1).currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.theme_font_color), activity.tabName(0).currentTextColor)
        // The title bar's submit button switches the current page into managing mode; the check
        // below looks at the page whose index is 1, the current tab.
        activity.mDataBinding.titleBar.submitButtonText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MyWorksPageFragment>().single { it.index == 1 }
        assertTrue(page.isManaging)
        // Selecting another tab moves the highlight colour from label 1 to label 3.
        activity.mDataBinding.tabLayout.getTabAt(3)!!.select()
        assertEquals(ContextCompat.getColor(activity, R.color.tab_select_color), activity.tabName(3).currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.theme_font_color), activity.tabName(1).currentTextColor)
    }

    /**
     * Overwritten by each openPanel call, so it always holds the latest panel activity, which a
     * test can destroy.
     */
    private lateinit var panelController: ActivityController<AiPaintMyWorksActivity>

    /**
     * Seeds the given number of image URLs under "single" and opens My works at position 0. It
     * counts /works/list requests from the value before the launch, because earlier openPanel
     * calls in the same test stay in the log. With three or more pictures it waits for
     * hasEnoughPic. With fewer it only sleeps 200 ms, because the wait would never end. After the
     * ivMakeVideo click, 400 ms of looper time lets delayed work posted by the click run.
     */
    private fun openPanel(pictures: Int): AiPaintMyWorksActivity {
        server.setWorks("single", (1..pictures).map { "https://w.test/$it.png" })
        val asked = server.requests().count { it == "/works/list" }
        val activity = myWorks(0).also { panelController = it }.get()
        // The screen must issue at least two new list requests before the loaded works can be
        // checked.
        waitUntil { server.requests().count { it == "/works/list" } >= asked + 2 }
        if (pictures >= 3) waitUntil { activity.mDataBinding.vwMakeVideo.hasEnoughPic() } else Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        activity.mDataBinding.ivMakeVideo.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        return activity
    }

    @Test
    fun panelOpensOnlyWithEnoughPicturesAndLeavingTheScreenDropsItsRetain() {
        // With two pictures the click leaves the panel hidden.
        assertEquals(View.GONE, openPanel(2).mDataBinding.vwMakeVideo.visibility)
        val activity = openPanel(3)
        assertEquals(View.VISIBLE, activity.mDataBinding.vwMakeVideo.visibility)
        // While the panel shows, the tab bar and the make-video icon are hidden.
        assertEquals(View.GONE, activity.mDataBinding.tabLayout.visibility)
        assertEquals(View.GONE, activity.mDataBinding.ivMakeVideo.visibility)
        // Opening the panel sets this process-wide flag, which later clicks and key presses
        // consult.
        assertTrue(hasMakeVideoDialogAndSatisfyRetain)
        // Child 0 of the title bar is the view whose click finishes the activity.
        activity.mDataBinding.titleBar.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
        // Finishing alone is not checked against the flag; only after destroy is it expected to be
        // false again.
        panelController.destroy()
        assertFalse(hasMakeVideoDialogAndSatisfyRetain)
    }

    @Test
    fun retainComesFirstForUsersWithoutVideoPermission() {
        val activity = openPanel(3)
        // The user has no video permission, so the first tap shows the retain dialog instead of
        // going on.
        activity.mDataBinding.vwMakeVideo.dataBinding!!.flMakeVideo.performClick()
        val retain = ShadowDialog.getLatestDialog() as AlertDialog
        retain.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button starts an activity for a result with request code 104.
        assertEquals(104, shadowOf(activity).nextStartedActivityForResult.requestCode)

        // The second tap shows the retain again; its negative button closes the panel, clears the
        // flag and empties the size selection.
        activity.mDataBinding.vwMakeVideo.dataBinding!!.flMakeVideo.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, activity.mDataBinding.vwMakeVideo.visibility)
        assertFalse(hasMakeVideoDialogAndSatisfyRetain)
        assertEquals(0, activity.mDataBinding.vwMakeVideo.sizeSelectList)
    }

    @Test
    fun paidMembersWithoutPermissionGoToSubscribeOthersGetTheRetainOnce() {
        // Marking the retain as already clicked and making the user a weekly member should skip
        // the dialog and start the subscribe page with request code 100.
        hasClickMakeVideoRetain = true
        GlobalConfig.getInstance.userBean = com.garsafen.chat.bean.UserBean().apply { vipType = GlobalConfig.USER_TYPE_WEEKLY }
        val member = openPanel(3)
        member.mDataBinding.vwMakeVideo.dataBinding!!.flMakeVideo.performClick()
        assertEquals(100, shadowOf(member).nextStartedActivityForResult.requestCode)

        // A non-member who has not yet clicked the retain.
        hasClickMakeVideoRetain = false
        GlobalConfig.getInstance.userBean = com.garsafen.chat.bean.UserBean().apply { vipType = 0 }
        val other = openPanel(3)
        // The selection and the binding's hasRetain are cleared so this tap takes the path without
        // a retain dialog.
        other.mDataBinding.vwMakeVideo.resetList()
        other.mDataBinding.vwMakeVideo.dataBinding!!.apply { hasRetain = false }
        other.mDataBinding.vwMakeVideo.dataBinding!!.flMakeVideo.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // That tap records the retain as clicked and closes the panel.
        assertTrue(hasClickMakeVideoRetain)
        assertEquals(View.GONE, other.mDataBinding.vwMakeVideo.visibility)
    }

    @Test
    fun anyKeyShowsTheRetainWhileItHolds() {
        val activity = openPanel(3)
        // While the panel holds the retain, even a volume key is consumed (onKeyDown returns true)
        // and the retain dialog appears.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    @Test
    fun subscriptionPageListsPlansAndUnpaidGrantsNothing() {
        MMKVUtil.setInformation("key_phone_num", phone)
        // Two plans, each with a name, a price and a tag line; the page should list them in this
        // order.
        server.addPlan("周卡", "9.9", "1.4元/天")
        server.addPlan("年卡", "98", "最划算")
        val page = Robolectric.buildActivity(ChatSubscribeActivity::class.java).setup().get()
        waitUntil { page.plans.size == 2 }
        // The first plan starts out selected.
        assertEquals(true, page.plans[0].isSelected)
        // No payment completes in this test, so the pay button only shows the unfinished-payment
        // toast. The page stays open, the user is not VIP, and no /user/info refresh is requested.
        page.payButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(GlobalConfig.getInstance.checkIsVip())
        assertFalse(server.requests().contains("/user/info"))
    }
}
