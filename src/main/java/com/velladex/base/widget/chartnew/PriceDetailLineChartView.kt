/*
 * Shows a price-history panel: a trend headline with icon, a row of period tabs, highest/lowest or
 * current price labels, an optional analysis tip, a line chart, and a popup that follows touches
 * on the chart. Assigning dataSources builds one tab per ChartData and calls selectIndex, which
 * fills every label and reconfigures DetailLineChartView for that entry. Tapping a tab runs
 * selectIndex again. Each selection installs a new WeakDetaiLineChartViewCallback holding that
 * entry's points and promotion map, so touch lookups use the selected period's data. symbol and
 * defaultSelectedIndex are read during selection, so they only take effect if set before
 * dataSources.
 */
package com.velladex.base.widget.chartnew

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import com.velladex.base.R
import com.velladex.base.common.ConfigManager
import com.velladex.base.model.PriceTrend
import com.velladex.base.model.PromoHistory
import com.velladex.base.util.DateUtils
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.LayoutUtils
import com.velladex.base.util.List2String
import com.velladex.base.util.NumberHelper
import com.velladex.base.util.StringHelper
import com.velladex.base.widget.BJGTextView
import com.velladex.base.widget.PriceTextView

import java.lang.ref.WeakReference

/**
 * Built entirely in code. Every child view is a field, and the init blocks wire them together with
 * ConstraintLayout params. The three constructors allow creation from code or from layout
 * inflation.
 */
class PriceDetailLineChartView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Assigning a list reloads at once. A null or empty list leaves the current tabs and chart as
     * they are, because reload returns before removing anything.
     */
    var dataSources: ArrayList<ChartData>? = null
        set(value) {
            field = value
            reload()
        }

    /**
     * Read only inside reload, so changing it later selects nothing until dataSources is assigned
     * again. selectIndex checks only the upper bound, so the value must not be negative.
     */
    var defaultSelectedIndex: Int = 0

    private val TAG: String = "PriceDetailLineChartVie"

    /**
     * Headline for the price trend. The icon, date tabs, price labels and analysis box are all
     * constrained to its id.
     */
    private val tvTrend: BJGTextView = BJGTextView(context).apply {
        id = R.id.detail_price_detail_line_chart_trend
        val defaultSize = resources.getDimensionPixelSize(R.dimen.qb_px_18)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF0F1838"))
    }
    private val ivTrend: AppCompatImageView = AppCompatImageView(context)
    /**
     * Holds one DateItemView per ChartData. SHOW_DIVIDER_MIDDLE draws the divider drawable only
     * between tabs, never before the first or after the last.
     */
    private val dateLayout: LinearLayout = LinearLayout(context).apply {
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.detail_price_line_chart_view_date_layout_divider_drawable)
        orientation = LinearLayout.HORIZONTAL
    }
    /**
     * Keeps the tabs in the same order as dataSources, so a tab's position in this list is its
     * index into dataSources.
     */
    private val dateItemList = arrayListOf<DateItemView>()

    /**
     * Sits in the same spot as nowPriceLabel, below tvTrend. selectIndex shows either the max/min
     * pairs or the now pair, never both.
     */
    private val maxPriceLabel: BJGTextView = BJGTextView(context).apply {
        id = R.id.detail_price_detail_line_chart_max_price
        setTextColor(Color.parseColor("#FF333333"))
        val defaultSize = resources.getDimensionPixelSize(R.dimen.qb_px_13)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
        text = "歷史高價:"
    }
    private val nowPriceLabel: BJGTextView = BJGTextView(context).apply {
        id = R.id.detail_price_detail_line_chart_now_price
        setTextColor(Color.parseColor("#FF9F22"))
        val defaultSize = resources.getDimensionPixelSize(R.dimen.qb_px_13)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
        text = "現價:"
    }
    /**
     * Same orange as the single dot drawn when minPrice equals maxPrice, tying the label to that
     * dot.
     */
    private val nowPriceTextView: PriceTextView = PriceTextView(context).apply {
        setTextColor(Color.parseColor("#FF9F22"))
        val defaultSize = resources.getDimensionPixelSize(R.dimen.qb_px_16)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
        typeface = Typeface.DEFAULT_BOLD
    }
    /**
     * Same colour as the maximum-price dot added in selectIndex.
     */
    private val maxPriceTextView: PriceTextView = PriceTextView(context).apply {
        setTextColor(Color.parseColor("#FFFC4B14"))
        val defaultSize = resources.getDimensionPixelSize(R.dimen.qb_px_16)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
        typeface = Typeface.DEFAULT_BOLD
    }
    /**
     * Starts at the 50% guideline and shares the max label's row, so highest and lowest price sit
     * side by side.
     */
    private val minPriceLabel: BJGTextView = BJGTextView(context).apply {
        id = R.id.detail_price_detail_line_chart_min_price
        setTextColor(Color.parseColor("#FF333333"))
        val defaultSize = resources.getDimensionPixelSize(R.dimen.qb_px_13)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
        text = "歷史低價:"
    }
    /**
     * Same colour as the minimum-price dot added in selectIndex.
     */
    private val minPriceTextView: PriceTextView = PriceTextView(context).apply {
        setTextColor(Color.parseColor("#FF3BD7CE"))
        val defaultSize = resources.getDimensionPixelSize(R.dimen.qb_px_16)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
        typeface = Typeface.DEFAULT_BOLD
    }
    private val priceAnalyzeLayout: PriceAnalyzeLayout = PriceAnalyzeLayout(context).apply {
        id = R.id.detail_price_detail_line_chart_analyze_layout
    }

    /**
     * Currency symbol passed to every price formatter, to the chart and to the touch popup. It is
     * read at selection and touch time, not stored per entry.
     */
    var symbol: String = NumberHelper.rmbSymbol()

    /**
     * Kotlin runs property initializers and init blocks in source order. So this padding is set
     * before detailLineChartView is created, and the second init block runs only after every child
     * field it reads exists. Moving that block above those fields would make it read unset fields.
     */
    init {
        setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.qb_px_16))
    }

    /**
     * Needs an id because the popup is constrained to it and onTouchChart anchors the popup's
     * start or end to it.
     */
    private val detailLineChartView: DetailLineChartView = DetailLineChartView(context).apply {
        id = R.id.detail_price_detail_line_chart_view
    }

    /**
     * Rounded box for the analysis tip. The tip is centred with a qb_px_7 margin on each side.
     */
    private class PriceAnalyzeLayout constructor(context: Context) : ConstraintLayout(context) {

        val tvTitle: BJGTextView = BJGTextView(context).apply {
            // Replaced in selectIndex before the box is made visible. The box starts GONE, so this
            // initial text is not shown in the panel's normal flow.
            text = "當前價格低於2個月內68%時間段"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.qb_px_13).toFloat())
            setTextColor(Color.parseColor("#FFF06900"))
        }

        init {
            setBackgroundResource(R.drawable.detail_price_detail_line_chart_view_analyze_layout_background)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_7)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.qb_px_7)
                leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_7)
                rightMargin = resources.getDimensionPixelSize(R.dimen.qb_px_7)
            }
            addView(tvTitle, layoutParams)
        }
    }

    /**
     * Has no initializer and is assigned in the second init block. Nothing may read it before that
     * block runs.
     */
    private var touchPriceLayout: TouchPriceViewNew

    /**
     * Popup shown while the chart is touched. It shows a date line, the page price (filled dot
     * icon) and, on promotion days, the promotion price with its info (stroked dot icon).
     */
    private class TouchPriceViewNew constructor(context: Context) : ConstraintLayout(context) {
        val tvDate: BJGTextView
        private val tvPagePrice: BJGTextView
        private val tvPromoPrice: BJGTextView
        private val tvPromoCouDanPrice: BJGTextView

        init {
            tvDate = BJGTextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.qb_px_11).toFloat())
                setTextColor(Color.parseColor("#333333"))
            }

            tvPagePrice = BJGTextView(context).apply {
                id = R.id.detail_price_detail_line_touch_page_price
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.qb_px_11).toFloat())
                setTextColor(Color.parseColor("#333333"))
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.detail_line_chart_point_fill), null, null, null)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.qb_px_5)
            }

            tvPromoPrice = BJGTextView(context).apply {
                id = R.id.detail_price_detail_line_touch_promo_price
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.qb_px_11).toFloat())
                setTextColor(Color.parseColor("#333333"))
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.detail_line_chart_point_stroke), null, null, null)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.qb_px_5)
            }
            tvPromoCouDanPrice = BJGTextView(context).apply {
                id = R.id.detail_price_detail_line_touch_promo_price
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.qb_px_11).toFloat())
                setTextColor(Color.parseColor("#333333"))
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.detail_line_chart_point_stroke), null, null, null)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.qb_px_5)
            }
            setBackgroundColor(Color.parseColor("#F7F7F7"))

            val padding: Int = resources.getDimensionPixelSize(R.dimen.qb_px_6)
            setPadding(padding, padding, padding, padding)

            addView(tvDate, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            })

            // Also constrained to the parent's top, like tvDate. The qb_px_16 top margin, not a
            // constraint to tvDate, places it below the date line.
            addView(tvPagePrice, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_16)
            })

            // Chained under the page price by id. When hidden it collapses, so the popup shrinks
            // to the date and page price.
            addView(tvPromoPrice, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                topToBottom = tvPagePrice.id
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_5)
            })

        }

        /**
         * Uses the same symbol the panel uses for its own labels.
         */
        fun showPagePrice(price: Double?, sym: String) {
            tvPagePrice.text = GWDHelper.getPriceForSymbol(sym, price)
        }

        /**
         * Builds one spannable from the price formatted with pattern "0.##", two spaces, then
         * info. The price part gets #333333 and the info part #666666, both at 11dp. A null
         * promoPrice hides the row and leaves its previous text untouched.
         */
        fun showPromoPrice(promoPrice: Double?, sym: String, info: String?) {

            promoPrice?.let {
                val price = GWDHelper.getPriceForSymbol(sym, promoPrice, "0.##") + "  "
                val text = price + info
                val span = SpannableString(text).apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 11f)), 0, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(LayoutUtils.dpToPx(context, 11f)), price.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#666666")), price.length, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tvPromoPrice.text = span
                tvPromoPrice.visibility = View.VISIBLE
            } ?: run {
                tvPromoPrice.visibility = View.GONE
            }
        }

        fun showPromoCouDanPrice(promoPrice: Double?, sym: String) {
            promoPrice?.let {
                tvPromoCouDanPrice.visibility = View.VISIBLE
            } ?: run {
                tvPromoCouDanPrice.visibility = View.GONE
            }
        }
    }

    /**
     * Adds all children and sets their constraints. Several views are constrained to ids of views
     * added later in this block, which ConstraintLayout resolves at layout time.
     */
    init {
        // Placed qb_px_52 below tvTrend, below the price label row, which sits qb_px_17 below
        // tvTrend.
        addView(priceAnalyzeLayout, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_12)
            rightMargin = resources.getDimensionPixelSize(R.dimen.qb_px_12)
            topToBottom = tvTrend.id
            topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_52)
        })
        // Hidden until selectIndex finds a non-empty tip for the chosen period.
        priceAnalyzeLayout.visibility = View.GONE
        // The chart has a fixed qb_px_190 height and hangs below the analysis box.
        addView(detailLineChartView, LayoutParams(LayoutParams.MATCH_PARENT, (resources.getDimensionPixelSize(R.dimen.qb_px_190))).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToBottom = priceAnalyzeLayout.id
            topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_9)
            leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_10)
            rightMargin = resources.getDimensionPixelSize(R.dimen.qb_px_15)
        })
        // Turns off the x axis's head and end grid lines and adds qb_px_5 of right inset to the
        // coordinate area.
        detailLineChartView.xCoordinate.grid.headVisible = false
        detailLineChartView.xCoordinate.grid.endVisible = false
        detailLineChartView.coordinateInsets.right = resources.getDimensionPixelSize(R.dimen.qb_px_5)

        // Hidden until onTouchChanged(true). Its minimumWidth also serves as the width estimate in
        // onTouchChart while it has not yet been measured (width 0).
        touchPriceLayout = TouchPriceViewNew(context).apply {
            visibility = View.GONE
            minimumWidth = resources.getDimensionPixelSize(R.dimen.qb_px_480)
        }
        // Only vertical constraints are set here, centring it on the chart. The horizontal anchor
        // is rewritten on every touch in onTouchChart.
        addView(touchPriceLayout,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topToTop = detailLineChartView.id
                    bottomToBottom = detailLineChartView.id
                })

        addView(tvTrend, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_13)
            leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_12)
        })
        addView(ivTrend, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToEnd = tvTrend.id
            topToTop = tvTrend.id
            bottomToBottom = tvTrend.id
            leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_4)
        })
        // Right-aligned and vertically centred on the trend headline.
        addView(dateLayout, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop = tvTrend.id
            bottomToBottom = tvTrend.id
            endToEnd = LayoutParams.PARENT_ID
            rightMargin = resources.getDimensionPixelSize(R.dimen.qb_px_12)
        })

        // Vertical guideline at half the panel width. The min price column starts here.
        val guideline = Guideline(context).apply {
            id = R.id.detail_price_detail_line_chart_guideline
        }
        addView(guideline, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            orientation = LayoutParams.VERTICAL
            guidePercent = 0.5f
        })

        addView(maxPriceLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = tvTrend.id
            topToBottom = tvTrend.id
            topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_17)
        })
        addView(maxPriceTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = maxPriceLabel.id
            topToTop = maxPriceLabel.id
            bottomToBottom = maxPriceLabel.id
            leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_8)
        })
        addView(nowPriceLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = tvTrend.id
            topToBottom = tvTrend.id
            topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_17)
        })
        addView(nowPriceTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = nowPriceLabel.id
            topToTop = nowPriceLabel.id
            bottomToBottom = nowPriceLabel.id
            leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_8)
        })
        // Shares the max label's row rather than getting its own constraint to tvTrend.
        addView(minPriceLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = guideline.id
            topToTop = maxPriceLabel.id
            bottomToBottom = maxPriceLabel.id
        })
        addView(minPriceTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = minPriceLabel.id
            topToTop = minPriceLabel.id
            bottomToBottom = minPriceLabel.id
            leftMargin = resources.getDimensionPixelSize(R.dimen.qb_px_8)
        })
    }

    /**
     * Tab with a title and a qb_px_22 by qb_px_4 bar at the bottom. Both take their colours from
     * selector resources, so the tab's look follows its selected state.
     */
    private class DateItemView(context: Context) : ConstraintLayout(context) {

        private val tvTitle = BJGTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.qb_px_11).toFloat())
            setTextColor(ContextCompat.getColorStateList(context, R.drawable.detail_tw_price_chart_date_item_text_color))
        }
        private val divider = View(context).apply {
            setBackgroundResource(R.drawable.detail_tw_price_chart_date_item_divider_color)
        }

        init {
            addView(tvTitle, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
            addView(divider, LayoutParams(resources.getDimensionPixelSize(R.dimen.qb_px_22), resources.getDimensionPixelSize(R.dimen.qb_px_4)).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }

        /**
         * Passes the state to title and bar so their selector resources switch along with the tab.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            tvTitle.isSelected = selected
            divider.isSelected = selected
        }

        fun setText(text: String) {
            tvTitle.text = text
        }

    }

    /**
     * Rebuilds every tab from dataSources and then draws the entry at defaultSelectedIndex. The
     * old tabs are removed only after the list is known to be non-empty.
     */
    private fun reload() {
        dataSources?.let {
            if (it.isEmpty()) {
                return
            }
            dateLayout.removeAllViews()
            dateItemList.clear()
            // One tab per entry, labelled with its periodName.
            dataSources?.forEach {
                dateItemList.add(DateItemView(context).apply {
                    setText(it.periodName)
                })
            }
            dateItemList.forEach {
                // indexOf relies on equals, which these Views inherit as identity. So this yields
                // each tab's own position and marks only the tab at defaultSelectedIndex.
                it.isSelected = (dateItemList.indexOf(it) == defaultSelectedIndex)
                dateLayout.addView(it, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.qb_px_22)))
                // Clears every tab, then marks the tapped one, so exactly one tab stays selected.
                // It then redraws for that tab's position. defaultSelectedIndex is not updated.
                it.setOnClickListener { view ->
                    dateItemList.forEach { dateItemView -> dateItemView.isSelected = false }
                    it.isSelected = true
                    selectIndex(dateItemList.indexOf(it))
                }
            }

            // If defaultSelectedIndex is past the end, no tab is selected and selectIndex returns
            // without drawing anything.
            selectIndex(defaultSelectedIndex)

        }
    }

    /**
     * Applies one ChartData entry to the headline, price labels, analysis box and chart.
     */
    private fun selectIndex(index: Int) {
        // With null dataSources the size counts as 0, so every index returns here.
        if (index >= dataSources?.size ?: 0) {
            return
        }

        dataSources?.get(index)?.let {
            // All price pairs are hidden first. After the chart is set up, either the now pair or
            // the max and min pairs are shown again, depending on whether the extremes are equal.
            nowPriceLabel.visibility = View.GONE
            nowPriceTextView.visibility = View.GONE

            maxPriceLabel.visibility = View.GONE
            maxPriceTextView.visibility = View.GONE

            minPriceLabel.visibility = View.GONE
            minPriceTextView.visibility = View.GONE

            maxPriceTextView.text = NumberHelper.getPriceFromSymbol(symbol, it.maxPrice)
            minPriceTextView.text = NumberHelper.getPriceFromSymbol(symbol, it.minPrice)
            // Formats minPrice. This pair is shown only when minPrice equals maxPrice, so it shows
            // that shared value.
            nowPriceTextView.text = NumberHelper.getPriceFromSymbol(symbol, it.minPrice)

            // Any other trend value leaves the previous icon and headline in place.
            when (it.trend) {
                PriceTrend.UP -> {
                    ivTrend.setImageResource(R.mipmap.icon_price_up)
                    tvTrend.text = resources.getText(R.string.price_up)
                }
                PriceTrend.NOCHANGE -> {
                    ivTrend.setImageResource(R.mipmap.icon_price_no_change)
                    tvTrend.text = resources.getText(R.string.price_no_change)
                }
                PriceTrend.DOWN -> {
                    ivTrend.setImageResource(R.mipmap.icon_price_down)
                    tvTrend.text = resources.getText(R.string.price_down)
                }
                PriceTrend.LOWEST -> {
                    ivTrend.setImageResource(R.mipmap.icon_price_lowest)
                    tvTrend.text = resources.getText(R.string.price_lowest)
                }
                else -> {

                }
            }

            // The tip is looked up by the string form of period. A missing, null or empty tip
            // hides the whole box.
            val analyze = it.analysis?.tipMap?.get(it.period.toString())
            if (!analyze.isNullOrEmpty()) {
                priceAnalyzeLayout.visibility = View.VISIBLE
                var text = it.analysis?.tagTip + analyze
                // For the zh-TW config, the text goes through StringHelper.j2f. If that returns
                // null, the unconverted text is kept.
                if (ConfigManager.shared().isZHTW) {
                    text = StringHelper.j2f(context, text) ?: text
                }

                priceAnalyzeLayout.tvTitle.text = text
            } else {
                priceAnalyzeLayout.visibility = View.GONE
            }
            // Replaces the previous callback, so later touches read this entry's points and
            // promotion map.
            detailLineChartView.callback = WeakDetaiLineChartViewCallback(this, it.points, it.promoHistoriesMap)
            detailLineChartView.symbol = symbol
            // Called before the new axes, line and dots are set. reloadData at the end follows all
            // of them.
            detailLineChartView.removeData()
            detailLineChartView.xCoordinate.labels.values = it.xLabels
            // One grid line per label. Null labels give a count of 0.
            detailLineChartView.xCoordinate.grid.count = it.xLabels?.size ?: 0
            detailLineChartView.xCoordinate.value.start = it.xStart
            detailLineChartView.xCoordinate.value.end = it.xEnd

            detailLineChartView.yCoordinate.labels.values = it.yLabels
            detailLineChartView.yCoordinate.grid.count = it.yLabels?.size ?: 0
            detailLineChartView.yCoordinate.value.start = it.yStart
            detailLineChartView.yCoordinate.value.end = it.yEnd

            detailLineChartView.points = it.points
            detailLineChartView.addLine(it.points, LineChartView.Lines().apply {
                color = Color.parseColor("#FFFF6F00")
                width = 2
            })

            // Every price point gets a green dot, in addition to the orange line through points.
            if (it.pricePoints.isNullOrEmpty().not()) {
                it.pricePoints?.forEach {
                    detailLineChartView.addDot(DetailLineChartView.Dot(it, Color.parseColor("#51B895"), false, 1))
                }
            }

            // Exact equality of the two extremes. With minPrice = maxPrice = 99, one orange dot is
            // drawn and the now pair is shown. Otherwise a min dot and a max dot go at their
            // times, coloured like their labels.
            if (it.minPrice == it.maxPrice) {
                detailLineChartView.addDot(DetailLineChartView.Dot(PointF(it.minPriceTime.toFloat(), it.minPrice.toFloat()), Color.parseColor("#FF9F22"), false, 0))
                nowPriceLabel.visibility = View.VISIBLE
                nowPriceTextView.visibility = View.VISIBLE
            } else {
                maxPriceLabel.visibility = View.VISIBLE
                maxPriceTextView.visibility = View.VISIBLE

                minPriceLabel.visibility = View.VISIBLE
                minPriceTextView.visibility = View.VISIBLE
                detailLineChartView.addDot(DetailLineChartView.Dot(PointF(it.minPriceTime.toFloat(), it.minPrice.toFloat()), Color.parseColor("#FF3BD7CE"), true, 0, true))
                detailLineChartView.addDot(DetailLineChartView.Dot(PointF(it.maxPriceTime.toFloat(), it.maxPrice.toFloat()), Color.parseColor("#FFFC4B14"), true, 0, false))
            }

            detailLineChartView.reloadData()
        }
    }

    fun clearTouch() {
        detailLineChartView.clearTouchLine()
    }

    /**
     * Receives touch events from DetailLineChartView and drives the outer view's popup. Its points
     * and promotion map are fixed when selectIndex creates it.
     */
    internal class WeakDetaiLineChartViewCallback(view: PriceDetailLineChartView, val points: ArrayList<PointF>?, val promoHistoryMap: Map<String, ArrayList<PromoHistory>>?) : DetailLineChartView.Callback {
        /**
         * The outer view is held weakly. If it has been collected, both callbacks do nothing.
         */
        private val weakReference: WeakReference<PriceDetailLineChartView> = WeakReference(view)
        private val TAG: String = "PriceDetailLineChartVie"

        /**
         * Finds the page price at the touched x, replaces it with promotion data for that day if
         * there is any, fills the popup, then positions it beside the touch point or pinned to the
         * chart's end.
         */
        override fun onTouchChart(xValue: Float, point: PointF) {
            weakReference.get()?.let {
                var currentPrice: Double? = null
                // x values are multiplied by 1000 to get the millisecond value passed to
                // DateUtils.dateFormat.
                val date = DateUtils.dateFormat((xValue * 1000).toLong(), "MM-dd")
                points?.let { points: ArrayList<PointF> ->
                    if (points.isEmpty().not()) {
                        // Prices are read as a step function, never interpolated. With points at x
                        // 10, 20, 30 and y 5, 8, 6, xValue 25 falls in [20,30) and gives 8. xValue
                        // 35 gives the last y, 6. xValue 5 lies before the first point, so
                        // currentPrice stays null.
                        if (xValue >= points[points.size - 1].x) {
                            currentPrice = points[points.size - 1].y.toDouble()
                        } else {
                            // No break here. With points sorted by x, at most one left-closed
                            // interval matches, so the result is that interval's left value.
                            for (i in 0..points.size - 2) {
                                if (xValue < points[i + 1].x && xValue >= points[i].x) {
                                    currentPrice = points[i].y.toDouble()
                                }
                            }
                        }
                    }
                }

                // Promotion data comes from the map, keyed by the touched day formatted as
                // yyyy-MM-dd.
                var promoPrice: Double? = null
                var promoInfo: String? = null
                promoHistoryMap?.let {
                    if (it.isEmpty().not()) {
                        val dateFormat = "yyyy-MM-dd"
                        val promoDate = DateUtils.dateFormat((xValue * 1000).toLong(), dateFormat)
                        // Each history entry overwrites the previous values, so when a day lists
                        // several entries, the last one's price, original price and info are
                        // shown.
                        promoHistoryMap[promoDate]?.let {
                            it.forEach {
                                promoPrice = it.price
                                // On promotion days the page price shown is the original price
                                currentPrice = it.originalPrice
                                // Joins the texts of the entry's infos with a ";" separator.
                                // canAdd skips infos whose text is null or empty.
                                promoInfo = object : List2String<PromoHistory.Info>(it.infos) {
                                    override fun canAdd(item: PromoHistory.Info?): Boolean {
                                        return item?.text.isNullOrEmpty().not()
                                    }

                                    override fun addText(item: PromoHistory.Info?): String {
                                        return item?.text ?: ""
                                    }

                                }.create(List2String.Separator(";"))

                            }
                        }
                    }
                }
                it.detailLineChartView.drawingSize.width
                it.detailLineChartView.xCoordinate.value.end
                // Right end of the drawing area, in the same chart-local coordinates as point.x.
                val drawingEndX = (it.detailLineChartView.drawingSize.width + it.detailLineChartView.drawInsets.left)

                // The popup's content is filled before placement, so its measured width can
                // reflect the new text on the next layout.
                it.touchPriceLayout.tvDate.text = date
                it.touchPriceLayout.showPagePrice(currentPrice, it.symbol)
                it.touchPriceLayout.showPromoPrice(promoPrice, it.symbol, promoInfo)

                // Close to the right edge the popup is anchored to the chart's end, otherwise to the touch point
                val distanceEnd = (drawingEndX - point.x)
                // drawingEndX and point.x are measured from the chart's left edge. Once the touch
                // is closer than the popup's width to the drawing's end, the popup is pinned to the
                // chart's end instead.
                val popupWidth = maxOf(it.touchPriceLayout.width, it.touchPriceLayout.minimumWidth)
                // Example: chart width 1000, drawingEndX 980, popupWidth 480. A touch at x 700
                // leaves distanceEnd 280, which is below 480, so the popup is pinned to the
                // chart's end. A touch at x 300 leaves 680, so the popup starts at the touch
                // point.
                if (distanceEnd < popupWidth) {
                    (it.touchPriceLayout.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                        params.startToStart = ConstraintLayout.LayoutParams.UNSET
                        // Both horizontal anchors are cleared first. Otherwise the anchor set by
                        // the other branch on an earlier touch would remain, and the popup would
                        // be held between two constraints.
                        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        params.endToEnd = it.detailLineChartView.id
                        // The right margin grows with the distance left to the drawing's end,
                        // which keeps the popup's right side left of the touch point, as far as
                        // the popup's left side stays on the chart.
                        params.rightMargin = minOf(distanceEnd.toInt() + it.resources.getDimensionPixelSize(R.dimen.qb_px_7), maxOf(0, it.detailLineChartView.width - popupWidth))
                        params.leftMargin = 0
                        // Reassigning layoutParams makes the view request a new layout with the
                        // new anchor.
                        it.touchPriceLayout.layoutParams = params
                    }
                } else {
                    (it.touchPriceLayout.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                        params.startToStart = ConstraintLayout.LayoutParams.UNSET
                        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        params.startToStart = it.detailLineChartView.id
                        params.rightMargin = 0
                        // The popup's left edge is placed at the touch x, measured from the
                        // chart's start edge.
                        params.leftMargin = point.x.toInt()
                        it.touchPriceLayout.layoutParams = params
                    }
                }

            }
        }

        /**
         * Shows the popup while a touch is active and hides it on release. It does not move or
         * refill the popup.
         */
        override fun onTouchChanged(touch: Boolean) {
            weakReference.get()?.let {
                if (touch.not()) {
                    Log.d(TAG, "隐藏--------------: ")
                }
                if (touch) {
                    it.touchPriceLayout.visibility = View.VISIBLE
                } else {
                    it.touchPriceLayout.visibility = View.GONE
                }
            }
        }
    }

}
