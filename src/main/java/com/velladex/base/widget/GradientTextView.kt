/*
 * Paints a text view's glyphs with a horizontal linear gradient by setting a shader on the view's
 * own text paint. The shader is built in onSizeChanged, spanning x = 0 to the view's width.
 * gradientColors supplies the colors, and CLAMP extends the end colors past the edges.
 */
package com.velladex.base.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Static Gradient,no animated.
 *
 */
class GradientTextView : AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    private val mPaint: Paint
    private var gradientColors =
        intArrayOf(0xff000000.toInt(), 0xffff0000.toInt())

    /**
     * Stores the colors and redraws; the shader that uses them is built in onSizeChanged.
     */
    fun setTextColors(colors: IntArray) {
        gradientColors = colors
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width would give a degenerate gradient, so no shader is built until the view has
        // been laid out.
        if (w > 0) {
            val shader: Shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                gradientColors, null, Shader.TileMode.CLAMP
            )
            mPaint.setShader(shader)
        }
    }

    /**
     * Holds the TextView's own paint, so the shader set on it affects the drawn text directly.
     */
    init {
        mPaint = paint
    }
}
