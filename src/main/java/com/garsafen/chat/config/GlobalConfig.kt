/*
 * Process-wide singleton holding the server configuration and the current user. configBean,
 * userBean and makeVideoConfig are read back from MMKV the first time they are accessed while
 * null. Assigning a non-null configBean also stores the agreement texts, passes the voices to
 * SpeakerManager and preloads the non-VIP background image. Most other members read one field from
 * these beans and fall back to a fixed default when a bean is absent. getMXUrl builds a query URL
 * from the config, MMKV values, device data and the YGSdk.
 */
package com.garsafen.chat.config

import android.net.Uri
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.bean.ChatExamplesBean
import com.garsafen.chat.bean.CouponBean
import com.garsafen.chat.bean.MakeVideoConfigBean
import com.garsafen.chat.bean.ReportMaterialBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.sdk.AdRewardManager
import com.garsafen.chat.sdk.XMSdkHelper
import com.garsafen.speech.manager.SpeakerManager
import com.yao.guang.adcore.core.YGSdk
import java.net.URL
import kotlin.LazyThreadSafetyMode

class GlobalConfig private constructor() {

    //会话记录
    val sessionIdManager: HashMap<String, String> = hashMapOf()

    /**
     * A null field triggers an MMKV read on every access until something is found; after that the
     * cached field is returned.
     */
    var configBean: ChatConfigBean? = null
        get() {
            if (field == null) {
                field = MMKVUtil.getInformation("key_mm_cache_global_config", null as ByteArray?) as ChatConfigBean?
            }
            return field
        }
        set(value) {
            // The side effects run only for a non-null value; assigning null just clears the field
            // and leaves the stored agreements and speakers untouched.
            value?.run {
                MMKVUtil.setInformation(
                    "key_mm_kv_privacy_agreement",
                    privacyAgreement.orEmpty()
                )
                MMKVUtil.setInformation(
                    "key_mm_kv_user_agreement",
                    userAgreement.orEmpty()
                )
                SpeakerManager.setSpeaksBean(this.voices)
                GlideUtils.downLoadUrl(maiXueAdNonVipBgUrl)
            }

            field = value
        }

    var userBean: UserBean? = null
        get() {
            if (field == null) {
                // There is no custom setter, so assigning userBean does not write it to MMKV; a
                // null field is reloaded on the next read.
                field = MMKVUtil.getInformation("key_mm_user_bean", null as ByteArray?) as UserBean?
            }
            return field
        }

    var couponBean: CouponBean? = null
    var isClearChatData = false

    var makeVideoConfig: MakeVideoConfigBean? = null
        get() {
            if (field == null) {
                field = MMKVUtil.getInformation("key_mm_make_video_config", null as ByteArray?) as MakeVideoConfigBean?
            }
            return field
        }

    /**
     * 素材上报数据
     */
    var reportMaterialBeanLivData: MutableLiveData<ReportMaterialBean> =
        MutableLiveData<ReportMaterialBean>()

    /**
     * 是否展示订阅
     */
    var isShowSubscribe: Boolean = true
        get() {
            // When configBean exists, its flag overwrites the field on every read; otherwise the
            // last value, true at first, is returned.
            configBean?.run {
                field = this.isShowSubscribe
            }
            return field
        }

    /**
     * Tab名称与Tab序号的映射
     */
    private val tabMap by lazy {
        // Maps tab names, as stored under key_mm_kv_tab or carried in the report data, to the same
        // indexes that getTabs returns.
        hashMapOf(
            Tab.CHAT to Const.CHAT_NUM,
            Tab.MS to Const.MS_NUM,
            Tab.ALBUM to Const.ALBUM_NUM,
            Tab.AI_PICTURE to Const.AI_PICTURE_NUM,
            Tab.DIGITAL_HUMAN to Const.AI_DIGITAL_HUMAN_NUM
        )
    }

    private object Tab {
        const val CHAT = "chat"
        const val MS = "creator"
        const val ALBUM = "album"
        const val AI_PICTURE = "draw"
        const val DIGITAL_HUMAN = "digit_human"
    }

    private object Const {
        const val CHAT_NUM = 0
        const val MS_NUM = 1
        const val ALBUM_NUM = 2
        const val AI_PICTURE_NUM = 3
        const val AI_DIGITAL_HUMAN_NUM = 4
    }

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first calls share one instance.
         */
        val getInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalConfig() }

        /** The paid user types, as the user's vipType gives them. */
        const val USER_TYPE_FOREVER = 1
        const val USER_TYPE_MONTHLY = 2
        const val USER_TYPE_WEEKLY = 3
        const val USER_TYPE_MONTHLY_DISCOUNT = 4
    }

    /** The user's type: 0 for a user who has not paid, else one of the USER_TYPE_ values. */
    val userType: Int
        get() = userBean?.vipType ?: 0

    val chatExampleBeans: List<ChatExamplesBean>?
        get() = configBean?.chatExamples

    /**
     * Falls back to a fixed base URL when the config has none, then appends the parameters in a
     * fixed order; device ID, phone, manufacturer, model and channel are URI-encoded.
     */
    fun getMXUrl(): String {
        val initUrl = configBean?.maiXueBypassUrl
            ?: "https://data.partner.example/koc/h5/cooperation/qw/index.html?"

        //URL可能已带参数，需判断一下
        val urlFinal = initUrl.ensureQuerySeparator()

        val appId = "YOUR_APP_ID"
        val payTime: Long = MMKVUtil.getInformation("key_mx_pay_time", 0L)
        val price = MMKVUtil.getInformation("key_mx_pay_price", 0)

        val deviceId = YGSdk.getDeviceId(ContextHolder.application)

        val channel: String = MMKVUtil.getInformation("key_mm_kv_market_platform", "")

        // A missing or empty stored number is replaced by YGSdk's login phone.
        val phoneNumber = MMKVUtil.getInformation("key_phone_num", null as String?).run {
            if (isNullOrEmpty()) {
                YGSdk.getLoginPhone()
            } else {
                this
            }
        }

        // Calling ensureQuerySeparator again is harmless, because its output already ends in '?'
        // or '&' and passes through unchanged.
        val mxUrl = StringBuilder(urlFinal.ensureQuerySeparator())
            .append("app_id=$appId")
            .append("&device_id=${Uri.encode(deviceId)}")
            .append("&pay_time=$payTime")
            .append("&price=$price")
            .append("&phone_number=${Uri.encode(phoneNumber)}")
            .append("&data_type=JL")
            .append("&manufacturer=${Uri.encode(Build.MANUFACTURER)}")
            .append("&model=${Uri.encode(Build.MODEL)}")
            .append("&marketing_platform=${Uri.encode(channel)}")

        return mxUrl.toString()
    }

    /**
     * 传过来的不一定是?结尾，可能是url带参数或者不带参数的url
     */
    fun String.ensureQuerySeparator(): String {
        // For example, "a?x=1" becomes "a?x=1&", "a?" stays "a?", and "a" becomes "a?". A string
        // that URL cannot parse counts as having no query. The receiver must be non-empty, because
        // last() is called on it.
        val hasParams = try {URL(this).query.let { it != null && !it.isEmpty() }} catch (e: Exception) {false}
        return when {
            hasParams -> if(this.last() != '&') "$this&" else this
            this.last() == '?' -> this
            else -> "${this}?"
        }
    }

    fun getMXAdNonVipUrl(): String {
        return configBean?.maiXueAdNonVipLinkUrl ?: ""
    }

    //免费作图次数
    fun checkHasAiPaintFreeTimes(): Boolean {
        return AdRewardManager.getWorksSquareFreeNum() > 0
    }

    //智能相册消耗积分
    fun albumExpendScore(): Int {
        return userBean?.albumExpendScore ?: 0
    }

    fun checkIsVip(): Boolean {
        // Any positive vipType counts, which matches userType being above 0.
        return (userBean?.vipType ?: 0) > 0
    }

    // 根据配置显示A视频或者数字人
    fun showAiVideoTab(): Boolean {
        // True only if the configured tabs include index 0, CHAT_NUM.
        return getTabs().contains(Const.CHAT_NUM)
    }

    // 根据配置显示热门
    fun showVideoHot(): Boolean {
        return getTabs().contains(Const.MS_NUM)
    }

    // 获取Tab
    fun getTabs(): List<Int> {
        // In the nature case, tabsNature is used even when it is null, with no fallback to tabs. A
        // null or empty list yields an empty list, so every tab check is then false.
        var tabs = configBean?.tabs

        if (XMSdkHelper.isNature()) {
            tabs = configBean?.tabsNature
        }

        if (tabs.isNullOrEmpty()) return arrayListOf<Int>()

        return tabs
    }

    fun checkShowAiAlbum(): Boolean {
        // These display flags default to true without a config, while the permission checks below
        // default to false without a user.
        return configBean?.showAiAlbum ?: true
    }

    fun checkShowVideoSquare(): Boolean {
        return configBean?.showVideoSquare ?: true
    }

    fun checkShowMJPaint(): Boolean {
        return configBean?.showMJPaint ?: true
    }

    fun checkHasPayIntegralPermission(): Boolean {
        return userBean?.hasPayIntegralPermission ?: false
    }

    fun hasMakeVideoPermission(): Boolean {
        return userBean?.hasMakeVideoPermission ?: false
    }

    fun hasAlbumPermission(): Boolean {
        return userBean?.hasAlbumPermission ?: false
    }

    fun aiPaintFourInOneExpendIntegral(): Int {
        return userBean?.aiPaintFourInOneExpendIntegral ?: 0
    }

    fun aiPaintDrawSingleExpendIntegral(): Int {
        return userBean?.aiPaintSingleExpendIntegral ?: 0
    }

    fun aiPaintDrawSameExpendIntegral(): Int {
        return userBean?.aiPaintDrawSameExpendIntegral ?: 0
    }


    fun aiPaintAccountIntegral(): Int {
        return userBean?.aiPaintCount ?: 0
    }

    val isShowIntegralEntrance: Boolean
        get() = configBean?.showIntegralEntrance ?: false

    /** 是否显示华为免责声明弹框 */
    fun showHuaWeiDisclaimer(): Boolean {
        // Returns true only when the channel is "64", the config enables huaWeiDisclaimer, and
        // key_hua_wei_disclaimer is not yet stored as true.
        if ("64" != YGSdk.getCurChannel()) return false
        val huaWeiDisclaimer: Boolean = getInstance.configBean?.huaWeiDisclaimer ?: return false
        if (!huaWeiDisclaimer) return false
        return !MMKVUtil.getInformation("key_hua_wei_disclaimer", false)

    }

    /** 显示订阅Btn*/
    fun showSubscribeBtn(): Boolean {
        // Hidden when the subscribe flag is off or when vipType equals 8; a missing user counts as
        // vipType 0 and sees the button.
        if (getInstance.isShowSubscribe.not()) return false
        val vipType: Int = getInstance.userBean?.vipType ?: 0
        return 8 != vipType
    }

    // 新手引导后跳转订阅
    fun guideSkipSubscribe(): Boolean {
        return configBean?.guideSkipSubscribe ?: false
    }

    /**
     * Prefers the stored tab name and otherwise uses the tab from the report data. Unknown names,
     * null and any exception all map to CHAT_NUM; a stored "draw", for example, returns 3.
     */
    fun getTabNumForMaterial(): Int {
        try {
            val tab = MMKVUtil.getInformation("key_mm_kv_tab", "")
            if (tab.isNullOrEmpty().not()) {
                return tabMap[tab] ?: Const.CHAT_NUM
            } else {
                return tabMap[reportMaterialBeanLivData.value?.tab] ?: Const.CHAT_NUM
            }
        } catch (e: Exception) {
            return Const.CHAT_NUM
        }
    }
}
