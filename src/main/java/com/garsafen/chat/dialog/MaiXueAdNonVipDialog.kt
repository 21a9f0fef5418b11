/*
 * Shows a promotional dialog whose image tap dismisses it and runs btnSureListener, and whose
 * close button dismisses it and runs btnCancelListener. The close button stays hidden behind a
 * three-second numeric countdown. A second timer runs a discount clock of configured length, shown
 * as minutes, seconds and hundredths. When the view is destroyed, the seconds left are saved to
 * MMKV with a timestamp, and the next showing resumes from that point. Callers use the companion
 * show(), which sets both callbacks before the fragment is shown.
 */
package com.garsafen.chat.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.DialogBypassNonVipBinding
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.chat.config.GlobalConfig
import kotlin.math.min

class MaiXueAdNonVipDialog:AbstractFragmentDialog<DialogBypassNonVipBinding>(false,false) {
    override fun getLayoutId(): Int  = R.layout.dialog_bypass_non_vip
    var btnSureListener :() -> Unit  = {}
    var btnCancelListener :() -> Unit  = {}
    private var closeCountdownTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null
    private var remainingSeconds: Int = 0

    /**
     * Cancels any running discount timer first, so repeated calls never leave two timers writing
     * the same TextView. A configured time of 0 (or missing config) hides the discount row and
     * starts nothing. Otherwise the saved pair, if present, shortens the run.
     */
    private fun startNonVipCountdown(binding: DialogBypassNonVipBinding) {
        countdownTimer?.cancel()
        countdownTimer = null

        var timeSeconds =  GlobalConfig.getInstance.configBean?.maiXueAdNonVipCountdownTime ?: 0

        if (timeSeconds != 0) {
            // Resume the countdown left over from the last time the dialog was shown
            val pair : Pair<Long, Int>? = MMKVUtil.getInformation("key_non_vip_cd_time", null)
            pair?.let {
               // The saved value is seconds left minus seconds elapsed since it was saved.
               // Example: 120 seconds saved, dialog reopened 30 s later, gives 90. A result of 5
               // or less keeps the full configured time instead.
               val time =  it.second.toLong() - (System.currentTimeMillis() - it.first) / 1000
                if (time > 5) {
                    timeSeconds = time.toInt()
                }
            }
        }else{
            binding.llDiscount.visibility = View.GONE
            return
        }

        // Ticks every 100 ms so the hundredths field visibly changes between whole seconds.
        countdownTimer = object :CountDownTimer(timeSeconds * 1000L,100L){
            override fun onTick(millisUntilFinished: Long) {
                remainingSeconds = (millisUntilFinished / 1000).toInt()
                // Hours are dropped by the modulo. For example, 3725 s gives 62 % 60 = 2 minutes
                // and 5 seconds, shown as 02:05.
                val minutes = remainingSeconds /60 % 60
                val seconds = remainingSeconds % 60
                // The part of a second left, scaled to two digits (0–99). For example, 1234 ms
                // gives 234 / 10 = 23.
                val sms = (millisUntilFinished % 1000) / 10
                var mTime = minutes.toString()
                var sTime = seconds.toString()
                var sm = sms.toString()
                if (minutes < 10) mTime = "0$mTime"
                if (seconds < 10) sTime = "0$sTime"
                if (sms < 10) sm = "0$sm"
                binding.tvDiscountCtTime.text=
                    Html.fromHtml("$mTime<font color='#000000'>:</font>$sTime<font color='#000000'>:</font>$sm")
            }

            // Clearing the saved pair before restarting makes the next run use the full configured
            // time. The offer therefore loops for as long as the dialog is shown.
            override fun onFinish() {
                MMKVUtil.remove("key_non_vip_cd_time")
                startNonVipCountdown(binding)
            }
        }
        countdownTimer?.start()
    }

    override fun isUseDataBinding(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        TrackUtil.onEventSC(context,"maixue_vip","mxvpop")
        mDataBinding?.apply {
            val url = GlobalConfig.getInstance.configBean?.maiXueAdNonVipBgUrl
            if (!url.isNullOrEmpty()) {
                Glide.with(requireContext()).asBitmap().load(url).into(object : CustomTarget<Bitmap>(){
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The bitmap width is capped at the screen width minus 28 dp. Height is
                        // scaled only when the bitmap is wider than that. Example: maxWidth 1052
                        // and a 1200×1600 bitmap give a ratio of about 0.877 and a height of 1402.
                        // Narrower bitmaps keep the layout's own height.
                        val maxWidth = getScreenWidth()- dp2px(28)
                        val params = ivBg.layoutParams as RelativeLayout.LayoutParams
                        params.width = min(maxWidth, resource.width)
                        if (resource.width > maxWidth) {
                            val ratio = maxWidth * 1.0f / resource.width
                            params.height = (resource.height * ratio).toInt()
                        }
                        ivBg.layoutParams = params
                        ivBg.setImageBitmap(resource)
                    }
                })
            }
            ivBg.setOnClickListener {
                dismiss()
                btnSureListener.invoke()
            }
            ivClose.setOnClickListener {
                dismiss()
                btnCancelListener.invoke()
            }
            // With a 3000 ms span and 1000 ms ticks, adding 1 to the floored seconds shows 3, 2,
            // 1. The close button appears only in onFinish.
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

            startNonVipCountdown(this)
        }


    }

    /**
     * Both timers are cancelled here so their callbacks stop touching the binding after teardown.
     */
    override fun onDestroy() {
        closeCountdownTimer?.cancel()
        countdownTimer?.cancel()
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // remainingSeconds changes only in onTick, so it stays 0 when no discount countdown ran.
        // In that case the stored pair is removed rather than saved.
        if (remainingSeconds == 0) {
            MMKVUtil.remove("key_non_vip_cd_time")
        }else{
            MMKVUtil.setInformation("key_non_vip_cd_time", Pair(System.currentTimeMillis(), remainingSeconds))
        }
    }
    companion object{
        fun show(
            activity: FragmentActivity?,
            btnSureListener: () -> Unit,
            btnCancelListener: () -> Unit,
        ) {
            // Shows nothing for a null or finishing activity.
            if (activity != null && !activity.isFinishing) {
                activity.let {
                    MaiXueAdNonVipDialog().apply {
                        this.btnSureListener = btnSureListener
                        this.btnCancelListener = btnCancelListener
                        show(it.supportFragmentManager,"bypassNonVip")
                    }
                }
            }
        }
    }
}
