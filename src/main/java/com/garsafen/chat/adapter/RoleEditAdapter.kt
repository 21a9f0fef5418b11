/*
 * Shows RoleEditBean rows, each with an icon taken from a drawable resource id and a title,
 * written straight into the row's views.
 */
package com.garsafen.chat.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.DialogItemRoleEditBinding
import com.garsafen.chat.bean.RoleEditBean

class RoleEditAdapter(data: MutableList<RoleEditBean>) :
    BaseQuickAdapter<RoleEditBean, BaseViewHolder>(R.layout.dialog_item_role_edit, data) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<DialogItemRoleEditBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: RoleEditBean) {
        val binding = DataBindingUtil.getBinding<DialogItemRoleEditBinding>(holder.itemView)
        // The views are set directly rather than through binding variables, so the change takes
        // effect without calling executePendingBindings.
        binding?.run {
            ivIcon.setImageResource(item.iconResId)
            tvTitle.text = item.title
        }
    }
}
