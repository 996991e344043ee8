/*
 * Draws a dashed vertical connector through a list of step rows, with a gap around each row's
 * circle marker. onDraw walks the attached children, adds segments at the fixed x indicatorX to
 * one shared Path, and strokes it with the dashed paint beneath the item views.
 */
package com.velberio.main.widget

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.recyclerview.widget.RecyclerView

class BuyStepItemDecoration(
    private val indicatorX: Float,
    private val circleRadius: Float,
    dashColor: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Strokes 3px wide, with 15px dashes and 10px gaps.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dashColor
        style = Paint.Style.STROKE
        strokeWidth = 3f
        pathEffect = DashPathEffect(floatArrayOf(15f, 10f), 0f)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val childCount = parent.childCount
        if (childCount == 0) return

        val path = Path()
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) continue

            val top = view.top.toFloat()
            val bottom = view.bottom.toFloat()
            // The circle centre sits a fixed 40px below the row top. With top 100 and radius 10,
            // the gap runs from 130 to 150.
            val circleCenterY = top + 40f

            // The first matching branch wins, so in a single-item list the row takes branch 0 and
            // gets only the segment below its circle.
            when (position) {
                0 -> {
                    path.moveTo(indicatorX, circleCenterY + circleRadius)
                    path.lineTo(indicatorX, bottom)
                }
                state.itemCount - 1 -> {
                    path.moveTo(indicatorX, top)
                    path.lineTo(indicatorX, circleCenterY - circleRadius)
                }
                else -> {
                    path.moveTo(indicatorX, top)
                    path.lineTo(indicatorX, circleCenterY - circleRadius)
                    path.moveTo(indicatorX, circleCenterY + circleRadius)
                    path.lineTo(indicatorX, bottom)
                }
            }

            c.drawPath(path, paint)
        }
    }
}
