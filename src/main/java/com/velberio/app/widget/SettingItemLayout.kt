/*
 * Builds a settings row entirely in code: an icon at the start, a title after it and an arrow at
 * the end, each vertically centred in the ConstraintLayout. The two shorter constructors chain to
 * the three-argument one. That constructor adds the three children, then reads the icon and title
 * from the SettingItemLayout XML attributes and applies them. Nothing is exposed afterwards, so
 * the icon and title can only come from layout attributes at inflation.
 */
package com.velberio.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.velladex.base.R
import com.velladex.base.widget.BJGTextView

/**
 * 设置项布局
 */
class SettingItemLayout : ConstraintLayout {

    private var title: String? = null
    /**
     * A value of 0 means no icon attribute was given, since 0 is the default passed to
     * getResourceId.
     */
    private var iconRes: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val iconImageView = AppCompatImageView(context)
        val iconImageViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        iconImageViewLayoutParams.startToStart = LayoutParams.PARENT_ID
        iconImageViewLayoutParams.topToTop = LayoutParams.PARENT_ID
        iconImageViewLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
        iconImageViewLayoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_12)
        addView(iconImageView, iconImageViewLayoutParams)

        val textViewTitle = BJGTextView(context)
        textViewTitle.setTextColor(Color.parseColor("#FF111111"))
        textViewTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textViewTitle.resources.getDimensionPixelSize(R.dimen.qb_px_15).toFloat()
        )
        val textViewTitleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textViewTitleParams.startToStart = LayoutParams.PARENT_ID
        textViewTitleParams.topToTop = LayoutParams.PARENT_ID
        textViewTitleParams.bottomToBottom = LayoutParams.PARENT_ID
        // The title is not chained to the icon. A fixed start offset places it, so its position
        // does not depend on the icon's width.
        textViewTitleParams.leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_40)
        addView(textViewTitle, textViewTitleParams)

        val imageViewArrows = AppCompatImageView(context)
        imageViewArrows.setImageResource(com.velberio.app.user.R.mipmap.user_setting_item_layout_arrow)
        val imageViewArrowsParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageViewArrowsParams.endToEnd = LayoutParams.PARENT_ID
        imageViewArrowsParams.topToTop = LayoutParams.PARENT_ID
        imageViewArrowsParams.bottomToBottom = LayoutParams.PARENT_ID
        imageViewArrowsParams.rightMargin = resources.getDimensionPixelSize(R.dimen.qb_px_4)
        addView(imageViewArrows, imageViewArrowsParams)

        // Attributes are read after the children exist because the values go straight into them.
        val typedArray = context.obtainStyledAttributes(attrs, com.velberio.app.user.R.styleable.SettingItemLayout)
        typedArray?.let {
            iconRes = typedArray.getResourceId(com.velberio.app.user.R.styleable.SettingItemLayout_sil_icon_res, 0)
            title = typedArray.getString(com.velberio.app.user.R.styleable.SettingItemLayout_sil_title)
            typedArray.recycle()
        }

        // Without a resource id the icon view stays empty and, wrapping its content, takes no
        // space.
        if (0 != iconRes) {
            iconImageView.setImageResource(iconRes)
        }
        // A missing title attribute yields null, which shows as empty text.
        textViewTitle.text = title
    }
}
