/*
 * Checks GlobalConfig's derived values directly, with no activity: each test writes in-memory
 * beans or MMKV keys, then reads a getter. startServer has already reset the singleton's beans and
 * set YGSdk.channel to empty. So every test starts with a null config and user, and a channel set
 * to "64" in one test does not reach the others.
 */
package com.garsafen.chat

import android.net.Uri
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.bean.ReportMaterialBean
import com.garsafen.chat.bean.SpeakerBean
import com.garsafen.chat.bean.UserBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.speech.manager.SpeakerManager
import com.yao.guang.adcore.core.YGSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GlobalConfig's rules over the cached config and user. */
@RunWith(RobolectricTestRunner::class)
class GlobalConfigTest {

    private val server = startServer()
    /**
     * The same process-wide singleton the app uses, so values set here are what the getters read.
     */
    private val config = GlobalConfig.getInstance

    @After
    fun tearDown() = stopServer(server)

    @Test
    fun querySeparatorIsAddedOnlyWhereNeeded() {
        with(config) {
            // "?" is added when there is no query. "&" is added after an existing query, and
            // nothing when the string already ends in either; text that is not a URL is handled
            // the same way.
            assertEquals("https://mx.test/h5?", "https://mx.test/h5".ensureQuerySeparator())
            assertEquals("https://mx.test/h5?", "https://mx.test/h5?".ensureQuerySeparator())
            assertEquals("https://mx.test/h5?a=1&", "https://mx.test/h5?a=1".ensureQuerySeparator())
            assertEquals("https://mx.test/h5?a=1&", "https://mx.test/h5?a=1&".ensureQuerySeparator())
            assertEquals("not a url?", "not a url".ensureQuerySeparator())
        }
    }

    @Test
    fun maiXueUrlCarriesTheStoredPaymentAndPhone() {
        // The configured URL keeps its own from=app parameter, and the stored payment time, price,
        // phone and platform are appended as query parameters.
        config.configBean = ChatConfigBean().apply { maiXueBypassUrl = "https://mx.test/h5?from=app" }
        MMKVUtil.setInformation("key_mx_pay_time", 1700L)
        MMKVUtil.setInformation("key_mx_pay_price", 30)
        MMKVUtil.setInformation("key_phone_num", "13800000000")
        MMKVUtil.setInformation("key_mm_kv_market_platform", "store")
        val url = Uri.parse(config.getMXUrl())
        assertEquals("app", url.getQueryParameter("from"))
        assertEquals("1700", url.getQueryParameter("pay_time"))
        assertEquals("30", url.getQueryParameter("price"))
        assertEquals("13800000000", url.getQueryParameter("phone_number"))
        assertEquals("store", url.getQueryParameter("marketing_platform"))
        MMKVUtil.remove("key_phone_num")
        config.configBean = null
        // With no config the built-in default host is used, and phone_number is still present but
        // empty once the stored phone is removed.
        val fallback = Uri.parse(config.getMXUrl())
        assertEquals("data.partner.example", fallback.host)
        assertEquals("", fallback.getQueryParameter("phone_number"))
    }

    @Test
    fun tabsComeFromTheConfigOrTheNaturalList() {
        // With no config there are no tabs at all.
        assertEquals(emptyList<Int>(), config.getTabs())
        config.configBean = ChatConfigBean().apply { tabs = listOf(0, 3); tabsNature = listOf(1) }
        assertEquals(listOf(0, 3), config.getTabs())
        assertTrue(config.showAiVideoTab())
        // On channel "64" the tabsNature list replaces tabs.
        YGSdk.channel = "64"
        assertEquals(listOf(1), config.getTabs())
        assertTrue(config.showVideoHot())
    }

    @Test
    fun vipAndSubscribeFollowTheUser() {
        assertFalse(config.checkIsVip())
        assertEquals(0, config.userType)
        assertTrue(config.showSubscribeBtn())
        config.userBean = UserBean().apply { vipType = GlobalConfig.USER_TYPE_MONTHLY }
        assertTrue(config.checkIsVip())
        assertEquals(GlobalConfig.USER_TYPE_MONTHLY, config.userType)
        assertTrue(config.showSubscribeBtn())
        // A vipType of 8 hides the subscribe button.
        config.userBean = UserBean().apply { vipType = 8 }
        assertFalse(config.showSubscribeBtn())
        // Turning isShowSubscribe off hides the button even with no user.
        config.configBean = ChatConfigBean().apply { isShowSubscribe = false }
        config.userBean = null
        assertFalse(config.showSubscribeBtn())
    }

    @Test
    fun huaWeiDisclaimerShowsOnceOnItsChannel() {
        // The disclaimer needs both the config flag and channel "64", and stops showing once
        // key_hua_wei_disclaimer is stored.
        config.configBean = ChatConfigBean().apply { huaWeiDisclaimer = true }
        assertFalse(config.showHuaWeiDisclaimer())
        YGSdk.channel = "64"
        assertTrue(config.showHuaWeiDisclaimer())
        MMKVUtil.setInformation("key_hua_wei_disclaimer", true)
        assertFalse(config.showHuaWeiDisclaimer())
    }

    @Test
    fun tabForMaterialPrefersTheStoredKey() {
        assertEquals(0, config.getTabNumForMaterial())
        // With no stored key, the material's "digit_human" maps to tab 4.
        config.reportMaterialBeanLivData.value = ReportMaterialBean("digit_human")
        assertEquals(4, config.getTabNumForMaterial())
        // A stored key_mm_kv_tab takes priority over the LiveData value: "album" gives 2, and an
        // unknown key gives 0 even though the material is still set.
        MMKVUtil.setInformation("key_mm_kv_tab", "album")
        assertEquals(2, config.getTabNumForMaterial())
        MMKVUtil.setInformation("key_mm_kv_tab", "unknown")
        assertEquals(0, config.getTabNumForMaterial())
        // Cleared because this LiveData lives for the whole process.
        config.reportMaterialBeanLivData.value = null
    }

    @Test
    fun configAndUserAreReadBackFromTheStore() {
        // The in-memory beans are null after startServer, so the getters fall back to these cached
        // copies.
        MMKVUtil.setInformation("key_mm_cache_global_config", ChatConfigBean().apply { tabs = listOf(4) })
        MMKVUtil.setInformation("key_mm_user_bean", UserBean().apply { vipType = 1 })
        assertEquals(listOf(4), config.configBean!!.tabs)
        assertTrue(config.checkIsVip())
        // Setting configBean also stores both agreement URLs in MMKV and loads the voices into
        // SpeakerManager.
        config.configBean = ChatConfigBean().apply {
            privacyAgreement = "https://p.test"
            userAgreement = "https://u.test"
            voices = listOf(SpeakerBean(1, "女声"))
        }
        assertEquals("https://p.test", MMKVUtil.getInformation("key_mm_kv_privacy_agreement", ""))
        assertEquals("https://u.test", MMKVUtil.getInformation("key_mm_kv_user_agreement", ""))
        assertEquals("女声", SpeakerManager.speakers.single().name)
        // The cached user is removed first; otherwise the getter would read it back after the
        // in-memory copy is cleared.
        MMKVUtil.remove("key_mm_user_bean")
        config.userBean = null
        assertNull(config.userBean)
    }
}
