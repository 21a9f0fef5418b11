/*
 * A plan bean whose extra fields, descriptionWrap and mIndex, sit outside the constructor and
 * start as null and 0.
 */
package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/**
 * A subscription plan: its name, price, description ("元/天" marks a per-day price) and the mark
 * image shown on it.
 */
class PriceTagsBean(
    var title: String? = null,
    var price: String? = null,
    var description: String? = null,
    var headerImage: String? = null,
    var isSelected: Boolean? = false
) : BaseBean() {
    /** The description without its unit. */
    var descriptionWrap: String? = null
    var mIndex = 0
}
