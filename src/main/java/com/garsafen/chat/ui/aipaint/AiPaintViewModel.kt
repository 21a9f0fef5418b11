/*
 * Adds to HomeViewModel two picture limits, both 0 until set, and a LiveData of (tab position,
 * open) pairs.
 */
package com.garsafen.chat.ui.aipaint

import androidx.lifecycle.MutableLiveData
import com.garsafen.chat.viewmodel.HomeViewModel

/**
 * The AI paint screens' view model: the finished-paint count, the picture limits of a video, and
 * whether the make-video panel is open (with the tab it opened on).
 */
class AiPaintViewModel : HomeViewModel() {
    var selectPicMax = 0
    var selectPicMin = 0
    /**
     * Pages compare the pair's position with their own index.
     */
    val makeVideoLayoutLiveData = MutableLiveData<Pair<Int, Boolean>>()
}
