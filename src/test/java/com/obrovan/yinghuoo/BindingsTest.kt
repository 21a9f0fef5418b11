/*
 * Inflates the app's generated data-binding classes under Robolectric, checks that each exposes
 * the views its layout declares, and drives the bound layouts through their variables. The generic
 * helper inflates by layout id through DataBindingUtil, and the other bindings use their generated
 * static inflate. Views show a variable's value only after executePendingBindings, so every test
 * that reads text or colour calls it first.
 */
package com.obrovan.yinghuoo

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garsafen.chat.bean.InviteFriendRecordBean
import com.obrovan.yinghuoo.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding inflates its layout and exposes its views; the bound ones show their variables. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * The theme is applied before the inflater below is taken from this context, so every layout
     * here resolves its theme attributes against this theme.
     */
    private val context = RuntimeEnvironment.getApplication().also { it.setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }
    private val inflater = LayoutInflater.from(context)

    /**
     * B is not checked here: naming the wrong binding class fails with ClassCastException at the
     * call site, not inside this helper.
     */
    private fun <B : ViewDataBinding> inflate(layout: Int): B = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun everyBindingInflatesItsLayoutWithItsViews() {
        inflate<AdapterFeecbackImageBinding>(R.layout.adapter_feecback_image).run { assertNotNull(ivDel); assertNotNull(ivImg) }
        // The layout's root is itself the view with this id, so the field and root are one object.
        inflate<AdapterFeecbackQuestionTypeBinding>(R.layout.adapter_feecback_question_type).run { assertSame(root, tvQuestionType) }
        inflate<DialogAiPaintIntegralPaySuccessBinding>(R.layout.dialog_ai_paint_integral_pay_success).run {
            assertNotNull(tvAccount); assertNotNull(tvBtn); assertNotNull(tvTitle)
        }
        inflate<DialogBypassBinding>(R.layout.dialog_bypass).run { listOf(ivBg, ivBtn, ivClose, tvCountdown).forEach(::assertNotNull) }
        inflate<DialogBypassNonVipBinding>(R.layout.dialog_bypass_non_vip).run {
            listOf(ivBg, ivClose, llDiscount, rlContainer, tvCountdown, tvDiscountCtTime).forEach(::assertNotNull)
        }
        inflate<DialogClearChatLayoutBinding>(R.layout.dialog_clear_chat_layout).run {
            listOf(ivClose, loadingView, tvBtn, tvBtnNo, tvMainPeople).forEach(::assertNotNull)
        }
        DialogAiExplainBinding.inflate(inflater).run { listOf(contentLayout, pagBtn, pagRobot).forEach(::assertNotNull) }
        GuideFramentTwoBinding.inflate(inflater).run { assertNotNull(pagView); assertNotNull(tvDesc) }
        GuideFramentThreeBinding.inflate(inflater).run { assertNotNull(pagView); assertNotNull(tvDesc) }
        GuideFramentVideoBinding.inflate(inflater).run { assertNotNull(videoView); assertNotNull(tvDesc) }
        GuideFramentVideoMjgsBinding.inflate(inflater).run { assertNotNull(videoView); assertNotNull(tvDesc) }
        AdapterAlbumSampleBinding.inflate(inflater).run { listOf(ivArt, ivRealImageFont, ivRealPhoto).forEach(::assertNotNull) }
        AdapterChatTipsBinding.inflate(inflater).run { assertSame(root, tvTitle) }
        AdapterFeecbackHolderBinding.inflate(inflater).run { assertNotNull(ivHolder); assertNotNull(tvUploadPhoto) }
    }

    @Test
    fun inviteRecordShowsItsFieldsAndSettlementColour() {
        val binding = AdapterInviteFriendRecordBinding.inflate(inflater)
        binding.bean = InviteFriendRecordBean("u1001", "12.5", "2026-12-01", 0)
        binding.executePendingBindings()
        // Reads llTitle's children by position, each cast to TextView, in the order the bean's
        // constructor takes its values; reordering the layout breaks this.
        val texts = (0 until binding.llTitle.childCount).map { binding.llTitle.getChildAt(it) as TextView }
        // Status 0 gives the fourth text its first fixed label and the colour settlement0; status
        // 1 below switches both.
        assertEquals(listOf("u1001", "12.5", "2026-12-01", "未结算"), texts.map { it.text.toString() })
        assertEquals(ContextCompat.getColor(context, R.color.invite_friend_record_settlement0), texts[3].currentTextColor)

        // The same views are updated in place, so the texts list taken earlier reads the new
        // values.
        binding.setVariable(BR.bean, InviteFriendRecordBean("u1002", "3", "2026-12-02", 1))
        binding.executePendingBindings()
        assertEquals("已结算", texts[3].text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.invite_friend_record_settlement1), texts[3].currentTextColor)
    }

    @Test
    fun createBatchFormatsItsCount() {
        val binding = HistoryItemCreateBatchBinding.inflate(inflater)
        binding.num = 4
        binding.executePendingBindings()
        val hint = binding.contentItemLayout.getChildAt(0) as TextView
        assertEquals(context.getString(R.string.str_history_create_batch_hint, 4), hint.text.toString())
        // Guards against a format string that ignores its argument, which would let the comparison
        // above pass without the count.
        assertTrue(hint.text.contains("4"))
    }

    @Test
    fun aiExplainKeepsTitleDescriptionAndHint() {
        val binding = DialogAiExplainBinding.inflate(inflater)
        // setVariable returns true only for a variable this binding declares.
        assertTrue(binding.setVariable(BR.title, "AI"))
        binding.setVariable(BR.description, "explains")
        binding.setVariable(BR.hint, "tap")
        // No executePendingBindings is needed: the getters return what was set, so this checks the
        // stored values, not the views.
        assertEquals(listOf("AI", "explains", "tap"), listOf(binding.title, binding.description, binding.hint))
    }
}
