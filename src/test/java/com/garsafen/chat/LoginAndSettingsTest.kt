/*
 * Drives the login, phone login, bind phone and settings screens under Robolectric against a local
 * test server. JUnit builds a new instance for each test, so each test starts its own server and
 * tearDown stops it. Every screen except settings is launched through its own static start helper
 * from a bare host activity, so the intent the app really builds is the one under test. The tests
 * tick the agreement box, type into fields and tap buttons, and read the verification code
 * straight from the server. For a sign-in, they then wait for the activity to finish and check
 * that the phone is held both in GlobalConfig and in MMKV.
 */
package com.garsafen.chat

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.bean.ChatConfigBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.ui.WebViewActivity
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
import java.time.Duration

/** The login, phone login, bind phone and settings screens, as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class LoginAndSettingsTest {

    private val server = startServer()
    /**
     * The phone number every test types; signedIn compares the stored values against it.
     */
    private val phone = "13800000002"

    @After
    fun tearDown() = stopServer(server)

    /**
     * Starts A the way the app does: a plain host activity calls A's start helper, the launched
     * intent is taken from the host's shadow and checked to target A, and A is then built from
     * that same intent. Any type not listed falls to SettingActivity.start, so an unlisted A fails
     * the class-name assertion.
     */
    private inline fun <reified A : Activity> start(): A {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        when (A::class) {
            AccountLoginActivity::class -> AccountLoginActivity.start(host)
            PhoneLoginActivity::class -> PhoneLoginActivity.start(host)
            BindPhoneActivity::class -> BindPhoneActivity.start(host)
            else -> SettingActivity.start(host)
        }
        // nextStartedActivity removes the intent it returns, so a later read sees only activities
        // started after this one.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Taps each span of the agreement text and returns the URLs they open. */
    private fun Activity.agreementLinks(agreement: TextView): List<String?> {
        val text = agreement.text as Spanned
        // Sorting by start offset puts the URLs in the order the links appear in the text, which
        // the tests rely on when they index the result.
        return text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }.map {
            it.onClick(agreement)
            // Each click is expected to start WebViewActivity, and the URL comes from its KEY_URL
            // extra. Taking the started intent off the queue means the next span reads only its
            // own launch.
            shadowOf(this).nextStartedActivity.getStringExtra(WebViewActivity.KEY_URL)
        }
    }

    /**
     * Signed in means both the in-memory user bean and the stored "key_phone_num" entry hold the
     * test phone; a null user bean makes it false.
     */
    private fun signedIn(): Boolean = GlobalConfig.getInstance.userBean?.phone == phone && MMKVUtil.getInformation("key_phone_num", "") == phone

    @Test
    fun accountLoginGatesOnTheAgreementAndSignsIn() {
        // The stored user-agreement URL must be the first link's target; the second link is only
        // checked for a type=1 query.
        MMKVUtil.setInformation("key_mm_kv_user_agreement", "https://agree.test/user")
        val activity = start<AccountLoginActivity>()
        val binding = activity.mDataBinding
        val links = activity.agreementLinks(binding.tvAgreement)
        assertEquals("https://agree.test/user", links[0])
        assertTrue(links[1]!!.contains("type=1"))

        // Until the agreement box is ticked, the button is disabled and drawn at 0.4 alpha;
        // ticking it enables the button at full alpha.
        assertFalse(binding.tvBtn.isEnabled)
        assertEquals(0.4f, binding.tvBtn.alpha)
        binding.ckAgreement.isChecked = true
        assertTrue(binding.tvBtn.isEnabled)
        assertEquals(1f, binding.tvBtn.alpha)

        // The clear icon follows the field's content: hidden when empty, shown after one
        // character, and hidden again once its click has emptied the field.
        assertEquals(View.GONE, binding.ivCleanAccount.visibility)
        binding.etPhone.setText("1")
        assertEquals(View.VISIBLE, binding.ivCleanAccount.visibility)
        binding.ivCleanAccount.performClick()
        assertEquals("", binding.etPhone.text.toString())
        assertEquals(View.GONE, binding.ivCleanAccount.visibility)
        binding.etVerifyCode.setText("9")
        binding.ivCleanAccount2.performClick()
        assertEquals("", binding.etVerifyCode.text.toString())

        binding.etPhone.setText(phone)
        // sendCodeForTest has the server issue a code for the phone and returns it, so the real
        // code is typed without tapping send.
        binding.etVerifyCode.setText(server.sendCodeForTest(phone))
        binding.tvBtn.performClick()
        // waitUntil polls because the sign-in request completes off the main thread; the activity
        // finishing marks success.
        waitUntil { activity.isFinishing }
        assertTrue(signedIn())
    }

    @Test
    fun phoneLoginSendsACodeCountsDownAndSignsIn() {
        val activity = start<PhoneLoginActivity>()
        val binding = activity.mDataBinding
        assertFalse(binding.tvBtn.isEnabled)
        binding.ckAgreement.isChecked = true
        assertTrue(binding.tvBtn.isEnabled)
        binding.etPhone.setText(phone)
        assertEquals(View.VISIBLE, binding.ivClean.visibility)

        // Tapping send disables the button at once. Once the server has recorded a code, two
        // seconds of looper time must show 58s or 59s, which fits a countdown from 60 in whole
        // seconds.
        binding.tvGetVerifyCode.performClick()
        assertFalse(binding.tvGetVerifyCode.isEnabled)
        waitUntil { server.codeSentTo(phone) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(binding.tvGetVerifyCode.text.toString().matches(Regex("5[89]s")))

        binding.etVerifyCode.setText(server.codeSentTo(phone))
        binding.tvBtn.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(signedIn())
        // Sixty more seconds of looper time run the countdown out and re-enable the send button,
        // even though the activity is already finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(binding.tvGetVerifyCode.isEnabled)
    }

    @Test
    fun wrongCodeDoesNotSignIn() {
        val activity = start<PhoneLoginActivity>()
        // A code exists for this phone, so the refusal comes from the mismatched code and not from
        // a missing one.
        server.sendCodeForTest(phone)
        activity.mDataBinding.etPhone.setText(phone)
        activity.mDataBinding.etVerifyCode.setText("wrong")
        activity.mDataBinding.tvBtn.performClick()
        // A failed sign-in gives no finish to wait for, so the test sleeps to let the request
        // return and then drains the main looper before checking that nothing changed.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertFalse(signedIn())
    }

    @Test
    fun bindPhoneShowsTheForcedHintAndBinds() {
        // With forceBindPhone set, the title switches to the account-login string and the
        // forced-bind hint shows. The agreement text must still carry two links.
        GlobalConfig.getInstance.configBean = ChatConfigBean().apply { forceBindPhone = true }
        val activity = start<BindPhoneActivity>()
        val binding = activity.mDataBinding
        assertEquals("账户登录", binding.titleBar.title.toString())
        assertEquals(activity.getString(R.string.str_force_bind_phone_hint), binding.tvBindPhoneHint.text.toString())
        assertEquals(2, activity.agreementLinks(binding.tvAgreement).size)

        binding.etPhone.setText(phone)
        binding.tvGetVerifyCode.performClick()
        waitUntil { server.codeSentTo(phone) != null }
        binding.etVerifyCode.setText(server.codeSentTo(phone))
        binding.tvBtn.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(signedIn())

        // A default config before a second start must give the bind-phone title, so the title
        // depends on forceBindPhone at the time of start.
        GlobalConfig.getInstance.configBean = ChatConfigBean()
        assertEquals("绑定手机号", start<BindPhoneActivity>().mDataBinding.titleBar.title.toString())
    }

    @Test
    fun settingsShowAndChangeTheVoiceAndRestartTheTapCounter() {
        // A stored voice actor of 1 must show the first label; clicking the row flips it to the
        // other label and stores 0.
        MMKVUtil.setInformation("key_voice_actor", 1)
        // Built directly, not through start, so that the controller stays at hand for the pause
        // and resume below.
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.mDataBinding
        assertEquals("设置", binding.titleBar.title.toString())
        assertEquals("女声", binding.tvVoiceActor.text.toString())
        binding.settingVoiceActor.performClick()
        assertEquals("男声", binding.tvVoiceActor.text.toString())
        assertEquals(0, MMKVUtil.getInformation("key_voice_actor", -1))
        assertEquals(View.VISIBLE, binding.settingFeedback.visibility)
        // Two taps on the hidden view raise tapCount to 2, and a pause followed by a resume must
        // set it back to 0.
        binding.backDoorView.performClick()
        binding.backDoorView.performClick()
        assertEquals(2, activity.tapCount)
        controller.pause().resume()
        assertEquals(0, activity.tapCount)
        // The view model's version name must equal the one the package manager reports for this
        // package.
        assertEquals(activity.packageManager.getPackageInfo(activity.packageName, 0).versionName, binding.viewModel!!.versionName)
    }
}
