package com.garsafen.base.bean

import java.io.Serializable

/**
 * The base of the app's beans.
 */
open class BaseBean : Serializable
