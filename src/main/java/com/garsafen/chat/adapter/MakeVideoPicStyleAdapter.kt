/*
 * Shows a list of StyleBean choices with one selected row, held both in selectPosition and in each
 * bean's selected flag. Each row's binding is attached when its holder is created and looked up
 * again in convert and in the payload bind. setSelectItem notifies the old and the new row with
 * their beans as payloads, so only the selected binding is redone rather than the whole row.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ItemMakeVideoPicStyleBinding
import com.garsafen.chat.bean.StyleBean

class MakeVideoPicStyleAdapter(data: MutableList<StyleBean>) :
    BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.item_make_video_pic_style, data) {

    /**
     * Index of the selected row; it starts at 0, so the first row counts as selected until
     * setSelectItem changes it.
     */
    @JvmField
    var selectPosition: Int = 0

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemMakeVideoPicStyleBinding>(viewHolder.itemView)
    }

    /**
     * Returns the bean at position. A repeated tap on the selected row changes nothing; otherwise,
     * e.g. from 1 to 4, row 1 is unselected and notified before row 4 is marked and notified, and
     * selectPosition becomes 4.
     */
    fun setSelectItem(position: Int) : StyleBean{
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

    override fun convert(holder: BaseViewHolder, item: StyleBean) {
        val binding = DataBindingUtil.getBinding<ItemMakeVideoPicStyleBinding>(holder.itemView)
        binding?.run {
            bean = item
            selected = item.selected
            executePendingBindings()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read; if it is not a StyleBean the cast throws and the row is
        // rebound in full.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            try {
                val binding = DataBindingUtil.getBinding<ItemMakeVideoPicStyleBinding>(holder.itemView)
                if (binding != null) {
                    binding.selected = (payloads[0] as StyleBean).selected
                    binding.executePendingBindings()
                }
            } catch (e: Exception) {
                onBindViewHolder(holder, position)
            }
        }
    }
}
