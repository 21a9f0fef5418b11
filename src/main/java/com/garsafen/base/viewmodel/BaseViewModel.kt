package com.garsafen.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view models' base; [M] is the model a view model reads through.
 */
open class BaseViewModel<M> : ViewModel()
