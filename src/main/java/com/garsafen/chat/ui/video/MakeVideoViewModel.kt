package com.garsafen.chat.ui.video

import com.garsafen.base.viewmodel.BaseViewModel

/**
 * The video detail screen's view model; the screen keeps its state in its player.
 */
class MakeVideoViewModel : BaseViewModel<Any>()
