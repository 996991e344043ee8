/*
 * Builds, in code, a promotional-plan price block: a highlighted price with an optional original
 * price, a background image carrying a one-line price formula, and a row of plan tabs placed over
 * that image. Assigning promoPlans runs reload, which rebuilds the tabs, keeps selectIndex in
 * range, records currentPromoPlan and fills the prices and formula from the chosen plan. A tab
 * click changes selectIndex and runs reload again, so everything shown comes from promoPlans,
 * selectIndex and showOrigPrice. Set selectIndex, showOrigPrice and callback before promoPlans,
 * because reload is the only place they are read.
 */
package com.telriro.detail.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.base.model.plan.PromoPlan
import com.velladex.base.widget.BJGTextView
import com.velladex.base.widget.PriceTextView
import com.telriro.detail.R

class PromoPlanView : ConstraintLayout {
    @Suppress("PrivatePropertyName")
    private val TAG = "PromoPlanView"

    val priceTextView: PriceTextView

    private val origPriceLabel: BJGTextView
    private val origPriceTextView: PriceTextView

    private val formulaLayout: AppCompatImageView
    private val planTabLayout: ConstraintLayout
    private val formulaTextView: BJGTextView

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Child order matters here: priceTextView must be assigned before any constraint reads its id,
     * so labelTextView is created first but only added after the price view exists.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // label text view.
        val labelTextView = BJGTextView(context).apply {
            id = R.id.tv_promo_label
            setTextColor(Color.parseColor("#FFFF4F17"))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_14).toFloat())
            text = "到手价："
        }

        // price text view.
        priceTextView = PriceTextView(context).apply {
            id = R.id.detail_price_text_view
            symTextSize = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_16)
            integerTextSize = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_24)
            decimalTextSize = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_24)
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FFFF4F17"))
        }.also {
            // The price starts at the label's end, and the label is bottom-aligned to the price
            // with a small margin, so the smaller label text (14 vs 24) sits near the bottom of
            // the larger digits.
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToEnd = labelTextView.id
                topToTop = LayoutParams.PARENT_ID
            })
        }

        labelTextView.also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = priceTextView.id
                startToStart = LayoutParams.PARENT_ID
                bottomMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3)
            })
        }

        // original price label text view.
        origPriceLabel = BJGTextView(context).apply {
            id = R.id.detail_orig_price_label
            text = "页面价"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12).toFloat())
            setTextColor(Color.parseColor("#FF888888"))
            // The original price label and value start hidden; reload shows them only for a plan
            // that has an origin_price.
            visibility = View.GONE
        }
        // original price text view.
        origPriceTextView = PriceTextView(context).apply {
            id = R.id.detail_orig_price_text_view
            symTextSize = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12)
            integerTextSize = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12)
            decimalTextSize = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12)
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF888888"))
            visibility = View.GONE
        }

        origPriceLabel.also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToEnd = priceTextView.id
                bottomToBottom = priceTextView.id
                bottomMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3p5)
                leftMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12)
            })
        }

        origPriceTextView.also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // The original price value follows its label and is centred vertically on it,
                // since both its top and bottom are tied to the label.
                startToEnd = origPriceLabel.id
                bottomToBottom = origPriceLabel.id
                topToTop = origPriceLabel.id
            })
        }

        // promo plan tab layout.
        formulaLayout = AppCompatImageView(context).apply {
            id = R.id.detail_promo_plan_background
            setImageResource(R.mipmap.detail_promo_plan_background)
        }

        planTabLayout =
            ConstraintLayout(context)
        planTabLayout.also {
            // The tab strip has a fixed height and is pinned to the bottom-end corner of the
            // background image. Its children are removed and rebuilt on every reload.
            addView(
                it, LayoutParams(
                    LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_29)
                ).apply {
                    bottomToBottom = formulaLayout.id
                    endToEnd = formulaLayout.id
                    bottomMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_21)
                }
            )
        }

        formulaLayout.also {
            // The background spans the full width below the price, and its height follows from the
            // 327:38 ratio, so a width of 327px gives a height of 38px.
            addView(it, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = priceTextView.id
                dimensionRatio = "327:38"
            })
        }

        // price formula text view.
        formulaTextView = BJGTextView(context).apply {
            id = R.id.formula_view
            setTextColor(Color.parseColor("#FFFF4F17"))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12).toFloat())
            setLines(1)
        }.also {
            // The formula text spans the width inside 8-unit side margins, sits 16 units below the
            // top of the background, and is limited to one line.
            addView(it, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = formulaLayout.id
                topMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_16)
                leftMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_8)
                rightMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_8)
            })
        }
    }

    // setter and getter for showOrigPrice
    /**
     * 是否显示原价.
     */
    var showOrigPrice: Boolean = true

    // setter and getter for selectIndex
    var selectIndex = 0

    // setter and getter for promoPlans; setting reloads the view
    var promoPlans: ArrayList<PromoPlan>? = null
        set(value) {
            field = value
            // Every assignment rebuilds the view, even of the same list, and so fires
            // onSelectIndexPromoPlan again.
            reload()
        }

    /**
     * Set in reload as the first "¥" amount minus the last. It stays 0.0 until a plan with
     * formulas is shown and keeps its old value when a later plan has none.
     */
    private var couponPrice: Double = 0.0

    // setter and getter for currentPromoPlan
    var currentPromoPlan: PromoPlan? = null

    /**
     * Rebuilds the view from promoPlans, selectIndex and showOrigPrice. It runs on each promoPlans
     * assignment and on each tab click that changes the selection. A null or empty list hides this
     * whole view.
     */
    private fun reload() {
        planTabLayout.removeAllViews()
        if (promoPlans.isNullOrEmpty()) {
            visibility = View.GONE
            planTabLayout.visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // An index past the end falls back to the first plan: selectIndex 3 with two plans becomes
        // 0.
        if (selectIndex >= promoPlans!!.size) {
            selectIndex = 0
        }

        // With a single plan there is nothing to choose, so no tabs are built.
        if (promoPlans!!.size <= 1) {
            planTabLayout.visibility = View.GONE
        } else {
            planTabLayout.visibility = View.VISIBLE

            // Walks the plans from last to first. Each pass adds one tab and, for every index
            // above 0, a divider.
            for (i in promoPlans!!.indices.reversed()) {
                val planItemView = PlanItemView(context).apply {
                    tvTitle.text = promoPlans!![i].planString
                    // Ids are offsets from a base id, so constraints can name a neighbour by
                    // index: tab i is promo_plan_view + i and divider i is divider + i.
                    id = R.id.promo_plan_view + i
                    setOnClickListener {
                        // A tap on the tab that is already selected does nothing. Otherwise reload
                        // runs first, so onSelectIndexPromoPlan for the new plan arrives before
                        // onIndexChangedPromoPlan.
                        if (selectIndex != i) {
                            selectIndex = i
                            reload()

                            callback?.onIndexChangedPromoPlan()
                        }
                    }
                    // Tabs are newly created on each reload, so only the one at selectIndex is
                    // ever marked selected.
                    if (i == selectIndex) {
                        isSelected = true
                    }
                }

                planTabLayout.addView(
                    planItemView, LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        topToTop = LayoutParams.PARENT_ID
                        // The last plan is pinned to the strip's end, and each other tab ends
                        // where the next divider starts. With three plans, tab 2 is at the right,
                        // tab 1 ends at divider 2 and tab 0 ends at divider 1, forming a row that
                        // runs right to left.
                        if (i == promoPlans!!.size - 1) {
                            endToEnd = LayoutParams.PARENT_ID
                        } else {
                            endToStart = R.id.divider + i + 1
                        }
                    })

                // divider view
                if (i > 0) {
                    // Divider i is a 1x1 view placed a small margin after the start of tab i. Tab
                    // i-1 ends against it, so the margin acts as the gap between neighbouring
                    // tabs.
                    planTabLayout.addView(
                        View(context).apply {
                            id = R.id.divider + i
                        },
                        LayoutParams(1, 1).apply {
                            startToStart = planItemView.id
                            leftMargin =
                                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3p5)
                            topToTop = LayoutParams.PARENT_ID
                        }
                    )
                }
            }
        }

        // selectIndex is reset to 0 above when it is past the end of the new list, so a plan is
        // always selected here.
        if (promoPlans!!.size > selectIndex) {
            val plan = promoPlans!![selectIndex]
            // currentPromoPlan is set here, so it stays null until a non-empty list has been
            // loaded.
            currentPromoPlan = plan
            // 设置划线价
            if (plan.origin_price != null && showOrigPrice) {
                // The original price is shown only when the plan has origin_price and
                // showOrigPrice is true. Otherwise both views are hidden again.
                origPriceLabel.visibility = View.VISIBLE
                origPriceTextView.visibility = View.VISIBLE
                origPriceTextView.setPrice(plan.origin_price!!)
            } else {
                origPriceLabel.visibility = View.GONE
                origPriceTextView.visibility = View.GONE
            }
            // set price.
            if (plan.currentPrice == null || plan.total_price == null) {
                // If either price field is missing the main price is cleared. Otherwise it is
                // filled further down.
                priceTextView.setPrice(null)
            }

            // set formula list

            val formulas = plan.formulas
            if (!formulas.isNullOrEmpty()) {
                // With more than two formula entries the first two are skipped. Five entries use
                // indices 2 to 4, while two entries use both.
                val startIndex = if (formulas.size > 2) {
                    2
                } else {
                    0
                }

                var firstPrice = -1.0
                var lastPrice = -1.0

                val sb = StringBuffer()
                for (i in startIndex until formulas.size) {
                    val f = formulas[i]
                    // An entry's tag label, when present, is written just before its data.
                    if (f.orgDesc != null && f.orgDesc.tagLabel != null) {
                        sb.append(f.orgDesc.tagLabel)
                    }

                    // Only "¥"-prefixed entries count as amounts. The first one sets firstPrice,
                    // and each later one overwrites lastPrice, so lastPrice ends as the last
                    // amount.
                    if (f.data.startsWith("¥")) {
                        if (firstPrice < 0) {
                            firstPrice = f.data.substring(1).toDouble()
                        } else {
                            lastPrice = f.data.substring(1).toDouble()
                        }
                    }

                    // The pieces are joined with no separator, so the data strings supply all
                    // spacing and operators.
                    sb.append(f.data)
                }
                formulaTextView.text = sb.toString()

                // This is the first "¥" amount minus the last. For "¥199", "¥20", "¥179" that
                // gives 199 - 179 = 20. With only one "¥" entry, lastPrice stays -1, so 199 gives
                // 200.
                couponPrice = firstPrice - lastPrice

                handleView()
            } else {
                // Clears the formula text when the plan has no formulas. couponPrice is left
                // unchanged.
                formulaTextView.text = ""
            }

            // Total price.
            if (plan.total_price != null) {
                // The value shown is currentPrice, and it is set only when total_price is present.
                priceTextView.setPrice(plan.currentPrice!!.toDouble())
            }

            // Callback
            callback?.onSelectIndexPromoPlan(plan)
        }
    }

    fun handleView() {

    }

    /**
     * onIndexChangedPromoPlan has an empty default body, so an implementer only has to provide
     * onSelectIndexPromoPlan.
     */
    interface Callback {
        fun onIndexChangedPromoPlan() {

        }

        /**
         * 选择了促销区套餐
         */
        fun onSelectIndexPromoPlan(promoPlan: PromoPlan)
    }

    // setter and getter for callback
    var callback: Callback? = null

    // PlanItemView class
    private class PlanItemView : ConstraintLayout {
        /**
         * One tab: a background image filling the item, a title centred with 14-unit side margins,
         * and a short underline below the title that is shown only while the tab is selected.
         */
        constructor(context: Context) : super(context) {

            ivImage =
                AppCompatImageView(context).apply {
                    setImageResource(R.drawable.detail_promo_plan_item_background)
                }.also {
                    addView(
                        it,
                        LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
                            .apply {
                                startToStart = LayoutParams.PARENT_ID
                                topToTop = LayoutParams.PARENT_ID
                                endToEnd = LayoutParams.PARENT_ID
                                bottomToBottom = LayoutParams.PARENT_ID
                            })
                }

            // 设置 title 样式
            tvTitle = BJGTextView(context).apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12).toFloat()
                )

                // The first matching state wins. A selected title turns orange, and the empty
                // state set matches every other case, so unselected titles are grey.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ),
                        intArrayOf(
                            Color.parseColor("#FFFF4F17"),
                            Color.parseColor("#FF888888"),
                        )
                    )
                )
            }.also {
                addView(
                    it,
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        startToStart = LayoutParams.PARENT_ID
                        endToEnd = LayoutParams.PARENT_ID
                        topToTop = LayoutParams.PARENT_ID
                        topMargin =
                            resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2)
                        leftMargin =
                            resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_14)
                        rightMargin =
                            resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_14)
                    })
            }

            lineView = View(context).apply {
                setBackgroundResource(R.drawable.detail_promo_plan_tab_divider)
            }.also {
                addView(it,
                    LayoutParams(
                        resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_14),
                        resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2)
                    ).apply {
                        startToStart = LayoutParams.PARENT_ID
                        endToEnd = LayoutParams.PARENT_ID
                        topToTop = LayoutParams.PARENT_ID
                        topMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_18)
                    })
            }

            lineView.visibility = View.GONE
        }

        /**
         * Forwards selection to the title and the image so their state-dependent colour and
         * drawable update, and shows the underline only while selected.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            tvTitle.isSelected = selected
            ivImage.isSelected = selected
            lineView.visibility = if (selected) View.VISIBLE else View.GONE
        }

        val tvTitle: BJGTextView
        private val ivImage: AppCompatImageView
        private val lineView: View
    }
}
