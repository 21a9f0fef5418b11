/*
 * Builds the main screen's bottom tabs and view pager from the tab ids in GlobalConfig, plus an
 * optional album tab, keeping the tab entries and fragments as parallel lists indexed by tab bar
 * position. After the pager is set up, initView registers lifecycle-bound observers, each a
 * MainObserver told apart by an integer code. It also maintains the AI paint completion badge. A
 * loop timer is started on every resume and cancelled on every pause. The back key is intercepted
 * while hasMakeVideoDialogAndSatisfyRetain is set.
 */
package com.garsafen.chat

import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ActivityMainBinding
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.view.tablayout.entity.TabEntity
import com.garsafen.base.view.tablayout.listener.CustomTabEntity
import com.garsafen.base.view.tablayout.listener.OnTabSelectListener
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.adapter.ChatMainTabPageAdapter
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.dialog.AiExplainDialog
import com.garsafen.chat.extend.softKeyboardListener
import com.garsafen.chat.manager.AiPaintWaitTimesManager
import com.garsafen.chat.manager.CouponDialogControl
import com.garsafen.chat.manager.aiPaintCompleteMsgMonitor
import com.garsafen.chat.manager.hasMakeVideoDialogAndSatisfyRetain
import com.garsafen.chat.manager.onKeyDownLiveData
import com.garsafen.chat.manager.tabChangeLiveData
import com.garsafen.chat.model.HomeModel
import com.garsafen.chat.sdk.AdHotStartSplashManager
import com.garsafen.chat.ui.aipaint.AiPaintFragment
import com.garsafen.chat.ui.aivideo.AiVideoFragment
import com.garsafen.chat.ui.aivideo.AiVideoTabSquareFragment
import com.garsafen.chat.ui.album.AiAlbumFragment
import com.garsafen.chat.ui.creator.CreatorFragment
import com.garsafen.chat.ui.firgue.FirguePeopleFragment
import com.garsafen.chat.view.ChatFunction
import com.garsafen.chat.viewmodel.HomeViewModel
import com.yao.guang.adcore.core.YGSdk
import unnamed.DelLayoutClickListeners
import kotlin.math.abs

class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel<*>>() {

    /**
     * Set to true in onPause and back to false in onResume.
     */
    private var isPaused = false
    /**
     * Created in onResume only when checkAiPaintWaitNum returns true; once created it stays
     * referenced and is restarted on every later resume even if that check then fails.
     */
    private var loopAiPaintTimer: CountDownTimer? = null

    /**
     * Cleared by both ShowMxBypassNonVip actions when they are invoked.
     */
    var mxBypassNonVipDialogShow = false

    override fun getLayoutId(): Int {
        // Runs whenever the base class asks for the layout id, so the dark status bar font is
        // applied before the layout is inflated.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_main
    }

    private var currentTabIndex = 0

    /**
     * Indexed by tab id, in parallel with unselectedTabIcons and tabTitles; initView bounds-checks
     * ids against this array only, so the other two must be at least as long.
     */
    private val selectedTabIcons = intArrayOf(
        R.drawable.tab_icon_ai_video_selected,
        R.drawable.tab_icon_video_square_selected,
        R.drawable.tab_icon_creator_selected,
        R.drawable.tab_icon_ai_draw_selected,
        R.drawable.tab_icon_assistant_selected
    )


    private val unselectedTabIcons = intArrayOf(
        R.drawable.tab_icon_ai_video_unselect,
        R.drawable.tab_icon_video_square_unselect,
        R.drawable.tab_icon_creator_unselect,
        R.drawable.tab_icon_ai_draw_unselect,
        R.drawable.tab_icon_assistant_unselect
    )

    private val tabTitles = arrayListOf("AI视频", "爆款作品", "创作", "AI绘画", "数字人")

    /**
     * Parallel to tabEntities: tab bar position n shows pager page fragments[n], and onKeyDown
     * relies on this.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf()

    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf()

    /**
     * Holds the tab bar position of the AI paint tab, not its id, or -1 if it is absent; for
     * configured tabs [0, 3] it becomes 1.
     */
    private var aiPaintTabIndex = -1

    /**
     * A null count counts as 0, which hides the badge; nothing happens when there is no AI paint
     * tab.
     */
    fun refreshAiPaintMsgBadge() {
        val aiPaintCompleteNum = aiPaintCompleteMsgMonitor.value ?: 0
        if (aiPaintTabIndex > -1) {
            if (aiPaintCompleteNum > 0) {
                mDataBinding.tabLayout.showMsg(aiPaintTabIndex, aiPaintCompleteNum)
            } else {
                mDataBinding.tabLayout.hideMsg(aiPaintTabIndex)
            }
        }

    }

    /**
     * Makes the request on a new HomeViewModel that is not kept afterwards.
     */
    fun loadAiPaintCompleteMsg() {
        HomeViewModel().getAiPaintCompleteNum()
    }

    override fun initView() {
        // Each entry of tabs is a tab id picking title, icons and fragment; an id with no title
        // and icons is skipped.
        GlobalConfig.getInstance.getTabs().forEach { i ->
            if (i < selectedTabIcons.size){
                val title = tabTitles[i]
                val selectedTabIcon = selectedTabIcons[i]
                val unselectedTabIcon = unselectedTabIcons[i]
                tabEntities.add(TabEntity(title, selectedTabIcon, unselectedTabIcon))

                // Ids 0 to 3 map to their own fragments; id 4 gets FirguePeopleFragment.
                val fragment = when (i) {
                    0 -> {
                        // This event fires when the video tab is built, not when it is selected.
                        TrackUtil.onEvent(
                            this,
                            "qianyan_video",
                            "video_homepage"
                        )
                        AiVideoFragment.getInstance()
                    }
                    1 -> AiVideoTabSquareFragment.instance
                    2 -> CreatorFragment.instance
                    3 -> AiPaintFragment.getInstance()
                    else -> FirguePeopleFragment.instance
                }
                fragments.add(fragment)

                if (i == 3) {
                    // Taken right after this tab's entry was added, so it equals that tab's
                    // position.
                    aiPaintTabIndex = tabEntities.size - 1
                }

            }

        }
        // 检测是否展示AI写真
        if (GlobalConfig.getInstance.checkShowAiAlbum()){
            // The album tab is always appended after the configured tabs, so its position is
            // tabEntities.size - 1 at this point.
            tabEntities.add(TabEntity("写真",R.drawable.tab_icon_ai_album_selected,R.drawable.tab_icon_ai_album_unselect))
            // 添加AI写真tab
            fragments.add(AiAlbumFragment.instance)
        }
        // 只有一个tab时隐藏tabLayout
        if (tabEntities.size == 1) {
            mDataBinding.tabLayout.visibility = View.GONE
        }
        mDataBinding.tabLayout.setTabData(tabEntities)
        currentTabIndex = 0
        mDataBinding.viewPage.adapter =
            ChatMainTabPageAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        // Keeps every page alive once created, while BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets
        // only the visible page reach RESUMED.
        mDataBinding.viewPage.offscreenPageLimit = fragments.size
        mDataBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Animates only between neighbouring tabs: 0 to 1 scrolls smoothly, 0 to 3 jumps
                // straight there.
                mDataBinding.viewPage.setCurrentItem(position, abs(currentTabIndex - position) < 2)
                currentTabIndex = position
                mDataBinding.flTab.setBackgroundResource(R.color.transparent)
                // Events are keyed by tab bar position, not tab id, so with a reduced tab list a
                // position reports the event named for whichever id shares its number.
                when (position) {
                    0 -> TrackUtil.onEvent(
                        this@MainActivity,
                        "qianyan_aichat",
                        "aichat_homepage",
                        "aishipin_home"
                    )
                    1 -> TrackUtil.onEvent(
                        this@MainActivity,
                        "qianyan_aichat",
                        "aichat_homepage",
                        "baokuansp_home"
                    )
                    2 -> TrackUtil.onEvent(
                        this@MainActivity,
                        "qianyan_aichat",
                        "aichat_homepage",
                        "chuangzuo_home"
                    )
                    3 -> TrackUtil.onEvent(
                        this@MainActivity,
                        "qianyan_aichat",
                        "aichat_homepage",
                        "huihua_home"
                    )
                    4 -> TrackUtil.onEvent(
                        this@MainActivity,
                        "qianyan_aichat",
                        "aichat_homepage",
                        "shuziren_home"
                    )
                }

            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Runs after the adapter and listener are set, so the configured start tab can move the
        // pager.
        selectTabFromConfig()
        // These observers are bound to this activity's lifecycle and differ only by the integer
        // code passed to MainObserver.
        GlobalConfig.getInstance.reportMaterialBeanLivData.observe(this, MainObserver(this, 4))
        HomeModel().checkUpdate().observe(this, MainObserver(this, 2))
        aiPaintCompleteMsgMonitor.observe(this, MainObserver(this, 3))
        // Hides the whole tab container while the soft keyboard is up and shows it again when the
        // keyboard closes.
        softKeyboardListener { isShowSoftKeyboard ->
            mDataBinding.flTab.visibility = if (isShowSoftKeyboard) View.GONE else View.VISIBLE
        }
        ChatFunction.delLayoutListener.observe(this, MainObserver(this, 1))
        mDataBinding.inDelLayout.tvCancel.setOnClickListener(DelLayoutClickListeners.cancelClickListener)
        mDataBinding.inDelLayout.tvDel.setOnClickListener(DelLayoutClickListeners.delClickListener)
        YGSdk.preLoadAd()
        // Marks that the app has got past its first entry into the main screen.
        AdHotStartSplashManager.firstEntrance = false
        AiExplainDialog.show(this)
        tabChangeLiveData.observe(this, MainObserver(this, 0))
        // 优惠券管理
        CouponDialogControl(this)
    }

    /**
     * An out-of-range config value falls back to the first tab, for example 5 with four fragments
     * gives 0.
     */
    private fun selectTabFromConfig() {
        val tabConfig = GlobalConfig.getInstance.getTabNumForMaterial()
        var curTab = tabConfig
        if (tabConfig >= fragments.size) { //避免数组越界
            curTab = 0
        }
        mDataBinding.tabLayout.currentTab = curTab
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the flag is set, super.onKeyDown is skipped for back presses and a true value is
        // posted for observers of onKeyDownLiveData.
        if (hasMakeVideoDialogAndSatisfyRetain && keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyDownLiveData.postValue(true)
            val fragment = fragments[mDataBinding.viewPage.currentItem]
            // The press is consumed unless the current page is an AiVideoFragment that is showing
            // its dialog, in which case false is returned.
            return fragment !is AiVideoFragment || !fragment.isMaiXueByPassDialogShowing
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        refreshAiPaintMsgBadge()
        if (AiPaintWaitTimesManager.checkAiPaintWaitNum()) {
            // The interval is in seconds and defaults to 60 when the config or its field is null;
            // 60 becomes 60000 ms.
            val loopTime = GlobalConfig.getInstance.configBean?.aiPaintLoopTimeInterval ?: 60
            loopAiPaintTimer = CheckAndExecuteLoopAiPaintIntervalTimer(
                this,
                loopTime * 1000L
            )
        }
        // The timer cancelled in onPause is started again here, or it is replaced if the check
        // above created a new one.
        loopAiPaintTimer?.start()
        // Requests the completion count on every resume, on a throwaway HomeViewModel.
        HomeViewModel().getAiPaintCompleteNum()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        loopAiPaintTimer?.cancel()
    }


    fun setTabPosition(position: Int) {
        // Takes a tab bar position, not a tab id, so it must be below tabEntities.size.
        mDataBinding.tabLayout.currentTab = position
    }

}
