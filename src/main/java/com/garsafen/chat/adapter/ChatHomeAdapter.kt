/*
 * Renders a chat list with four row kinds chosen by itemType: 1 a left text bubble, 2 a right text
 * bubble, 3 a picture, 4 a notice that free uses have run out. Each row view gets a data binding
 * attached once when its holder is created. convert fetches that binding back, sets width limits,
 * voice icon state and visibility flags, then calls executePendingBindings so the views update
 * before drawing. Taps on the listed child ids go to the base adapter's child listeners, and
 * tip-word taps go to tipWordClickListener. A payload update only replaces a left bubble's text,
 * without rebinding the row.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ChatItemChatContentLeftBinding
import com.obrovan.yinghuoo.databinding.ChatItemChatContentNoFreeTimesBinding
import com.obrovan.yinghuoo.databinding.ChatItemChatContentRightBinding
import com.obrovan.yinghuoo.databinding.ItemChatImgBinding
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.getScreenWidth
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.logE
import com.garsafen.chat.bean.ChatContentBean
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.sdk.AdIdManager
import com.garsafen.chat.sdk.AdRewardManager

import java.io.File

@SuppressLint("NotifyDataSetChanged")
class ChatHomeAdapter(data: MutableList<ChatContentBean>) :
    BaseMultiItemQuickAdapter<ChatContentBean, BaseViewHolder>(data) {
    /**
     * The four layout registrations must match the four branches in convert; any other itemType
     * value gets no layout and no binding code.
     */
    init {
        addItemType(1, R.layout.chat_item_chat_content_left)
        addItemType(2, R.layout.chat_item_chat_content_right)
        addItemType(3, R.layout.item_chat_img)
        addItemType(4, R.layout.chat_item_chat_content_no_free_times)
        // One id list serves all four layouts, so each id only takes effect in rows whose layout
        // contains it.
        addChildClickViewIds(
            R.id.fl_left_play_voice,
            R.id.fl_right_copy,
            R.id.fl_right_play_voice,
            R.id.iv_img,
            R.id.tv_chat_content_right,
            R.id.tv_chat_content_left,
            R.id.fl_interrupt,
            R.id.tv_open_vip,
            R.id.fl_obtain_free_times
        )
        addChildLongClickViewIds(R.id.tv_chat_content_left, R.id.tv_chat_content_right, R.id.iv_img)
    }

    /**
     * Subtracts 40+40+24+32+16 = 152dp from the screen width. For example, a 1080px screen at
     * density 3 gives 1080 - 456 = 624px. The right bubble in branch 2 uses the same sum without
     * the 32dp term (120dp).
     */
    fun getContentMaxWidth(): Int {
        return getScreenWidth() - dp2px(40) - dp2px(40) - dp2px(24) - dp2px(32) - dp2px(16)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Binding here is what lets convert use getBinding. Without it, getBinding returns null,
        // the binding?.let block is skipped, and the row stays unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ChatContentBean) {
        when (item.itemType) {
            1 -> {
                val binding: ChatItemChatContentLeftBinding? =
                    DataBindingUtil.getBinding(holder.itemView)
                binding?.let {
                    it.tvChatContentLeft.maxWidth = getContentMaxWidth()
                    it.bean = item
                    // Only stopping happens here. Since holders are recycled, this keeps an
                    // indicator from a previous row from running once this item has finished
                    // loading.
                    if (!item.isLoading) {
                        it.ivIndicator.stop()
                    }
                    // A playStatus of 0 shows the still icon. Any other value swaps in the
                    // animation resource and starts it, and the cast assumes that resource
                    // inflates to an AnimationDrawable.
                    if (item.playStatus == 0) {
                        it.ivLeftPlayVoice.apply {
                            clearAnimation()
                            setImageResource(R.drawable.icon_voice_play3)
                        }
                    } else {
                        it.ivLeftPlayVoice.setImageResource(R.drawable.chat_voice_play_anim)
                        val drawable = it.ivLeftPlayVoice.drawable as AnimationDrawable
                        drawable.start()
                    }

                    //控制打断
                    if (item.isLoading || item.isStartLoading || item.selectStatus > -1) {
                        // The voice button hides whenever any of the three conditions holds. The
                        // interrupt button shows only if selectStatus is -1 or lower. For example,
                        // isLoading true with selectStatus -1 shows interrupt, while selectStatus
                        // 0 hides both.
                        it.flLeftPlayVoice.visibility = View.GONE
                        it.flInterrupt.visibility = View.VISIBLE
                        if (item.selectStatus > -1) {
                            it.flInterrupt.visibility = View.GONE
                        }
                    } else {
                        it.flLeftPlayVoice.visibility = View.VISIBLE
                        it.flInterrupt.visibility = View.GONE
                    }
                    //流动加载
                    if (!item.isStartLoading) {
                        it.ivFlowIndicator.stop()
                    }

                    //常见问题
                    if (item.tipWords.isNullOrEmpty()) {
                        // Views are cleared in both branches because a recycled row would
                        // otherwise keep or pile up tip views from an earlier item.
                        it.llTipWord.removeAllViews()
                        it.llTipWord.visibility = View.GONE
                    } else {
                        it.llTipWord.removeAllViews()
                        it.llTipWord.visibility = View.VISIBLE
                        val tipWords = item.tipWords
                        val llTipWord = it.llTipWord
                        if (!tipWords.isNullOrEmpty()) {
                            // A fixed header line is added before the tips, and it is added even
                            // if every tip later turns out blank.
                            val titleView = TextView(llTipWord.context)
                            titleView.textSize = 15.0f
                            titleView.text = "你可以这样问："
                            titleView.setTextColor(
                                llTipWord.context.resources.getColor(R.color.theme_font_color)
                            )
                            llTipWord.addView(titleView)
                            for (tip in tipWords) {
                                if (tip.isNullOrEmpty()) {
                                    continue
                                }
                                // The view is inflated with no parent, so its layout params are
                                // built by hand below: full width, wrap height, 8dp top gap.
                                val tipView = LayoutInflater.from(llTipWord.context)
                                    .inflate(R.layout.adapter_chat_tips, null)
                                val tvTitle = tipView.findViewById<TextView>(R.id.tv_title)!!
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                params.topMargin = dp2px(8)
                                tipView.layoutParams = params
                                // All tip views share one lazily built listener, which reads the
                                // tip text back from the view tag set on the next line.
                                tvTitle.setOnClickListener(tipWordClickLazy.value)
                                tipView.tag = tip
                                tvTitle.text = tip
                                llTipWord.addView(tipView)
                            }
                        }
                    }
                    it.executePendingBindings()
                }
            }

            // Right bubble: only the width limit, the bean and the voice icon state are set.
            2 -> {
                val binding: ChatItemChatContentRightBinding? =
                    DataBindingUtil.bind(holder.itemView)
                binding?.let {
                    it.tvChatContentRight.maxWidth =
                        getScreenWidth() - dp2px(40) - dp2px(40) - dp2px(24) - dp2px(16)
                    it.bean = item
                    if (item.playStatus == 0) {
                        it.ivRightPlayVoice.apply {
                            clearAnimation()
                            setImageResource(R.drawable.icon_voice_play3)
                        }
                    } else {
                        it.ivRightPlayVoice.setImageResource(R.drawable.chat_voice_play_anim)
                        val drawable = it.ivRightPlayVoice.drawable as AnimationDrawable
                        drawable.start()
                    }


                    it.executePendingBindings()
                }
            }

            3 -> {
                val options = BitmapFactory.Options()
                // 解析尺寸就行，不加解析原尺寸的图片，防止内存溢出
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no
                // pixels are held in memory.
                BitmapFactory.decodeFile(item.imagePath, options)
                options.inSampleSize = 1
                options.inJustDecodeBounds = false
                val imgWidth = options.outWidth
                val imgHeight = options.outHeight

                val binding: ItemChatImgBinding? = DataBindingUtil.bind(holder.itemView)
                binding?.let {
                    val params: ViewGroup.LayoutParams = it.ivImg.layoutParams
                    // A strictly wider image gets a 165x95dp box, and a square or taller image
                    // gets 95x165dp. A portrait image smaller than both sides keeps its own pixel
                    // size. For example, a 200x300px image at density 3 (box 285x495px) stays
                    // 200x300.
                    if(imgWidth > imgHeight){
                        params.width = dp2px(165)
                        params.height = dp2px(95)
                    }else{
                        params.height = dp2px(165)
                        params.width = dp2px(95)
                        if(imgWidth < params.width && imgHeight < params.height){
                            params.width = imgWidth
                            params.height = imgHeight
                        }
                    }
                    it.ivImg.layoutParams = params
                    // imagePath must be non-null here or the !! throws.
                    Glide.with(context).load(File(item.imagePath!!)).into(it.ivImg)
                }
            }

            4 -> {
                val binding: ChatItemChatContentNoFreeTimesBinding? =
                    DataBindingUtil.getBinding(holder.itemView)
                binding?.let {
                    it.tvChatContentLeft.maxWidth = getContentMaxWidth()
                    if (item.playStatus == 0) {
                        it.ivLeftPlayVoice.apply {
                            clearAnimation()
                            setImageResource(R.drawable.icon_voice_play3)
                        }
                    } else {
                        it.ivLeftPlayVoice.setImageResource(R.drawable.chat_voice_play_anim)
                        val drawable = it.ivLeftPlayVoice.drawable as AnimationDrawable
                        drawable.start()
                    }

                    // Reward counts default to the chat values. Rows not on the home chat use the
                    // figure counts and figure video switch instead. The chosen values are also
                    // written onto the item for the binding to read.
                    var aVideoRewardNum = AdRewardManager.chatVideoRewardNum
                    var aVideoRewardLimitNum = AdRewardManager.chatVideoRewardLimitNum
                    if (!item.isHomeChat) {
                        aVideoRewardNum = AdRewardManager.figureVideoRewardNum
                        aVideoRewardLimitNum = AdRewardManager.figureVideoRewardLimitNum
                        item.showLookVideoView = AdIdManager.figureVideoSwitch
                    } else {
                        item.showLookVideoView = AdIdManager.chatVideoSwitch
                    }
                    item.videoRewardNum = aVideoRewardNum
                    item.videoRewardLimit = aVideoRewardLimitNum

                    // The button for getting free uses shows only while the switch is on, and
                    // hides once the count equals the limit.
                    if (item.showLookVideoView) {
                        it.flObtainFreeTimes.visibility = View.VISIBLE
                        if (aVideoRewardNum == aVideoRewardLimitNum) {
                            it.flObtainFreeTimes.visibility = View.GONE
                        }
                    } else {
                        it.flObtainFreeTimes.visibility = View.GONE
                    }
                    // The VIP check runs last, so it overrides both buttons. The answer text is
                    // set before it.bean below so the binding shows it.
                    if (GlobalConfig.getInstance.checkIsVip()) {
                        it.flObtainFreeTimes.visibility = View.GONE
                        it.tvOpenVip.visibility = View.GONE
                        item.answer = "您已开通VIP，你可以向我咨询任何问题哦"
                    } else {
                        item.answer = context.getString(
                            R.string.str_chat_no_free_times_hint,
                            context.getString(R.string.app_name),
                        )
                        it.tvOpenVip.visibility = View.VISIBLE
                    }

                    it.bean = item
                    it.executePendingBindings()
                }
            }
        }

    }

    /**设置常用回复点击事件**/

    var tipWordClickListener: ((content: String) -> Unit)? = null

    /**
     * lazy builds one listener instance on first use, and every tip view in every row shares it.
     */
    private val tipWordClickLazy = lazy {
        View.OnClickListener {
            if (checkAntiShake(it.id)) return@OnClickListener
            try {
                // The tag is cast to String. A failed cast or an error thrown by the callback is
                // logged, not rethrown.
                tipWordClickListener?.invoke(it.tag as String)
            } catch (e: Exception) {
                logE(e)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload the full bind runs. With a payload only itemType 1 reacts, taking
        // payloads[0] as the new text. Other row types ignore payload updates.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder.itemViewType == 1) {
                val binding: ChatItemChatContentLeftBinding? =
                    DataBindingUtil.getBinding(holder.itemView)
                binding?.let {
                    it.tvChatContentLeft.text = payloads[0].toString()
                }
            }
        }
    }
}
