/*
 * Draws its drawable clipped to a rounded rectangle when radius is zero or more, and as a plain
 * ImageView when it is negative. The default of -1 comes from the riv_radius attribute. In the
 * rounded path, onDraw turns the drawable into a bitmap and wraps it in a BitmapShader. A Matrix
 * scales the shader so the bitmap covers the whole view, and the paint fills a round rect of the
 * view's size. The scaleType set in the constructor only matters for the plain path.
 */
package com.velladex.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.velladex.base.R

class RoundImageView : ImageView {
    private lateinit var mPaint: Paint
    private var mBitmapShader: BitmapShader? = null
    private lateinit var mMatrix: Matrix//使用矩阵
    private var radius = 0 //圆角大小
    private var isCenterInside = true

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    /**
     * Attributes are read before the scale type is chosen, because isCenterInside comes from them.
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        iniAttrs(context, set)
        if (isCenterInside) {
            scaleType = ScaleType.CENTER_INSIDE
        }
        mMatrix = Matrix()//实例化矩阵
        mPaint = Paint() //创建画笔
        mPaint.isAntiAlias = true //设置抗锯齿
    }

    private fun iniAttrs(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        radius = array.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius, -1)
        isCenterInside = array.getBoolean(R.styleable.RoundImageView_riv_scaleType_is_center_inside, true)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // A negative radius, the default when riv_radius is absent, keeps normal ImageView
        // drawing.
        if (radius >= 0) {
            if (drawable == null) {
                return
            }
            val drawable = drawable
            // The bitmap is recreated from the drawable on every draw, so later drawable changes
            // show without extra bookkeeping.
            val bitmap = drawableToBitamp(drawable!!)
            mBitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) //创建位图着色器
            var scale = 1.0f //实例化放大倍数
            val width = width //获取控件宽度
            val height = height //获取控件高度
            if (bitmap.width != width || bitmap.height != height) {
                val sx = width * 1.0f / bitmap.width
                val sy = height * 1.0f / bitmap.height
                // Taking the larger factor makes the bitmap cover the view. For a 100x50 bitmap in
                // a 200x200 view, sx is 2 and sy is 4, so scale is 4 and the bitmap becomes
                // 400x200. Only scaling is applied, with no translation, so the overflow is cut
                // off on the right and bottom.
                scale = Math.max(sx, sy) //获取宽高倍数之间较大的一个，两张图片的宽高必须按这个值进行缩放，否则图片就拉伸了
            }
            mMatrix.setScale(scale, scale) //设置放大倍数
            mBitmapShader!!.setLocalMatrix(mMatrix) //使用矩阵设置着色器
            mPaint.shader = mBitmapShader //使用着色器设置画笔
            //矩形对象，下面我们就在这个矩阵里画一个圆角矩形
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val rx: Int
            val ry: Int //x,y轴上的圆角大小
            rx = radius
            ry = radius
            canvas.drawRoundRect(rectF, rx.toFloat(), ry.toFloat(), mPaint) //绘制圆角矩形
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * 把一个drawable转化为bitmap
     */
    private fun drawableToBitamp(drawable: Drawable): Bitmap {
        // A BitmapDrawable hands back its own bitmap without copying it.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Drawables without an intrinsic size, such as colors, are rendered at the view's current
        // size instead.
        val width =
            if (drawable.intrinsicWidth <= 0) this.width else drawable.intrinsicWidth
        val height =
            if (drawable.intrinsicHeight <= 0) this.height else drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    //设置圆角度数
    fun setCornerRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }
}
