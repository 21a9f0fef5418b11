/*
 * Builds a phone login screen with a title bar, an agreement line whose two bracketed titles open
 * web pages, a phone field with a clear icon, a submit button and a get-code button. Clicks on the
 * submit button, the clear icon and the get-code button go to PhoneLoginClickListener with codes
 * 0, 1 and 2. Checkbox changes go to AccountAgreementCheckListener. The countDownTimer field is
 * state that onDestroy stops and clears.
 */
package com.garsafen.chat

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ActivityPhoneLoginBinding
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.viewmodel.UserInfoViewModel

import unnamed.AccountAgreementCheckListener
import unnamed.ActivityStarter

class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding, UserInfoViewModel>() {

    /**
     * Nullable so that onDestroy only cancels a timer that was actually created.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        // Sets dark status bar icons as a side effect each time the base class asks for the
        // layout.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_phone_login
    }

    override fun initView() {
        mDataBinding.titleBar.title = ""
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.setting_status_bar)
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_color)

        val activity = this
        mDataBinding.tvAgreement.apply {
            val text = "已阅读并同意《用户协议》《隐私政策》"
            //设置部分文字点击事件
            val ss = SpannableString(text)
            // The prefix is 6 characters, so the first span covers indices 6 to 12 and the second
            // covers 12 to 18 of this 18-character string.
            val startIndexProtocol = text.indexOf("《用户协议》")
            val startIndexPrivacy = text.indexOf("《隐私政策》")
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Uses an agreement address stored under this key when one is saved, and
                    // otherwise the built-in address, so the link works before anything is stored.
                    val userAgreement =
                        MMKVUtil.getInformation("key_mm_kv_user_agreement", "")
                    WebViewActivity.start(
                        activity,
                        "用户协议",
                        if (userAgreement.isNullOrEmpty()) "https://agreements.example/scenead-frontend/agreement?type=2&prdId=1510478&channel=62" else userAgreement
                    )
                    // Clears the tint that LinkMovementMethod draws over a pressed span.
                    mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Replaces the default link style with a colour from resources, fake bold text
                    // and no underline.
                    ds.color = activity.resources.getColor(R.color.bind_phone_agreement_color)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }, startIndexProtocol, startIndexProtocol + "《用户协议》".length, SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Same stored-or-fallback choice as the first span, read under the privacy
                    // key.
                    val privacyAgreement =
                        MMKVUtil.getInformation("key_mm_kv_privacy_agreement", "")
                    WebViewActivity.start(
                        activity,
                        "隐私政策",
                        if (privacyAgreement.isNullOrEmpty()) "https://agreements.example/scenead-frontend/agreement?type=1&prdId=1510478&channel=62" else privacyAgreement
                    )
                    mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = activity.resources.getColor(R.color.bind_phone_agreement_color)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }, startIndexPrivacy, startIndexPrivacy + "《隐私政策》".length, SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = ss //设置超链接文本
        }
        // Without this movement method the ClickableSpans are drawn but never receive taps.
        mDataBinding.tvAgreement.movementMethod =
            LinkMovementMethod.getInstance()    //设置超链接可点击
        // The button starts at 40% opacity and disabled.
        mDataBinding.tvBtn.alpha = 0.4f
        mDataBinding.tvBtn.isEnabled = false
        mDataBinding.ckAgreement.setOnCheckedChangeListener(AccountAgreementCheckListener(this))
        mDataBinding.tvBtn.setOnClickListener(PhoneLoginClickListener(this, 0))
        // Hidden at start because the field is empty, and afterTextChanged keeps it in step from
        // then on.
        mDataBinding.ivClean.visibility = View.GONE
        mDataBinding.ivClean.setOnClickListener(PhoneLoginClickListener(this, 1))
        mDataBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while at least one character is present. For example,
                // deleting the last digit leaves length 0 and hides it again, and a null Editable
                // changes nothing.
                s?.let {
                    if (it.length > 0) {
                        mDataBinding.ivClean.visibility = View.VISIBLE

                    } else {
                        mDataBinding.ivClean.visibility = View.GONE
                    }
                }
            }

        })
        mDataBinding.tvGetVerifyCode.setOnClickListener(PhoneLoginClickListener(this, 2))

    }

    companion object {
        /**
         * A null context is ignored and no screen is opened.
         */
        fun start(context: Context?) {
            context?.apply {
                ActivityStarter.start(this, PhoneLoginActivity::class.java)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels before dropping the reference, so no tick or finish callback runs after the view
        // is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
