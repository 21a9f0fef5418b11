/*
 * Shows a simpler promotional dialog with the same image and close taps, callbacks and delayed
 * close button as the non-VIP variant, but with no discount clock. A configured background URL is
 * loaded into ivBg through GlideUtils. When such a URL exists, ivBtn is hidden.
 */
package com.garsafen.chat.dialog

import android.os.CountDownTimer
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.DialogBypassBinding
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.config.GlobalConfig

class MaiXueBypassDialog:AbstractFragmentDialog<DialogBypassBinding>(false,false) {
    override fun getLayoutId(): Int  = R.layout.dialog_bypass
    var btnSureListener :() -> Unit  = {}
    var btnCancelListener :() -> Unit  = {}
    private var closeCountdownTimer: CountDownTimer? = null

    override fun isUseDataBinding(): Boolean {
        return true
    }

    override fun initView() {
        TrackUtil.onEventSC(context,"maixue_vip","mxvpop")
        mDataBinding?.apply {
            val url = GlobalConfig.getInstance.configBean?.maiXueBypassDialogBgUrl
            // An empty or missing URL leaves the layout's default image and ivBtn in place.
            if (!url.isNullOrEmpty()) {
                GlideUtils.loadImageView(context, url, ivBg)
                ivBtn.isGone = true
            }
            ivBg.setOnClickListener {
                dismiss()
                btnSureListener.invoke()
            }
            ivClose.setOnClickListener {
                dismiss()
                btnCancelListener.invoke()
            }
            // Counts 3, 2, 1 over three seconds, then hides the number and reveals the close
            // button. Until then, the image tap is the only way out shown.
            closeCountdownTimer =
                object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {  //延迟事件
                        tvCountdown.text = "${(millisUntilFinished / 1000 + 1)}"
                    }
                    override fun onFinish() {
                        tvCountdown.isGone = true
                        ivClose.isVisible = true
                    }
                }
            closeCountdownTimer?.start()
        }


    }

    /**
     * Cancelling stops onTick and onFinish from touching the views after the dialog is destroyed.
     */
    override fun onDestroy() {
        closeCountdownTimer?.cancel()
        super.onDestroy()
    }

    companion object{
        fun show(
            activity: FragmentActivity?,
            btnSureListener: () -> Unit,
            btnCancelListener: () -> Unit,
        ) {
            // Skips showing for a null or finishing activity. The fragment is added under the tag
            // "bypass".
            if (activity != null && !activity.isFinishing) {
                activity.let {
                    MaiXueBypassDialog().apply {
                        this.btnSureListener = btnSureListener
                        this.btnCancelListener = btnCancelListener
                        show(it.supportFragmentManager,"bypass")
                    }
                }
            }
        }
    }
}
