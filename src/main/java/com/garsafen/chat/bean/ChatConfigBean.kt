/*
 * A bean with mutable fields and defaults, so Gson can fill it from JSON, and the SerializedName
 * annotation is the Gson form. Most switches are nullable Booleans. The getters below read a
 * missing value as off, as zero, or pass it on unchanged.
 */
package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * The app's configuration, as the server hands it out and the app caches it.
 */
class ChatConfigBean : BaseBean() {
    /** Home tab ids in bar order, and those for natural installs. */
    var tabs: List<Int>? = null
    var tabsNature: List<Int>? = null
    var privacyAgreement: String? = null
    var userAgreement: String? = null
    var voices: List<SpeakerBean>? = null
    var chatExamples: List<ChatExamplesBean>? = null
    /**
     * Non-null and true by default, so a bean that never gets this field set keeps subscription
     * shown.
     */
    var isShowSubscribe: Boolean = true
    var showAiAlbum: Boolean? = null
    var showVideoSquare: Boolean? = null
    var showMJPaint: Boolean? = null
    var showIntegralEntrance: Boolean? = null
    var showQrSweepEntrance: Boolean? = null
    var huaWeiDisclaimer: Boolean? = null
    var guideSkipSubscribe: Boolean? = null
    var vipItemStyleSwitch: Boolean? = null
    /**
     * False unless it is set.
     */
    var forceBindPhone: Boolean = false
    /** Seconds between polls of the AI-paint count. */
    var aiPaintLoopTimeInterval: Int? = null
    var maiXueBypassUrl: String? = null
    var maiXueBypassDialogBgUrl: String? = null
    var maiXueAdNonVipBgUrl: String? = null
    var maiXueAdNonVipLinkUrl: String? = null
    /** Seconds of the non-VIP dialog's discount countdown; 0 shows none. */
    var maiXueAdNonVipCountdownTime: Int = 0
    /**
     * Names the JSON key explicitly, so renaming the field leaves the key unchanged.
     */
    @SerializedName("openMaiXueBypass")
    var openMaiXueBypass: Boolean? = null
    /**
     * A null value reads as 0 through getMXShowDialogDays.
     */
    var maiXueShowDialogDays: Int? = null
    /**
     * Passed on unchanged, null included, by getMXFloatActionBtnIsShow.
     */
    var maiXueFloatActionBtnIsShow: Boolean? = null
    var maiXueFloatActionBtnUrl: String? = null

    /**
     * Null counts as closed; only an explicit true opens it.
     */
    fun isOpenMaiXueBypass(): Boolean = openMaiXueBypass == true

    /** On how many days the bypass dialog may be shown. */
    fun getMXShowDialogDays(): Int = maiXueShowDialogDays ?: 0

    /** True hides the floating entry. */
    fun getMXFloatActionBtnIsShow(): Boolean? = maiXueFloatActionBtnIsShow

    fun getMXFloatActionBtnUrl(): String? = maiXueFloatActionBtnUrl
}

/** A voice the assistant can speak with. */
class SpeakerBean(var id: Int = 0, var name: String? = null) : BaseBean()
