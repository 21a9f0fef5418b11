/*
 * Adds a picking state to a works page. It listens to the panel pairs of the activity-scoped
 * AiPaintViewModel, reacts only to pairs carrying its own index, and then redraws the label with a
 * picking note.
 */
package com.garsafen.chat.ui.aipaint

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider

/**
 * My paintings of one type; while the make-video panel is open on this page, its paintings are
 * being picked for the video.
 */
class AiPaintMyWorksFragment : MyWorksPageFragment() {

    var isPickingForVideo = false
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope means all pages share one view model and see every pair, hence the index
        // check.
        ViewModelProvider(requireActivity())[AiPaintViewModel::class.java].makeVideoLayoutLiveData
            .observe(viewLifecycleOwner) { (position, open) ->
                if (position == index) {
                    isPickingForVideo = open
                    show()
                }
            }
    }

    override fun show() {
        super.show()
        // The note is appended after super.show() has set the base text, so it appears once per
        // redraw.
        if (isPickingForVideo) view?.let { (it as TextView).append(" · 选择图片制作视频") }
    }

    companion object {
        fun getInstance(type: String, index: Int) = AiPaintMyWorksFragment().withArgs(type, index)
    }
}
