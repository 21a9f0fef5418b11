/*
 * Shows CategoryBean search results, binding the bean and a flag that tells the row layout whether
 * the entry is a video.
 */
package com.garsafen.chat.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.SearchCreatorItemBinding
import com.garsafen.chat.bean.CategoryBean

class SearchCreatorAdapter(categoryList: MutableList<CategoryBean>) :
    BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.search_creator_item, categoryList) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<SearchCreatorItemBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        val binding = DataBindingUtil.getBinding<SearchCreatorItemBinding>(holder.itemView)
        binding?.run {
            bean = item
            // The comparison is exact and case-sensitive: only a classify of "video" sets the
            // flag, while null or any other value clears it.
            isVideo = item.classify == "video"
            executePendingBindings()
        }
    }
}
