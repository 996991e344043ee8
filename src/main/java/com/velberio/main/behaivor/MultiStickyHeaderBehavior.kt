package com.velberio.main.behaivor

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.velberio.main.R

/**
 * Moves the header views by the total vertical scroll in three stages, and takes the whole scroll
 * itself.
 */
class MultiStickyHeaderBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    // 各个view的高度
    private var view1Height = 0
    private var view2Height = 0
    private var view34Height = 0

    // 滑动的总距离
    private var totalScrollY = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is RecyclerView
    }


    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Heights are read on the first scroll, after layout. While view1 still reports 0 they are
        // read again on every scroll.
        if (view1Height == 0) {
            val view1 = child.findViewById<View>(R.id.iv_top)!!
            val view2 = child.findViewById<View>(R.id.scroll_top)!!
            val view3 = child.findViewById<View>(R.id.tv_hint)!!
            val view34 = child.findViewById<View>(R.id.cl_banner)!!
            view1Height = view1.height
            view2Height = view2.height
            // tips 与 banner 共用一个高度
            view34Height = view3.height + view34.height
        }
        totalScrollY += dy
        // Clamped so that scrolling back past the top never shifts the header downwards.
        if (totalScrollY < 0) {
            totalScrollY = 0
        }
        val view1 = child.findViewById<View>(R.id.iv_top)!!
        val view2 = child.findViewById<View>(R.id.scroll_top)!!
        val view3 = child.findViewById<View>(R.id.tv_hint)!!
        val view34 = child.findViewById<View>(R.id.cl_banner)!!
        val title = child.findViewById<View>(R.id.cl_title)!!
        // With view1Height 200 and view34Height 100: at 150 everything moves up 150. At 250, view1
        // and view2 stop at -200 while tips, banner and title reach -250. At 350 those stop at
        // -300 and view2 moves to -250.
        if (totalScrollY <= view1Height) {
            // 一级联动
            view1.translationY = (-totalScrollY).toFloat()
            view2.translationY = (-totalScrollY).toFloat()
            view3.translationY = (-totalScrollY).toFloat()
            view34.translationY = (-totalScrollY).toFloat()
            title.translationY = (-totalScrollY).toFloat()
        } else if (totalScrollY <= view1Height + view34Height) {
            // 二级联动
            view1.translationY = (-view1Height).toFloat()
            view2.translationY = (-view1Height).toFloat()
            view3.translationY = (-view1Height - (totalScrollY - view1Height)).toFloat()
            view34.translationY = (-view1Height - (totalScrollY - view1Height)).toFloat()
            title.translationY = (-view1Height - (totalScrollY - view1Height)).toFloat()
        } else {
            // 第三级联动
            view1.translationY = (-view1Height).toFloat()
            view3.translationY = (-(view1Height + view34Height)).toFloat()
            view34.translationY = (-(view1Height + view34Height)).toFloat()
            title.translationY = (-(view1Height + view34Height)).toFloat()
            view2.translationY = -view1Height - (totalScrollY - (view1Height + view34Height)).toFloat()
        }
        // Consuming all of dy keeps the RecyclerView from scrolling itself in this pass.
        consumed[1] = dy
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
