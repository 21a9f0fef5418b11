package com.garsafen.chat.bean

/** An action on a role: its icon and title. */
class RoleEditBean(var iconResId: Int, var title: String?)
