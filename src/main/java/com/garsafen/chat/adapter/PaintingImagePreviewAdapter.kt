/*
 * Shows a list of image path strings, handing each path to the row's data binding, and reports
 * taps on each row's image view through the adapter's child click listener.
 */
package com.garsafen.chat.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ImageItemLayoutBinding

class PaintingImagePreviewAdapter(imageList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.image_item_layout, imageList) {

    init {
        addChildClickViewIds(R.id.image_view)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ImageItemLayoutBinding>(viewHolder.itemView)
    }

    /**
     * The binding is the one attached in onItemViewHolderCreated; if it is missing, the row stays
     * unbound.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = DataBindingUtil.getBinding<ImageItemLayoutBinding>(holder.itemView)
        binding?.run {
            path = item
            executePendingBindings()
        }
    }
}
