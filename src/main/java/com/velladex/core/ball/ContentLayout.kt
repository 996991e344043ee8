/*
 * Shows a horizontal strip of labels beside a float ball in its own window, with a price trend, a
 * coupon or rebate, a cheaper same product, or a no-content hint. refreshData stores a
 * PopupWindowData, fills the label texts through the update helpers, then picks which labels are
 * visible. When any card is shown it asks the history service about the product and may save the
 * product locally. attachToWindow adds the view to the window manager once, and updateViewPos
 * moves it afterwards. A click on a label hides the strip and notifies the listener, and
 * onSideDisposable hides it after a delay.
 */
package com.velladex.core.ball

import com.velladex.base.widget.special.FloatBallUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velberio.app.net.UserNetHelper
import com.velberio.app.user.api.HistoryApi
import com.velladex.base.db.ProductManager
import com.velladex.base.model.PriceTrend
import com.velladex.base.model.Product
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.net.http.response.ConsumerError
import com.velladex.base.net.http.response.ConsumerJson
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.LayoutUtils
import com.velladex.base.util.gson.GsonManager
import com.velladex.base.widget.chart.ChartData
import com.velladex.core.R
import com.velladex.core.ball.data.PopupWindowData
import com.telriro.detail.vm.ProductBaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * A LinearLayout is horizontal by default, so the children added in initContentLayout sit in one
 * row. The constructor's state picks the background and the side gravity.
 */
@SuppressLint("AppCompatCustomView")
class ContentLayout(context: Context,
                    state: InfoLayout.POSITION?) : LinearLayout(context) {
    /**
     * Set only through setOnContentLayoutListener; until then clicks still hide the strip but
     * notify nobody.
     */
    private var onContentLayoutItemListener: OnContentLayoutListener? = null
    interface OnContentLayoutListener{
        fun onItemClick()
    }
    /**
     * The pending auto-hide timer, kept so a later onSideDisposable call can cancel it before it
     * fires.
     */
    private var sideDisposal:Disposable?=null
    private val tvNoContent=TextView(context)
    private val tvPriceTrend=TextView(context)
    private val divider:View=View(context)
    private val tvProductCoupon=TextView(context)
    private val tvSameProduct=TextView(context)
    /**
     * updateSameProduct reads showCouponOrRebate from this field, so refreshData assigns it before
     * calling the update helpers.
     */
    private var data = PopupWindowData()

    /**
     * attachToWindow and updateViewPos change height, x and y on this same object in place before
     * passing it to the window manager.
     */
    protected var wParams:WindowManager.LayoutParams?= FloatBallUtil.getLayoutParams(context)
    /**
     * Every use goes through a safe call, so a null manager means the view is never added or
     * moved.
     */
    protected var wManager:WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    private var state: InfoLayout.POSITION? = state
    /**
     * initContentLayout runs first so the child views exist before the background and layout
     * params are set.
     */
    init {
        Log.d("cqxPopupProductInfoHandler"," ContentLayout: init")
        initContentLayout()
        // the stored state defaults to LEFT, while the look follows the passed value
        if(state==null)this.state=InfoLayout.POSITION.LEFT
        // This checks the parameter, not the field, so a null argument gets the right-hand
        // background and gravity while this.state holds LEFT.
        if(state==InfoLayout.POSITION.LEFT)
            setBackgroundResource(R.drawable.core_tip_left_background)
        else{
            setBackgroundResource(R.drawable.core_tip_background)
        }
        // The width wraps the visible labels and the height is fixed at 32dp; gravity puts the
        // strip on the same side as its background.
        val layoutParams= FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,LayoutUtils.dpToPx(context,32f))
        if(state==InfoLayout.POSITION.LEFT)
        layoutParams.gravity= Gravity.LEFT
        else layoutParams.gravity= Gravity.RIGHT
        setLayoutParams(layoutParams)
    }
    /**
     * Exposes the same params object that attachToWindow mutates, so callers can read or change
     * the window position directly.
     */
    fun getWindowParam():WindowManager.LayoutParams?{
        return wParams
    }
    fun getWindowManage():WindowManager?{
        return wManager
    }
    /**
     * The height is 4/5 of fullHeight and the top offset is 1/10, which centres the strip
     * vertically (1/10 + 4/5 + 1/10). For example, fullHeight 200 gives height 160 and y = fullY +
     * 20, using integer division. Call this once, because the window manager throws when a view
     * that is already added is added again.
     */
    fun attachToWindow(fullX:Int,fullY:Int,fullHeight:Int) {
        wParams?.height = (fullHeight * 4) / 5
        wParams?.x = fullX
        wParams?.y = fullY+fullHeight/10
        wManager?.addView(this, wParams)
    }
    /**
     * Uses 5/6 and 1/12, so the strip stays centred but is taller than after attachToWindow. For
     * example, fullHeight 240 gives height 200 and y = fullY + 20. The view must already be
     * attached, or updateViewLayout throws.
     */
    fun updateViewPos(fullX:Int,fullY:Int,fullHeight:Int){
        wParams?.height = (fullHeight * 5) / 6
        wParams?.x =fullX
        wParams?.y = fullY+fullHeight/12
        wManager?.updateViewLayout(this,wParams)
    }
    /**
     * 左 右 状态更新
     */
    fun setState(state: InfoLayout.POSITION?) {
        // A null argument is stored as RIGHT, which matches the right-hand look chosen below. The
        // init block instead stores LEFT for null.
        if (state == null) {
            this.state = InfoLayout.POSITION.RIGHT
        }
        val layoutParams= FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,LayoutUtils.dpToPx(context,32f))
        // LEFT gets the left background and gravity; any other value, null included, gets the
        // right-hand ones.
        if(state==InfoLayout.POSITION.LEFT){
            this.setBackgroundResource(R.drawable.core_tip_left_background)
            layoutParams.gravity= Gravity.LEFT
        }
        else {
            layoutParams.gravity=Gravity.RIGHT
            this.setBackgroundResource(R.drawable.core_tip_background)
        }
       setLayoutParams(layoutParams)
    }

    private fun initContentLayout() {
        Log.d("cqxPopupProductInfoHandler"," ContentLayout: initContentLayout")
        // The sizes here and the padding below are raw pixels, not dp, so they scale differently
        // on each screen density.
        val params= LinearLayout.LayoutParams(4,43)
        params.topMargin = 4
        params.bottomMargin = 4
        divider.setBackgroundColor(Color.parseColor("#ffaf46"))
        tvProductCoupon.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvProductCoupon.setTextColor(Color.parseColor("#FF6F00"))
        tvProductCoupon.gravity= Gravity.CENTER
        tvProductCoupon.setPadding(15,0,15,0)

        tvSameProduct.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvSameProduct.setTextColor(Color.parseColor("#ff6f00"))
        tvSameProduct.gravity = Gravity.CENTER
        tvSameProduct.setPadding(15, 0, 15, 0)

        tvNoContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvNoContent.setTextColor(Color.parseColor("#5E5241"))
        tvNoContent.gravity= Gravity.CENTER

        tvPriceTrend.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvPriceTrend.setTextColor(Color.parseColor("#5E5241"))
        tvPriceTrend.setPadding(0,0,15,0)
        tvPriceTrend.gravity=Gravity.CENTER
        // The add order fixes the left-to-right order: no-content, trend, divider, coupon, same
        // product. All labels start hidden, and refreshData reveals them.
        addView(tvNoContent)
        addView(tvPriceTrend)
        addView(divider,params)
        addView(tvProductCoupon)
        addView(tvSameProduct)
        tvProductCoupon.visibility= View.GONE
        tvSameProduct.visibility= View.GONE
        tvNoContent.visibility= View.GONE
        tvPriceTrend.visibility= View.GONE
        // The click listeners are attached once here, so they survive every refreshData call.
        initViewObserver()
    }

    /**
     * isLast only decides whether the no-content label is made visible. callback runs at the end
     * whichever branch was taken.
     */
    fun refreshData(isLast: Boolean, data: PopupWindowData, callback:(()->Unit)?=null){
        this.data = data
        // Everything is hidden first so that no label from the previous product stays on screen.
        tvProductCoupon.visibility = View.GONE
        tvSameProduct.visibility = View.GONE
        tvNoContent.visibility = View.GONE
        tvPriceTrend.visibility = View.GONE
        divider.visibility = View.GONE
        // The helpers set texts and may record tracking events even for labels that stay hidden
        // below. When they get null input they keep the previous text.
        updatePriceTrend(data.priceTrendList)
        updateSameProduct(data.sameProduct?.price)
        updateCouponAndRebate(data.couponAndRebate)
        // The default text is reset on every call. The no-card branch replaces it only when isLast
        // is true and the product has a title or an image.
        tvNoContent.text = "该商品暂未收录"
        Log.d("cqxPopupProductInfoHandler", "refreshData: $data")
        Log.d("cqxPopupProductInfoHandler", "refreshData: data.apply")
        // True when at least one of showPriceTrend, showCouponOrRebate or showSame is set.
        val showCard =
            if (!data.showPriceTrend && !data.showCouponOrRebate) {
                if (!data.showSame) false
                else true
            } else true

        // The label lets the showSame branch return early and skip the history check.
        run addHistory@{
            when {
                // This flag wins over all the others. No label is made visible, but the history
                // check below still runs when showCard is true.
                data.searchSimilarWithTitle -> {
                    Log.d("popupProductInfoHandler","searchSimilarWithTitle: ")
                }
                // With no card, the title hint is preferred over the image hint. The label is made
                // visible, but the whole strip is set GONE at the end of this branch.
                !showCard -> {
                    if (isLast) {
                        val title = data.product?.title
                        val imgUrl = data.product?.imageUrl
                        if (!title.isNullOrBlank()) {
                            tvNoContent.text = "标题搜全网低价"
                        } else if (!imgUrl.isNullOrBlank()) {
                            tvNoContent.text = "图片搜全网低价"
                        }

                        Log.d(
                            "cqxPopupProductInfoHandler",
                            "!isCollect: "
                        )
                        tvNoContent.visibility = View.VISIBLE
                    }
                    // The no-result event fires when the text keeps its default, meaning isLast
                    // was false or the product had neither a title nor an image.
                    if (tvNoContent.text == "该商品暂未收录") {
                        BuriedPointProvider.buriedPointByParams(
                            context,
                            BuriedPointProvider.BuiredPoints.FloatBall.NoResult
                        )
                    }

                    visibility = View.GONE
                }
                // The when takes the first match. With all three flags set, the coupon is shown
                // with the trend and the same-product label stays hidden.
                data.showPriceTrend && data.showCouponOrRebate -> {
                    Log.d(
                        "cqxPopupProductInfoHandler",
                        "showPriceTrend && showCouponOrRebate"
                    )

                    tvPriceTrend.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    tvProductCoupon.visibility = View.VISIBLE
                }
                data.showPriceTrend && data.showSame -> {
                    Log.d("cqxPopupProductInfoHandler", "showPriceTrend && showSame")
                    tvPriceTrend.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    tvSameProduct.visibility = View.VISIBLE
                }
                data.showPriceTrend -> {
                    Log.d("cqxPopupProductInfoHandler", "showPriceTrend")
                    tvPriceTrend.visibility = View.VISIBLE
                }
                data.showCouponOrRebate -> {
                    Log.d("cqxPopupProductInfoHandler", "showCouponOrRebate")
                    tvProductCoupon.visibility = View.VISIBLE
                }
                data.showSame -> {
                    if (tvSameProduct.visibility == View.VISIBLE) return@addHistory
                    Log.d("cqxPopupProductInfoHandler", "showSame")
                    tvSameProduct.visibility = View.VISIBLE
                }
            }

            // The history check runs only when showCard is true. The no-card branch never reaches
            // it.
            if (showCard) {
                checkCanAddHistory(data.product)
            }
        }

        Log.d("cqxPopupProductInfoHandler"," ContentLayout: refreshData")

        callback?.invoke()
    }

    @SuppressLint("CheckResult")
    fun checkCanAddHistory(product: Product?, type: Int = 65) {
        if(product!=null&& !TextUtils.isEmpty(product.id)) {
            val map= HashMap<String,String?>()
            map["dp_id"]=product.id
            Log.d("cqxxxxxxx_________","id : " + product.id )
            NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(HistoryApi::class.java)
                .checkHistory(map).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(object : ConsumerJson() {
                    @SuppressLint("CheckResult")
                    override fun acceptJson(json: String) {
                        // A null parse result throws ApiException with code 1004 instead of
                        // returning.
                        val response = GsonManager.getGson().fromJson(json, ProductBaseViewModel.HistoryCheckResponse::class.java)
                            ?: throw ApiException(1004, "")
                        val code = response.code
                        if(code== 1) {
                            if(type==65) ProductManager.getInstance().insertOrReplace(product, 4)
                            else  ProductManager.getInstance().insertOrReplaceOfTW(product, 4)
                        }
                    }
                }, object : ConsumerError() {
                    // Errors are consumed with no action, so a failed check simply leaves the
                    // product unsaved.
                    override fun accept(e: ApiException) {
                    }
                })

        }
    }

    /**
     * A null price leaves the previous text in place. The ShowSimilar event fires only when the
     * current data has no coupon or rebate to show, whether or not the same-product label ends up
     * visible.
     */
    private fun updateSameProduct(price: Double?) {
        if (price != null) {
            Log.d("cqxPopupProductInfoHandler"," ContentLayout: updateSameProduct")
            tvSameProduct.text = "同款更低价:￥${GWDHelper.formatPriceNum(price, "0.##")}"
            if (!data.showCouponOrRebate)
                BuriedPointProvider.buriedPointByParams(
                    context,
                    BuriedPointProvider.BuiredPoints.FloatBall.ShowSimilar
                )
        }
    }

    /**
     * The parameter shadows the data field. A coupon with a price is preferred over a rebate, and
     * only the shown one records its event. When neither has a price, the text from an earlier
     * refresh remains.
     */
    private fun updateCouponAndRebate(data: PopupWindowData.CouponAndRebate?) {
        if(data!=null) {
            if (data.coupon != null && data.coupon!!.price != null) {
                tvProductCoupon.text =
                    "优惠券${GWDHelper.formatPriceNum(data.coupon!!.price, "0.##")}元"
                BuriedPointProvider.buriedPointByParams(
                    context,
                    BuriedPointProvider.BuiredPoints.FloatBall.ShowCoupon
                )
            } else if (data.rebate != null && data.rebate!!.price != null) {
                tvProductCoupon.text =
                    "专属红包${GWDHelper.formatPriceNum(data.rebate!!.price, "0.##")}元"
                BuriedPointProvider.buriedPointByParams(
                    context,
                    BuriedPointProvider.BuiredPoints.FloatBall.ShowRebate
                )
            }
        }
    }


    /**
     * 显示
     */
    private fun updatePriceTrend(dataList: List<ChartData>?) {
        when {
            dataList!=null -> {
                if(dataList.size>3){
                    Log.d("cqxPopupProductInfoHandler", " updatePriceTrend: updatePriceTrend it.size > 3")
                    showPriceTrend(dataList[3].trend)
                }
                else {
                    Log.d("cqxPopupProductInfoHandler", " updatePriceTrend: updatePriceTrend it.size <= 3")
                    showPriceTrend(dataList[0].trend)
                }
            }
        }
    }
    /**
     * LOWEST reuses the DOWN text and icon. Because the when is an expression, it must cover every
     * PriceTrend value to compile.
     */
    private fun showPriceTrend(trend: PriceTrend) {
        val names =
                when (trend) {
                    PriceTrend.UP -> " 价格上涨"  to  R.mipmap.price_up
                    PriceTrend.DOWN -> " 价格下降"  to  R.mipmap.price_down
                    PriceTrend.LOWEST -> " 价格下降"  to  R.mipmap.price_down
                    PriceTrend.NOCHANGE -> " 价格平稳"  to  R.mipmap.price_no_change
                }
        tvPriceTrend.text = names.first

        ContextCompat.getDrawable(context, names.second)?.also {
            // The icon is square and 1.4 times the text size in pixels. For example, a text size
            // of 42px gives (42 * 1.4).toInt() = 58.
            val iconSize = (tvPriceTrend.textSize.toInt() * 1.4f).toInt()
            it.setBounds(0, 0, iconSize, iconSize)
        }.also {
            // The second also receives the result of the first, so a missing drawable clears the
            // start icon instead of keeping an old one.
            tvPriceTrend.setCompoundDrawablesRelative(it, null, null, null)
        }
        tvPriceTrend.compoundDrawablePadding=LayoutUtils.dpToPx(context,4f)
    }

    /**
     * delay is in seconds. Any earlier timer is disposed first, so only the newest call hides the
     * strip. When it fires on the main thread, it runs preTask, then hide, then callback.
     */
    fun onSideDisposable(delay:Long,preTask: (() -> Unit)?=null,callback:(()->Unit)?=null) {
        if(sideDisposal!=null){
            Log.d("cqxPopupProductInfoHandler"," sideDisposal == null")
            sideDisposal?.dispose()
        }
        sideDisposal=Observable.timer(delay,TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            Log.d("cqxPopupProductInfoHandler","hideAllView")
            preTask?.invoke()
            hide()
            callback?.invoke()
        }

    }
     /**
      * Only sets the view to GONE. It stays added to the window, so refreshData and updateViewPos
      * keep working on it.
      */
     fun hide() {
        visibility= View.GONE
    }
    /**
     * Each of the four labels hides the strip and then notifies the listener. All except the
     * no-content label also record the ClickBarAndOpenWindow event.
     */
    private fun initViewObserver() {
        tvNoContent.setOnClickListener {
            Log.d("cqxPopupProductInfoHandler"," onClick")
            hide()
            onContentLayoutItemListener?.let { it.onItemClick() }
        }
        tvPriceTrend.setOnClickListener {
            Log.d("cqxPopupProductInfoHandler"," onClick")
            hide()
            onContentLayoutItemListener?.let { it.onItemClick() }
            BuriedPointProvider.buriedPointByParams(
                context,
                BuriedPointProvider.BuiredPoints.FloatBall.ClickBarAndOpenWindow
            )
        }
        tvSameProduct.setOnClickListener {
            Log.d("cqxPopupProductInfoHandler"," onClick")
            hide()
            onContentLayoutItemListener?.let { it.onItemClick() }
            BuriedPointProvider.buriedPointByParams(
                context,
                BuriedPointProvider.BuiredPoints.FloatBall.ClickBarAndOpenWindow
            )
        }
        tvProductCoupon.setOnClickListener {
            Log.d("cqxPopupProductInfoHandler"," onClick")
            hide()
            onContentLayoutItemListener?.let { it.onItemClick() }
            BuriedPointProvider.buriedPointByParams(
                context,
                BuriedPointProvider.BuiredPoints.FloatBall.ClickBarAndOpenWindow
            )
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnContentLayoutListener(onContentLayoutListener: OnContentLayoutListener){
        this.onContentLayoutItemListener=onContentLayoutListener
    }


}
