package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** A picture style for making a video. */
class StyleBean(var name: String? = null, var imgUrl: String? = null, var selected: Boolean = false) : BaseBean()

/** A video resolution. */
class SizesBean(var name: String? = null, var selected: Boolean = false) : BaseBean()

/** A picture ratio, with its icon. */
class RatioBean(var name: String? = null, var imgUrl: String? = null, var selected: Boolean = false) : BaseBean()
