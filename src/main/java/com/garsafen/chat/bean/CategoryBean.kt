package com.garsafen.chat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garsafen.base.bean.BaseBean

/**
 * An assistant or creator entry ([itemType] 0 an assistant, 1 a custom role, 2 a section title):
 * its kind ("video" or another), title, description and tags.
 */
class CategoryBean(
    override var itemType: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var classify: String? = null,
    var tags: List<String>? = null
) : BaseBean(), MultiItemEntity
