package com.garsafen.chat.bean

import androidx.databinding.BaseObservable

/**
 * One friend invited: the friend's user id, the money earned, when the friend became VIP and
 * whether it is settled (0 not yet).
 */
class InviteFriendRecordBean(
    var inviteUserId: String? = null,
    var money: String? = null,
    var vipCreateTime: String? = null,
    var settlementStatus: Int = 0
) : BaseObservable()
