/*
 * Shows SubscribeVideoCategory rows with one selected entry, held both in selectedPosition and in
 * each item's selected flag. setSelectedPosition moves that selection and refreshes the affected
 * rows in full, and convert numbers each item from its layout position.
 */
package com.garsafen.chat.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.AdapterSubscribeVideoCategoryBinding
import com.garsafen.chat.bean.SubscribeBean

class SubscribeVideoCategoryAdapter(@JvmField val videoCategories: MutableList<SubscribeBean.SubscribeVideoCategory>):
    BaseQuickAdapter<SubscribeBean.SubscribeVideoCategory, BaseViewHolder>(R.layout.adapter_subscribe_video_category,
    videoCategories
) {

    @JvmField
    var selectedPosition = 0

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<AdapterSubscribeVideoCategoryBinding>(viewHolder.itemView)
    }

    /**
     * When the target equals the stored index, the item is marked and refreshed only if its flag
     * was false. Otherwise, e.g. from 1 to 3, item 1 is unselected and refreshed, item 3 is
     * selected and refreshed, and the stored index becomes 3.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        val curItem = getItem(this.selectedPosition)
        if (this.selectedPosition == selectedPosition) {
            if (!curItem.selected) {
                curItem.selected = true
                notifyItemChanged(selectedPosition)
            }
            return
        }
        curItem.selected = false
        notifyItemChanged(this.selectedPosition)
        getItem(selectedPosition).selected = true
        notifyItemChanged(selectedPosition)
        this.selectedPosition = selectedPosition
    }

    override fun convert(holder: BaseViewHolder, item: SubscribeBean.SubscribeVideoCategory) {
        val binding = DataBindingUtil.getBinding<AdapterSubscribeVideoCategoryBinding>(holder.itemView)
        binding?.run {
            // Stores a one-based number on the bean, so the first row gets 1.
            item.position = holder.layoutPosition + 1
            bean = item
            executePendingBindings()
        }
    }
}
