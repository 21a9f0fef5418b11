/*
 * Registers one layout for itemType 1 and binds nothing. convert is empty, so each row shows only
 * what that layout defines by itself.
 */
package com.garsafen.chat.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrovan.yinghuoo.R
import com.garsafen.chat.bean.ChatContentBean

class CreateRoleAdapter(data: MutableList<ChatContentBean>) : BaseMultiItemQuickAdapter<ChatContentBean, BaseViewHolder>(data){
    init {
        addItemType(1,R.layout.item_create_role_header)
    }
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
    }
    override fun convert(holder: BaseViewHolder, item: ChatContentBean) {
    }
}
