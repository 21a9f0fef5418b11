package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** A course: its title and the link to it. */
class CourseBean(var title: String? = null, var url: String? = null) : BaseBean()
