/*
 * setTabData builds one FrameLayout per entity, with a title whose icon sits above it and a badge
 * pinned to the top end. Titles and badges are kept in lists in the same order as the entities.
 * Selection lives in currentTab: its setter redraws every title and icon and then calls the
 * listener, and a tap on another tab goes through that setter. showMsg and hideMsg only change the
 * badge at one index.
 */
package com.garsafen.base.view.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.garsafen.base.utils.dp2px
import com.garsafen.base.view.tablayout.listener.CustomTabEntity
import com.garsafen.base.view.tablayout.listener.OnTabSelectListener

/**
 * The home tab bar: one tab per entity, icon above title; setting [currentTab] or tapping a tab
 * selects it and tells the listener. A tab can show a message badge.
 */
class CommonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var entities: List<CustomTabEntity> = emptyList()
    private val titles = mutableListOf<TextView>()
    private val badges = mutableListOf<TextView>()
    private var listener: OnTabSelectListener? = null

    /**
     * Setting it always redraws and notifies, even for the same value. Set before setTabData, it
     * only stores the index, because there are no titles yet.
     */
    var currentTab = 0
        set(value) {
            field = value
            updateTabs()
            // The listener hears the change after the tabs are redrawn.
            listener?.onTabSelect(value)
        }

    init {
        orientation = HORIZONTAL
    }

    fun setTabData(tabs: List<CustomTabEntity>) {
        entities = tabs
        // Old tab views and their title and badge references are dropped, so calling it again
        // replaces the whole bar.
        removeAllViews()
        titles.clear()
        badges.clear()
        tabs.forEachIndexed { index, _ ->
            val title = TextView(context).apply {
                gravity = Gravity.CENTER
                compoundDrawablePadding = 2.dp2px()
            }
            val badge = TextView(context).apply {
                visibility = View.GONE
                setTextColor(Color.WHITE)
                textSize = 10f
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.RED)
                }
            }
            val tab = FrameLayout(context).apply {
                addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                // A 16 dp circle at the top end corner, drawn over the title.
                addView(badge, FrameLayout.LayoutParams(16.dp2px(), 16.dp2px(), Gravity.TOP or Gravity.END))
                setOnClickListener {
                    // Tapping the selected tab only calls onTabReselect and changes no state. Any
                    // other tab goes through currentTab, which redraws and calls onTabSelect.
                    if (index == currentTab) listener?.onTabReselect(index) else currentTab = index
                }
            }
            titles.add(title)
            badges.add(badge)
            // Zero width with weight 1 splits the bar evenly: four tabs each take a quarter.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Draws the first selection using the currentTab already held. If that index is past the
        // new tab count, no tab is highlighted.
        updateTabs()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    /** Shows [num] on the badge of tab [position]; 0 shows a plain dot. */
    fun showMsg(position: Int, num: Int) {
        badges.getOrNull(position)?.apply {
            // An empty text on the red oval shows as a plain dot, and negative counts show the dot
            // as well. An unknown position is ignored.
            text = if (num > 0) num.toString() else ""
            visibility = View.VISIBLE
        }
    }

    fun hideMsg(position: Int) {
        badges.getOrNull(position)?.visibility = View.GONE
    }

    /**
     * Walks the title list and reads entities at the same index, which setTabData keeps aligned.
     */
    private fun updateTabs() {
        titles.forEachIndexed { index, title ->
            val entity = entities[index]
            title.text = entity.tabTitle
            title.isSelected = index == currentTab
            // The second argument puts the icon on top; it is swapped whenever the selection
            // changes.
            title.setCompoundDrawablesWithIntrinsicBounds(
                0, if (index == currentTab) entity.tabSelectedIcon else entity.tabUnselectedIcon, 0, 0
            )
        }
    }
}
