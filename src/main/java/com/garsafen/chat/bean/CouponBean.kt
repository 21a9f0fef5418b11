package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** A coupon offered to the user. */
class CouponBean(var id: Int = 0, var title: String? = null, var price: String? = null) : BaseBean()
