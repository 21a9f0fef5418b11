/*
 * Tests the shared base classes through small subclasses bound to real app layouts. Screen and
 * Dialog override initView to touch their binding, which shows the binding exists when initView
 * runs. Page counts its first-visible calls and records the network reports it receives. The store
 * test writes each supported value type through MMKVUtil and reads it back. The last two tests
 * drive the tab views and record the callbacks they raise, in order.
 */
package com.garsafen.base

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garsafen.base.bean.BaseBean
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.view.tablayout.CommonTabLayout
import com.garsafen.base.view.tablayout.entity.TabEntity
import com.garsafen.base.view.tablayout.listener.OnTabSelectListener
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.view.TabLayoutWrap
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.DialogClearChatLayoutBinding
import com.obrovan.yinghuoo.databinding.GuideFramentTwoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base the screens stand on: activity, lazy fragment and dialog, the store and the tab views. */
@RunWith(RobolectricTestRunner::class)
class BaseTest {

    /**
     * A base activity on the clear-chat layout whose initView records whether the binding already
     * holds its views.
     */
    class Screen : BaseActivity<DialogClearChatLayoutBinding, BaseViewModel<*>>() {
        var initialized = false
        override fun getLayoutId() = R.layout.dialog_clear_chat_layout
        override fun initView() {
            // The flag becomes true only if initView sees a binding with its view, so it proves
            // the binding is made first.
            initialized = mDataBinding.tvBtn != null
        }
    }

    /**
     * A lazy fragment that counts its first-visible calls and keeps the last network state it was
     * told.
     */
    class Page : BaseLazyFragment<GuideFramentTwoBinding, BaseViewModel<*>>() {
        var firstVisible = 0
        var network: Boolean? = null
        override fun getLayoutId() = R.layout.guide_frament_two
        override fun onFragmentFirstVisible() {
            firstVisible++
        }
        override fun networkStatusMonitor(isAvailable: Boolean) {
            network = isAvailable
        }
    }

    /**
     * With these two false arguments, the test later finds the dialog not cancelable.
     */
    class Dialog : AbstractFragmentDialog<DialogClearChatLayoutBinding>(false, false) {
        override fun getLayoutId() = R.layout.dialog_clear_chat_layout
        /**
         * Returning true makes the base inflate through data binding, so mDataBinding is set by
         * the time initView runs.
         */
        override fun isUseDataBinding() = true
        override fun initView() {
            mDataBinding!!.tvMainPeople.text = "shown"
        }
    }

    /**
     * Data class equality lets the store test compare the bean it reads back with the one it
     * wrote.
     */
    data class Bean(val name: String, val count: Int) : BaseBean()

    /**
     * Builds a hosting activity and gives it a Material Components theme for the views created on
     * it.
     */
    private fun host(): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        }

    @Test
    fun activityBindsItsLayoutAndViewModelBeforeInitView() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertEquals(true, screen.initialized)
        assertNotNull(screen.mViewModel)
        // The binding's root is the first child of the content view, which shows the layout was
        // set through the binding.
        assertEquals(screen.mDataBinding.root, screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
    }

    @Test
    fun lazyPageHearsItsFirstShowOnceAndTheNetwork() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Page()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(1, page.firstVisible)
        // Pausing and resuming must not count another first show.
        activity.pause().resume()
        assertEquals(1, page.firstVisible)
        // The page is told the network state without the test asking for it.
        assertNotNull(page.network)
    }

    @Test
    fun dialogBindsAndInitsItsView() {
        val dialog = Dialog()
        dialog.show(host().supportFragmentManager, "d")
        // Runs the main looper so the dialog's pending show, and with it initView, happen before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("shown", dialog.mDataBinding!!.tvMainPeople.text.toString())
        assertEquals(false, dialog.isCancelable)
    }

    @Test
    fun storeKeepsEachValueType() {
        MMKVUtil.setInformation("s", "text")
        MMKVUtil.setInformation("i", 7)
        MMKVUtil.setInformation("l", 8L)
        MMKVUtil.setInformation("b", true)
        // A pair and a bean go through the same setter as the plain values.
        MMKVUtil.setInformation("p", Pair(1L, 2))
        MMKVUtil.setInformation("bean", Bean("a", 3))
        assertEquals("text", MMKVUtil.getInformation("s", ""))
        assertEquals(7, MMKVUtil.getInformation("i", 0))
        assertEquals(8L, MMKVUtil.getInformation("l", 0L))
        assertEquals(true, MMKVUtil.getInformation("b", false))
        val pair: Pair<Long, Int>? = MMKVUtil.getInformation("p", null)
        assertEquals(Pair(1L, 2), pair)
        // The null default is typed as ByteArray, and with that type the read returns the stored
        // bean.
        assertEquals(Bean("a", 3), MMKVUtil.getInformation("bean", null as ByteArray?))
        MMKVUtil.remove("bean")
        // After remove, the same read gives its null default.
        assertNull(MMKVUtil.getInformation("bean", null as ByteArray?))
        assertNull(MMKVUtil.getInformation("missing", null as String?))
    }

    @Test
    fun tabLayoutWrapReportsSelectionWithViewAndTitle() {
        val activity = host()
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        // The two empty fragments exist only so the pager has two pages.
        pager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int) = Fragment()
        }
        val tabs = TabLayoutWrap(activity)
        tabs.setupWithViewPager(pager, true)
        val heard = mutableListOf<String>()
        // This listener receives the selected tab's view and title; the text of the view's tv_name
        // shows which tab view it was given.
        tabs.setOnTabChangeListener { view, title -> heard.add("$title:${view.findViewById<TextView>(R.id.tv_name)?.text}") }
        // A second listener of another kind handles select, unselect and reselect, and both
        // listeners are kept and fire.
        tabs.setOnTabChangeListener(object : TabLayoutWrap.OnTabChangeListener {
            override fun onTabSelect(position: Int) { heard.add("select $position") }
            override fun onTabUnSelect(position: Int) { heard.add("unselect $position") }
            override fun onTabReselect(position: Int) { heard.add("reselect $position") }
        })
        // Setting the titles selects tab 0. The view listener hears A first, then tab 0 is
        // reported selected and tab 1 unselected.
        tabs.setDataList(listOf("A", "B"), R.layout.tab_ai_paint_top)
        assertEquals(listOf("A:A", "select 0", "unselect 1"), heard)
        heard.clear()
        tabs.getTabAt(1)!!.select()
        // Selecting tab 1 reports the old tab's unselect first, then the new tab's view, then its
        // select.
        assertEquals(listOf("unselect 0", "B:B", "select 1"), heard)
    }

    @Test
    fun homeTabBarSelectsAndShowsABadge() {
        val bar = CommonTabLayout(host())
        val heard = mutableListOf<Int>()
        bar.setTabData(listOf(TabEntity("A", 0, 0), TabEntity("B", 0, 0)))
        bar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) { heard.add(position) }
            // Reselects are stored as negative positions so they can be told apart from selects.
            override fun onTabReselect(position: Int) { heard.add(-position) }
        })
        bar.currentTab = 1
        // Setting the current tab to 1 reports a single select and no reselect.
        assertEquals(listOf(1), heard)
        // The badge is the second child of the second tab's view.
        val badge = ((bar.getChildAt(1) as android.view.ViewGroup).getChildAt(1) as TextView)
        // showMsg makes the badge visible with the count 3 as its text, and hideMsg later sets it
        // to GONE.
        bar.showMsg(1, 3)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("3", badge.text.toString())
        bar.hideMsg(1)
        assertEquals(View.GONE, badge.visibility)
    }
}
