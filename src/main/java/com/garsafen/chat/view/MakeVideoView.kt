/*
 * Keeps the user's works and a pick taken from them, and pushes three flags to the layout binding.
 * Works arrive through the fetchWorks callback at construction; until it runs the list is empty
 * and hasEnoughPic is false. resetList builds the pick, onMakeVideo posts it, and releaseAndReset
 * or release drop it.
 */
package com.garsafen.chat.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.manager.hasMakeVideoDialogAndSatisfyRetain
import com.garsafen.chat.net.ApiService
import com.garsafen.chat.ui.aipaint.MyWorksPageFragment
import com.obrovan.yinghuoo.databinding.LayoutMakeVideoBinding

/**
 * The panel that makes a video of the user's paintings: it takes the first [selectPicMax] of them,
 * and needs at least [selectPicMin]. Its binding shows whether the retain, enough pictures and the
 * permission hold.
 */
class MakeVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val selectPicMax = 9
    val selectPicMin = 3
    val dataBinding: LayoutMakeVideoBinding? = LayoutMakeVideoBinding.inflate(LayoutInflater.from(context), this, true)
    private var pictures: List<String> = emptyList()
    private val selected = mutableListOf<String>()

    /** How many pictures the video will take. */
    val sizeSelectList: Int get() = selected.size

    init {
        MyWorksPageFragment.fetchWorks("single") { pictures = it }
    }

    /**
     * Counts all fetched works, not the pick: 2 works give false, 12 give true.
     */
    fun hasEnoughPic(): Boolean = pictures.size >= selectPicMin

    /** Starts a new pick: the first pictures up to the maximum. */
    fun resetList() {
        selected.clear()
        // With 12 works the pick is the first 9; with 2 works it is both, and the binding then
        // shows there are not enough.
        selected.addAll(pictures.take(selectPicMax))
        bindState()
    }

    private fun bindState() {
        dataBinding?.apply {
            hasRetain = hasMakeVideoDialogAndSatisfyRetain
            hasEnoughPic = hasEnoughPic()
            hasPermission = GlobalConfig.getInstance.hasMakeVideoPermission()
            // Applies the three values now rather than on the next frame.
            executePendingBindings()
        }
    }

    /** Drops the pictures that are not picked. */
    fun removeAllInItem() {
        // Keeps the works in their order; afterwards hasEnoughPic counts only the picked ones.
        pictures = pictures.filter { it in selected }
    }

    /** Sends the picked pictures to be made into a video. */
    fun onMakeVideo(activity: Activity) {
        // The paths are sent as one comma-joined string, such as a,b,c. The toast is skipped when
        // the activity is already finishing.
        ApiService.post("/video/make", mapOf("pictures" to selected.joinToString(","))) {
            if (!activity.isFinishing) Toast.makeText(activity, "视频制作中", Toast.LENGTH_SHORT).show()
        }
    }

    /** Drops the pick; the panel starts over when opened again. */
    fun releaseAndReset() {
        selected.clear()
        bindState()
    }

    /** Drops the pick and the retain, so the screen left behind holds no retain for the home screen. */
    fun release() {
        selected.clear()
        // Clears the shared flag without rebinding, so the layout keeps its last values.
        hasMakeVideoDialogAndSatisfyRetain = false
    }

    /** Nothing in the panel plays, so there is nothing to pause. */
    fun onPause() {}

    fun onResume() {}
}
