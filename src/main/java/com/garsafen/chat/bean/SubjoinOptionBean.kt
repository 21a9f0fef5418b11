package com.garsafen.chat.bean

/** An extra chat option: its icon and description. */
class SubjoinOptionBean(var iconResId: Int, var description: String?)
