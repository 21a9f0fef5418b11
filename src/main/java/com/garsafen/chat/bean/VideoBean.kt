/*
 * Holds one video work as Gson reads it from JSON. It also serves as a multi-type list entry whose
 * item type is its status, so a list adapter can pick a layout for each generation state.
 */
package com.garsafen.chat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * 视频bean
 */
data class VideoBean(
    /**
     * 封面
     */
    @SerializedName("cover_url")
    var coverUrl: String = "",
    /**
     * 生成时间
     */
    @SerializedName("create_time")
    var createTime: String = "",
    /**
     * 描述
     */
    @SerializedName("description")
    var description: String = "",
    @SerializedName("id")
    var id: Int = 0,
    /**
     * 链接
     */
    @SerializedName("video_url")
    var videoUrl: String = ""
) : BaseBean(), MultiItemEntity, Serializable {

    @SerializedName("chat_id")
    var articleId = 0

    /**
     * 是否选中
     */
    var isSelected: Boolean = false

    /**
     * 图片Type
     */
    var imageType = 0

    @SerializedName("height")
    var height = 0
    @SerializedName("width")
    var width = 0

    /**
     * Defaults to 1, so an entry with no status field shows as ITEM_TYPE_GENERATING; the companion
     * constants below are the values status takes as an item type.
     */
    @SerializedName("status")
    var status: Int = 1

    // 列表条目类型即生成状态
    override val itemType: Int
        get() = status

    /**
     * 哪个栏目的作品
     */
    var category: String = "creations"

    companion object {

        const val ITEM_TYPE_GENERATING = 1
        const val ITEM_TYPE_COMPLETE = 2
        const val ITEM_TYPE_RETRY = 3
        const val ITEM_TYPE_FAIL = 4
    }

}
