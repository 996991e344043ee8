/*
 * Builds a horizontal strip of tabs that stays in step with a ViewPager2 and scrolls the selected
 * tab toward the middle of the strip. The selected index lives in currentSelectedPos. A tab click
 * and a page change both go through updateTabSelectedState, which rebinds the old and new rows,
 * and then through centerTab. bindViewPager must be called before a click can change the page;
 * until then a click only moves the highlight and the strip.
 */
package com.velberio.main.adapter

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.velberio.main.R
import com.velberio.main.vm.HJXBViewModel
import com.velladex.base.util.BuriedPointProvider

import kotlin.math.ceil

/**
 * tabRecyclerView is the list this adapter fills; centerTab reads its width and scrolls it.
 * Assigning dataList does not notify the adapter by itself.
 */
class HJXBTabAdapter(private val context: Context, var dataList: List<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBTab>, private val tabRecyclerView: RecyclerView) : RecyclerView.Adapter<HJXBTabAdapter.HJXBViewHolder>() {

    private var stickyBelowScrollTop = false
    /**
     * Starts at 0, so the first tab is drawn selected before any page event arrives.
     */
    private var currentSelectedPos: Int = 0
    private var viewPager: ViewPager2? = null

    fun setStickyBelowScrollTop(sticky: Boolean) {
        // Returning early when the flag is unchanged avoids rebinding every row.
        if (stickyBelowScrollTop == sticky) return
        stickyBelowScrollTop = sticky
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HJXBViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.main_item_hjxb_tab, parent, false)
        return HJXBViewHolder(view)
    }

    fun bindViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        // Each call registers another callback on the pager and keeps the pager for tab clicks.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelectedState(position)
                centerTab(position)
                super.onPageSelected(position)
            }
        })
    }

    private fun updateTabSelectedState(newSelectedPos: Int) {
        // If the position is already selected, no row needs a redraw.
        if (currentSelectedPos == newSelectedPos) {
            return
        }

        // notifyItemChanged defers the rebind to the next layout pass, so bindView already sees
        // the new currentSelectedPos: the old row draws unselected and the new row draws selected.
        notifyItemChanged(currentSelectedPos)
        notifyItemChanged(newSelectedPos)
        currentSelectedPos = newSelectedPos
    }

    private fun centerTab(position: Int) {
        // Posting waits until pending layout, including the rebinds just requested, has run, so
        // view positions are current.
        tabRecyclerView.post {
            val lm = tabRecyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                val view = lm.findViewByPosition(position)
                if (view == null) {
                    // 向右或向左滑动，view不一定加载出来，需求居中 需要先加载出来
                    lm.scrollToPositionWithOffset(position, tabRecyclerView.width / 2)
                    // scrollToPositionWithOffset puts the tab's left edge at half the strip width.
                    // The second post measures after that layout and scrolls by the remaining
                    // distance between the tab's center and the strip's center.
                    tabRecyclerView.post {
                        val target = lm.findViewByPosition(position)
                        if (target != null) {
                            val dx = target.left + target.width / 2 - tabRecyclerView.width / 2
                            // 若点击的tab已位于中间，则无需再调整位置
                            if (dx != 0) {
                                tabRecyclerView.smoothScrollBy(dx, 0)
                            }
                        }
                    }
                    return@post
                }

                // dx is the tab's center minus the strip's center. For example, with a strip 1000
                // wide and a tab at left 700, width 100, dx = 750 - 500 = 250, and a positive dx
                // scrolls the content left.
                val dx = view.left + view.width / 2 - tabRecyclerView.width / 2
                // 若点击的tab已位于中间，则无需再调整位置
                if (dx != 0) {
                    tabRecyclerView.smoothScrollBy(dx, 0)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HJXBViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun getItemCount(): Int = dataList.size

    inner class HJXBViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tv: TextView = view.findViewById(R.id.tab_textView)!!

        fun bindView(position: Int) {
            val tab: HJXBViewModel.HotAlertResponse.HotAlertData.HJXBTab = dataList[position]
            // Selection is decided at bind time, which is why notifying the two changed rows is
            // enough.
            val selected: Boolean = position == currentSelectedPos
            val params = tv.layoutParams
            val verSpace = context.resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_5)
            val horSpace = context.resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12)
            val minWidth = context.resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_39)

            // text height without paddingTop|bottom and padding|margin
            val textViewHeight = ceil(tv.paint.fontMetrics.run { bottom - top }.toDouble())

            // 调整tv宽度
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Width and height both wrap the text; minWidth below sets the narrowest a tab can be.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tv.layoutParams = params

            // 设置 tab 最小宽度
            tv.minWidth = minWidth
            // Applies horizontal padding on the left and right and vertical padding on the top and
            // bottom.
            tv.setPadding(horSpace, verSpace, horSpace, verSpace)

            tv.text = tab.name
            tv.background = ContextCompat.getDrawable(context, R.drawable.main_tab_common_bg)

            tv.setTextColor(
                    ContextCompat.getColor(context, if (selected) R.color.tab_selected_text_color else R.color.tab_unselected_text_color)
            )

            tv.gravity = Gravity.CENTER
            // Sets the view's selected state for the background drawable; the text color above
            // follows the same flag.
            tv.isSelected = selected
            tv.setOnClickListener {
                // When the pager then reports this page, whichever selection update runs second
                // finds the position already equal and returns early, while centerTab may be
                // posted twice.
                viewPager?.setCurrentItem(position)
                updateTabSelectedState(position)
                centerTab(position)
                Log.d("BuriedPointProvider", "tab.setOnClick")
                // Records a tab-click event each time any tab is clicked.
                BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.HJXB.ClickTab)
            }
        }
    }
}
