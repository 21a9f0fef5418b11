/*
 * Shows the user's works in four pages (two AiPaintMyWorksFragment pages, a VideoFragment and an
 * AiAlbumMyWorksFragment) behind a ViewPager tied to a custom tab layout. The title bar's manage
 * button posts the current tab index to mDelManagerLiveData. The floating button opens a
 * make-video panel (vwMakeVideo): opening it collapses the tabs, disables the manage button and
 * posts the tab and panel state to the view model, and closing it reverses all of this. The
 * top-level flags hasClickMakeVideoRetain and hasMakeVideoDialogAndSatisfyRetain, together with
 * makeVideoDialogLiveData, decide whether the back key or the panel's buttons show RetainDialog
 * before the panel closes.
 */
package com.garsafen.chat.ui.aipaint

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ActivityAiPaintMyWorksBinding
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.adapter.ChatPageAdapter
import com.garsafen.chat.bean.SubscribeEntryEnum
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.dialog.RetainDialog
import com.garsafen.chat.manager.hasClickMakeVideoRetain
import com.garsafen.chat.manager.hasMakeVideoDialogAndSatisfyRetain
import com.garsafen.chat.manager.makeVideoDialogLiveData
import com.garsafen.chat.ui.album.AiAlbumMyWorksFragment
import com.garsafen.chat.ui.subscribe.ChatSubscribeActivity
import com.garsafen.chat.ui.video.VideoFragment
import com.garsafen.chat.utils.AnimUtil
import com.garsafen.chat.view.TabLayoutWrap

class AiPaintMyWorksActivity : BaseActivity<ActivityAiPaintMyWorksBinding, AiPaintViewModel>() {
    /**
     * Updated by the tab listener and read when posting to LiveData and when deciding panel
     * padding, where index 2 is the video page.
     */
    private var currentTabPosition = 0
    private var initialTabPosition = 0
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var videoFragment: VideoFragment? = null
    /**
     * Each tap of the manage button posts a Pair of the current tab index and true; the shown code
     * only ever writes true.
     */
    var mDelManagerLiveData = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * The status bar is set up here as a side effect, so it runs whenever the base class asks for
     * the layout id.
     */
    override fun getLayoutId(): Int {
            // 沉浸式状态栏,状态栏字体设置为深色
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            return R.layout.activity_ai_paint_my_works
        }

    override fun initView() {
        mDataBinding.titleBar.setTitleBarBackgroundColor("#00151822")
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_color)
        mDataBinding.titleBar.setTitle("我的作品")
        mDataBinding.titleBar.showSubmitButton()
        mDataBinding.titleBar.setSubmitButtonText("管理")
        mDataBinding.titleBar.setSubmitTextColor(Color.parseColor("#616B89"))
        // postValue delivers on the main thread later, so observers receive the tab index as it
        // was at the time of the tap.
        mDataBinding.titleBar.setSubmitOnClick {

            mDelManagerLiveData.postValue(Pair(currentTabPosition, true))
        }

        // Not range-checked; it is expected to be 0 to 3, matching the order of tabList and
        // fragments.
        initialTabPosition = intent.getIntExtra("key_tab_position", 0)
        currentTabPosition = initialTabPosition

        // Titles must stay in the same order as the fragments added below, because the adapter
        // pairs them by index.
        val tabList = arrayListOf("复合图", "单图", "视频", "写真")

        fragments.add(AiPaintMyWorksFragment.getInstance("couple", 0))
        fragments.add(AiPaintMyWorksFragment.getInstance("single", 1))
        // The video page sits at index 2, which showMakeVideoLayout checks to skip the ViewPager
        // padding.
        videoFragment = VideoFragment.getInstance(2, "draw")
        fragments.add(videoFragment!!)
        fragments.add(AiAlbumMyWorksFragment.getInstance("single", 3))

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        mDataBinding.viewPager.adapter = ChatPageAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            fragments,
            tabList.toTypedArray()
        )
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager, true)
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
        mDataBinding.viewPager.offscreenPageLimit = 0
        //根据滑动改变tab样式
        mDataBinding.tabLayout.setOnTabChangeListener(object : TabLayoutWrap.OnTabChangeListener {
            override fun onTabSelect(position: Int) {
                // Stored before styling so that later manage or panel posts carry the newly
                // selected index.
                currentTabPosition = position
                mDataBinding.tabLayout.getTabAt(position)?.customView?.let {
                    tabSelect(it, null, true)
                }
            }

            override fun onTabUnSelect(position: Int) {
                mDataBinding.tabLayout.getTabAt(position)?.customView?.let {
                    tabSelect(it, null, false)
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Each tab is inflated from tab_custom_view, which must contain tv_name and iv_indicator
        // for tabSelect.
        mDataBinding.tabLayout.setDataList(tabList, R.layout.tab_custom_view)
        // Set after the adapter and tab data exist, so the starting page is the one passed in the
        // intent.
        mDataBinding.viewPager.currentItem = initialTabPosition

        // measuredHeight is 0 before the first layout pass; the short delay reads the height after
        // layout, and collapseTabLayout refreshes it anyway.
        mDataBinding.tabLayout.postDelayed({
            tabLayoutHeight = mDataBinding.tabLayout.measuredHeight
        }, 10)

        initClickListener()
        //默认显示加号
        mDataBinding.showMakeVideoFloat = true

        // If the panel's binding is null, neither the picture limits nor any of the panel's click
        // handlers are set up.
        mDataBinding.vwMakeVideo.dataBinding?.apply {
            mViewModel.selectPicMax = mDataBinding.vwMakeVideo.selectPicMax
            mViewModel.selectPicMin = mDataBinding.vwMakeVideo.selectPicMin
            this.ivClose.setOnClickListener {
                showMakeVideoLayout(false)
            }
            this.flMakeVideo.setOnClickListener {
                // The checks run in this order: retain state first, then picture count, then
                // permission; without enough pictures a tap does nothing.
                if (this.hasRetain) {
                    showRetainDialog()
                    return@setOnClickListener
                }

                if (this.hasEnoughPic) {
                    if (this.hasPermission) {
                        //只剔除未到达最大张数的item
                        if (mDataBinding.vwMakeVideo.sizeSelectList < mDataBinding.vwMakeVideo.selectPicMax) {
                            mDataBinding.vwMakeVideo.removeAllInItem()
                        }
                        //生成提示视频
                        showMakeVideoLayout(false)
                        mDataBinding.vwMakeVideo.onMakeVideo(this@AiPaintMyWorksActivity)
                    } else {
                        //非生成视频权限 跳转会员购买页 或者生成提示弹窗
                        if (GlobalConfig.getInstance.userType == GlobalConfig.USER_TYPE_FOREVER
                            || GlobalConfig.getInstance.userType == GlobalConfig.USER_TYPE_MONTHLY
                            || GlobalConfig.getInstance.userType == GlobalConfig.USER_TYPE_WEEKLY
                            || GlobalConfig.getInstance.userType == GlobalConfig.USER_TYPE_MONTHLY_DISCOUNT
                        ) {
                            //是会员 跳转会员购买页
                            ChatSubscribeActivity.startActivity(
                                this@AiPaintMyWorksActivity,
                                100,
                                SubscribeEntryEnum.VIDEO
                            )
                        } else {
                            // For non-members this sets the flag and fires the observer below, and
                            // showRetainDialog then sees hasClickMakeVideoRetain is true, so it
                            // closes and resets the panel without showing the dialog.
                            hasClickMakeVideoRetain = true
                            makeVideoDialogLiveData.value = true
                            return@setOnClickListener
                        }
                    }
                }
            }
        }

        // setting the value to false clears the retain flag; because setValue dispatches at once,
        // showMakeVideoLayout must recompute that flag after it sets false.
        makeVideoDialogLiveData.observe(this, Observer<Boolean> {
            if (it) {
                showRetainDialog()
            } else {
                hasMakeVideoDialogAndSatisfyRetain = false
            }
        })
    }

    private var tabLayoutHeight = 0

    /**
     * 切换tab的选中样式
     */
    private fun tabSelect(view: View, text: String?, isSelect: Boolean) {
        // The non-null assertion throws if the custom tab layout lacks tv_name.
        val tvName = view.findViewById<TextView>(R.id.tv_name)!!
        if (!text.isNullOrEmpty()) {
            tvName.text = text
        }
        val ivIndicator = view.findViewById<ImageView>(R.id.iv_indicator)!!
        ivIndicator.visibility = View.INVISIBLE
        // The indicator ends up hidden in both states, so selection shows only through text size
        // (16 versus 15 sp), colour and background.
        if (isSelect) {
            ivIndicator.visibility = View.GONE
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvName.textSize = 16f
            tvName.setTextColor(resources.getColor(R.color.tab_select_color))
            tvName.setBackgroundResource(R.drawable.theme_ripple_submit_bg)
        } else {
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            ivIndicator.visibility = View.GONE
            tvName.textSize = 15f
            tvName.setTextColor(resources.getColor(R.color.theme_font_color))
            tvName.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 显示隐藏视频生成布局
     * 视频布局展开要处理的逻辑:
     * 1.视频标签选择的内容删除 执行删除view中的方法
     * 2.可以返回,处理弹窗的逻辑
     * 3.tab布局收起,连同tab导航布局
     */
    fun showMakeVideoLayout(isShow: Boolean) {
        // The floating button and the panel are never shown at the same time.
        mDataBinding.showMakeVideoFloat = !isShow
        mViewModel.makeVideoLayoutLiveData.postValue(Pair(currentTabPosition, isShow))

        // The manage button stays disabled while the panel is open.
        mDataBinding.titleBar.getSubmitButtonText().isEnabled = !isShow

        if (isShow) {
            collapseTabLayout()
            makeVideoDialogLiveData.value = false
            // true only for users without video permission who have not yet gone through the
            // retain click; onKeyDown reads this flag.
            hasMakeVideoDialogAndSatisfyRetain =
                !(GlobalConfig.getInstance.hasMakeVideoPermission()) && !hasClickMakeVideoRetain
            mDataBinding.vwMakeVideo.resetList()
            AnimUtil.showViewWithAnim(
                mDataBinding.vwMakeVideo,
                300L,
                AnimUtil.unDisplayViewHeight(mDataBinding.vwMakeVideo),
                object : AnimUtil.AnimCallback {
                    override fun animOver() {
                        // 根据生成视频布局的高度,顶起ViewPager
                        val makeVideoHeight = mDataBinding.vwMakeVideo.measuredHeight
                        // For example, a measured panel height of 480 px on tab 1 with padding 0
                        // lifts the ViewPager by 480; a zero height, an unchanged padding or the
                        // video tab skips this.
                        if (makeVideoHeight > 0 && makeVideoHeight != mDataBinding.viewPager.paddingBottom
                            && currentTabPosition != 2
                        ) {
                            mDataBinding.viewPager.setPadding(0, 0, 0, makeVideoHeight)
                        }
                    }
                })
        } else {
            expandTabLayout()
            hasMakeVideoDialogAndSatisfyRetain = false
            // Clears the lift applied in animOver so the pages fill the screen again.
            mDataBinding.viewPager.setPadding(0, 0, 0, 0)
            AnimUtil.hideViewWithAnim(
                mDataBinding.vwMakeVideo,
                300L,
                getMakeVideoHeight()
            )
        }


    }

    private fun expandTabLayout() {
        AnimUtil.expand(tabLayoutHeight, mDataBinding.tabLayout)
    }

    private var makeVideoHeight = 0

    /**
     * 获取生成视频布局的展开高度
     */
    private fun getMakeVideoHeight(): Int {
        // Measured on first use and cached; a zero result is measured again on the next call.
        if (makeVideoHeight == 0) {
            makeVideoHeight = AnimUtil.unDisplayViewHeight(mDataBinding.vwMakeVideo)
        }
        return makeVideoHeight
    }

    private fun collapseTabLayout() {
        // Read just before collapsing, so expandTabLayout restores the height the tab layout had
        // at that moment.
        tabLayoutHeight = mDataBinding.tabLayout.measuredHeight
        AnimUtil.collapse(mDataBinding.tabLayout)
    }

    private fun initClickListener() {
        //展开生成视频布局
        mDataBinding.ivMakeVideo.setOnClickListener {
            // When the view reports too few pictures, the tap is ignored.
            if (mDataBinding.vwMakeVideo.hasEnoughPic()) {
                showMakeVideoLayout(true)
            }
        }
    }

    private fun goSubscribe() {
        // Uses request code 104, while the member branch in the panel handler uses 100.
        ChatSubscribeActivity.startActivity(
            this@AiPaintMyWorksActivity,
            104,
            SubscribeEntryEnum.VIDEO
        )
    }

    private fun showRetainDialog() {
        // Users with permission, or who already passed the retain click, skip the dialog; the
        // panel closes and its selection is released.
        if (GlobalConfig.getInstance.hasMakeVideoPermission() || hasClickMakeVideoRetain) {
            showMakeVideoLayout(false)
            mDataBinding.vwMakeVideo.releaseAndReset()

            return
        }
        // A true result opens the subscription page and leaves the panel open; false closes the
        // panel and resets it.
        RetainDialog.show(this, "video_make") { subscribe ->
            if (subscribe) {
                goSubscribe()
            } else {
                showMakeVideoLayout(false)
                mDataBinding.vwMakeVideo.releaseAndReset()
            }
        }
    }


    companion object {
        fun start(context: Context?, position: Int) {
            // With a null context, nothing starts; position arrives as key_tab_position.
            context?.apply {
                startActivity(
                    Intent(
                        this, AiPaintMyWorksActivity::class.java
                    ).apply {
                        putExtra("key_tab_position", position)
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.vwMakeVideo.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // keyCode is not checked, so any key press consumes the event while the flag is set and
        // shows the retain path instead.
        if (hasMakeVideoDialogAndSatisfyRetain) {
            showRetainDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Panel pause and resume follow the activity lifecycle, and onDestroy releases the panel.
        mDataBinding.vwMakeVideo.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.vwMakeVideo.onResume()
    }
}
