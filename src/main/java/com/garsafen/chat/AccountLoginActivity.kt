/*
 * Builds the account login screen: a title bar, an agreement sentence whose two bracketed titles
 * open web pages, a login button, and phone and verify-code fields that each have a clear icon.
 * All wiring happens in initView. Click and check handling for the button, the clear icons and the
 * agreement checkbox goes to listener objects that receive this activity. The shared click
 * listener also gets a small int that tells it which view it is attached to. The login button
 * starts dimmed and disabled, and each clear icon starts hidden and then follows its field's text
 * through a text watcher.
 */
package com.garsafen.chat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ActivityAccountLoginBinding
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.ui.WebViewActivity
import com.garsafen.chat.viewmodel.UserInfoViewModel
import unnamed.AccountAgreementCheckListener

class AccountLoginActivity : BaseActivity<ActivityAccountLoginBinding, UserInfoViewModel>() {
    /**
     * Returns the layout resource and, as a side effect, sets the status bar style.
     */
    override fun getLayoutId(): Int {
        // 暗色文字设置，默认状态栏字体为白色，设为true后字体变成黑色
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_account_login
    }

    override fun initView() {
        // The title stays empty; the bar is kept for its background and text colors.
        mDataBinding.titleBar.setTitle("")
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.setting_status_bar)
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_color)

        val string = "已阅读并同意《用户协议》《隐私政策》"
        // Span offsets come from indexOf on the fixed sentence. The six-character prefix puts
        // 《用户协议》 at 6, and 《隐私政策》 follows at 12. Each title, brackets included, is six characters
        // long, which the hard-coded +6 end offsets rely on. Editing the sentence means rechecking
        // both phrases and both ends.
        val indexFirst = string.indexOf("《用户协议》")
        val indexSecond = string.indexOf("《隐私政策》")
        val spannableString = SpannableString(string)

        // The first span covers characters 6 up to 12, the user agreement title with its brackets.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Reads the stored agreement link with an empty-string default, then passes it
                    // and a fixed page title to WebViewActivity.start.
                    var dealAgreeLink = MMKVUtil.getInformation(
                        "key_mm_kv_user_agreement",
                        ""
                    )
                    // An empty stored link falls back to the fixed agreement page.
                    if (isNullOrEmpty(dealAgreeLink)) {
                        dealAgreeLink = "https://agreement.example/scenead-frontend/agreement?type=2&prdId=YOUR_PRD_ID&channel=62"
                    }
                    WebViewActivity.start(
                        this@AccountLoginActivity,
                        "用户协议",
                        dealAgreeLink
                    )

                    // Clears the tap highlight that LinkMovementMethod paints over the pressed
                    // span.
                    mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
                }

                // Replaces the default link look with the agreement color, fake bold and no
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(resources.getColor(R.color.bind_phone_agreement_color))
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            },
            indexFirst,
            indexFirst + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second span covers characters 12 up to 18. It mirrors the first span but reads the
        // privacy key and opens the privacy page.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    var privacyLink = MMKVUtil.getInformation(
                        "key_mm_kv_privacy_agreement",
                        ""
                    )
                    if (isNullOrEmpty(privacyLink)) {
                        privacyLink = "https://agreement.example/scenead-frontend/agreement?type=1&prdId=YOUR_PRD_ID&channel=62"
                    }
                    WebViewActivity.start(
                        this@AccountLoginActivity,
                        "隐私政策",
                        privacyLink
                    )

                    mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(resources.getColor(R.color.bind_phone_agreement_color))
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }

            },
            indexSecond,
            indexSecond + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mDataBinding.tvAgreement.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would still draw but would never receive
        // taps.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        // The button starts at 40% opacity and disabled, and nothing in initView enables it.
        mDataBinding.tvBtn.alpha = 0.4f
        mDataBinding.tvBtn.isEnabled = false

        //同意协议checkbox
        mDataBinding.ckAgreement.setOnCheckedChangeListener(
            AccountAgreementCheckListener(
                this@AccountLoginActivity
            )
        )

        //登录按钮
        mDataBinding.tvBtn.setOnClickListener(
            AccountLoginClickListener(
                this@AccountLoginActivity,
                0
            )
        )

        //清除按钮1
        mDataBinding.ivCleanAccount.visibility = View.GONE
        // The same listener class serves the login button and both clear icons, told apart by
        // codes 0, 1 and 2.
        mDataBinding.ivCleanAccount.setOnClickListener(
            AccountLoginClickListener(
                this@AccountLoginActivity,
                1
            )
        )

        // The first clear icon shows only while the phone field has text; a null Editable leaves
        // its visibility unchanged.
        mDataBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                if (edit != null) {
                    if (edit.isNotEmpty()) {
                        mDataBinding.ivCleanAccount.visibility = View.VISIBLE
                    }else{
                        mDataBinding.ivCleanAccount.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


        //清除按钮2
        mDataBinding.ivCleanAccount2.visibility = View.GONE
        mDataBinding.ivCleanAccount2.setOnClickListener(
            AccountLoginClickListener(
                this@AccountLoginActivity,
                2
            )
        )

        // Applies the same rule to the verify-code field and the second clear icon.
        mDataBinding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                if (edit != null) {
                    if (edit.isNotEmpty()) {
                        mDataBinding.ivCleanAccount2.visibility = View.VISIBLE
                    }else{
                        mDataBinding.ivCleanAccount2.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    companion object {
        /**
         * Adds no flags or extras, so the context is expected to be an Activity; starting an
         * activity from other contexts needs a new-task flag.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountLoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
