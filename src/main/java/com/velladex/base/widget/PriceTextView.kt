/*
 * Renders a price as one spanned string: a currency symbol, then the formatted number, each part
 * with its own absolute text size. The symbol, integer and decimal sizes come from the
 * PriceTextView attributes and default to the view's text size. An attribute or setTffType can
 * switch to the bundled price font. setPrice takes an explicit symbol or the stored default from
 * GWDHelper.rmbSymbol(). setPriceFromSite and setPriceFromSite1 look the symbol up by site id. A
 * null price clears the text in every setter.
 */
package com.velladex.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.velladex.base.R
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.NumberHelper

class PriceTextView : BJGTextView {
    /**
     * Default symbol, set in the constructor and used when setPrice gets a null symbol.
     */
    private var sym: String = ""
    var symTextSize = 0
    var integerTextSize = 0
    var decimalTextSize = 0

    constructor(context: Context) : this(context,null,0)
    constructor(context: Context,attrs: AttributeSet?) : this(context, attrs,0)
    /**
     * Property initializers run before this body, so ttfInt starts as DEFAULT and is then
     * overwritten from the attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        sym = GWDHelper.rmbSymbol()
        val defaultFontReleaseType = DEFAULT
        val array: TypedArray? = context.obtainStyledAttributes(
                attrs,
                R.styleable.PriceTextView
        )
        if (array != null) {
            // Sizes are read as dimensions in pixels and truncated to Int, because
            // AbsoluteSizeSpan takes an integer pixel size.
            symTextSize = array.getDimension(R.styleable.PriceTextView_ptv_sym_size, textSize).toInt()
            integerTextSize = array.getDimension(R.styleable.PriceTextView_ptv_integer_size, textSize).toInt()
            decimalTextSize = array.getDimension(R.styleable.PriceTextView_ptv_decimal_size, textSize).toInt()
            ttfInt = array.getInt(R.styleable.PriceTextView_ptv_ttf, defaultFontReleaseType)
            array.recycle()
        }
        // set typeface
        if (ttfInt == PRICE) {
            ResourcesCompat.getFont(context, R.font.price)?.let { setTypeface(it) }
        }
        if (isInEditMode) {
            return
        }
    }

    /**
     * Holds DEFAULT or PRICE; only PRICE changes the typeface.
     */
    private var ttfInt: Int = DEFAULT
    companion object {
        val DEFAULT = 0
        val PRICE = 1
    }


    /**
     * Only PRICE applies a font; any other value just updates the field and keeps the current
     * typeface.
     */
    fun setTffType(type: Int) {
        ttfInt = type
        if (ttfInt == PRICE) {
            ResourcesCompat.getFont(context, R.font.price)?.let { setTypeface(it) }
        }
    }

    //设置价格
    fun setPrice(sym: String?, price: Double?) {
        // Spans are measured on the combined string. For a one-character symbol and a formatted
        // price "12.5", index is 2. The integer span covers positions 1 to 4 ("12.", including the
        // dot), and the decimal span covers 4 to the end ("5").
        if (price != null) {
            val s = sym ?: this.sym
            val priceStr = GWDHelper.formatPriceNum(price, "0.##")
            val stringBuilder = SpannableString(s + priceStr)
            stringBuilder.setSpan(
                    AbsoluteSizeSpan(symTextSize),
                    0, s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (priceStr.contains(".")) {
                val index = priceStr.lastIndexOf(".")
                stringBuilder.setSpan(
                        AbsoluteSizeSpan(integerTextSize),
                        s.length,
                        s.length + index + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                stringBuilder.setSpan(
                        AbsoluteSizeSpan(decimalTextSize),
                        s.length + index + 1,
                        stringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                stringBuilder.setSpan(
                        AbsoluteSizeSpan(integerTextSize),
                        s.length,
                        stringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = stringBuilder
        } else {
            text = ""
        }
    }

    //设置价格 根据siteId 转对应的stymbol
    fun setPriceFromSite(siteId: String?, price: Double?){
        if (price != null) {
            val sym = NumberHelper.getSymbolFromSite(context,siteId)
            val priceStr = GWDHelper.formatPriceNum(price, "0.##")
            val stringBuilder = SpannableString(sym + priceStr)
            stringBuilder.setSpan(
                AbsoluteSizeSpan(symTextSize),
                0, sym.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (priceStr.contains(".")) {
                val index = priceStr.lastIndexOf(".")
                stringBuilder.setSpan(
                    AbsoluteSizeSpan(integerTextSize),
                    sym.length,
                    sym.length + index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                stringBuilder.setSpan(
                    AbsoluteSizeSpan(decimalTextSize),
                    sym.length + index + 1,
                    stringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                stringBuilder.setSpan(
                    AbsoluteSizeSpan(integerTextSize),
                    sym.length,
                    stringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = stringBuilder
        } else {
            text = ""
        }
    }

    //修改 价格与 货币符号 大小比例
    fun setPriceFromSite1(siteId: String?, price: Double?) {
        if (price != null) {
            val s = NumberHelper.getSymbolFromSite(context,siteId)
            val priceStr = GWDHelper.formatPriceNum(price, "0.##")
            val stringBuilder = SpannableString(s + priceStr)
            stringBuilder.setSpan(
                    AbsoluteSizeSpan(symTextSize),
                    0, s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.setSpan(
                    AbsoluteSizeSpan(integerTextSize),
                    s.length,
                    stringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = stringBuilder
        } else {
            text = ""
        }
    }

    /**
     * Uses the default symbol stored in the constructor.
     */
    fun setPrice(price: Double?) {
        setPrice(sym, price)
    }
}
