package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** The newest app version, its notes and where to get it. */
class AppUpdateBean(var versionCode: Int = 0, var content: String? = null, var url: String? = null) : BaseBean()
