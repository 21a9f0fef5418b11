/*
 * Hosts the video-making screen: a single tab backed by a child fragment, a scrolling broadcast
 * text, a QR-scan login entry, and a promotional floating button and dialog driven by GlobalConfig
 * and MMKV flags. onFragmentFirstVisible builds the tab pager once and decides which entries show.
 * onResume refreshes the subscribe button and the floating button on every return.
 * networkStatusMonitor fills the broadcast text once the network is up. Scanning starts
 * QrCodeFullScanActivity under request code 1001, and its result is confirmed in a dialog before
 * being handed to the view model for login.
 */
package com.garsafen.chat.ui.aivideo

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.FragmentAiVideoBinding
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.MagnetViewListener
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.logE
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.adapter.ChatMainTabPageAdapter
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.dialog.CommonHintDialog
import com.garsafen.chat.dialog.MaiXueBypassDialog
import com.garsafen.chat.login.UserInfoManage
import com.garsafen.chat.manager.HUA_WEI_SHANG_JIA
import com.garsafen.chat.manager.PagFileDownloadManager
import com.garsafen.chat.ui.QrCodeFullScanActivity
import com.garsafen.chat.ui.creator.CreatorViewModel
import java.util.Calendar

class AiVideoFragment : BaseLazyFragment<FragmentAiVideoBinding, CreatorViewModel>() {

    private val layoutId: Int = R.layout.fragment_ai_video
    /**
     * Set to true just before the bypass dialog is shown, and back to false by the dialog's second
     * callback; it is public, so it can be read from outside this class.
     */
    var isMaiXueByPassDialogShowing = false
    /**
     * Checked by networkStatusMonitor; while it is empty, each network-available event feeds the
     * broadcast text again.
     */
    private var broadcastList = mutableListOf<String>()
    /**
     * Pages for the ViewPager adapter, filled in onFragmentFirstVisible only while the tab layout
     * has no tabs.
     */
    private val tabFragments:MutableList<Fragment> = mutableListOf()

    companion object {
        fun getInstance(): Fragment {
            return AiVideoFragment()
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }


    /**
     * Acts only when the network is available. It uses the cached config list if it has items;
     * otherwise it fetches the config and uses the list it then holds. If the fetched list is
     * still empty, the view is left unchanged.
     */
    override fun networkStatusMonitor(isAvailable: Boolean) {
        super.networkStatusMonitor(isAvailable)
        if (isAvailable && broadcastList.isNullOrEmpty()) {
            val list = GlobalConfig.getInstance.makeVideoConfig?.broadcastList
            if (list.isNullOrEmpty()) {
                UserInfoManage.getMakeVideoConfig {
                    val loadedList = GlobalConfig.getInstance.makeVideoConfig?.broadcastList
                    if (!loadedList.isNullOrEmpty()) {
                        mDataBinding.tvAutoScroll.setDataList(loadedList)
                    }
                }
            } else {
                mDataBinding.tvAutoScroll.setDataList(list)
            }
        }
    }

    /**
     * Also called after permission request 101 is granted; the result comes back to
     * onActivityResult under request code 1001.
     */
    fun startQrCodeScan() {
        /**
         * 扫码登录入口点击事件
         */
        TrackUtil.onEvent(context, "qianyan_scan", "scan_entry_click")
        startActivityForResult(Intent(requireContext(), QrCodeFullScanActivity::class.java), 1001)
    }

    /**
     * Only request 1001 with non-null data is handled. The "result" extra, which may be null, is
     * shown in a confirm dialog and sent to mViewModel.qrCodeLogin only when the user confirms, so
     * a scan that returns no intent does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logD("onActivity: $requestCode  $resultCode")
        if (requestCode == 1001) {
            data?.let {
                val result = it.getStringExtra("result")
                CommonHintDialog.show(activity, "温馨提示", "是否立即登录？", result, "取消", "确定") {
                    mViewModel.qrCodeLogin(result)
                }
            }
        }
    }

    /**
     * Binds the view model and wires the static parts of the screen the first time the fragment
     * becomes visible, then may show the bypass dialog, at most once per day.
     */
    override fun onFragmentFirstVisible() {
        mDataBinding.vm = mViewModel

        // Guard so the single tab and its child fragment are added only while the tab layout is
        // empty; a repeated call would otherwise add another fragment to tabFragments.
        if (mDataBinding.tabLayout.tabCount <= 0) {
            val list = arrayListOf("视频制作")
            tabFragments.add(AiVideoChildFragment.getInstance("creator"))
            mDataBinding.viewPager.adapter = ChatMainTabPageAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabFragments)
            mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager, true)
            mDataBinding.viewPager.offscreenPageLimit = 0
            // Each tab change restyles the tab view as selected, which also fires the tab tracking
            // event.
            mDataBinding.tabLayout.setOnTabChangeListener { tab, name ->
                tabSelect(tab, name, true)
            }
            mDataBinding.tabLayout.setDataList(list, R.layout.tab_ai_paint_top)

        }
        // The settings and complaint labels appear only when HUA_WEI_SHANG_JIA is true.
        if (HUA_WEI_SHANG_JIA) {
            mDataBinding.tvSet.visibility = View.VISIBLE
            mDataBinding.tvComplain.visibility = View.VISIBLE
            mDataBinding.tvSet.setOnClickListener {
            }
            mDataBinding.tvComplain.setOnClickListener {
            }
        } else {
            mDataBinding.tvSet.visibility = View.GONE
            mDataBinding.tvComplain.visibility = View.GONE
        }

        mDataBinding.btnSubscribe.setOnClickListener {
        }

        mDataBinding.appBarLayout.addOnOffsetChangedListener { _, _ ->
        }
        // The scan icon shows unless the config explicitly sets showQrSweepEntrance to false, so a
        // missing config or flag still shows it.
        if (GlobalConfig.getInstance.configBean?.showQrSweepEntrance != false) {
            mDataBinding.ivQrCodeSweep.visibility = View.VISIBLE
        } else {
            mDataBinding.ivQrCodeSweep.visibility = View.GONE
        }
        mDataBinding.ivQrCodeSweep.setOnClickListener {
            startQrCodeScan()
        }

        // The bypass dialog is considered only after the newbie flag is stored as shown and the
        // user is a VIP, and only if the config enables it.
        if (MMKVUtil.getInformation("key_newbie_one_showed", false) && GlobalConfig.getInstance.checkIsVip()) {

            if (GlobalConfig.getInstance.configBean?.isOpenMaiXueBypass() == true) {
                // Days the dialog has been shown so far. For example, with 2 here, a config of 3
                // and a last key of "3-4", the dialog shows on "3-5" and this value becomes 3,
                // after which 3 < 3 fails on every later day.
                val dialogShownDays = MMKVUtil.getInformation("key_dialog_show_day", 0)

                // A null config or day count becomes 0 in the check below, which then never
                // passes.
                val showDialogDays = GlobalConfig.getInstance.configBean?.getMXShowDialogDays()


                //获得日历实例
                val calendar = Calendar.getInstance()//获取当前日期
                // Calendar months start at 0, so one is added; on 5 March the day key is "3-5",
                // and the key carries no year.
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                val lastShowTiming = MMKVUtil.getInformation("key_dialog_last_show_timing", "")
                // Shown once a day at most, on no more days than the config gives.
                if (dialogShownDays < (showDialogDays ?: 0) && lastShowTiming != "$month-$day") {
                    MMKVUtil.setInformation("key_dialog_last_show_timing", "$month-$day")
                    isMaiXueByPassDialogShowing = true
                    val mxUrl = GlobalConfig.getInstance.getMXUrl()
                    // The first callback only logs mxUrl; the second clears
                    // isMaiXueByPassDialogShowing.
                    MaiXueBypassDialog.show(activity, {
                        logD("url:$mxUrl")
                    }, {
                        isMaiXueByPassDialogShowing = false
                    })
                    // Counts one more day of showing.
                    MMKVUtil.setInformation("key_dialog_show_day", dialogShownDays + 1)
                }
            }
        }
    }

    /**
     * When request 101 is granted, opens the scanner. An empty grantResults makes grantResults[0]
     * throw, and the catch logs that instead of letting it propagate.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == 101 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrCodeScan()
            }
        } catch (e: Exception) {
            logE(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume so the subscribe button follows the current config.
        mDataBinding.btnSubscribe.visibility = if (GlobalConfig.getInstance.showSubscribeBtn()) View.VISIBLE else View.GONE

        // Until the newbie flag is stored, the floating-button setup below is skipped, leaving the
        // view as the layout or an earlier resume left it.
        if (!MMKVUtil.getInformation("key_newbie_one_showed", false)) {
            return
        }
        // A true result from getMXFloatActionBtnIsShow hides the floating view. Otherwise an empty
        // URL hides it, and any other URL chooses between animation and image.
        if (GlobalConfig.getInstance.configBean?.getMXFloatActionBtnIsShow() == true) {
            mDataBinding.floatingMx.visibility = View.GONE
        } else {
            val url = GlobalConfig.getInstance.configBean?.getMXFloatActionBtnUrl() ?: ""
            if (TextUtils.isEmpty(url)) {
                mDataBinding.floatingMx.visibility = View.GONE
            } else {
                // URLs ending in "pag" are downloaded and played through pvFloating. Both
                // callbacks post their view changes with runOnUiThread, and those changes are
                // dropped if the fragment has no activity by then.
                if (url.endsWith("pag")) {
                    PagFileDownloadManager.downloadPagFile(url, object : PagFileDownloadManager.PagFileDownloadCallback {
                        override fun fileCacheSuccess(savePath: String?) {
                            activity?.runOnUiThread {
                                mDataBinding.floatingMx.visibility = View.VISIBLE
                                mDataBinding.ivFloating.visibility = View.GONE
                                mDataBinding.pvFloating.visibility = View.VISIBLE
                                mDataBinding.pvFloating.setPath(savePath)
                                mDataBinding.pvFloating.setRepeat(-1)
                                mDataBinding.pvFloating.play()
                            }
                        }

                        override fun fileCacheError(msg: String?) {
                            activity?.runOnUiThread {
                                mDataBinding.floatingMx.visibility = View.GONE
                            }
                        }
                    })
                } else {
                    // Any other URL loads as a static image through GlideUtils, with the PAG view
                    // hidden.
                    mDataBinding.floatingMx.visibility = View.VISIBLE
                    mDataBinding.ivFloating.visibility = View.VISIBLE
                    mDataBinding.pvFloating.visibility = View.GONE
                    GlideUtils.loadImageView(context, url, mDataBinding.ivFloating)
                }
                // The listener is set in both cases, before any download finishes. A tap reopens
                // the bypass dialog with no-op callbacks and leaves isMaiXueByPassDialogShowing
                // untouched.
                mDataBinding.floatingMx.setMagnetViewListener(object : MagnetViewListener {
                    override fun onRemove(magnetView: FloatingMagnetView?) {

                    }

                    override fun onClick(magnetView: FloatingMagnetView?) {
                        MaiXueBypassDialog.show(activity, {
                        }, {

                        })
                    }
                })
            }
        }
    }

    /**
     * The view must contain tv_name and iv_indicator, or the !! calls throw. A non-empty name
     * replaces the label. When select is true, the tab gets 22sp bold themed text, a visible
     * indicator and a tracking event; otherwise it gets 15sp normal text with the indicator gone.
     */
    fun tabSelect(tabView: View, name:String? ,select: Boolean = false) {
        val tvName = tabView.findViewById<TextView>(R.id.tv_name)!!
        if(!name.isNullOrEmpty()){
            tvName.text = name
        }
        val ivIndicator = tabView.findViewById<ImageView>(R.id.iv_indicator)!!

        ivIndicator.visibility = View.INVISIBLE
        if (select) {
            ivIndicator.visibility = View.VISIBLE
            // The later typeface assignment overrides this one, so the selected label ends up
            // bold.
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvName.textSize = 22f
            tvName.setTextColor(resources.getColor(R.color.theme_font_color))
            tvName.typeface = Typeface.DEFAULT_BOLD
            /**
             * 视频制作tab顶部tab曝光事件
             */
            val tabName = tvName.text
            // Reports the label as currently shown, so a null or empty name still sends the
            // existing text.
            TrackUtil.onEvent(context, "qianyan_video", "video_top_sort", tabName)
        } else {
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            ivIndicator.visibility = View.GONE
            tvName.textSize = 15f
            tvName.setTextColor(Color.parseColor("#616B89"))
            tvName.typeface = Typeface.DEFAULT
        }
    }
}
