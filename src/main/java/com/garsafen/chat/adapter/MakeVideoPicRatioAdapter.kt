/*
 * Shows a single-selection list of RatioBean rows whose icon is loaded from imgUrl and tinted by
 * selection state. selectPosition and each bean's selected flag hold the choice; setSelectItem
 * clears the old row, marks the new one and notifies both with the bean as payload. The payload
 * branch of onBindViewHolder then redoes only the selected binding and the icon tint, while a full
 * bind also sets the bean.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ItemMakeVideoPicRatioBinding
import com.garsafen.chat.bean.RatioBean
import com.garsafen.chat.extend.drawableTint
import com.garsafen.chat.extend.urlToDrawable

class MakeVideoPicRatioAdapter(data: MutableList<RatioBean>) :
    BaseQuickAdapter<RatioBean, BaseViewHolder>(R.layout.item_make_video_pic_ratio, data) {

    /**
     * Index of the selected row, starting at 0 so the first row counts as selected at first.
     */
    @JvmField
    var selectPosition: Int = 0

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemMakeVideoPicRatioBinding>(viewHolder.itemView)
    }

    /**
     * Returns the bean at position; when it is already selected nothing changes. Otherwise, e.g.
     * moving from 0 to 2, row 0 is unselected and notified, row 2 is selected and notified, each
     * with its own bean as payload, and selectPosition becomes 2.
     */
    fun setSelectItem(position: Int) : RatioBean{
        val curBean = getItem(position)
        if (selectPosition == position){
            return curBean
        } else {
            try {
                // 本来选择的
                val preBean = getItem(selectPosition)
                preBean.selected = false
                notifyItemChanged(selectPosition, preBean)
                // 当前选择的
                curBean.selected = true
                notifyItemChanged(position, curBean)
                selectPosition = position

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return curBean
    }

    override fun convert(holder: BaseViewHolder, item: RatioBean) {
        val binding = DataBindingUtil.getBinding<ItemMakeVideoPicRatioBinding>(holder.itemView)
        binding?.run {
            bean = item
            selected = item.selected
            // The icon arrives through a callback; a null drawable leaves the image as it is,
            // otherwise it is tinted with one color when item.selected is true and another when it
            // is false.
            context.urlToDrawable(item.imgUrl) {
                it ?: return@urlToDrawable
                val iv = ivSelect
                context.drawableTint(iv,it, if (item.selected) Color.parseColor("#3DD397") else Color.parseColor("#616B89"))
            }
            executePendingBindings()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind through convert; a RatioBean payload redoes only
        // the selected flag and the tint, and a failing cast falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            try {
                val binding = DataBindingUtil.getBinding<ItemMakeVideoPicRatioBinding>(holder.itemView)
                if (binding != null) {
                    val bean = payloads[0] as RatioBean
                    binding.selected = bean.selected
                    context.urlToDrawable(bean.imgUrl) {
                        it ?: return@urlToDrawable
                        val iv = binding.ivSelect
                        context.drawableTint(iv,it, if (bean.selected) Color.parseColor("#3DD397") else Color.parseColor("#616B89"))
                    }
                    binding.executePendingBindings()
                }
            } catch (e: Exception) {
                onBindViewHolder(holder, position)
            }
        }
    }
}
