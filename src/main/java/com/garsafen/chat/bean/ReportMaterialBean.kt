package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** The material the install was attributed to, with the home tab it opens on. */
class ReportMaterialBean(var tab: String? = null) : BaseBean()
