/*
 * Sets up the AI painting screen: a tab pager of painting sub-screens, the user's painting count
 * and a subscribe button. On first visibility it builds the page and title lists, binds them to
 * the pager and tab layout, and attaches click and completion listeners. On each resume it
 * refreshes the count and button from the cached config, then again once fresh user info arrives.
 * tabSelect restyles the pager background and a tab view based on the page at currentTabPosition.
 */
package com.garsafen.chat.ui.aipaint

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.FragmentAiPaintBinding
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.adapter.ChatMainTabPageAdapter
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.login.UserInfoManage
import com.garsafen.chat.manager.aiPaintCompleteMsgMonitor
import com.garsafen.chat.ui.album.AiAlbumFragment

import unnamed.AiPaintActionListener
import unnamed.AiPaintCompleteObserver

class AiPaintFragment : BaseLazyFragment<FragmentAiPaintBinding, AiPaintViewModel>() {

    /**
     * Index into fragments that tabSelect uses to choose the background style.
     */
    var currentTabPosition = 0

    var pageLimit = 6
    /**
     * Titles are index-aligned with fragments, so the MJ title is removed whenever the MJ page is
     * not added.
     */
    val tabTitles: ArrayList<String> = arrayListOf("灵感广场", "MJ绘画", "SD绘画")
    val fragments: ArrayList<Fragment> = ArrayList()

    override fun getLayoutId() = R.layout.fragment_ai_paint

    fun refreshSubscribeButton() {
        mDataBinding.btnSubscribe.visibility = if (GlobalConfig.getInstance.showSubscribeBtn()) View.VISIBLE else View.GONE
    }

    fun refreshIntegral() {
        // Shows 0 while no user bean is cached.
        mDataBinding.tvIntegral.text = (GlobalConfig.getInstance.userBean?.aiPaintCount ?: 0).toString()
        mDataBinding.hasPayIntegralPermission = GlobalConfig.getInstance.checkHasPayIntegralPermission()
    }

    /**
     * Runs once, so the lists are filled a single time. With MJ disabled, fragments holds the
     * square page and the SD page, and tabTitles shrinks to the two matching titles.
     */
    override fun onFragmentFirstVisible() {
        fragments.add(AiPaintWorksSquareTabFragment.getInstance())
        if (GlobalConfig.getInstance.checkShowMJPaint()) {
            fragments.add(AiPaintMJFragment.getInstance())
        } else {
            tabTitles.remove("MJ绘画")
        }
        fragments.add(AiPaintSDFragment.getInstance())
        mDataBinding.run {
            // With this behavior only the visible page's fragment is moved to RESUMED, and the
            // other pages stop at STARTED.
            viewPage.adapter = ChatMainTabPageAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
            tabLayoutWrap.setupWithViewPager(viewPage, true)
            viewPage.offscreenPageLimit = 0
        }
        mDataBinding.tabLayoutWrap.setOnTabChangeListener(AiPaintTabChangeListener(this))
        // Passes a copy of the titles, so later changes to tabTitles do not reach the tab layout.
        mDataBinding.tabLayoutWrap.setDataList(tabTitles.toList(), R.layout.tab_ai_paint_top)

        //积分相关逻辑
        refreshIntegral()

        // the second argument selects which click action the listener performs
        mDataBinding.tvMyWorks.setOnClickListener(AiPaintActionListener(this, 1))
        mDataBinding.tvIntegral.setOnClickListener(AiPaintActionListener(this, 2))
        aiPaintCompleteMsgMonitor.observe(this, AiPaintCompleteObserver(this))
        mDataBinding.btnSubscribe.setOnClickListener(AiPaintActionListener(this, 0))
    }

    //-----------------------------------------------------------------------------------------
    // LifeCycle
    //-----------------------------------------------------------------------------------------
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first refresh uses cached config so the button updates at once. The callback
        // refreshes again after user info is fetched.
        mViewModel.getAiPaintCompleteNum()
        refreshSubscribeButton()
        UserInfoManage.getUserInfo {
            refreshIntegral()
            refreshSubscribeButton()
        }
    }

    companion object {
        fun getInstance(): Fragment = AiPaintFragment()
    }

    /**
     * The background depends on the fragment at currentTabPosition, not on tabView. The text and
     * indicator style depends only on isSelect.
     */
    fun tabSelect(tabView: View, title: String?, isSelect: Boolean = false) {
        when (fragments[currentTabPosition]) {
            is AiAlbumFragment -> {
                mDataBinding.viewPage.run {
                    setPadding(0, 0, 0, 0)
                    setBackgroundColor(Color.TRANSPARENT)
                }
                mDataBinding.ivBgTop.setImageResource(R.mipmap.bg_album_top)
            }
            else -> {
                mDataBinding.viewPage.run {
                    setPadding(0, 20.dp2px(), 0, 0)
                    setBackgroundResource(R.drawable.theme_ai_paint_bg)
                }
                mDataBinding.ivBgTop.setImageResource(R.mipmap.bg_ai_paint_top)
            }
        }
        // Both lookups throw if the tab layout lacks tv_name or iv_indicator.
        val tvName = tabView.findViewById<TextView>(R.id.tv_name)!!
        val ivIndicator = tabView.findViewById<ImageView>(R.id.iv_indicator)!!

        // A null or empty title keeps the tab's current text.
        if (isNullOrEmpty(title).not()) {
            tvName.text = title
        }
        ivIndicator.visibility = View.INVISIBLE
        if (isSelect) {
            ivIndicator.visibility = View.VISIBLE
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // The float setter takes sp, so a selected tab is 22sp and an unselected one is 15sp.
            tvName.textSize = 22F
            tvName.setTextColor(resources.getColor(R.color.theme_font_color))
            tvName.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            ivIndicator.visibility = View.GONE
            tvName.textSize = 15F
            tvName.setTextColor(Color.parseColor("#616B89"))
            tvName.typeface = Typeface.DEFAULT
        }
    }
}
