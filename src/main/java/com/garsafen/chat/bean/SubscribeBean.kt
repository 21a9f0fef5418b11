/*
 * Holds the subscription page's reply as plain fields: each category carries its own selection
 * flag, and its position stays 0 until something assigns it.
 */
package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean

/** The subscription page's data: its video categories. */
class SubscribeBean(var videoCategories: List<SubscribeVideoCategory>? = null) : BaseBean() {

    /** A video category, numbered from 1 by its [position] in the list. */
    class SubscribeVideoCategory(var name: String? = null, var selected: Boolean = false) : BaseBean() {
        var position = 0
    }
}
