/*
 * Stacks a RecyclerView above a ViewPager2 inside a ConstraintLayout, building both children in
 * code rather than from XML. Each constructor gives the RecyclerView a generated id and constrains
 * it to the parent top at content height. It then constrains the pager from the RecyclerView's
 * bottom to the parent bottom, so the pager takes the remaining height.
 */
package com.velberio.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velberio.main.vm.HJXBViewModel

/**
 * All three constructors repeat the same setup: rv is pinned to the parent top, and the pager is
 * anchored to rv's bottom and stretched to the parent bottom.
 */
class HJXBTabLayout: ConstraintLayout {

    /**
     * Created in property initializers, which run after the superclass constructor, so context is
     * already set here.
     */
    private val rv: RecyclerView = RecyclerView(context)
    private val viewPager: ViewPager2 = ViewPager2(context)


    constructor(context: Context) : super(context) {
        // Needs an id before the pager's topToBottom constraint below can refer to it;
        // generateViewId avoids clashing with ids from inflated layouts.
        rv.id = View.generateViewId()

        val rvLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // A height of 0 means match constraints in ConstraintLayout, so the pager's height comes
        // from its top and bottom constraints rather than its content.
        val viewPagerLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, 0
        )
        rvLayoutParams.topToTop = LayoutParams.PARENT_ID
        viewPagerLayoutParams.topToBottom = rv.id
        viewPagerLayoutParams.bottomToBottom = LayoutParams.PARENT_ID


        addView(rv, rvLayoutParams)
        addView(viewPager, viewPagerLayoutParams)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rv.id = View.generateViewId()

        val rvLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        val viewPagerLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, 0
        )
        rvLayoutParams.topToTop = LayoutParams.PARENT_ID
        viewPagerLayoutParams.topToBottom = rv.id
        viewPagerLayoutParams.bottomToBottom = LayoutParams.PARENT_ID


        addView(rv, rvLayoutParams)
        addView(viewPager, viewPagerLayoutParams)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        rv.id = View.generateViewId()

        val rvLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        val viewPagerLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, 0
        )
        rvLayoutParams.topToTop = LayoutParams.PARENT_ID
        viewPagerLayoutParams.topToBottom = rv.id
        viewPagerLayoutParams.bottomToBottom = LayoutParams.PARENT_ID


        addView(rv, rvLayoutParams)
        addView(viewPager, viewPagerLayoutParams)
    }

    fun setTabData(data: List<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBTab>) {

    }


    public fun setData(data: List<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBTab>?) {

    }


    public fun bindViewPager() {

    }
}
