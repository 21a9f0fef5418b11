/*
 * Shows a list of SizesBean choices in which one row is selected at a time, tracked both by
 * selectPosition and by each bean's selected flag. Each row's data binding is created once when
 * its holder is made and fetched again on every bind. setSelectItem moves the selection and passes
 * the changed bean as a payload, so the partial bind refreshes only the selected state instead of
 * rebinding the whole row.
 */
package com.garsafen.chat.adapter

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ItemMakeVideoDpiBinding
import com.garsafen.chat.bean.SizesBean

class MakeVideoPicDpiAdapter(data: MutableList<SizesBean>) :
    BaseQuickAdapter<SizesBean, BaseViewHolder>(R.layout.item_make_video_dpi, data) {

    /**
     * Index of the selected row; it starts at 0, so the first row counts as selected until
     * setSelectItem moves it.
     */
    @JvmField
    var selectPosition: Int = 0

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemMakeVideoDpiBinding>(viewHolder.itemView)
    }

    /**
     * Only moves the index back to 0; it clears no bean's selected flag and refreshes no row.
     */
    fun resetSelectPosition(){
        selectPosition = 0
    }

    /**
     * Returns the bean at position. When that row is already selected nothing changes; otherwise
     * the old row is unselected before the new one is marked, e.g. moving from 0 to 3 notifies row
     * 0 then row 3, each with its own bean as payload.
     */
    fun setSelectItem(position: Int) : SizesBean{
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

    override fun convert(holder: BaseViewHolder, item: SizesBean) {
        val binding = DataBindingUtil.getBinding<ItemMakeVideoDpiBinding>(holder.itemView)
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
        // A bean payload updates just the selected binding; a payload of another type fails the
        // cast and falls back to a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            try {
                val binding = DataBindingUtil.getBinding<ItemMakeVideoDpiBinding>(holder.itemView)
                if (binding != null) {
                    binding.selected = (payloads[0] as SizesBean).selected
                    binding.executePendingBindings()
                }
            } catch (e: Exception) {
                onBindViewHolder(holder, position)
            }
        }
    }
}
