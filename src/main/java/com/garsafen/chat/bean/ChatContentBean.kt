/*
 * A chat row that is both a Serializable bean and a MultiItemEntity, so a multi-type list adapter
 * picks its layout from itemType. The defaults make a plain reply row that is not loading, not
 * selected and not playing.
 */
package com.garsafen.chat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garsafen.base.bean.BaseBean

/**
 * One chat row: [itemType] 1 a reply (left), 2 the user's message (right), 3 an image, 4 the
 * out-of-free-times card; [answer] is the row's text.
 */
class ChatContentBean(
    override var itemType: Int = 1,
    var answer: String? = null
) : BaseBean(), MultiItemEntity {
    /** Waiting for the reply, and the reply streaming in. */
    var isLoading = false
    var isStartLoading = false
    /** -1 when the row is not in selection mode. */
    var selectStatus = -1
    /** 0 when its voice is not playing. */
    var playStatus = 0
    /**
     * The remaining fields default to empty, off or zero, so a new row shows none of their extras.
     */
    var tipWords: List<String>? = null
    var imagePath: String? = null
    var isHomeChat = true
    var showLookVideoView = false
    var videoRewardNum = 0
    var videoRewardLimit = 0
}
