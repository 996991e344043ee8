/*
 * Moves a stacked header (a top image, scroll_top, a hint, a banner and a title) by translating
 * them while a RecyclerView scrolls under a CoordinatorLayout. It takes part only in vertical
 * nested scrolls. Each dy is added to totalScrollY, which is held at zero or above. That total is
 * mapped to translations in three stages using cached heights. Every pre-scroll consumes its whole
 * dy, so the target list keeps none of that distance.
 */
package com.velberio.main.behaivor

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.velberio.main.R

class MultiStickyHeaderBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    // 各个view的高度
    private var topImageHeight = 0
    private var scrollTopHeight = 0
    /**
     * The hint and banner heights are summed; this sum is the length of the second stage.
     */
    private var hintAndBannerHeight = 0

    // 滑动的总距离
    private var totalScrollY = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // This only declares the dependency on any RecyclerView sibling; the header moves only
        // through the nested-scroll callbacks.
        return dependency is RecyclerView
    }


    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Heights are read on the first scroll, after layout. While topImage still reports 0 they
        // are read again on every scroll.
        if (topImageHeight == 0) {
            // Each of these ids must exist inside child; !! throws if one is missing.
            val topImage = child.findViewById<View>(R.id.iv_top)!!
            val scrollTop = child.findViewById<View>(R.id.scroll_top)!!
            val hint = child.findViewById<View>(R.id.tv_hint)!!
            val banner = child.findViewById<View>(R.id.cl_banner)!!
            topImageHeight = topImage.height
            scrollTopHeight = scrollTop.height
            // tips 与 banner 共用一个高度
            hintAndBannerHeight = hint.height + banner.height
        }
        // For example, a total of 30 with dy -50 gives -20, which is clamped to 0, so scrolling
        // back never pushes the header below its rest position.
        totalScrollY += dy
        if (totalScrollY < 0) {
            totalScrollY = 0
        }
        // The views are looked up again on every scroll event rather than cached.
        val topImage = child.findViewById<View>(R.id.iv_top)!!
        val scrollTop = child.findViewById<View>(R.id.scroll_top)!!
        val hint = child.findViewById<View>(R.id.tv_hint)!!
        val banner = child.findViewById<View>(R.id.cl_banner)!!
        val title = child.findViewById<View>(R.id.cl_title)!!
        // With topImageHeight 200 and hintAndBannerHeight 100: at 150 everything moves up 150. At
        // 250, topImage and scrollTop stop at -200 while tips, banner and title reach -250. At 350
        // those stop at -300 and scrollTop moves to -250.
        if (totalScrollY <= topImageHeight) {
            // 一级联动
            topImage.translationY = (-totalScrollY).toFloat()
            scrollTop.translationY = (-totalScrollY).toFloat()
            hint.translationY = (-totalScrollY).toFloat()
            banner.translationY = (-totalScrollY).toFloat()
            title.translationY = (-totalScrollY).toFloat()
        } else if (totalScrollY <= topImageHeight + hintAndBannerHeight) {
            // 二级联动
            topImage.translationY = (-topImageHeight).toFloat()
            // Top image and scrollTop are pinned at -topImageHeight, while the hint, banner and
            // title keep following the full total.
            scrollTop.translationY = (-topImageHeight).toFloat()
            hint.translationY = (-topImageHeight - (totalScrollY - topImageHeight)).toFloat()
            banner.translationY = (-topImageHeight - (totalScrollY - topImageHeight)).toFloat()
            title.translationY = (-topImageHeight - (totalScrollY - topImageHeight)).toFloat()
        } else {
            // 第三级联动
            topImage.translationY = (-topImageHeight).toFloat()
            hint.translationY = (-(topImageHeight + hintAndBannerHeight)).toFloat()
            banner.translationY = (-(topImageHeight + hintAndBannerHeight)).toFloat()
            title.translationY = (-(topImageHeight + hintAndBannerHeight)).toFloat()
            // In this stage scrollTop alone keeps moving up with no lower limit on its
            // translation.
            scrollTop.translationY = -topImageHeight - (totalScrollY - (topImageHeight + hintAndBannerHeight)).toFloat()
        }
        // Reporting all of dy as consumed stops the RecyclerView from scrolling by that amount
        // itself.
        consumed[1] = dy
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Any other axis value, including horizontal scrolls, is rejected, so onNestedPreScroll
        // only sees vertical scrolls.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
