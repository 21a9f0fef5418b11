package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/** The video square's videos. */
class AiVideoSquareBean(var list: List<VideoSquareBean>? = null) : BaseBean() {

    /** One video of the square: its id, video and cover. */
    class VideoSquareBean(var id: Int = 0, var videoUrl: String? = null, var coverUrl: String? = null) : Serializable
}
