/*
 * Full-size overlay that shows a loading, empty-result or network-error page, or hides itself.
 * Callers drive it only through show() and hide(). show() records the last state and ignores
 * repeats. It then sets the container's own visibility and makes the matching child page visible.
 * Each page is a ConstraintLayout built in code and exposes the views callers customise: the
 * spinner target, the empty icon and the retry button.
 */
package com.velladex.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.velladex.base.R
import com.bumptech.glide.Glide

/**
 * 描述：加载中、无结果、网络错误的状态页面
 */
class StatePageViewOfTW : ConstraintLayout {
    /**
     * Starts as null so the hide() in the constructor differs from it and actually runs;
     * afterwards it holds the last state passed to show(), which is what makes repeated calls
     * no-ops.
     */
    private var state: State? = null

    /**
     * Property initialisers run before the secondary constructor body, so the three pages already
     * exist when that body adds them.
     */
    val loadingPage: LoadingPage = LoadingPage(context)
    val emptyPage: EmptyPage = EmptyPage(context)
    val errorPage: ErrorPage = ErrorPage(context)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // All three pages overlay the full area, and show() keeps at most one of them visible.
        addView(loadingPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(errorPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Runs while state is still null, so the overlay starts GONE; the child pages keep their
        // default visibility until the first show() with a real state.
        hide()
        if (isInEditMode) {
            visibility = View.GONE
        }

        // An empty listener makes the overlay clickable, so while visible it consumes taps instead
        // of letting them reach the content beneath it.
        setOnClickListener { }
    }


    fun show(state: State) {
        // A repeated state returns at once; for example show(loading) twice does not repeat the
        // background check or the Glide load.
        if (this.state != state) {
            this.state = state
            // none hides only the container and leaves the child pages as they were, since they
            // cannot be seen while it is GONE.
            if (state == State.none) {
                visibility = View.GONE
                return
            } else {
                visibility = View.VISIBLE
            }

            // Every page is reset first so a switch such as loading to empty never leaves two
            // pages stacked on top of each other.
            emptyPage.visibility = View.GONE
            errorPage.visibility = View.GONE
            loadingPage.visibility = View.GONE
            when (state) {
                State.empty -> {
                    emptyPage.visibility = View.VISIBLE
                }
                State.neterr -> {
                    errorPage.visibility = View.VISIBLE
                }
                State.loading -> {
                    // Only a plain ColorDrawable whose colour equals Color.WHITE exactly, as set
                    // by setBackgroundColor(Color.WHITE), swaps in the white-background GIF; a
                    // gradient, an image or 0xFFFEFEFE keeps the GIF loaded in LoadingPage. This
                    // method never swaps it back if the background changes later.
                    val backgroud = background
                    if (backgroud is ColorDrawable) {
                        if (backgroud.color == Color.WHITE) {
                            Glide.with(this).asGif()
                                .load(R.drawable.loading_white)
                                .into(loadingPage.loadingView)
                        }
                    }
                    loadingPage.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    fun hide() {
        show(State.none)
    }

    enum class State {
        loading, empty, neterr, none
    }


    /**
     * Pinning both the top and bottom of the spinner to the guideline centres it vertically at 40%
     * of the page height.
     */
    class LoadingPage(
        context: Context
    ) : ConstraintLayout(context) {
        /**
         * Public so show() can replace its GIF; the id lets the caption below be constrained to
         * it.
         */
        val loadingView = AppCompatImageView(context).apply {
            id = R.id.image
        }

        init {
            val guideline = Guideline(context).apply {
                // Constraints refer to views by id, so the guideline needs one before the spinner
                // can be pinned to it.
                id = R.id.guideline
            }
            addView(guideline, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                orientation = LayoutParams.HORIZONTAL
                guidePercent = 0.4f
            })
            addView(loadingView, LayoutParams(
                resources.getDimensionPixelSize(R.dimen.qb_px_45),
                resources.getDimensionPixelSize(R.dimen.qb_px_45)
            ).apply {
                topToTop = guideline.id
                bottomToBottom = guideline.id
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            })


            // Default spinner GIF, loaded once at construction; show() may later overwrite it with
            // the white variant.
            Glide.with(this).asGif().load(R.drawable.loading).into(loadingView)
            val desc = BJGTextView(context).apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.qb_px_14).toFloat()
                )
                setTextColor(Color.parseColor("#999999"))
                text = "加載中..."
            }
            // The caption is centred horizontally under the spinner, so it moves with the
            // guideline.
            addView(desc, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = loadingView.id
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_15)
            })
        }
    }

    /**
     * Icon, subtitle and title are centred horizontally below a fixed top margin. Reusing
     * R.id.image as in the other pages works because each page resolves constraint ids only among
     * its own children.
     */
    class EmptyPage(context: Context) : ConstraintLayout(context) {
        /**
         * No image is set here, so the icon measures empty until a caller sets one, and the titles
         * then sit just below the top margin.
         */
        val iconImage = AppCompatImageView(context).apply {
            id = R.id.image
        }
        val tvTitle1 = AppCompatTextView(context).apply {
            text = "無結果"
            setTextColor(Color.parseColor("#FF333333"))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.qb_px_16).toFloat()
            )
        }
        val tvTitle2 = AppCompatTextView(context).apply {
            text = "未找到該商品價格信息"
            setTextColor(Color.parseColor("#99333333"))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.qb_px_14).toFloat()
            )
        }

        init {
            addView(iconImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_143)
            })
            addView(tvTitle1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = iconImage.id
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_12)
            })
            // Both titles hang from the icon rather than from each other, so the subtitle's top
            // stays a fixed distance (the qb_px_42 margin minus the qb_px_12 margin) below the
            // title's top, whatever the title's height.
            addView(tvTitle2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = iconImage.id
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_42)
            })
        }
    }


    class ErrorPage(context: Context) : ConstraintLayout(context) {
        /**
         * Public so callers can attach the retry action; this class sets no click listener on it.
         */
        val tvRetry = AppCompatTextView(context).apply {
            text = "重新嘗試"
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.qb_px_16).toFloat()
            )
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.detail_net_error_button_background)
            setTextColor(Color.parseColor("#FFFFFFFF"))
        }

        init {
            val iconImage = AppCompatImageView(context).apply {
                setImageResource(R.mipmap.base_net_error_tw)
                id = R.id.image
            }
            addView(iconImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_120)
            })

            val tvTitle1 = AppCompatTextView(context).apply {
                text = "沒有網絡連接"
                setTextColor(Color.parseColor("#FF333333"))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.qb_px_16).toFloat()
                )
            }
            addView(tvTitle1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = iconImage.id
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_12)
            })
            val tvTitle2 = AppCompatTextView(context).apply {
                text = "請檢查您的網絡連接狀況並重新嘗試"
                setTextColor(Color.parseColor("#99333333"))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.qb_px_14).toFloat()
                )
            }
            addView(tvTitle2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = iconImage.id
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_42)
            })

            // The button also hangs from the icon, with the largest margin, so it sits after the
            // titles by margin alone rather than by constraints to them.
            addView(tvRetry, LayoutParams(
                resources.getDimensionPixelSize(R.dimen.qb_px_160),
                resources.getDimensionPixelSize(R.dimen.qb_px_40)
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = iconImage.id
                topMargin = resources.getDimensionPixelSize(R.dimen.qb_px_88)
            })
        }
    }

}
