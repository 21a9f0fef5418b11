/*
 * Binds each PriceTagsBean to a data-bound card. Holders are bound once on creation, and convert
 * reads that binding back. It then strips a unit suffix from the description, picks one of two
 * styles from a config switch, and widens the selected card. All binding variables are set before
 * executePendingBindings so the card updates at once.
 */
package com.garsafen.chat.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ChatPayItemLayoutBinding
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.bean.PriceTagsBean
import com.garsafen.chat.config.GlobalConfig

class ChatSubscribePayAdapter(dataList: MutableList<PriceTagsBean>) :
    BaseQuickAdapter<PriceTagsBean, BaseViewHolder>(R.layout.chat_pay_item_layout, dataList) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: PriceTagsBean) {
        val binding: ChatPayItemLayoutBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            //描述
            item.descriptionWrap = item.description?.replace("元/天", "")
            //价格
            if (GlobalConfig.getInstance.configBean?.vipItemStyleSwitch != false) {
                it.vpStyle1.visibility = View.VISIBLE
                it.vpStyle2.visibility = View.GONE
                // The unit label reads "元/天" only when the full description contains it, and is
                // cleared otherwise.
                item.description?.let { des ->
                    if (des.contains("元/天")) {
                        it.tvPriceUnit.text = "元/天"
                    } else {
                        it.tvPriceUnit.text = ""
                    }
                }
            } else {
                it.vpStyle2.visibility = View.VISIBLE
                it.vpStyle1.visibility = View.GONE
            }

            it.bean = item
            // Both the item's mIndex and the binding index are reset to 0 on every bind.
            item.mIndex = 0
            it.index = 0
            // The mark shows only when headerImage is non-empty.
            it.isShowMark = !item.headerImage.isNullOrEmpty()


            //调整位置
            val params: FrameLayout.LayoutParams =
                it.layoutView.layoutParams as FrameLayout.LayoutParams
            // isSelected is nullable. Only true gives the 118dp width, while false or null gives
            // 100dp.
            if (item.isSelected == true) {
                params.width = dp2px(118)
            } else {
                params.width = dp2px(100)
            }
            it.layoutView.layoutParams = params
            it.executePendingBindings()
        }
    }


    fun cancelTimer() {

    }

}
