package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** An example question shown in chat. */
class ChatExamplesBean(var title: String? = null, var content: String? = null) : BaseBean()
