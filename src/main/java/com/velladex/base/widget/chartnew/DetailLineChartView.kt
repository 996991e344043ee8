/*
 * Overlays a base line chart with marker dots, price labels for selected dots and a dashed
 * vertical line that follows the finger. Callers add Dot objects with addDot. Each onDraw first
 * lets the base class draw, then rebuilds dotRects from scratch: filled dots register their halo
 * squares, then labels are placed from the largest x down, each avoiding every rectangle already
 * registered and then registering itself. Touch handling stores the finger's x in xOfTouch and
 * reports the chart x value through Callback; a negative xOfTouch hides the line. removeData
 * clears dots, rectangles and the touch line together.
 */
package com.velladex.base.widget.chartnew

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.velladex.base.R
import com.velladex.base.util.NumberHelper
import java.util.Collections

class DetailLineChartView : LineChartView {
    /**
     * Receives touch results: onTouchChart gets the x value from getXValue plus the raw touch
     * position in view pixels, and onTouchChanged reports touch start and end, including false
     * when the line is cleared by clearTouchLine.
     */
    interface Callback {
        fun onTouchChart(xValue: Float, point: PointF)
        fun onTouchChanged(touch: Boolean)
    }

    var callback: Callback? = null

    var points: ArrayList<PointF>? = null
    /**
     * Currency symbol passed with each labelled dot's y value to NumberHelper.getPriceFromSymbol
     * to build the label text; a change shows on the next redraw.
     */
    var symbol: String = NumberHelper.rmbSymbol()

    /**
     * Dots in the order they were added; only removeData empties it, so adding the same Dot twice
     * draws it twice.
     */
    private var dotSource: ArrayList<Dot> = ArrayList()
    /**
     * Screen rectangles already occupied in the current frame; emptied at the start of every
     * onDraw and filled by solid dots and placed labels so that later labels can avoid them.
     */
    private val dotRects = ArrayList<RectF>()
    /**
     * Any negative value hides the line in drawTouchLine.
     */
    private var xOfTouch = -1f // 触点坐标

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Shared by every dot and restyled before each circle, so style and colour must be set before
     * each draw call.
     */
    private val dotPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = resources.getDimensionPixelSize(R.dimen.qb_px_1).toFloat()
    }
    private val dotTextPaint = Paint().apply {
        isAntiAlias = true
        textSize = resources.getDimensionPixelSize(R.dimen.qb_px_13).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val touchLinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = resources.getDimensionPixelSize(R.dimen.qb_px_1p5).toFloat()
        // Dashes and gaps both use the qb_px_2 length, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(resources.getDimensionPixelSize(R.dimen.qb_px_2).toFloat(), resources.getDimensionPixelSize(R.dimen.qb_px_2).toFloat()), 0f)
    }

    /**
     * Takes effect on the next redraw; there is no invalidate here, so a caller adding dots to a
     * visible chart must trigger one.
     */
    fun addDot(dot: Dot) {
        dotSource.add(dot)
    }

    /**
     * Besides the base data, this drops the touch line (telling the callback false), all dots and
     * all occupied rectangles.
     */
    override fun removeData() {
        super.removeData()
        clearTouchLine()
        dotSource.clear()
        dotRects.clear()
    }

    fun clearTouchLine() {
        xOfTouch = -1f
        callback?.onTouchChanged(false)
        invalidate()
    }

    /**
     * Ignores touches when dataSources is null, empty or not a collection, or when x lies outside
     * the band from drawInsets.left to drawInsets.left + drawingSize.width; otherwise it reports
     * the value and moves the line.
     */
    override fun handleTouchEvents(event: MotionEvent) {
        super.handleTouchEvents(event)
        val points = (this.dataSources as? Collection<ArrayList<PointF>?>)
        if (points.isNullOrEmpty() || event.x < this.drawInsets.left || event.x > this.drawInsets.left + this.drawingSize.width) {
            return
        }
        if (event.x >= this.drawInsets.left && event.x <= this.drawInsets.left + this.drawingSize.width) {
            val point = PointF(event.x, event.y)
            val xValue = getXValue(event.x)
            callback?.onTouchChart(xValue, point)
        }
        // Stored only after the bounds check, so xOfTouch is never set outside the drawing band.
        this.xOfTouch = event.x
        invalidate()
    }

    /**
     * On release the line is hidden before the callback hears false; on touch start only the
     * callback is told.
     */
    override fun onTouchChanged(touch: Boolean) {
        super.onTouchChanged(touch)
        if (!touch) {
            this.xOfTouch = -1f
            invalidate()
        }
        callback?.onTouchChanged(touch)
    }

    /**
     * dotRects must be emptied before dots register their halos, and labels are placed after all
     * dots so they avoid every solid dot; the touch line is drawn last, on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.dotRects.clear()
        drawDots(canvas)
        drawDotTexts(canvas)
        drawTouchLine(canvas)
    }

    private fun drawTouchLine(canvas: Canvas) {
        if (xOfTouch < 0) {
            return
        }

        val path = Path()
        // The line is shifted left by qb_px_0p5 and runs from drawInsets.top to drawingSize.height
        // plus coordinateInsets.bottom.
        path.moveTo(this.xOfTouch - resources.getDimensionPixelSize(R.dimen.qb_px_0p5), this.drawInsets.top.toFloat())
        path.lineTo(this.xOfTouch - resources.getDimensionPixelSize(R.dimen.qb_px_0p5), (this.drawingSize.height + this.coordinateInsets.bottom).toFloat())

        // draw the path
        canvas.drawPath(path, this.touchLinePaint)
    }

    private fun drawDots(canvas: Canvas) {
        for (it in dotSource) {
            drawDot(it, canvas)
        }
    }

    /**
     * Type 1 is a hollow ring: a white disc of radius qb_px_2p5 covers the line beneath, then the
     * same circle is stroked in the dot colour; it registers no rectangle, so labels may cover it.
     */
    private fun drawDot(dot: Dot, canvas: Canvas) {
        val x = scaleX(dot.point.x)
        val y = scaleY(dot.point.y)
        when (dot.type) {
            1 -> {
                dotPaint.style = Paint.Style.FILL
                dotPaint.color = Color.WHITE
                canvas.drawCircle(x, y, resources.getDimensionPixelSize(R.dimen.qb_px_2p5).toFloat(), dotPaint)
                dotPaint.style = Paint.Style.STROKE
                dotPaint.color = dot.color
                canvas.drawCircle(x, y, resources.getDimensionPixelSize(R.dimen.qb_px_2p5).toFloat(), dotPaint)
            }

            else -> {
                // Any other type is solid: a translucent halo of radius qb_px_4p5, then a solid
                // core of radius qb_px_2p5, and the halo's bounding square goes into dotRects.
                dotPaint.style = Paint.Style.FILL
                dotPaint.color = ColorUtils.setAlphaComponent(dot.color, 77) // 0.3 * 255 = 76.5
                canvas.drawCircle(x, y, resources.getDimensionPixelSize(R.dimen.qb_px_4p5).toFloat(), dotPaint)
                dotPaint.color = dot.color
                canvas.drawCircle(x, y, resources.getDimensionPixelSize(R.dimen.qb_px_2p5).toFloat(), dotPaint)
                this.dotRects.add(RectF(
                        x - resources.getDimensionPixelSize(R.dimen.qb_px_4p5),
                        y - resources.getDimensionPixelSize(R.dimen.qb_px_4p5),
                        x + resources.getDimensionPixelSize(R.dimen.qb_px_4p5),
                        y + resources.getDimensionPixelSize(R.dimen.qb_px_4p5)))
            }
        }
    }

    /**
     * Only dots with showLabel get a label. Sorting by Dot.compareTo puts the largest x first, so
     * labels nearer the right pick their spot first and later ones must avoid them;
     * Collections.sort is stable, so dots with equal x keep insertion order.
     */
    private fun drawDotTexts(canvas: Canvas) {
        val collect = ArrayList<Dot>()
        for (it in dotSource) {
            if (it.showLabel) {
                collect.add(it)
            }
        }
        Collections.sort(collect)
        for (it in collect) {
            drawDotText(it, canvas)
        }
    }

    private fun drawDotText(dot: Dot, canvas: Canvas) {
        val text = NumberHelper.getPriceFromSymbol(symbol, dot.point.y.toDouble())

        // Box width is the measured text width rounded up plus qb_px_4 padding on each side;
        // height is a qb_px_18 text area plus a qb_px_2p5 strip underneath.
        val width = Math.ceil(dotTextPaint.measureText(text).toDouble()).toInt()
        val size = LineChartView.Size(
                width + (resources.getDimensionPixelSize(R.dimen.qb_px_4) * 2),
                resources.getDimensionPixelSize(R.dimen.qb_px_18) + resources.getDimensionPixelSize(R.dimen.qb_px_2p5))
        val rectF = layoutDotTextIfNeed(dot.point, size, true)

        // 背景
        val dotTextRectFView = DotTextRectFView(context)
        // layout gives the background view its size so its drawable fills the box; View.draw
        // paints from its own origin, hence the translate to the box's top-left between save and
        // restore.
        dotTextRectFView.layout(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())

        // 线/字符
        canvas.save()
        canvas.translate(rectF.left,rectF.top)
        dotTextRectFView.draw(canvas)
        canvas.restore()
        dotTextPaint.style = Paint.Style.FILL
        dotTextPaint.color = dot.color
        // The path runs along the box's bottom edge, so its length equals the box width and the
        // CENTER-aligned text is centred across it.
        val path = Path()
        path.moveTo(rectF.left, rectF.bottom)
        path.lineTo(rectF.right, rectF.bottom)

         // The negative offset lifts the baseline above the bottom edge by the qb_px_2p5 strip,
         // the descent, and half of what is left when the text height is subtracted from qb_px_18,
         // centring the glyphs in the upper area.
         canvas.drawTextOnPath(text, path, 0f, -((resources.getDimensionPixelSize(R.dimen.qb_px_18) - (dotTextPaint.descent() - dotTextPaint.ascent())) / 2f + dotTextPaint.descent() + resources.getDimensionPixelSize(R.dimen.qb_px_2p5)), dotTextPaint)

        // Registered after drawing, so every later label with a smaller x treats this box as
        // occupied.
        dotRects.add(rectF)
    }


    /**
     * Tries four candidate boxes in turn. Each is nudged back inside the drawing area along one
     * axis and accepted only if it meets no rectangle in dotRects; if none fits, a box centred
     * above the point is returned with no overlap check. drawDotText always passes bottom = true.
     */
    private fun layoutDotTextIfNeed(point: PointF, size: LineChartView.Size, bottom: Boolean): RectF {

        val x0 = scaleX(point.x)
        val y0 = scaleY(point.y)
        val rectF = RectF()

        // With bottom true, the first box's top is offX above the point, so the box hangs down
        // over it; with false it ends offX above the point. Example: a 60 by 20 box at point (100,
        // 50) with offX 4 gives left 40, top 46, right 100, bottom 66.
        val offX = resources.getDimensionPixelSize(R.dimen.qb_px_4)
        rectF.left = x0 - size.width
        if (bottom) {
            rectF.top = y0 - offX
        } else {
            rectF.top = y0 - size.height - offX
        }
        rectF.right = rectF.left + size.width
        rectF.bottom = rectF.top + size.height

        // 上
        if (rectF.top >= this.drawInsets.top) {
            // This candidate is only considered when its top is at or below drawInsets.top; it is
            // then shifted into the horizontal band. Example: with drawInsets.left 10, a left edge
            // of -30 and width 60 become left 10, right 70.
            if (rectF.left < this.drawInsets.left) {
                rectF.left = this.drawInsets.left.toFloat()
                rectF.right = rectF.left + size.width
            } else if (rectF.right > this.drawInsets.left + this.drawingSize.width) {
                rectF.left = this.drawInsets.left + this.drawingSize.width - size.width.toFloat()
                rectF.right = rectF.left + size.width
            }

            if (isRectAvailable(rectF)) {
                Log.d(TAG, "layoutDotTextIfNeed: up")
                return rectF
            }
        }
        // 下
        rectF.left = x0 - size.width
        // The second candidate starts qb_px_5 below the point, with its right edge again at the
        // point's x, and is skipped if its bottom passes drawInsets.top + drawingSize.height.
        rectF.top = y0 + resources.getDimensionPixelSize(R.dimen.qb_px_5)
        rectF.right = rectF.left + size.width
        rectF.bottom = rectF.top + size.height
        if (rectF.bottom <= this.drawInsets.top + this.drawingSize.height) {
            if (rectF.left < this.drawInsets.left) {
                rectF.left = this.drawInsets.left.toFloat()
                rectF.right = rectF.left + size.width
            } else if (rectF.right > this.drawInsets.left + this.drawingSize.width) {
                rectF.left = this.drawInsets.left + this.drawingSize.width - size.width.toFloat()
                rectF.right = rectF.left + size.width
            }
            if (isRectAvailable(rectF)) {
                Log.d(TAG, "layoutDotTextIfNeed: down")
                return rectF
            }
        }
        // 左
        rectF.left = x0 - size.width - resources.getDimensionPixelSize(R.dimen.qb_px_10)
        // The third candidate ends qb_px_10 left of the point and is centred on it vertically; it
        // needs its left edge inside the area and is then clamped vertically, so a top of 3 with
        // drawInsets.top 8 becomes 8.
        rectF.top = y0 - size.height / 2f
        rectF.right = rectF.left + size.width
        rectF.bottom = rectF.top + size.height
        if (rectF.left >= this.drawInsets.left) {
            if (rectF.top < this.drawInsets.top) {
                rectF.top = this.drawInsets.top.toFloat()
                rectF.bottom = rectF.top + size.height
            } else if (rectF.bottom > this.drawInsets.top + this.drawingSize.height) {
                rectF.top = this.drawInsets.top + this.drawingSize.height - size.height.toFloat()
                rectF.bottom = rectF.top + size.height
            }
            if (isRectAvailable(rectF)) {
                Log.d(TAG, "layoutDotTextIfNeed: left")
                return rectF
            }
        }
        // 右
        rectF.left = x0 + resources.getDimensionPixelSize(R.dimen.qb_px_10)
        rectF.top = y0 - size.height / 2f
        rectF.right = rectF.left + size.width
        rectF.bottom = rectF.top + size.height
        if (rectF.right <= this.drawInsets.left + this.drawingSize.width) {
            if (rectF.top < this.drawInsets.top) {
                rectF.top = this.drawInsets.top.toFloat()
                rectF.bottom = rectF.top + size.height
            } else if (rectF.bottom > this.drawInsets.top + this.drawingSize.height) {
                rectF.top = this.drawInsets.top + this.drawingSize.height - size.height.toFloat()
                rectF.bottom = rectF.top + size.height
            }
            if (isRectAvailable(rectF)) {
                Log.d(TAG, "layoutDotTextIfNeed: right")
                return rectF
            }
        }

        // Fallback when all four are rejected: centred on the point's x and qb_px_10 above it,
        // clamped only horizontally, so it may overlap other boxes or cross the top of the area.
        rectF.left = x0 - size.width / 2f
        rectF.top = y0 - size.height - resources.getDimensionPixelSize(R.dimen.qb_px_10)
        rectF.right = rectF.left + size.width
        rectF.bottom = rectF.top + size.height

        if (rectF.left < this.drawInsets.left) {
            rectF.left = this.drawInsets.left.toFloat()
            rectF.right = rectF.left + size.width
        } else if (rectF.right > this.drawInsets.left + this.drawingSize.width) {
            rectF.left = this.drawInsets.left + this.drawingSize.width - size.width.toFloat()
            rectF.right = rectF.left + size.width
        }

        return rectF
    }

    /**
     * Linear scan over every occupied rectangle; RectF.intersects uses strict comparisons, so
     * boxes that only share an edge are accepted.
     */
    private fun isRectAvailable(rectF: RectF): Boolean {
        for (it in dotRects) {
            if (RectF.intersects(it, rectF)) {
                return false
            }
        }
        return true
    }

    private val TAG = "DetailLineChartView"

    /**
     * Position is in chart data units, scaled by scaleX and scaleY when drawn; colour is used for
     * both the dot and its label text. All fields are mutable, and changes appear on the next
     * redraw.
     */
    class Dot(var point: PointF, var color: Int, var showLabel: Boolean = false, var type: Int = 0, var bottom: Boolean = false) : Comparable<Any> {
        /**
         * type
         * 1空心点|其他实心点
         */

        /**
         * 降序
         */
        override fun compareTo(other: Any): Int {
            // Orders by x, largest first: a smaller x returns 1 so it sorts later; equal x or a
            // non-Dot argument returns 0.
            when (other) {
                is Dot -> {
                    when (point.x < other.point.x) {
                        true -> return 1
                        else -> {}
                    }
                    when (point.x > other.point.x) {
                        true -> return -1
                        else -> {}
                    }
                 }
            }
            return 0
        }
    }

    /**
     * Draws only its background drawable; drawDotText creates and lays out one per label and never
     * attaches it to a window.
     */
    @SuppressLint("ViewConstructor")
    internal class DotTextRectFView(context: Context) : View(context) {
        init {
            setBackgroundResource(R.drawable.base_detail_price_dot_text_rectf_drawable)
        }


        @Deprecated(message = "")
        class StrokeGradientLRDrawable(colors: IntArray, radiult: Float, radiurt: Float = 0f, radiurb: Float = 0f, radiulb: Float = 0f, strokeWidth: Float) : ShapeDrawable() {
            init {
                // RoundRectShape takes x,y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left.
                val radii = floatArrayOf(radiult, radiult, radiurt, radiurt, radiurb, radiurb, radiulb, radiulb)
                val inset = RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
                val innerradii = floatArrayOf(radiult - strokeWidth, radiult - strokeWidth, radiurt - strokeWidth, radiurt - strokeWidth, radiurb - strokeWidth, radiurb - strokeWidth, radiulb - strokeWidth, radiulb - strokeWidth)
                shape = RoundRectShape(radii, inset, innerradii)

                shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        // Rebuilt on each resize. Because positions is null, the colours are
                        // spread evenly from y 0 to the drawable height, and CLAMP extends the end
                        // colours beyond that.
                        val gradient = LinearGradient(
                                0.0f,
                                0.0f,
                                0.0f,
                                height.toFloat(),
                                colors,
                                null,
                                Shader.TileMode.CLAMP)
                        return gradient
                    }
                }
                // Black shadow with blur radius 10, offset half that, 5 pixels, downward.
                val shadowSize = 10f
                paint.setShadowLayer(shadowSize, 0f, shadowSize / 2f, Color.BLACK)
            }
        }
    }
}
