package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** The make-video settings: the lines the AI video tab broadcasts. */
class MakeVideoConfigBean(var broadcastList: List<String>? = null) : BaseBean()
