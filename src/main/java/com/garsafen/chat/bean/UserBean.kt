/*
 * Carries the signed-in user as read from the server and stored. Every count defaults to 0 and
 * every permission flag defaults to false until the reply fills them.
 */
package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/**
 * The signed-in user: VIP type (0 none), paint credits and what the user may use.
 */
class UserBean : BaseBean() {
    var userId: String? = null
    var phone: String? = null
    var vipType: Int = 0
    var aiPaintCount: Int = 0
    var albumExpendScore: Int = 0
    var aiPaintFourInOneExpendIntegral: Int = 0
    var aiPaintSingleExpendIntegral: Int = 0
    var aiPaintDrawSameExpendIntegral: Int = 0
    var hasPayIntegralPermission: Boolean = false
    var hasMakeVideoPermission: Boolean = false
    var hasAlbumPermission: Boolean = false
}
