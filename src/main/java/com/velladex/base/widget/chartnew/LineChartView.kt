/*
 * A custom View that draws a line chart: vertical and horizontal grid lines, x labels along the
 * bottom, y labels on the left, and any number of polylines, each optionally filled down to the
 * bottom with a vertical gradient. Callers change the public config objects and add series with
 * addLine, then call reloadData. reloadData runs willDraw, which copies the config into the Paints
 * and derives drawInsets and drawingSize. onDraw then draws grid, labels and lines, mapping data
 * values to pixels through scaleX and scaleY. Touch handling sorts each move into horizontal or
 * vertical, keeps the parent from intercepting horizontal drags, and forwards them to the
 * overridable handleTouchEvents hook.
 */
package com.velladex.base.widget.chartnew

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.velladex.base.R
import com.velladex.base.util.LayoutUtils
import kotlin.math.abs

/**
 * Config changes reach the screen only after willDraw runs, either through reloadData or
 * onSizeChanged, because the Paints and the drawing area are recalculated only there.
 */
open class LineChartView : View {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * 坐标刻度值所在范围
     */
    class Value {
        // start maps to the left or bottom edge of the drawing area and end to the right or top
        // edge; end must differ from start, since scaleX, scaleY and getXValue divide by their
        // difference.
        @JvmField var start: Float = 0f //起始值
        @JvmField var end: Float = 1f //结束值
    }

    /**
     * 网格属性
     */
    class Grid {
        @JvmField var visible: Boolean = true //是否可见
        @JvmField var headVisible: Boolean = true //首条是否可见
        @JvmField var endVisible: Boolean = true //末条是否可见
        @JvmField var color: Int = Color.parseColor("#19BBBBBB") //颜色
        /**
         * Sets both the number of grid lines and the number of label slots; labels past this count
         * are never drawn, and slots without a label draw an empty string.
         */
        @JvmField var count: Int = 0 //网格数量
    }

    /**
     * 坐标内容标值属性
     */
    class Labels {
        @JvmField var visible: Boolean = true //是否可见
        /**
         * Indexed by slot: x labels run left to right, y labels run from the bottom line upward.
         */
        @JvmField var values: ArrayList<String>? = null //坐标内容标值
        @JvmField var color: Int = Color.parseColor("#CBC9CE") //坐标内容颜色
        /**
         * Given in dp and converted with LayoutUtils.dpToPx each time refreshPaints runs.
         */
        @JvmField var fontSize: Int = 10 // 坐标内容字体大小
    }

    /**
     * 坐标系
     * value:坐标取值范围
     * girds:网格属性
     * labels:坐标内容标值属性
     */
    class Coordinate {
        @JvmField var value: Value = Value() //坐标取值范围
        @JvmField var grid: Grid = Grid() //网格属性
        @JvmField var labels: Labels = Labels() //坐标内容标值属性
    }

    /**
     * 动画
     */
    class Animation {
        @JvmField var enabled:Boolean=true //是否开启动画
        @JvmField var duration:Int=1 //动画时常
    }

    /**
     * 线属性
     */
    class Lines {
        @JvmField var color: Int = Color.parseColor("#FFFF6F00") //线的颜色
        /**
         * Converted with LayoutUtils.dpToPx before it becomes the stroke width.
         */
        @JvmField var width: Int = 2 //线的宽度
        /**
         * Clamped in place to 0..255 before use, so a value of 300 is rewritten to 255 on the
         * caller's object.
         */
        @JvmField var alpha: Int = 13 //面积覆盖透明度
        /**
         * When true, drawLine extends the path to the bottom corners of the drawing area and fills
         * it.
         */
        @JvmField var area: Boolean = true //是否渲染附加面积
        @JvmField var animation:Animation=Animation() //线动画
    }

    /**
     * 坐标的padding
     */
    class EdgeInsets {
        /**
         * All four insets are in pixels.
         */
        @JvmField var left: Int = 0 //左边距
        @JvmField var top: Int = 0 //上边距
        @JvmField var right: Int = 0 //右边距
        @JvmField var bottom: Int = 0 //下边距
    }

    /**
     * 大小
     */
    class Size {
        @JvmField var width: Int = 0 //宽度
        @JvmField var height: Int = 0 //高度

        constructor(width: Int, height: Int) {
            this.width = width
            this.height = height
        }

        constructor() : this(0, 0)
    }

    @JvmField var xCoordinate: Coordinate = Coordinate() //x轴属性
    @JvmField var yCoordinate: Coordinate = Coordinate() //y轴属性
    @JvmField var defaultLines: Lines = Lines() //默认线属性
    /**
     * Margins set by the caller; initView fills left, bottom and right from dimension resources,
     * and willDraw builds drawInsets from them.
     */
    @JvmField var coordinateInsets: EdgeInsets = EdgeInsets() //坐标偏移量
    /**
     * Rewritten by every willDraw call, so values assigned here directly do not last.
     */
    @JvmField var drawInsets: EdgeInsets = EdgeInsets() //绘图偏移量
    /**
     * The view size minus drawInsets; grid spacing, label spacing and scaleX/scaleY all depend on
     * it.
     */
    @JvmField var drawingSize: Size = Size() //真实绘图区域大小
    /**
     * Parallel to linesSource: series i is drawn with style i, and addLine appends to both so they
     * keep the same length.
     */
    protected var dataSources: ArrayList<ArrayList<PointF>> = ArrayList()
    protected var linesSource: ArrayList<Lines> = ArrayList()
    /**
     * Created once in init and kept in step with the config by refreshPaints.
     */
    protected var xGirdPaint: Paint
    protected var yGirdPaint: Paint
    protected var xLabelsPaint: Paint
    protected var yLabelsPaint: Paint
    protected var linesPaint: Paint
    protected var areaPaint: Paint

    init {
        xCoordinate.grid.color = Color.parseColor("#19BBBBBB")
        yCoordinate.grid.color = Color.parseColor("#19BBBBBB")

        xGirdPaint = Paint()
        xGirdPaint.color = xCoordinate.grid.color
        xGirdPaint.isAntiAlias = true
        xGirdPaint.strokeWidth = LayoutUtils.dpToPx(context, 1f).toFloat()

        yGirdPaint = Paint()
        yGirdPaint.color = yCoordinate.grid.color
        yGirdPaint.isAntiAlias = true
        yGirdPaint.strokeWidth = LayoutUtils.dpToPx(context, 1f).toFloat()

        xLabelsPaint = Paint()
        xLabelsPaint.color = xCoordinate.labels.color
        xLabelsPaint.textSize = LayoutUtils.dpToPx(getContext(), xCoordinate.labels.fontSize.toFloat()).toFloat()
        xLabelsPaint.isAntiAlias = true
        xLabelsPaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.qb_px_1).toFloat()
        // Centered text lines up with the grid because drawXLabels builds each label path centered
        // on its vertical grid line.
        xLabelsPaint.setTextAlign(Paint.Align.CENTER)

        yLabelsPaint = Paint()
        yLabelsPaint.color = yCoordinate.labels.color
        yLabelsPaint.textSize = LayoutUtils.dpToPx(getContext(), yCoordinate.labels.fontSize.toFloat()).toFloat()
        yLabelsPaint.isAntiAlias = true
        yLabelsPaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.qb_px_1).toFloat()
        // Right-aligned text makes all y labels end at the same x, the right end of the paths
        // built in drawYLabels.
        yLabelsPaint.setTextAlign(Paint.Align.RIGHT)

        linesPaint = Paint()
        linesPaint.color = defaultLines.color
        linesPaint.strokeWidth = LayoutUtils.dpToPx(getContext(), defaultLines.width.toFloat()).toFloat()
        linesPaint.isAntiAlias = true
        linesPaint.style = Paint.Style.STROKE

        areaPaint = Paint()
        // Applies only to the default colour; drawLine later replaces the fill with a gradient
        // shader.
        areaPaint.color = ColorUtils.setAlphaComponent(defaultLines.color, defaultLines.alpha)
        areaPaint.isAntiAlias = true
        areaPaint.style = Paint.Style.FILL

        // Sets coordinateInsets before the first willDraw; the edit-mode block gives the layout
        // preview five labelled slots on each axis even without data.
        initView()
        // 设置编辑模式下的默认样式
        if (isInEditMode) {
            xCoordinate.labels.values = ArrayList<String>()
            for (i in 0..4) {
                xCoordinate.labels.values!!.add("x" + (i + 1))
            }
            xCoordinate.grid.count = 5

            yCoordinate.labels.values = ArrayList<String>()
            for (i in 0..4) {
                yCoordinate.labels.values!!.add("y" + (i + 1))
            }
            yCoordinate.grid.count = 5
        }
    }

    /**
     * 重新刷新画笔
     */
    private fun refreshPaints() {
        xGirdPaint.setColor(xCoordinate.grid.color)
        yGirdPaint.setColor(yCoordinate.grid.color)
        xLabelsPaint.setColor(xCoordinate.labels.color)
        xLabelsPaint.textSize = LayoutUtils.dpToPx(getContext(), xCoordinate.labels.fontSize.toFloat()).toFloat()
        yLabelsPaint.setColor(yCoordinate.labels.color)
        yLabelsPaint.setTextSize(LayoutUtils.dpToPx(getContext(), yCoordinate.labels.fontSize.toFloat()).toFloat())
        linesPaint.strokeWidth = LayoutUtils.dpToPx(getContext(), defaultLines.width.toFloat()).toFloat()
        linesPaint.setColor(defaultLines.color)
        if (defaultLines.alpha < 0) {
            defaultLines.alpha = 0
        }
        if (defaultLines.alpha > 255) {
            defaultLines.alpha = 255
        }
        areaPaint.setColor(ColorUtils.setAlphaComponent(defaultLines.color, defaultLines.alpha))
    }

    /**
     * A null data list is ignored, and its style is dropped with it. A null style stores the
     * shared defaultLines instance, so later edits to defaultLines change those series. Nothing is
     * redrawn until reloadData is called.
     */
    fun addLine(datas: ArrayList<PointF>?, lines: Lines?) {
        if (datas != null) {
            dataSources.add(datas)
            if (lines == null) {
                linesSource.add(defaultLines)
            } else {
                linesSource.add(lines)
            }
        }
    }

    /**
     * Positions from the previous event; the deltas between events decide whether a move counts as
     * horizontal.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Reset to 0 on ACTION_DOWN and set on each ACTION_MOVE, so a 0 at ACTION_UP means the gesture
     * was a tap.
     */
    private var moveX = 0f
    private var clickToggle = false

    // 移动事件标志
    private var isTouched = false
    private val TAG = "LineChartView"

    /**
     * Differs from onTouchEvent: on a tap that turns clickToggle on it forwards the UP event to
     * handleTouchEvents, and on UP it leaves isTouched as it is.
     */
    private fun onTouchEvent1(event: MotionEvent?): Boolean {
        if (event != null) {
            var eventAction = event.action
            // 手势指针落下
            if (eventAction == MotionEvent.ACTION_DOWN){
                lastTouchY = event.getY()
                lastTouchX = event.getX()
                moveX = 0f
            }
            // 当有手势在屏幕上移动
            else if (eventAction == MotionEvent.ACTION_MOVE) {
                moveX = event.getX()
                val currentY= event.getY()
                val deltaY = abs(currentY - lastTouchY)
                lastTouchY = currentY
                val currentX= event.getX()
                val deltaX = abs(currentX - lastTouchX)
                lastTouchX = currentX
                if (deltaX > deltaY) {
                    Log.d(TAG, "onTouchEvent: 需要水平方向移动")
                    //标志位持续为true
                    onTouchChanged(true)
                    handleTouchEvents(event)
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    Log.d(TAG, "onTouchEvent: 竖直方向移动")
                    if (isTouched == true) {  // 在左右移动过程中手指没有离开屏幕的时候
                        Log.d(TAG, "onTouchEvent: 需要继续水平方向移动")
                        //标志位持续为true
                        onTouchChanged(true)
                        handleTouchEvents(event)
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        onTouchChanged(false)
                    }
                }
            }
            // 手势指针放开
            else if (eventAction == MotionEvent.ACTION_UP) {
                Log.d(TAG, "onTouchEvent: ACTION_UP")

                // 如果在移动状态释放是不执行任何操作的
                if(moveX==0f){
                    clickToggle=!clickToggle
                    Log.d(TAG, "onTouchEvent: ACTION_UP 点击")
                    if(clickToggle){
                        handleTouchEvents(event)
                    }
                }
            }
            // 手势取消
            else if (eventAction == MotionEvent.ACTION_CANCEL) {
                // 重置标志位
                onTouchChanged(false)
            }
        }
        return true
    }

    /**
     * Returns true for every event, including null, so this view keeps receiving the rest of the
     * gesture after ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        var eventAction = event.action
        // 手势指针落下
        if (eventAction == MotionEvent.ACTION_DOWN){
            lastTouchY = event.getY()
            lastTouchX = event.getX()
            moveX = 0f
        }
        // 当有手势在屏幕上移动
        else if (eventAction == MotionEvent.ACTION_MOVE) {
            // Deltas are measured per event, not from ACTION_DOWN: a move from (10,10) to (18,13)
            // gives deltaX 8 > deltaY 3, so it is handled as horizontal.
            moveX = event.getX()
            val currentY= event.getY()
            val deltaY = abs(currentY - lastTouchY)
            lastTouchY = currentY
            val currentX= event.getX()
            val deltaX = abs(currentX - lastTouchX)
            lastTouchX = currentX
            if (deltaX > deltaY) {
                Log.d(TAG, "onTouchEvent: 需要水平方向移动")
                //标志位持续为true
                onTouchChanged(true)
                handleTouchEvents(event)
                // Stops a scrolling parent from taking over the gesture during a horizontal drag.
                parent.requestDisallowInterceptTouchEvent(true)
            } else {
                Log.d(TAG, "onTouchEvent: 竖直方向移动")
                // A vertical-looking step inside a drag that was already horizontal keeps the drag
                // going; otherwise the flag is cleared and the parent may intercept.
                if (isTouched == true) {  // 在左右移动过程中手指没有离开屏幕的时候
                    Log.d(TAG, "onTouchEvent: 需要继续水平方向移动")
                    //标志位持续为true
                    onTouchChanged(true)
                    handleTouchEvents(event)
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    onTouchChanged(false)
                }
            }
        }
        // 手势指针放开
        else if (eventAction == MotionEvent.ACTION_UP) {
            // UP always ends the drag state. A tap only flips clickToggle and does not call
            // handleTouchEvents.
            onTouchChanged(false)
            Log.d(TAG, "onTouchEvent: ACTION_UP")

            // 如果在移动状态释放是不执行任何操作的
            if(moveX==0f){
                clickToggle=!clickToggle
                Log.d(TAG, "onTouchEvent: ACTION_UP 点击")
            }
        }
        // 手势取消
        else if (eventAction == MotionEvent.ACTION_CANCEL) {
            Log.d(TAG, "onTouchEvent: ACTION_CANCEL")
            onTouchChanged(false)
        }
        else if (eventAction == MotionEvent.ACTION_OUTSIDE) {
            Log.d(TAG, "onTouchEvent: ACTION_OUTSIDE")
        }
        else if (eventAction == MotionEvent.ACTION_SCROLL) {
            Log.d(TAG, "onTouchEvent: ACTION_SCROLL")
        }
        return true
    }

    /**
     * 触摸值发生变化的时候调用
     * */
    protected open fun onTouchChanged(touch: Boolean) {
        isTouched= touch
    }

        /**
         * Top and bottom each reserve one x-label text height (descent minus ascent) plus their
         * inset. Example: a 400x300 view, left 12, right 2, text height 14, top 0, bottom 10 gives
         * top 14, bottom 24 and a 386x262 drawing area. refreshPaints must run first so the height
         * uses the current font size.
         */
        private fun willDraw() {
        refreshPaints()
        drawInsets.left = coordinateInsets.left
        drawInsets.right = coordinateInsets.right
        drawInsets.top = (xLabelsPaint.descent() - xLabelsPaint.ascent() + coordinateInsets.top).toInt()
        drawInsets.bottom = (xLabelsPaint.descent() - xLabelsPaint.ascent() + coordinateInsets.bottom).toInt()
        drawingSize.width = getWidth() - drawInsets.left - drawInsets.right
        drawingSize.height = getHeight() - drawInsets.top - drawInsets.bottom
    }

    /**
     * 重新加载数据
     */
    fun reloadData() {
        // Recomputes layout before invalidate, so onDraw uses the current config.
        willDraw()
        invalidate()
    }

    /**
     *  移除所有数据
     */
    open fun removeData() {
        // Does not invalidate; call reloadData to clear the chart on screen.
        dataSources.clear()
        linesSource.clear()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first real width and height arrive here, so the drawing area is derived again for
        // the new size.
        willDraw()
    }

    // 获取左侧y轴坐标值的最大宽度，以便设置偏移
    private fun getLabelsMaxWidth(labels: ArrayList<String>?, paint: Paint): Int {
        if (labels == null || labels.isEmpty()) {
            return 0
        }
        var maxWidth = 0.0
        for (label in labels) {
            val width = paint.measureText(label).toDouble()
            if (width > maxWidth) {
                maxWidth = width
            }
        }
        // Rounded up so the widest label fits: 23.2 becomes 24.
        return Math.ceil(maxWidth).toInt()
    }

    private fun initView() {
        coordinateInsets.left = resources.getDimensionPixelSize(R.dimen.qb_px_6)
        coordinateInsets.bottom = resources.getDimensionPixelSize(R.dimen.qb_px_5)
        coordinateInsets.right = resources.getDimensionPixelSize(R.dimen.qb_px_1)
    }

    /**
     * The grid is drawn first, so labels and lines are painted over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGrid(canvas)
        drawLabels(canvas)
        drawLines(canvas)
    }

    private fun drawLines(canvas: Canvas) {
        if (dataSources.isEmpty()) {
            return
        }
        val size = dataSources.size
        for (i in 0 until size) {
            val data = dataSources[i]
            // Relies on linesSource having an entry for each series, which addLine keeps true.
            val lines = linesSource[i]
            drawLine(canvas, data, lines)
        }
    }

    private fun drawLine(canvas: Canvas, data: ArrayList<PointF>, lines: Lines) {
        if (data.isEmpty()) {
            return
        }
        // Each series sets its own colour and width on the shared paint, so a value from one
        // series never carries over to the next.
        linesPaint.setColor(lines.color)
        linesPaint.strokeWidth = LayoutUtils.dpToPx(getContext(), lines.width.toFloat()).toFloat()
        val path = Path()
        // A one-point series gives a path with no segments.
        path.moveTo(scaleX(data[0].x), scaleY(data[0].y))
        val size = data.size
        for (i in 1 until size) {
            val x = scaleX(data[i].x)
            val y = scaleY(data[i].y)
            Log.d(TAG, "drawLine: x=" + data[i].x + ",xx=" + x + ",y=" + y);
            path.lineTo(x, y)
        }
        canvas.drawPath(path, linesPaint)
        if (lines.area) {
            if (lines.alpha < 0) {
                lines.alpha = 0
            }
            if (lines.alpha > 255) {
                lines.alpha = 255
            }

            // Runs from the last point to the bottom-right corner and then the bottom-left corner
            // of the drawing area; the fill closes back to the first point, whatever x range the
            // data covers.
            path.lineTo((drawInsets.left + drawingSize.width).toFloat(), (drawInsets.top + drawingSize.height).toFloat())
            path.lineTo(drawInsets.left.toFloat(), (drawInsets.top + drawingSize.height).toFloat())
            // 起始颜色和终点颜色
            val collors = intArrayOf(Color.parseColor("#AAFFE7D5"), Color.parseColor("#00FFFFFF"))
            areaPaint.setColor(collors[0])
            // x1,y1为起点渐变色的坐标;x2,y2为终点渐变色的坐标
            val shader: Shader = LinearGradient(
                0F, 0F, 0F, (drawInsets.top + drawingSize.height).toFloat(), collors,
                floatArrayOf(0.5f, 0.8f), Shader.TileMode.MIRROR
            )
            // 设置渐变
            areaPaint.setShader(shader)
            // 绘制图形
            canvas.drawPath(path, areaPaint)

        }
    }

    /**
     * 绘制文字内容
     */
    private fun drawLabels(canvas: Canvas) {
        drawXLabels(canvas)
        drawYLabels(canvas)
    }

    private fun drawXLabels(canvas: Canvas) {
        val dataSource = xCoordinate.labels.values
        if (dataSource != null && !dataSource.isEmpty() && xCoordinate.labels.visible) {
            // The baseline is the view's bottom edge, below the reserved bottom inset.
            val y = drawInsets.top + drawingSize.height + drawInsets.bottom.toFloat()
            // Integer division, so spacing truncates to whole pixels: width 301 with count 4 gives
            // 100. Count 1 takes the whole width as its spacing, so its one line sits at the left.
            val x = (drawingSize.width / maxOf(xCoordinate.grid.count - 1, 1)).toFloat()

            // 绘制文字
            val xLabelsSize = xCoordinate.grid.count
            for (j in 0 until xLabelsSize) {
                var label = ""
                if (j < dataSource.size) {
                    label = dataSource[j]
                }
                // Each path is one spacing wide and centered on grid line j. With spacing 100 and
                // left 12, slot 2 runs from 162 to 262, so its text centers at 212, the x of that
                // grid line.
                val min = drawInsets.left + j * x - x / 2
                val path = Path()
                path.moveTo(min, y)
                path.lineTo(min + x, y)
                canvas.drawTextOnPath(label, path, 0f, 0f, xLabelsPaint)

            }
        }
    }

    private fun drawYLabels(canvas: Canvas) {
        val dataSource = yCoordinate.labels.values
        if (dataSource != null && !dataSource.isEmpty() && yCoordinate.labels.visible) {
            // Since willDraw makes drawInsets.left equal coordinateInsets.left, this is the widest
            // label's width, so every label ends that far right of drawInsets.left.
            val x = getLabelsMaxWidth(yCoordinate.labels.values, yLabelsPaint) + drawInsets.left - coordinateInsets.left
            val y = (drawingSize.height / maxOf(yCoordinate.grid.count - 1, 1)).toFloat()

            // 绘制文字
            val xLabelsSize = yCoordinate.grid.count
            for (j in 0 until xLabelsSize) {
                var label = ""
                if (j < dataSource.size) {
                    label = dataSource[j]
                }
                // Slot j counts up from the bottom line. (descent + ascent) / 2 is negative and
                // lifts the baseline: ascent -11 and descent 3 move it up 4 px, so the text sits
                // just above its line.
                val min = drawInsets.top + drawingSize.height - j * y + (yLabelsPaint.descent() + yLabelsPaint.ascent()) / 2
                val path = Path()
                path.moveTo(drawInsets.left.toFloat(), min)
                path.lineTo(drawInsets.left.toFloat() + x, min)
                canvas.drawTextOnPath(label, path, 0f, 0f, yLabelsPaint)

            }
        }
    }

    /**
     * 绘制网格
     *
     * @param canvas
     */
    private fun drawGrid(canvas: Canvas) {
        drawXGrid(canvas)
        drawYGrid(canvas)
    }

    /**
     * 绘制X轴网格,竖线
     *
     * @param canvas
     */
    private fun drawXGrid(canvas: Canvas) {
        if (xCoordinate.grid.visible) {
            val startY = (drawInsets.top + drawingSize.height).toFloat()
            val endY = drawInsets.top.toFloat()
            // Uses the same truncated spacing as drawXLabels, so labels stay centered on their
            // lines; line i is at drawInsets.left + i * spacing.
            val startX = (drawingSize.width / maxOf(xCoordinate.grid.count - 1, 1)).toFloat()
            for (i in 0 until xCoordinate.grid.count) {
                if (!xCoordinate.grid.headVisible && i == 0) {
                    continue
                }
                if (!xCoordinate.grid.endVisible && i == xCoordinate.grid.count - 1) {
                    continue
                }
                val xPXY = i * startX + drawInsets.left
                canvas.drawLine(xPXY, startY, xPXY, endY, xGirdPaint)
            }
        }
    }

    /**
     * 绘制Y轴网格,绘制横线
     *
     * @param canvas
     */
    private fun drawYGrid(canvas: Canvas) {
        if (yCoordinate.grid.visible) {
            val startX = drawInsets.left.toFloat()
            val endX = (drawInsets.left + drawingSize.width).toFloat()
            val startY = (drawingSize.height / maxOf(yCoordinate.grid.count - 1, 1)).toFloat()
            for (i in 0 until yCoordinate.grid.count) {
                if (!yCoordinate.grid.headVisible && i == 0) {
                    continue
                }
                if (!yCoordinate.grid.endVisible && i == yCoordinate.grid.count - 1) {
                    continue
                }
                // Lines are counted from the top, so i == count - 1 is the bottom line.
                val yPXY = i * startY + drawInsets.top
                // 最后一条横线颜色加深
                if (i == yCoordinate.grid.count - 1) {
                    // Raises only the alpha, to at least 0x4C, and keeps the RGB. The colour is
                    // set on every pass because setColor stays on the shared paint for the next
                    // line.
                    yGirdPaint.setColor(ColorUtils.setAlphaComponent(yCoordinate.grid.color, maxOf(Color.alpha(yCoordinate.grid.color), 0x4C)))
                } else {
                    yGirdPaint.setColor(yCoordinate.grid.color)
                }
                canvas.drawLine(startX, yPXY, endX, yPXY, yGirdPaint)
            }
        }
    }

    /**
     * 空间实际的Y轴值
     */
    protected fun scaleY(value: Float): Float {
        // Larger values are drawn higher. Example: start 0, end 100, height 262, top 14: value 25
        // gives offset 65.5 and y 210.5. Values outside the range fall outside the drawing area,
        // since nothing clamps them.
        val offset = (value - yCoordinate.value.start) / (yCoordinate.value.end - yCoordinate.value.start) * drawingSize.height
        return drawInsets.top + drawingSize.height - offset
    }

    /**
     * 空间实际的X轴值
     */
    protected fun scaleX(value: Float): Float {
        // Example: start 0, end 10, width 386, left 12: value 5 maps to 12 + 193 = 205.
        val offset = (value - xCoordinate.value.start) / (xCoordinate.value.end - xCoordinate.value.start) * drawingSize.width
        return drawInsets.left + offset
    }

    /**
     * The inverse of scaleX: x 205 gives fraction 0.5 and value 5. Touches within 2 px of the
     * right edge snap to end, so x 397 returns 10. Nothing clamps at the left, so x below
     * drawInsets.left returns values below start.
     */
    protected fun getXValue(x: Float):Float{
        //将X轴坐标映射到真实的xvalue上
        val width=drawingSize.width-(x-drawInsets.left)
        var xx = (x-drawInsets.left) / drawingSize.width
        if (width < 2) {
            xx = 1.0f
        }
        return (xCoordinate.value.end - xCoordinate.value.start)*xx+xCoordinate.value.start
    }

    /**
     * Does nothing by default. onTouchEvent calls it with ACTION_MOVE events during horizontal
     * drags and their continuation, never with DOWN or UP.
     */
    protected open fun handleTouchEvents(event: MotionEvent) {}
}
