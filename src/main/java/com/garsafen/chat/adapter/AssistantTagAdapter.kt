/*
 * A BaseAdapter over a list of strings. getView styles a view only when it creates one, and a
 * recycled TextView only gets its text reset.
 */
package com.garsafen.chat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garsafen.base.view.rounded.RoundedTextView
import com.garsafen.base.utils.dp2px

/**
 * An assistant's tags, one small rounded label each, for its AutoFlowLayout.
 */
class AssistantTagAdapter(private val context: Context, private val tags: List<String>) : BaseAdapter() {

    override fun getCount() = tags.size

    override fun getItem(position: Int) = tags[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: RoundedTextView(context).apply {
            textSize = 11f
            // The ARGB literals are Long values above Int's range, so toInt keeps the bits as a
            // colour Int.
            setTextColor(0xFF616B89.toInt())
            setBackgroundColor(0xFF262A3B.toInt())
            setPadding(6.dp2px(), 2.dp2px(), 6.dp2px(), 2.dp2px())
        }).apply { text = tags[position] }
}
