/*
 * Builds the phone binding screen, which becomes the account login screen when the global config
 * asks for a forced bind. initView picks the title and hint from that flag. It builds the same
 * clickable user agreement and privacy policy sentence as the login screen. It also hands the
 * submit button and the get-verify-code button to one click listener class, told apart by codes 0
 * and 1. The activity holds a nullable countdown timer field that initView never sets, and
 * onDestroy cancels whatever timer it holds.
 */
package com.garsafen.chat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ActivityBindPhoneBinding
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.viewmodel.UserInfoViewModel
import unnamed.BindPhoneClickListener

class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding, UserInfoViewModel>() {
    override fun getLayoutId(): Int {
        // 暗色文字设置，默认状态栏字体为白色，设为true后字体变成黑色
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_bind_phone
    }
    override fun initView() {
        // A missing config bean counts as not forced, so the plain bind screen is the default.
        val isForceBind = GlobalConfig.getInstance.configBean?.forceBindPhone ?: false
        // The default title is set first and overwritten only in the forced case, so one of the
        // two titles ends up showing.
        mDataBinding.titleBar.setTitle("绑定手机号")
        if(isForceBind){
            mDataBinding.titleBar.setTitle("账户登录")
            mDataBinding.tvBindPhoneHint.setText(getString(R.string.str_force_bind_phone_hint))
        }
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.setting_status_bar)
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_color)
        // Uses the same offsets as the login screen: titles at 6 and 12, six characters each,
        // hence the +6 ends.
        val string = "已阅读并同意《用户协议》《隐私政策》"
        val indexFirst = string.indexOf("《用户协议》")
        val indexSecond = string.indexOf("《隐私政策》")
        val spannableString = SpannableString(string)

        spannableString.setSpan(object: ClickableSpan(){
            override fun onClick(widget: View) {
                var dealAgreeLink = MMKVUtil.getInformation("key_mm_kv_user_agreement","")
                // An empty stored link falls back to the fixed page.
                if(isNullOrEmpty(dealAgreeLink)){
                    dealAgreeLink = "https://agreement.example/scenead-frontend/agreement?type=2&prdId=YOUR_PRD_ID&channel=62"
                }
                // Opens the stored link, or the fallback page, in the web view under a fixed
                // title.
                WebViewActivity.start(this@BindPhoneActivity,"用户协议",dealAgreeLink)

                mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
            }
            // Uses the agreement color, bold text and no underline instead of the default link
            // look.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(resources.getColor(R.color.bind_phone_agreement_color))
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        },indexFirst,indexFirst + 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object: ClickableSpan(){
            override fun onClick(widget: View) {
                var privacyLink = MMKVUtil.getInformation("key_mm_kv_privacy_agreement","")
                if(isNullOrEmpty(privacyLink)){
                    privacyLink = "https://agreement.example/scenead-frontend/agreement?type=1&prdId=YOUR_PRD_ID&channel=62"
                }
                WebViewActivity.start(this@BindPhoneActivity,"隐私政策",privacyLink)
                mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(resources.getColor(R.color.bind_phone_agreement_color))
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }

        }, indexSecond,indexSecond + 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mDataBinding.tvAgreement.text = spannableString
        // Needed for the spans to receive taps.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        mDataBinding.tvBtn.setOnClickListener(BindPhoneClickListener(this@BindPhoneActivity,0))

        // Code 1 marks the get-verify-code view, and code 0 marks the submit button.
        mDataBinding.tvGetVerifyCode.setOnClickListener(BindPhoneClickListener(this@BindPhoneActivity,1))


    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks after the activity is gone, and the safe call covers a
        // timer that was never assigned.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Public and nullable; it stays null unless something assigns it, and onDestroy cancels and
     * clears it.
     */
    var countDownTimer: CountDownTimer? = null


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BindPhoneActivity::class.java)

            context.startActivity(intent)
        }
    }
}
