package com.telriro.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velladex.base.widget.BJGTextView
import com.telriro.detail.R

/**
 * Builds a horizontal price badge in code: a small drawn curved tail on the left, then a
 * fixed-height background box holding a short label and a single-line value. The label starts with
 * fixed text and the value starts empty. Both change only through setDesc, which replaces them
 * together. Every child is sized from base dimension resources.
 */
class PriceInfoView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        // Bottom gravity lines the short tail up with the bottom of the taller content box.
        gravity = Gravity.BOTTOM

        val tvValue = BJGTextView(context)

        val vDivider = TriangleView(context)
        vDivider.id = R.id.divider
        val dividerParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_7p5),
                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_6p5))
        addView(vDivider, dividerParams)

        val llContent = LinearLayout(context)
        llContent.setPadding(
            resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_7),
            0,
            resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_7),
            0
        )
        // The box has a fixed height, while its width follows the label and value.
        val contentParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_24))

        llContent.setBackgroundResource(R.drawable.detail_sku_view_price_info_view_background)
        llContent.orientation = HORIZONTAL
        llContent.gravity = Gravity.BOTTOM
        addView(llContent, contentParams)

        val tvLabel = BJGTextView(context)
        val labelParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Default label text. setDesc overwrites it, and a null label clears it.
        tvLabel.text = "券后"
        labelParams.bottomMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_1p5)
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_11).toFloat())
        tvLabel.setTextColor(Color.WHITE)
        labelParams.rightMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_4)
        llContent.addView(tvLabel, labelParams)
        mTVLabel = tvLabel

        tvValue.text = null
        tvValue.setTextColor(Color.WHITE)
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_11).toFloat())
        tvValue.setLines(1)
        // One line, cut with an ellipsis at the end when the badge runs out of width.
        tvValue.ellipsize = TextUtils.TruncateAt.END

        val valueHeight = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_7p5)
        val pvHeight = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_1)
        val valueParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        valueParams.gravity = Gravity.CENTER
        llContent.addView(tvValue, valueParams)

        mTVDesc = tvValue
    }

    /**
     * Fills a curved tail shape in a fixed color across the view's whole bounds.
     */
    private inner class TriangleView(context: Context) : View(context) {
        private val paint: Paint=Paint()

        init {
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            paint.color= Color.parseColor("#FF463D")
        }

        /**
         * The path is drawn after super.draw, so it is painted over any background the view has.
         */
        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            val width = width
            val height = height
            /**画扇形  */
            val fanPath = Path()
            // Coordinates use integer division before conversion. For width 8 and height 6, the
            // path starts at (0,3), curves through control (0,6) to (8,6) and rises to (8,0). A
            // cubic with controls (8,3) and (2,4) then returns to (0,3). An odd height of 7 still
            // gives a start y of 3.
            fanPath.moveTo(0f, (height/2).toFloat())
            fanPath.quadTo(0f,height.toFloat(),width.toFloat(),height.toFloat())
            fanPath.lineTo(width.toFloat(), 0f)
            fanPath.cubicTo(width.toFloat(),(height/2).toFloat(),(width/4).toFloat(),(height-height/3).toFloat(),0f,(height/2).toFloat())
            canvas.drawPath(fanPath, paint)
        }
    }

    /**
     * Both are assigned in the three-argument constructor, which every other constructor reaches,
     * so they are set before setDesc can run.
     */
    private val mTVLabel: TextView
    private val mTVDesc: TextView

    /**
     * Sets the value, then the label. A null for either empties that text.
     */
    fun setDesc(label: String?, desc: SpannableString?) {
        mTVDesc.text = desc
        mTVLabel.text = label
    }
}
