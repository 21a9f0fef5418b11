/*
 * Shows CategoryBean rows in three layouts picked by itemType: types 0 and 1 are cards with a tag
 * area, type 2 is a title row. A generic ViewDataBinding is attached when each holder is made,
 * since the layout depends on the view type, and convert fetches it back as the concrete binding
 * class for that type. The adapter also implements LoadMoreModule to take part in the library's
 * load-more support.
 */
package com.garsafen.chat.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.AdapterItemCustomRoleLayoutBinding
import com.obrovan.yinghuoo.databinding.AdapterItemSearchCategoryTitleLayoutBinding
import com.obrovan.yinghuoo.databinding.AssistantItemLayoutBinding
import com.garsafen.chat.bean.CategoryBean

class PersonalAssistantAdapter(categoryList: MutableList<CategoryBean>) :
    BaseMultiItemQuickAdapter<CategoryBean, BaseViewHolder>(
        categoryList
    ), LoadMoreModule {

    init {
        addItemType(0, R.layout.assistant_item_layout)
        addItemType(1, R.layout.adapter_item_custom_role_layout)
        addItemType(2, R.layout.adapter_item_search_category_title_layout)
        // Registered so taps on layout_que reach the adapter's child click listener.
        addChildClickViewIds(R.id.layout_que)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        // Item types outside 0 to 2 match no branch, so nothing is bound for them.
        when(item.itemType) {
            0 -> {
                val binding = DataBindingUtil.getBinding<AssistantItemLayoutBinding>(holder.itemView)
                binding?.run {
                    bean = item
                    val tags = item.tags
                    // A null or empty tag list hides the tag area; otherwise a new
                    // AssistantTagAdapter is set on every bind, so a recycled row shows this
                    // item's tags and not the previous item's.
                    if (tags.isNullOrEmpty()) {
                        autoLayout.visibility = View.GONE
                    } else {
                        autoLayout.visibility = View.VISIBLE
                        autoLayout.adapter = AssistantTagAdapter(context, tags)
                    }
                    executePendingBindings()
                }
            }
            1 -> {
                val binding = DataBindingUtil.getBinding<AdapterItemCustomRoleLayoutBinding>(holder.itemView)
                binding?.run {
                    bean = item
                    val tags = item.tags
                    if (tags.isNullOrEmpty()) {
                        autoLayout.visibility = View.GONE
                    } else {
                        autoLayout.visibility = View.VISIBLE
                        autoLayout.adapter = AssistantTagAdapter(context, tags)
                    }
                    executePendingBindings()
                }
            }

            2 -> {
                val binding = DataBindingUtil.getBinding<AdapterItemSearchCategoryTitleLayoutBinding>(holder.itemView)
                binding?.run {
                    // The title row sets its text view directly instead of through a binding
                    // variable.
                    tvTitle.text = item.title
                }
            }
        }
    }
}
