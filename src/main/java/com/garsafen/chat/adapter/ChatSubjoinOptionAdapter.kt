/*
 * Binds each option row to an icon from iconResId and a description text. options holds the same
 * list reference that the constructor passed in.
 */
package com.garsafen.chat.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.garsafen.chat.bean.SubjoinOptionBean

class ChatSubjoinOptionAdapter(beans: MutableList<SubjoinOptionBean>) : BaseQuickAdapter<SubjoinOptionBean, BaseViewHolder>(
    R.layout.item_chat_subjion_option, beans) {
    val options = beans
    override fun convert(holder: BaseViewHolder, item: SubjoinOptionBean) {
        val ivIdentifyAllThings = holder.getView<ImageView>(R.id.iv_identify_all_things)
        ivIdentifyAllThings.setImageResource(item.iconResId)
        holder.setText(R.id.tv_description, item.description)
    }


}
