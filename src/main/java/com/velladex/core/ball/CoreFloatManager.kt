/*
 * Runs the floating ball overlay and the windows around it (ball, info bubble, demo tip, product
 * detail panel and two popups), all added through the WindowManager. A copied link, a product id
 * or a title goes in through requestProduct or handleClip. Results come back as EventBus
 * ProductMessage events in onProductDetails, which fills the shared fields product, products,
 * same_similarProduct and qwType. toView then picks the one or two text lines shown beside the
 * ball. Most attach calls index managerPositions with !!, so it has to be loaded from
 * FloatPositionManager before they run. Each new request resets the product fields before new
 * results arrive.
 */
package com.velladex.core.ball

import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.velberio.arouter.service.IAutoService
import com.velberio.arouter.service.IHistoryService
import com.velladex.base.common.ConfigManager
import com.velladex.base.event.MessageEvent
import com.velladex.base.model.Coupon
import com.velladex.base.model.NonProduct
import com.velladex.base.model.PriceTrend
import com.velladex.base.model.Product
import com.velladex.base.model.QWProduct
import com.velladex.base.model.Rebate
import com.velladex.base.net.NetworkUtil
import com.velladex.base.provider.IProductService
import com.velladex.base.ui.BJGFragment
import com.velladex.base.ui.IUIConfig
import com.velladex.base.ui.LivingBodyActivity
import com.velladex.base.util.AntiShake
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.LayoutUtils
import com.velladex.base.util.SharedPreferenceUtil
import com.velladex.base.util.ToastUtil
import com.velladex.base.util.UmengUtil
import com.velladex.base.util.VersionUtil
import com.velladex.base.viewmodel.RegxModel
import com.velladex.base.vm.BJGAppConfigViewModel
import com.velladex.base.widget.VWindow
import com.velladex.base.widget.chart.ChartData
import com.velladex.core.arouter.FloatBallNetServiceIMPL
import com.velladex.core.ball.data.PopupWindowData
import com.velladex.core.ball.handler.PopupProductInfoHandler
import com.velladex.core.ball.listener.IFloatMoveListener
import com.velladex.core.ball.listener.IProductDetail
import com.velladex.core.ball.repository.PopupProductInfoRepository
import com.velladex.core.model.CoreDistance
import com.velladex.core.ui.CoreAutoActivity
import com.velladex.core.ui.CoreProxy3Activity
import com.velladex.core.ui.CoreTransparentActivity
import com.velladex.core.util.AUtil
import com.velladex.core.util.CoreConfig
import com.velladex.core.util.CoreUtil
import com.velladex.core.widget.AutoNullTips
import com.velladex.core.widget.SpecialPermissionDialog
import com.telriro.detail.contract.ProductUrlContract
import com.telriro.detail.model.ProductMessage
import com.telriro.detail.model.URLProductModel
import com.telriro.detail.presenter.ProductUrlPresenter
import com.telriro.detail.util.LogDetail
import com.tencent.mmkv.MMKV
import com.wyjson.router.GoRouter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Acts as the listener for every child window (move, click, demo, detail, permission dialog), so
 * all user actions on the overlay come back to this one object.
 */
class CoreFloatManager(val context: Context) : IFloatMoveListener, DemoInofLayout.OnDefaultTipWindowListener,
    IProductDetail, InfoLayout.OnWindowListener, SpecialPermissionDialog.OnDialogListener, IUIConfig {

  companion object {

    /**
     * Log tag used by onMoveView, onProductDetails and handleClip.
     */
    private const val TAG = "CoreFloatManager"

    /**
     * Source tag passed with link requests from the ball; onReLoadData sends the same value as a
     * literal.
     */
    private const val FloatRequest = "float"

    /**
     * MMKV key under which handleClip stores the last clipboard text it read.
     */
    private const val CLIP_LAST_TEXT_KEY = "com.velberio.app:ClipService:LastTextKey"

    /**
     * Single shared instance. It keeps the context from the first getInstance call for its whole
     * life.
     */
    private var coreFloatManager: CoreFloatManager? = null

    /**
     * Double-checked creation. Later calls ignore their context argument and return the first
     * instance, so the nullable return is always set by the time it returns.
     */
    fun getInstance(context: Context): CoreFloatManager? {
      if (coreFloatManager == null) {
        synchronized(CoreFloatManager::class.java) {
          if (coreFloatManager == null) {
            coreFloatManager = CoreFloatManager(context)
          }
        }
      }
      return coreFloatManager
    }
  }

  /**
   * Link popup, created on first use. setListener touches it, so in practice it is built during
   * construction.
   */
  val popupWindowLayoutWithUri by lazy { PopupWindowLayoutWithUri(context) }
  /**
   * Title popup shown for copied titles. Like the link popup, setListener builds it during
   * construction.
   */
  val popupWindowLayoutWithTitle by lazy { PopupWindowLayoutWithTitle(context) }

  /**
   * Makes umeng_100002 report the detail click only once per product. onProductInit and the detail
   * dismiss callback clear it.
   */
  private var isClickedProductDetail: Boolean = false
  /**
   * -1 means no comparison list, 0 means same items and 1 means similar items. onProductsSame and
   * onProductsSimilars set it, and toView branches on it.
   */
  private var qwType = -1
  /**
   * Set by showAutoDemo(). showFloat(0) checks it so it leaves the demo tip in place instead of
   * closing every window.
   */
  private var showAutoDemo: Boolean = false
  private var autoTitle: Boolean = false
  private val DISTANCE_DELAY = 60 * 1000.toLong()
  /**
   * Last key passed to requestProduct: a URL, a product id or a title, depending on the auto and
   * autoTitle flags.
   */
  private var key: String? = null
  private var needReload: Boolean = true
  private var mHandler: Handler? = null

  /**
   * Public read, private write. Set in init, which is why the rest of the class dereferences it
   * with !!.
   */
  var initBallLayout: InitBallLayout? = null
    private set

  /**
   * Replaced as a whole by initFloatInfoLayout, which detaches the old instance first.
   */
  private var floatInfoLayout: FloatInfoLayout? = null
  private val demoInofLayout: DemoInofLayout
  private var detailLayout: CoreDetailLayout? = null
  private var windowManager: WindowManager
  /**
   * Time of the last init-success event. distanceTime measures the log durations from it.
   */
  private var startTime: Long = 0
  /**
   * Same or similar items for the current product, with the product itself removed. More than one
   * entry adds a suffix to the same/similar price text.
   */
  private var products: MutableList<QWProduct>? = null
  /**
   * Last link sent through show(). onReLoadData retries it, and show compares against it to decide
   * whether to report.
   */
  private var url: String? = null
  private var vWindow: VWindow? = null
  private var regxModel: RegxModel? = null
  /**
   * Output of RegxModel.showDialogIfNeed. Its second value picks the handleClip branch: 1 is a
   * title, 0 is a link, anything else is a refresh.
   */
  private var result: Pair<String, Int>? = null
  private var mmkv: MMKV? = null
  /**
   * Each Disposable field holds one pending Rx timer. The code disposes the old one before
   * scheduling a new one, so only the latest timer fires.
   */
  private var delayDispose: Disposable? = null
  private var translateDisposable: Disposable? = null

  private var receiverIsRegister: Boolean = false
  /**
   * -1 when the request did not come from automatic comparison. umeng_100002 reports values above
   * 0 as coming from it.
   */
  private var appId = -1
  /**
   * True after the progress event reports nothing else to show. It keeps onClickView from clearing
   * the title set by onProductNoPriceSameSimilarCouponRebate.
   */
  private var noOthers: Boolean = false
  /**
   * Whether the current request is by product id or title rather than by link. When true,
   * onClickView does not push productUrl into the detail layout.
   */
  private var auto: Boolean = false
  /**
   * Marks the demo-link flow started from onClickDemo. toDemoProductDetail acts only while it is
   * set, and requestProduct skips the ball animation while it is set.
   */
  private var isDefault: Boolean = false
  /**
   * One-shot stop flag. stopLoad sets it; requestProduct and startRotate clear it.
   */
  private var isStoped: Boolean = false
  private var demoProductDetailDisposable: Disposable? = null
  private var positionDisposable: Disposable? = null
  private var toAutoDemoApp: Disposable? = null
  private val coreDistance = CoreDistance()
  /**
   * Ball position as [x, y]. After a drag, x is snapped to 0 or the screen width.
   */
  private var managerPositions: IntArray? = null
  /**
   * Current product result. When it is null, a ball tap takes the no-product path in onClickView.
   */
  private var product: Product? = null
  /**
   * Set only for link requests and passed to the detail layout when the ball is tapped.
   */
  private var productUrl: String? = null
  /**
   * First remaining item of products, shown as the same/similar price line.
   */
  private var same_similarProduct: QWProduct? = null

  private val permissionDialog: SpecialPermissionDialog
  /**
   * Request presenter. init turns on its EventBus delivery so that results arrive in
   * onProductDetails.
   */
  private val presenter = ProductUrlPresenter()
  /**
   * Built on first access with the companion's instance field, which getInstance fills once this
   * constructor returns.
   */
  private val popupHandler: PopupProductInfoHandler by lazy { PopupProductInfoHandler(context, coreFloatManager) }

  /**
   * Order matters: windowManager comes first because layouts attach through it, and initBallLayout
   * must exist before initFloatInfoLayout and setListener dereference it.
   */
  init {
    windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    presenter.setNeedEventBus(true)

    initBallLayout = InitBallLayout(context)
    // This id is how onClickView recognises a tap on the ball.
    initBallLayout!!.id = com.velladex.core.R.id.core_touch_ball
    initBallLayout!!.setOnWindowListener(this)

    demoInofLayout = DemoInofLayout(context)
    demoInofLayout.setOnWindowListener(this)

    Log.d("ABCDDD", "c")

    initFloatInfoLayout()
    setListener()
    registerEvent()
    if (receiverIsRegister) {
      receiverIsRegister = true
    }
    // The dialog reports its buttons back to onClickCancle and onClickApply below.
    permissionDialog = SpecialPermissionDialog(context)
    permissionDialog.setOnDialogListener(this)
  }

  /**
   * Builds a fresh info layout. Any earlier one is detached first so that no stale window stays on
   * screen.
   */
  private fun initFloatInfoLayout() {

    floatInfoLayout?.detachFromWindow(windowManager)
    floatInfoLayout = FloatInfoLayout(context)
    floatInfoLayout!!.setNoneTitle(null)
    floatInfoLayout!!.id = com.velladex.core.R.id.core_product_detail_float
    floatInfoLayout!!.setOnWindowListener(this)
    // When the bubble's tip hides, the ball returns at the saved position, but only while the
    // overlay runs and the demo tip is not on screen. This needs managerPositions to be loaded.
    floatInfoLayout!!.setOnTipHideListener {
      noOthers = false
      if (isRuning() && !demoInofLayout.isAdded) {
        Log.e("ABCDDD", "2")
        initBallLayout!!.attachToWindow(windowManager, managerPositions!![0], managerPositions!![1])
        floatInfoLayout!!.detachFromWindowTime(windowManager)
      }
    }
    floatInfoLayout!!.setFloatMoveListener(this)
  }

  /**
   * The guard allows repeated calls from requestProduct, since EventBus rejects a second
   * registration of the same subscriber.
   */
  private fun registerEvent() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    detailLayout?.registerEvent()
  }

  /**
   * Undoes registerEvent during destory. It dereferences detailLayout with !!, which setListener
   * sets in init.
   */
  private fun unRegisterEvent() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    detailLayout!!.unRegisterEvent()
  }

  /**
   * Changes only visibility; the ball window stays attached.
   */
  fun hideInitBallLayout() {
    initBallLayout?.visibility = View.GONE
  }

  fun showInitBallLayout() {
    initBallLayout?.visibility = View.VISIBLE
  }

  /**
   * Wires the popups, the drag listeners and a new detail layout. Runs once, from init.
   */
  private fun setListener() {
    // InfoLayout OnWindowListener 监听
    popupWindowLayoutWithUri.setOnWindowListener(object : InfoLayout.OnWindowListener {
      override fun onAttachedWindow(infoLayout: InfoLayout?) {
        infoLayout?.let {
          // Waits for the first layout pass before telling the ball the popup is on screen. The
          // listener removes itself, so it fires once per attach.
          it.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              it.viewTreeObserver.removeOnGlobalLayoutListener(this)
              initBallLayout?.setAttachToWindow(true)
            }
          })
        }
      }

      override fun onDetachedWindow(infoLayout: InfoLayout?) {
        Log.d("dev======++++", "onDetachedWindow: ")
        initBallLayout?.setAttachToWindow(false)
      }
    })
    popupWindowLayoutWithTitle.setOnWindowListener(object : InfoLayout.OnWindowListener {
      override fun onAttachedWindow(infoLayout: InfoLayout?) {
        infoLayout?.let {
          it.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              it.viewTreeObserver.removeOnGlobalLayoutListener(this)
              initBallLayout?.setAttachToWindow(true)
            }
          })
        }
      }

      // The title popup uses the same pair of callbacks as the link popup, so the ball's attach
      // flag follows whichever popup is showing.
      override fun onDetachedWindow(infoLayout: InfoLayout?) {
        Log.d("dev======++++", "onDetachedWindow: ")
        initBallLayout?.setAttachToWindow(false)
      }
    })
    // 返回 关闭
    popupWindowLayoutWithUri.coreBacklink?.setOnClickListener {
      popupWindowLayoutWithUri.detachFromWindow()
      initBallLayout?.setPopupWindowShow(false)
      initBallLayout?.onSideDisposable()
    }
    popupWindowLayoutWithUri.coreNewCancel?.setOnClickListener {
      popupWindowLayoutWithUri.detachFromWindow()
      initBallLayout?.setPopupWindowShow(false)
      initBallLayout?.onSideDisposable()
    }
    // 关闭 剪切弹窗 标题
    popupWindowLayoutWithTitle.coreWindowTitleCancel.setOnClickListener {
      initBallLayout?.noneContentLayout?.visibility = View.GONE
      popupWindowLayoutWithTitle.detachFromWindow()
      initBallLayout?.setPopupWindowShow(false)
      initBallLayout?.onSideDisposable()
    }
    // 拖拽 监听
    initBallLayout!!.setFloatMoveListener(this)
    demoInofLayout.setFloatMoveListener(this)
    demoInofLayout.setOnDefaultTipWindowListener(this)

    // 详情监听
    detailLayout?.detachFromWindow(windowManager)
    detailLayout = CoreDetailLayout(context)
    detailLayout!!.registerEvent()
    detailLayout!!.setOnProductDetailLayoutListener(object : CoreDetailLayout.OnProductDetailLayoutListener {
      // Clears the product state unless the auto service runs and appId is 0 or more. The ball
      // then returns at the saved position, which needs managerPositions to be loaded.
      override fun onDismiss() {
        if (!isAutoServiceRunning() || appId < 0) {
          initProductDetail()
        }
        isClickedProductDetail = false
        if (initBallLayout != null) {
          Log.e("ABCDDD", "1")
          initBallLayout!!.attachToWindow(windowManager, managerPositions!![0], managerPositions!![1])
        }

        if (floatInfoLayout != null) {
          floatInfoLayout!!.detachFromWindowTime(windowManager)
        }
      }
    })
  }

  /**
   * Looks up the service through GoRouter. If no implementation is registered, it answers false.
   */
  private fun isAutoServiceRunning(): Boolean {
    val autoService = GoRouter.getInstance().getService(IAutoService::class.java)
    if (autoService != null) {
      return autoService.isServiceRunning()
    }
    return false
  }

  /**
   * Replaces the bubble with the demo tip in auto mode. The ball is hidden only when the tip was
   * not already attached.
   */
  fun showAutoDemo() {
    showAutoDemo = true
    floatInfoLayout?.detachFromWindowTime(windowManager)
    demoInofLayout.setAutoDemo(true)
    if (!demoInofLayout.isAdded()) {
      if (managerPositions == null) {
        managerPositions = FloatPositionManager.getPositions(context)
      }
      demoInofLayout.attachToWindow(windowManager, managerPositions)
      initBallLayout!!.detachFromWindowTime(windowManager)
    }
  }

  /**
   * Does nothing while any overlay window is attached. Otherwise it loads the saved position and
   * rebuilds the info layout before choosing which window to show.
   */
  fun show() {
    if (isRuning()) {
      return
    }
    UmengUtil.onPageStart("悬浮球开启")
    if (managerPositions == null) {
      managerPositions = FloatPositionManager.getPositions(context)
    }
    Log.d("ABCDDD", "a")
    initFloatInfoLayout()
    // The demo tip shows at most once: the preference is set to false right after it attaches.
    // When VersionUtil.isAndroid10 is true, the empty info bubble shows instead.
    if (SharedPreferenceUtil.getInstance(context).getBoolean(
        "_show_default_tip", true) && !VersionUtil.isAndroid10()) {

      demoInofLayout.attachToWindow(windowManager, managerPositions)
      SharedPreferenceUtil.getInstance(context).saveBoolean("_show_default_tip", false)
    } else {
      floatInfoLayout!!.attachToWindow(windowManager, managerPositions, FloatInfoLayout.State.NONE)
    }
    // Starts the lifetime measurement that destory later ends and uploads.
    coreDistance.saveStartNow()
    if (mHandler == null) {
      initHandler()
    }
  }

  /**
   * Runs from show only while mHandler is null, and records an end timestamp on coreDistance.
   */
  private fun initHandler() {
    coreDistance.saveEndNowTime()
  }

  /**
   * Splits on runs of whitespace and keeps the first token when there are two or more. For "A B"
   * the result is "A". With a single token it returns product.promoInfo as stored, not the
   * argument, so product must be set first.
   */
  private fun promoInfo(promoInfos: String?): String? {
    if (promoInfos == null) {
      return null
    }
    val infos = promoInfos.split("\\s+".toRegex()).dropLastWhile { it == "" }.toTypedArray()
    if (infos.size > 1) {
      return infos[0]
    }
    return product!!.promoInfo
  }

  /**
   * Maps 1, -1, -2 and 0 to the up, down, lowest and unchanged texts. Any other value gives null.
   */
  fun getPriceTrendString(trend: Int): String? {
    when (trend) {
      1 -> return context.resources.getString(com.velladex.base.R.string.price_up)
      -1 -> return context.resources.getString(com.velladex.base.R.string.price_down)
      -2 -> return context.resources.getString(com.velladex.base.R.string.price_lowest)
      0 -> return context.resources.getString(com.velladex.base.R.string.price_no_change)
    }
    return null
  }

  /**
   * Uses the same trend codes as getPriceTrendString, with matching icons; other values give null.
   */
  fun getPriceTrendDrawable(trend: Int): Drawable? {
    when (trend) {
      1 -> return context.resources.getDrawable(com.velladex.base.R.mipmap.icon_price_up)
      -1 -> return context.resources.getDrawable(com.velladex.base.R.mipmap.icon_price_down)
      -2 -> return context.resources.getDrawable(com.velladex.base.R.mipmap.icon_price_lowest)
      0 -> return context.resources.getDrawable(com.velladex.base.R.mipmap.icon_price_no_change)
    }
    return null
  }

  /**
   * Runs only in the demo flow. It removes the demo tip and, after 2 seconds on the main thread,
   * shows the detail panel for the current product and clears isDefault.
   */
  private fun toDemoProductDetail() {
    if (isDefault) {
      demoInofLayout.detachFromWindow(windowManager)
      // Disposes any earlier pending timer, so repeated results open the panel only once.
      if (demoProductDetailDisposable != null) {
        demoProductDetailDisposable!!.dispose()
      }
      demoProductDetailDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            isDefault = false
            detailLayout!!.setProduct(product)
            detailLayout!!.attachToWindow(windowManager)
          }, Consumer<Throwable> { })
    }
  }

  /**
   * Picks what the bubble shows. With a trend, the second line comes from the first present item
   * in this order: coupon with a URL, rebate, promo, same/similar item. Trend alone uses the
   * single-line view. Without a trend, the order is coupon, rebate, same/similar item, promo. For
   * example, trend -1 with only a promo shows the down text plus the promo.
   */
  private fun toView(trend: Int?, coupon: Coupon?, rebate: Rebate?, promoInfo: String?,
      product: QWProduct?, qwType: Int) {
    // Called first so that in the demo flow the detail panel is scheduled whichever texts get
    // picked below.
    toDemoProductDetail()
    if (trend != null) {
      if (coupon != null && coupon.url != null) {
        historyCoupon(trend, coupon)
        return
      }
      if (rebate != null) {
        historyRebate(trend, rebate)
        return
      }
      if (promoInfo != null) {
        historyPromo(trend, promoInfo)
        return
      }
      if (product != null) {
        historySameSimilar(trend, qwType, product)
        return
      }
      // Nothing else to pair with the trend, so the single-line view shows only the trend text and
      // icon.
      floatInfoLayout!!.oneInfoLayout.setText(getPriceTrendString(trend), Color.parseColor("#5E5241"), false,
          getPriceTrendDrawable(trend), 12)
      initBallLayout!!.attachToWindow(windowManager)
      return
    }
    // Without a trend, a coupon pairs only with a promo. Any same/similar item is not shown
    // alongside it.
    if (coupon != null) {
      if (promoInfo != null) {
        couponPromo(coupon, promoInfo)
        return
      }
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.oneInfoLayout.setText(getCouponString(coupon.price), Color.parseColor("#FF9000"), true, null, 12)
      return
    }
    if (rebate != null) {
      if (promoInfo != null) {
        rebatePromo(rebate, promoInfo)
        return
      }
      if (product != null) {
        rebateSameSimilar(rebate, qwType, product)
        return
      }
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.oneInfoLayout.setText(getRebateString(rebate.price), Color.parseColor("#FF9000"), true, null, 12)
      return
    }
    if (product != null) {
      // qwType 0 gives same-item text, priced after the item's own coupon. Price 99 with a 10
      // coupon formats 89, plus a suffix when products holds more than one entry.
      if (qwType == 0) {
        initBallLayout!!.attachToWindow(windowManager)
        val string = if (product.coupon != null) getSameString(product.price - product.coupon.price)
        else getSameString(product.price)
        floatInfoLayout!!.oneInfoLayout.setText(string, Color.parseColor("#FF9000"), true, null, 12)
        return
      }
      // Any qwType other than 0 or 1 leaves the bubble unchanged here.
      if (qwType == 1) {
        initBallLayout!!.attachToWindow(windowManager)
        val string = if (product.coupon != null) getSimilarString(product.price - product.coupon.price)
        else getSimilarString(product.price)
        floatInfoLayout!!.oneInfoLayout.setText(string, Color.parseColor("#FF9000"), true, null, 12)
        return
      }
    } else if (promoInfo != null) {
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.oneInfoLayout.setText(getPromoInfo(promoInfo), Color.parseColor("#FF9000"), true, null, 12)
    }
  }

  /**
   * Two-line layout: the far line carries the trend text and icon, the near line the coupon
   * amount.
   */
  private fun historyCoupon(trend: Int, coupon: Coupon) {
    initBallLayout!!.attachToWindow(windowManager)
    floatInfoLayout!!.moreInfoContentLayout.setFarText(getPriceTrendString(trend),
        Color.parseColor("#5E5241"), false, getPriceTrendDrawable(trend), 12)
    floatInfoLayout!!.moreInfoContentLayout.setNearText(getCouponString(coupon.price), Color.parseColor("#FF9000"), true,
        null, 12)
  }

  /**
   * Same two-line pattern as historyCoupon, with the rebate amount on the near line.
   */
  private fun historyRebate(trend: Int, rebate: Rebate) {
    initBallLayout!!.attachToWindow(windowManager)
    floatInfoLayout!!.moreInfoContentLayout.setFarText(getPriceTrendString(trend),
        Color.parseColor("#5E5241"), false, getPriceTrendDrawable(trend), 12)
    floatInfoLayout!!.moreInfoContentLayout.setNearText(getRebateString(rebate.price), Color.parseColor("#FF9000"), true,
        null, 12)
  }

  /**
   * The promo text is trimmed by getPromoInfo before it goes on the near line.
   */
  private fun historyPromo(trend: Int, promoInfo: String) {
    initBallLayout!!.attachToWindow(windowManager)
    floatInfoLayout!!.moreInfoContentLayout.setFarText(getPriceTrendString(trend),
        Color.parseColor("#5E5241"), false, getPriceTrendDrawable(trend), 12)
    floatInfoLayout!!.moreInfoContentLayout.setNearText(getPromoInfo(promoInfo), Color.parseColor("#FF9000"), true, null,
        12)
  }

  /**
   * The near line subtracts the item's own coupon when it has one, like the single-line branch in
   * toView.
   */
  private fun historySameSimilar(trend: Int, qwType: Int, product: QWProduct) {
    if (qwType == 0) {
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(getPriceTrendString(trend),
          Color.parseColor("#5E5241"), false, getPriceTrendDrawable(trend), 12)
      val string = if (product.coupon != null) getSameString(product.price - product.coupon.price)
      else getSameString(product.price)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(string, Color.parseColor("#FF9000"), true, null, 12)
      return
    }
    if (qwType == 1) {
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(getPriceTrendString(trend),
          Color.parseColor("#5E5241"), false, getPriceTrendDrawable(trend), 12)
      val string = if (product.coupon != null) getSimilarString(product.price - product.coupon.price)
      else getSimilarString(product.price)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(string, Color.parseColor("#FF9000"), true, null, 12)
    }
  }

  /**
   * Both lines use the highlight colour and no icon, since there is no trend here.
   */
  private fun couponPromo(coupon: Coupon, promoInfo: String) {
    initBallLayout!!.attachToWindow(windowManager)
    floatInfoLayout!!.moreInfoContentLayout.setFarText(getCouponString(coupon.price), Color.parseColor("#FF9000"), true,
        null, 12)
    floatInfoLayout!!.moreInfoContentLayout.setNearText(getPromoInfo(promoInfo), Color.parseColor("#FF9000"), true, null,
        12)
  }

  /**
   * Far line shows the rebate amount and the near line the trimmed promo.
   */
  private fun rebatePromo(rebate: Rebate, promoInfo: String) {
    initBallLayout!!.attachToWindow(windowManager)
    floatInfoLayout!!.moreInfoContentLayout.setFarText(getRebateString(rebate.price), Color.parseColor("#FF9000"), true,
        null, 12)
    floatInfoLayout!!.moreInfoContentLayout.setNearText(getPromoInfo(promoInfo), Color.parseColor("#FF9000"), true, null,
        12)
  }

  private fun couponSameSimilar(coupon: Coupon, qwType: Int, product: QWProduct) {
    if (qwType == 0) {
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(getCouponString(coupon.price), Color.parseColor("#FF9000"),
          true, null, 12)
      val string1 = if (product.coupon != null) getSameString(product.price - product.coupon.price) else getSameString(
          product.price)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(string1, Color.parseColor("#FF9000"), true, null, 12)
      return
    }
    if (qwType == 1) {
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(getCouponString(coupon.price), Color.parseColor("#FF9000"),
          true, null, 12)
      val string1 = if (product.coupon != null) getSimilarString(product.price - product.coupon.price) else
        getSimilarString(product.price)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(string1, Color.parseColor("#FF9000"), true, null, 12)
    }
  }

  /**
   * Same price rule as historySameSimilar, with the rebate amount on the far line.
   */
  private fun rebateSameSimilar(rebate: Rebate, qwType: Int, product: QWProduct) {
    if (qwType == 0) {
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(getRebateString(rebate.price), Color.parseColor("#FF9000"),
          true, null, 12)
      val string1 = if (product.coupon != null) getSameString(product.price - product.coupon.price) else getSameString(
          product.price)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(string1, Color.parseColor("#FF9000"), true, null, 12)
      return
    }
    if (qwType == 1) {
      initBallLayout!!.attachToWindow(windowManager)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(getRebateString(rebate.price), Color.parseColor("#FF9000"),
          true, null, 12)
      val string1 = if (product.coupon != null) getSimilarString(product.price - product.coupon.price) else
        getSimilarString(product.price)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(string1, Color.parseColor("#FF9000"), true, null, 12)
    }
  }

  private fun sameSimilarPromo(promoInfo: String, qwType: Int, product: QWProduct) {
    if (qwType == 0) {
      initBallLayout!!.attachToWindow(windowManager)
      val string = if (product.coupon != null) getSameString(product.price - product.coupon.price)
      else getSameString(product.price)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(string, Color.parseColor("#FF9000"), true, null, 12)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(getPromoInfo(promoInfo), Color.parseColor("#FF9000"), true,
          null, 12)
      return
    }
    if (qwType == 1) {
      initBallLayout!!.attachToWindow(windowManager)
      val string = if (product.coupon != null) getSimilarString(product.price - product.coupon.price)
      else getSimilarString(product.price)
      floatInfoLayout!!.moreInfoContentLayout.setFarText(string, Color.parseColor("#FF9000"), true, null, 12)
      floatInfoLayout!!.moreInfoContentLayout.setNearText(getPromoInfo(promoInfo), Color.parseColor("#FF9000"), true,
          null, 12)
    }
  }

  /**
   * Only text that contains 到手价 is trimmed, cut before the first ASCII ';' or, if there is none,
   * the first full-width '；'. So "到手价89;x" becomes "到手价89". Other text comes back unchanged.
   */
  private fun getPromoInfo(promoInfo: String): String {
    var promoInfo = promoInfo
    if (promoInfo.contains("到手价")) {
      if (promoInfo.contains(";")) {
        promoInfo = promoInfo.substring(0, promoInfo.indexOf(';'))
      } else if (promoInfo.contains("；")) {
        promoInfo = promoInfo.substring(0, promoInfo.indexOf('；'))
      }
    }
    return promoInfo
  }

  /**
   * The amount goes through GWDHelper with the pattern "0.##" before it is put into the label.
   */
  private fun getCouponString(price: Double): String {
    return String.format("领券立减%s元", GWDHelper.formatPriceNum(price, "0.##"))
  }

  /**
   * Market id 3 on the current product selects the shorter label. Without a product or market, the
   * default label is used.
   */
  private fun getRebateString(price: Double): String {
    var rebate = "专属红包 ¥%s"
    if (product != null) {
      if (product!!.market != null) {
        val marketId = product!!.market.id
        if (marketId != null && marketId == 3) {
          rebate = "红包 ¥%s"
        }
      }
    }
    return String.format(rebate, GWDHelper.formatPriceNum(price, "0.##"))
  }

  /**
   * Needs products to be non-null. onProductInit and initProductDetail set it to an empty list
   * before any results arrive.
   */
  private fun getSameString(price: Double): String {
    return String.format("同款%s元" + (if (products!!.size > 1) "起" else ""),
        GWDHelper.formatPriceNum(price, "0.##"))
  }

  private fun getSimilarString(price: Double): String {
    return String.format("相似款%s元" + (if (products!!.size > 1) "起" else ""),
        GWDHelper.formatPriceNum(price, "0.##"))
  }

  /**
   * Does nothing unless an overlay window is attached. Otherwise it closes the windows, stops
   * events, reports the lifetime when it is above zero, detaches the presenter and uploads the
   * measured time.
   */
  fun destory() {
    if (!isRuning()) {
      return
    }
    if (receiverIsRegister) {
      receiverIsRegister = false
    }
    closeAllWindow()
    mHandler = null
    unRegisterEvent()
    if (CoreConfig.getInstance().distanceTime() > 0) {
      val params = HashMap<String, String>(2)
      params["悬浮球存活时间"] = CoreConfig.getInstance().distanceTime().toString() + "s"
      BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.FloatModel.FLOAT_BALL_DISTANCE,
          params)
    }
    presenter.detachView()
    coreDistance.saveEndNowTime()
    coreDistance.upload()
    UmengUtil.onPageEnd("悬浮球关闭")
  }

  /**
   * Detaches the four core windows. The popups are not touched.
   */
  private fun closeAllWindow() {
    initBallLayout!!.detachFromWindow(windowManager)
    floatInfoLayout!!.detachFromWindow(windowManager)
    demoInofLayout.detachFromWindow(windowManager)
    detailLayout!!.detachFromWindow(windowManager)
  }

  /**
   * Snaps x to the nearest screen edge. On a 1080-pixel-wide screen, x = 400 becomes 0 and x = 700
   * becomes 1080.
   */
  override fun onMoveView(view: View, x: Int, y: Int) {
    val positionX = if (x < LayoutUtils.screenWidth(context) / 2) 0 else LayoutUtils.screenWidth(context)
    managerPositions = intArrayOf(positionX, y)
    Log.d(TAG, "onMoveView: 位置" + y)
    // Saving is debounced: every move cancels the pending 500 ms timer, so only the position from
    // the last move in a burst is written.
    if (positionDisposable != null) {
      positionDisposable!!.dispose()
    }
    positionDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ConsumerPosition(positionX, y), Consumer<Throwable> { })
  }

  /**
   * Holds the coordinates captured when the timer was scheduled, not the latest ones.
   */
  private inner class ConsumerPosition(private val x: Int, private val y: Int) : Consumer<Long> {
    @Throws(Exception::class)
    override fun accept(tick: Long) {
      FloatPositionManager.savePositions(context, x, y)
    }
  }

  fun hideAutoDemo() {
    if (demoInofLayout.isAdded()) {
      demoInofLayout.detachFromWindow(windowManager)
    }
  }

  /**
   * Retries the last link from show(), with the ball rotating. If no link has been sent yet, it
   * does nothing.
   */
  override fun onReLoadData() {
    val url = this.url
    if (url != null) {
      startRotate()
      requestProductInfo(context, url, "float")
    }
  }

  override fun onReLoadDataFailed() {
    initBallLayout?.showAllBall()
  }

  /**
   * AntiShake drops repeated taps on the same view id. Only the ball id is handled.
   */
  override fun onClickView(view: View) {
    val id = view.id
    if (AntiShake.check(view.id)) {
      return
    }
    when (id) {
      com.velladex.core.R.id.core_touch_ball -> {
        // A fully transparent ball ignores taps; showLinkDialog and showEmptyDialog restore alpha
        // 1.
        if (initBallLayout?.alpha == 0f) return
        // A tap on the ball first closes whichever popup is open.
        if (popupWindowLayoutWithUri.isAttachedToWindow) {
          initBallLayout?.onSideDisposable()  // 关闭 uri功能
          popupWindowLayoutWithUri.detachFromWindow()
          initBallLayout?.setPopupWindowShow(false)
        }
        if (popupWindowLayoutWithTitle.isAttachedToWindow) {
          initBallLayout?.noneContentLayout?.visibility = View.GONE
          popupWindowLayoutWithTitle.detachFromWindow()
          initBallLayout?.setPopupWindowShow(false)
        }
        when (initBallLayout!!.state) {
          InfoLayout.POSITION.LEFT -> initBallLayout!!.setViewHolderLayout()
          InfoLayout.POSITION.RIGHT -> initBallLayout!!.setViewHolderLayout2()
          else -> {
          }
        }
        // On API levels above P, with no product loaded, the ball starts rotating and a
        // transparent activity is launched in a new, cleared task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && product == null) {
          startRotate()
          val intent = Intent(context, CoreTransparentActivity::class.java)
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          context.startActivity(intent)
        }
        // With a product, a tap reports once and opens the detail panel. For link requests the
        // panel gets the link first.
        if (product != null) {
          umeng_100002()
          if (!auto) {
            detailLayout!!.setUrl(productUrl)
          }
          detailLayout!!.attachToWindow(windowManager)
        } else {
          BuriedPointProvider.buriedPointByParams(context,
              BuriedPointProvider.BuiredPoints.FloatModel.CLICK_FLOAT_WITHOUT_URL, null)
          val autoServiceStatus = ConfigManager.shared().configString(ConfigManager.Config.AutoServiceStatus)
          // Above P, this block runs only while the auto service runs, and then it returns at the
          // running check. So the bubble below shows only on P and lower.
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || isAutoServiceRunning()) {
            // If the config says the service should be on but it is not running, the bubble shows
            // its service-closed state.
            if ("true" == autoServiceStatus && !isAutoServiceRunning()) {
              floatInfoLayout!!.attachToWindow(windowManager, managerPositions,
                  FloatInfoLayout.State.SERVICE_CLOSE)
            } else {
              if (isAutoServiceRunning()) {
                return
              }
              // Keeps the no-history title that onProductNoPriceSameSimilarCouponRebate set when
              // noOthers is true.
              if (!noOthers) {
                floatInfoLayout!!.setNoneTitle(null)
              }
              floatInfoLayout!!.attachToWindow(windowManager, managerPositions, FloatInfoLayout.State.NONE)
            }
            initBallLayout!!.setNeeClose(true)
            initBallLayout!!.detachFromWindowTime(windowManager)
          }
        }
      }
    }
  }

  /**
   * Saves the refusal so the permission prompt flag is off.
   */
  override fun onClickCancle() {
    SharedPreferenceUtil.getInstance(context).saveBoolean("_need_permission", false)
  }

  /**
   * Opens the home screen with the permission flag when AUtil.isBackToFont returns false. After an
   * 80 ms delay, it shows the settings toast if the app is still not in the foreground.
   */
  override fun onClickApply() {
    if (!AUtil.isBackToFont(context)) {
      GoRouter.getInstance().build("/bjg_main/home/new/act").withBoolean("_need_permission", true).go(
          context)
    }

    if (delayDispose != null) {
      delayDispose!!.dispose()
    }
    delayDispose = Observable.timer(80, TimeUnit.MILLISECONDS).subscribeOn(
        Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
      if (!AUtil.isForeground(context)) Toast.makeText(context, "为了方便您正常使用链接比价，请在设置中允许【后台弹出权限】",
          Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Shows the empty bubble and hides the ball; does nothing when no overlay window is attached.
   */
  fun showAutoTips() {
    if (!isRuning()) {
      return
    }
    floatInfoLayout!!.setNoneTitle(null)
    floatInfoLayout!!.attachToWindow(windowManager, managerPositions, FloatInfoLayout.State.NONE)
    initBallLayout!!.setNeeClose(true)
    initBallLayout!!.detachFromWindowTime(windowManager)
  }

  /**
   * Reports the detail click once per product. appId above 0 labels it as coming from automatic
   * comparison, and anything else labels it as coming from the ball.
   */
  private fun umeng_100002() {
    if (!isClickedProductDetail) {
      UmengUtil.onPageStart("悬浮球商品详情点击")
      val map = HashMap<String, String>(2)
      if (appId > 0) {
        map["position"] = "来自全自动比价"
      } else {
        map["position"] = "悬浮球"
      }
      BuriedPointProvider.buriedPointByParams(context,
          BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_CLICK, map)
      UmengUtil.onPageEnd("悬浮球商品详情已点击")
      isClickedProductDetail = true
    }
  }

  fun setAppId(appId: Int) {
    this.appId = appId
  }

  fun resetAppId() {
    appId = -1
  }

  /**
   * A negative id is ignored. 0 closes every window unless the auto demo is showing. Any positive
   * id closes them all and reattaches the ball at the saved position.
   */
  @Deprecated("")
  fun showFloat(marketId: Int) {
    if (marketId < 0) {
      return
    }
    if (marketId == 0) {
      if (showAutoDemo) {
        return
      } else {
        closeAllWindow()
      }
      return
    }
    showAutoDemo = false
    closeAllWindow()
    if (managerPositions == null) {
      managerPositions = FloatPositionManager.getPositions(context)
    }
    Log.e("ABCDDD", "3")
    initBallLayout!!.attachToWindow(windowManager, managerPositions!![0], managerPositions!![1])
  }

  /**
   * Drops the product and URL, then attaches the ball in its half state and resets the bubble. It
   * returns early if no info layout exists.
   */
  fun clearProduct() {
    productUrl = null
    onProductInit()
    if (floatInfoLayout == null) {
      return
    }

    if (initBallLayout == null) {
      initBallLayout = InitBallLayout(context)
    }
    if (windowManager == null) {
      windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    if (managerPositions == null) {
      managerPositions = FloatPositionManager.getPositions(context)
    }
    if (!initBallLayout!!.isAdded()) {
      floatInfoLayout!!.detachFromWindow(windowManager)
    }
    initBallLayout!!.attachToWindowHalf(windowManager, managerPositions!![0], managerPositions!![1])
    floatInfoLayout!!.reset()
  }

  /**
   * With a title, it retries as an automatic search by title. Without one, above P the ball simply
   * reattaches; on P and lower the empty-result tip shows and the full ball returns.
   */
  fun noticeProductNotFound(title: String?) {
    needReload = true
    if (title != null) {
      initBallLayout!!.attachToWindowHalf(windowManager, managerPositions!![0], managerPositions!![1])
      requestProduct(title, true, true)
      return
    }

    autoTitle = false
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      initBallLayout!!.attachToWindow(windowManager)
      return
    }
    AutoNullTips.getInstance(context).show()
    initBallLayout!!.showAllBall()
  }

  /**
   * Starts a request with autoTitle off, meaning a link or a product id.
   */
  fun requestProduct(key: String?, auto: Boolean) {
    needReload = true
    requestProduct(key, auto, false)
  }

  /**
   * A set stop flag swallows exactly one request: the call clears the flag and returns without
   * storing the key or starting any request. stopLoad sets this flag, so the request that follows it
   * is dropped; startRotate (a product page shows) clears it.
   */
  fun requestProduct(key: String?, auto: Boolean, autoTitle: Boolean) {
    // Stops here while the stop flag is set, clearing it, as the comment above describes.
    if (isStoped) {
      isStoped = false
      return
    }
    this.key = key
    this.auto = auto
    this.autoTitle = autoTitle
    // A link request records its URL, and it clears appId unless the auto service runs.
    if (!auto) {
      if (!isAutoServiceRunning()) {
        appId = -1
      }
      productUrl = key
    }
    // Registers again in case destory unregistered earlier, since the same instance is reused.
    registerEvent()
    // Clears the previous product fields before the presenter posts results for this key.
    initProductDetail()
    if (demoInofLayout.isAdded()) {
      demoInofLayout.detachFromWindowTime(windowManager)
    }
    noOthers = false
    if (floatInfoLayout != null) {
      floatInfoLayout!!.detachFromWindowTime(windowManager)
    } else {
      Log.d("ABCDDD", "b")
      initFloatInfoLayout()
    }

    if (detailLayout != null) {
      detailLayout!!.detachFromWindow(windowManager)
    }
    // The ball is attached at the saved position only if it is not already on screen.
    if (!initBallLayout!!.isAdded()) {
      if (managerPositions == null) {
        managerPositions = FloatPositionManager.getPositions(context)
      }
      Log.d("ABCDDD", "4")
      initBallLayout!!.attachToWindow(windowManager, managerPositions!![0], managerPositions!![1])
    }
    if (!isDefault) {
      initBallLayout!!.ballAnimation()
    }
    // Link requests go through requestProductUrl with the float tag. Auto requests go by product
    // id, or by title when autoTitle is set. The CoreUtil state set here is what
    // onProductNoPriceSameSimilarCouponRebate reads later.
    if (!auto) {
      detailLayout!!.setUrl(key)
      CoreUtil.getInstance().setState(CoreUtil.State.CLIP)
      presenter.requestProductUrl(FloatRequest, key)
    } else {
      detailLayout!!.setUrl(null)
      detailLayout!!.setAuto(true)
      CoreUtil.getInstance().setState(CoreUtil.State.AUTO)
      if (!autoTitle) {
        presenter.requestProductById(key, "auto")
      } else {
        presenter.requestSimilarByTitle(key, "auto")
      }
    }
    // Reports the query through a new CoreDistance instance, not the lifetime field.
    uploadQuery()
  }

  /**
   * Marks the clip state before the request; requestProduct sets it again for link requests.
   */
  fun setProductUrl(url: String?) {
    CoreUtil.getInstance().setState(CoreUtil.State.CLIP)
    requestProduct(url, false)
  }

  private fun uploadQuery() {
    CoreDistance().query(0)
  }

  /**
   * Shows the open-app bubble with the given title and link; used by onNonProductLink.
   */
  fun showOpenTaoJD(url: String?, title: String?) {
    if (managerPositions == null) {
      managerPositions = FloatPositionManager.getPositions(context)
    }
    floatInfoLayout!!.setOpenTitle(title, url)
    floatInfoLayout!!.attachToWindow(windowManager, managerPositions, FloatInfoLayout.State.OPEN_TAO_JD)
  }

  /**
   * Reopens the detail panel for a product supplied by the caller.
   */
  fun reShowProductDetail(product: Product?) {
    detailLayout!!.setProduct(product)
    detailLayout!!.attachToWindow(windowManager)
  }

  /**
   * Puts the ball back and removes the demo tip. A non-auto demo with no network reports a
   * product-info error, which shows the empty bubble.
   */
  override fun onClickDemo(url: String, isAuto: Boolean) {
    Log.e("ABCDDD", "5")
    initBallLayout!!.attachToWindow(windowManager, managerPositions!![0], managerPositions!![1])
    demoInofLayout.detachFromWindow(windowManager)
    if (!isAuto) {
      if (!NetworkUtil.networkConnected(context)) {
        onProductError(ProductUrlContract.State.PRODUCT_INFO, com.velladex.base.net.Error(0, null))
        return
      }
      // isDefault makes the coming toView call open the detail panel through toDemoProductDetail.
      isDefault = true
      initBallLayout?.showFloatBall()
      initBallLayout!!.ballAnimation()
      BuriedPointProvider.buriedPointByParams(context,
          BuriedPointProvider.BuiredPoints.FloatModel.COPY_DEMO_PRODUCR_URL, null)
      EventBus.getDefault().postSticky(MessageEvent("CoreManager", true, ""))
      setProductUrl(url)
    } else {
      // The auto demo opens CoreAutoActivity instead of requesting the link here.
      toAutoDemoApp(url)
    }
  }

  override fun onCancelDemo() {
    Log.e("ABCDDD", "6")
    initBallLayout!!.attachToWindow(windowManager, managerPositions!![0], managerPositions!![1])
    demoInofLayout.detachFromWindow(windowManager)
  }

  /**
   * Starts the auto activity and shows a permission dialog 500 ms later. That dialog's buttons
   * have empty handlers, unlike the shared permissionDialog.
   */
  private fun toAutoDemoApp(url: String) {
    val intent = Intent(context, CoreAutoActivity::class.java)
    intent.putExtra("_product_link", url)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    val dialog = SpecialPermissionDialog(context)
    dialog.setOnDialogListener(object : SpecialPermissionDialog.OnDialogListener {
      override fun onClickCancle() {
      }

      override fun onClickApply() {
      }
    })
    if (toAutoDemoApp != null) {
      toAutoDemoApp!!.dispose()
    }
    toAutoDemoApp = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(
        AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
      dialog.attachToWindow()
    }, Consumer<Throwable> { })
  }

  /**
   * Counts only the ball, the bubble and the demo tip. The detail panel and the popups do not make
   * the overlay count as running.
   */
  fun isRuning(): Boolean {
    return if (initBallLayout!!.isAdded() || floatInfoLayout!!.isAdded() || demoInofLayout.isAdded()) {
      true
    } else false
  }

  /**
   * Runs on init success. Besides the product fields, it pushes appId into the detail panel and
   * resets the once-only click report.
   */
  override fun onProductInit() {
    detailLayout!!.setAppId(appId)
    product = null
    same_similarProduct = null
    isClickedProductDetail = false
    qwType = -1
    products = ArrayList()
  }

  override fun onProductInfo(product: Product) {
    this.product = product
  }

  /**
   * Trend comes from the price-history entry at the default index, or from priceTrend when there
   * is no history. The promo has its HTML stripped and is cut to its first token before toView.
   */
  override fun onProductCoupon(product: Product) {
    this.product = product
    var trend: Int? = null
    if (product.priceHistorys != null && !product.priceHistorys.isEmpty()) {
      trend = product.priceHistorys[product.indexOfPriceHistoryShowDefault].trend.value
    } else if (product.priceTrend != null) {
      trend = product.priceTrend.value
    }

    val promo: String? =
      if (product.promoInfo != null) Html.fromHtml(product.promoInfo).toString() else null
    toView(trend, product.coupon, product.rebate, promoInfo(promo), same_similarProduct, qwType)
  }

  /**
   * Handles the rebate-success event with the same trend and promo rules as onProductCoupon.
   */
  private fun onProductRebate(product: Product) {
    this.product = product
    var trend: Int? = null
    if (product.priceHistorys != null && !product.priceHistorys.isEmpty()) {
      trend = product.priceHistorys[product.indexOfPriceHistoryShowDefault].trend.value
    } else if (product.priceTrend != null) {
      trend = product.priceTrend.value
    }

    val promo: String? =
      if (product.promoInfo != null) Html.fromHtml(product.promoInfo).toString() else null
    toView(trend, product.coupon, product.rebate, promoInfo(promo), same_similarProduct, qwType)
  }

  /**
   * Without any price history, it stores the product but shows nothing.
   */
  override fun onProductPrice(product: Product) {
    this.product = product
    if (product.priceHistorys == null || product.priceHistorys.isEmpty()) {
      return
    }
    val trend = product.priceHistorys[product.indexOfPriceHistoryShowDefault].trend.value
    val promo: String? =
      if (product.promoInfo != null) Html.fromHtml(product.promoInfo).toString() else null
    toView(trend, product.coupon, product.rebate, promoInfo(promo), same_similarProduct, qwType)
  }

  /**
   * Removes the current product from the list by equality. For example, [current, A, B] becomes
   * [A, B]: A is shown and the price gets the suffix because two entries remain.
   */
  override fun onProductsSame(sameProducts: MutableList<QWProduct>, isAuto: Boolean) {
    same_similarProduct = null
    qwType = 0
    products = sameProducts

    if (products!!.contains(product)) {
      products!!.remove(product)
    }
    // When no other item remains, same_similarProduct stays null and nothing changes on screen.
    if (products!!.isEmpty()) {
      return
    }
    same_similarProduct = products!![0]
    getSameSimilarProduct()
  }

  /**
   * Same as onProductsSame but sets qwType to 1, so the similar-item texts are used.
   */
  override fun onProductsSimilars(similarProduts: MutableList<QWProduct>, isAuto: Boolean) {
    same_similarProduct = null
    qwType = 1
    products = similarProduts

    if (products!!.contains(product)) {
      products!!.remove(product)
    }
    if (products!!.isEmpty()) {
      return
    }
    same_similarProduct = products!![0]
    getSameSimilarProduct()
  }

  /**
   * Needs both the product and a comparison item, so it waits for whichever of the two arrives
   * second.
   */
  private fun getSameSimilarProduct() {
    if (same_similarProduct == null) {
      return
    }
    if (product == null) {
      return
    }
    val trend: Int?
    if (product!!.priceHistorys == null || product!!.priceHistorys.isEmpty()) {
      trend = if (product!!.priceTrend != null) product!!.priceTrend.value else null
    } else {
      trend = product!!.priceHistorys[product!!.indexOfPriceHistoryShowDefault].trend.value
    }
    var promoInfo: String? = null
    if (product!!.promoInfo != null) {
      promoInfo = Html.fromHtml(product!!.promoInfo).toString()
    }
    // With a trend plus a coupon URL or a rebate, toView would pick those over the comparison
    // item, so nothing new would show and the call is skipped.
    if (trend != null) {
      if (product!!.coupon != null && product!!.coupon.url != null) {
        return
      }
      if (product!!.rebate != null) {
        return
      }
    }
    toView(trend, product!!.coupon, product!!.rebate, promoInfo(promoInfo), same_similarProduct, qwType)
  }

  /**
   * A product-info error shows the empty bubble and hides the ball. For same/similar errors, only
   * code 1006 shows anything. Other states are ignored.
   */
  override fun onProductError(state: ProductUrlContract.State,
      error: com.velladex.base.net.Error) {
    when (state) {
      ProductUrlContract.State.PRODUCT_INFO -> {
        initProductDetail()
        floatInfoLayout!!.setNoneTitle(null)
        floatInfoLayout!!.attachToWindow(windowManager, managerPositions, FloatInfoLayout.State.NONE)
        initBallLayout!!.detachFromWindowTime(windowManager)
        return
      }
      ProductUrlContract.State.SAME_SIMILAR -> {
        initProductDetail()
        if (error.code == 1006) {
          // Above P the bubble shows its auto-empty state. On P and lower the empty-result tip
          // shows and the full ball stays.
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            floatInfoLayout!!.attachToWindow(windowManager, managerPositions, FloatInfoLayout.State.AUTO_EMPTY)
            initBallLayout!!.detachFromWindowTime(windowManager)
            return
          }
          AutoNullTips.getInstance(context).show()
          initBallLayout!!.showAllBall()
        }
      }
      else -> {
      }
    }
  }

  /**
   * Shows the no-history bubble unless the current request is automatic, and marks noOthers so a
   * later ball tap keeps this title.
   */
  private fun onProductNoPriceSameSimilarCouponRebate() {
    noOthers = true
    if (CoreUtil.getInstance().getState() != CoreUtil.State.AUTO) {
      floatInfoLayout!!.setNoneTitle("暂无价格历史")
      floatInfoLayout!!.attachToWindow(windowManager, managerPositions, FloatInfoLayout.State.NONE)
      initBallLayout!!.detachFromWindowTime(windowManager)
    }
  }

  /**
   * Sets the one-shot flag that makes requestProduct drop its next call, then stops the presenter
   * and leaves the ball in its half state.
   */
  fun stopLoad() {
    isStoped = true
    presenter.stopLoad()
    floatInfoLayout!!.detachFromWindow(windowManager)
    initBallLayout!!.attachToWindowHalf(windowManager, managerPositions!![0], managerPositions!![1])
  }

  /**
   * Clearing the flag here means the next requestProduct call proceeds.
   */
  fun startRotate() {
    isStoped = false
    initBallLayout!!.ballAnimation()
  }

  /**
   * The ball finishes its current turn before pausing. With isActed, the default tip slides in
   * from behind the ball over 1 second and hides 2 seconds later.
   */
  fun stopRotate(isActed: Boolean) {
    initBallLayout?.setNeedPauseAfterCurrentCycle(true)
    initBallLayout?.hasRotate = false
    if (isActed) {
      val offsetX = initBallLayout!!.ball.width / 2
      Log.d("dev_____", "stopRotate: $offsetX")

      // 当前有提示在消失及滑动过程中  return
      if (initBallLayout?.noneContentLayout?.visibility == View.VISIBLE) {
        return
      }

      initBallLayout!!.noneContentLayout.setTitle("复制链接 自动比价")
      initBallLayout!!.updateNoContentPosi()
      val animator: ObjectAnimator
      // The tip starts half a ball width towards the ball's side. For a 120-pixel ball on the
      // right, translationX runs from 60 to 0.
      animator = if (initBallLayout!!.state === InfoLayout.POSITION.RIGHT) {
        ObjectAnimator.ofFloat(initBallLayout!!.noneContentLayout, "translationX", offsetX.toFloat(), 0f)
      } else {
        ObjectAnimator.ofFloat(initBallLayout!!.noneContentLayout, "translationX", -offsetX.toFloat(), 0f)
      }
      animator.duration = 1000
      animator.interpolator = LinearInterpolator()
      animator.start()
      if (translateDisposable != null) {
        translateDisposable!!.dispose()
      }
      translateDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
          AndroidSchedulers.mainThread()).subscribe {
        initBallLayout?.noneContentLayout?.visibility = View.GONE
        initBallLayout?.onSideDisposable()
      }
      BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.FloatBall.ShowDefaultWithNoClip)
    }
  }

  /**
   * The ball hides whenever the info bubble or the demo tip attaches, so only one of them is on
   * screen.
   */
  override fun onAttachedWindow(infoLayout: InfoLayout) {
    if (infoLayout is FloatInfoLayout) {
      initBallLayout!!.detachFromWindowTime(windowManager)
    } else if (infoLayout is DemoInofLayout) {
      initBallLayout!!.detachFromWindowTime(windowManager)
    }
  }

  override fun onDetachedWindow(infoLayout: InfoLayout) {
  }

  override fun getCurrentFragment(): BJGFragment? {
    return null
  }

  /**
   * Like onProductInit but leaves appId and the click-report flag alone. It is used when a request
   * starts, after errors and on dismiss.
   */
  fun initProductDetail() {
    product = null
    same_similarProduct = null
    qwType = -1
    products = ArrayList()
  }

  /**
   * Milliseconds since the last init-success event, for the timing logs.
   */
  private fun distanceTime(): String {
    return String.format("连接时长:%dms", System.currentTimeMillis() - startTime)
  }

  /**
   * Runs on the main thread and dispatches on the message domain. Each branch casts obj to the
   * type its domain carries, so a mismatched payload fails with a ClassCastException.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onProductDetails(message: ProductMessage) {

    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.init.success") {
      startTime = System.currentTimeMillis()
      onProductInit()
      return
    }

    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.info.success") {

      onProductInfo(message.obj as Product)
      LogDetail.d("悬浮球 基本信息 ${distanceTime()}")
      return
    }

    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.coupon.success") {
      onProductCoupon(message.obj as Product)
      LogDetail.d("悬浮球 coupon ${distanceTime()}")
      return
    }

    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.price_history.success") {
      onProductPrice(message.obj as Product)
      LogDetail.d("悬浮球 price trend ${distanceTime()}")
      return
    }

    // SELF and AUTO_SELF lists go to onProductsSame, and SIMILAR and AUTO_SIMIlAR lists go to
    // onProductsSimilars. Other types fall through.
    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.market.success") {
      val marketMessage = message.obj as URLProductModel.MarketProductMessage
      when (marketMessage.type) {
        ProductUrlContract.ProductType.SELF -> {
          onProductsSame(marketMessage.products, false)
          return
        }

        ProductUrlContract.ProductType.SIMILAR -> {
          onProductsSimilars(marketMessage.products, false)
          return
        }

        ProductUrlContract.ProductType.AUTO_SELF -> {
          onProductsSame(marketMessage.products, true)
          return
        }
        ProductUrlContract.ProductType.AUTO_SIMIlAR -> {
          onProductsSimilars(marketMessage.products, true)
          return
        }
        else -> {
        }
      }
    }

    // The branches from here on do not return, but each checks a different domain, so at most one
    // of them runs.
    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.error") {
      val errorMessage = message.obj as URLProductModel.ProductModelError

      onProductError(errorMessage.state, errorMessage.error)
    }

    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.progress") {
      onProductNoPriceSameSimilarCouponRebate()
    }

    if (message.domain == "_com.velberio.app.detail.ProductUrlMode.completed") {
      Log.d(CoreFloatManager.TAG, "onProductDetails: the product net is completed")
      CoreUtil.getInstance().setState(CoreUtil.State.NONE)
    }

    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.not_product_link") {
      onNonProductLink(message.obj as NonProduct.Entity)
    }

    if (message.domain == "_com.velberio.app.detail.ProductUrlModel.rebate.success") {
      onProductRebate(message.obj as Product)
      return
    }
  }

  /**
   * Acts only on messages named need_slide. It clears the app config live data, creates the slide
   * window once, and loads the slide link into it.
   */
  fun showSlide(data: FloatBallNetServiceIMPL.MessageData) {
    Log.d("dev============", "onFloatBallNetChanged: if (data == null) return")
    Log.d("dev============", "onFloatBallNetChanged: slide expection")
    if ("com.velberio.app.float.ball:need_slide" == data.name) {
      BJGAppConfigViewModel.shared().getDataMutableLiveData().postValue(null)
      if (vWindow == null) {
        vWindow = VWindow(context)
        vWindow?.setCallback(WeakVWindowCallback(this))
      }
      vWindow?.show()
      vWindow?.load(data.slideLink)
    }
  }

  /**
   * Reaches the manager through a WeakReference and does nothing once that reference is cleared.
   */
  private inner class WeakVWindowCallback(manager: CoreFloatManager) :
      VWindow.Callback {
    private val weakThis: WeakReference<CoreFloatManager> = WeakReference<CoreFloatManager>(manager)
    /**
     * A passed slide check retries the last link through onReLoadData.
     */
    override fun onSlideSuccess() {
      if (weakThis.get() != null) {
        weakThis.get()
            ?.onReLoadData()
      }
    }

    /**
     * Closing the slide window only ends the ball's side state.
     */
    override fun onSlideClickClose() {
      if (weakThis.get() != null) {
        weakThis.get()
            ?.initBallLayout?.onSideDisposable()
      }
    }
  }

  /**
   * 显示价格趋势
   */
  fun showPriceTrend(trend: PriceTrend) {
    // Updates only the link popup's trend icon and text. Trend values other than these four leave
    // them unchanged.
    when (trend) {
      PriceTrend.UP -> {
        popupWindowLayoutWithUri.ivPriceDown?.setImageResource(com.velladex.core.R.mipmap.price_up)
        popupWindowLayoutWithUri.tvPriceDown?.text = context.resources.getString(com.velladex.base.R.string.price_up)
      }
      PriceTrend.DOWN -> {
        popupWindowLayoutWithUri.ivPriceDown?.setImageResource(com.velladex.core.R.mipmap.price_down)
        popupWindowLayoutWithUri.tvPriceDown?.text = context.resources.getString(com.velladex.base.R.string.price_down)
      }
      PriceTrend.LOWEST -> {
        popupWindowLayoutWithUri.ivPriceDown?.setImageResource(com.velladex.core.R.mipmap.price_down)
        popupWindowLayoutWithUri.tvPriceDown?.text = context.resources.getString(com.velladex.base.R.string.price_down)
      }
      PriceTrend.NOCHANGE -> {
        popupWindowLayoutWithUri.ivPriceDown?.setImageResource(com.velladex.core.R.mipmap.price_no_change)
        popupWindowLayoutWithUri.tvPriceDown?.text = context.resources.getString(com.velladex.base.R.string.price_no_change)
      }
      else -> {
      }
    }

  }

  /**
   * Replaces the chart data, redraws it, then selects index 3.
   */
  fun setMViewData(dataList: ArrayList<ChartData>?) {
    popupWindowLayoutWithUri.shareProductDetailLineChartView.setDataSource(dataList)
    popupWindowLayoutWithUri.shareProductDetailLineChartView.reloadData()
    // 设置折线当前展示
    popupWindowLayoutWithUri.shareProductDetailLineChartView.setSelectedIndex(3)
  }

  fun setViewPriceVisible() {
    initBallLayout!!.setClPriceDownVisible()
  }

  fun setViewPriceInvisible() {
    initBallLayout!!.setClFindTitleVisible()
  }

  /**
   * A _common of "0" or "1" chooses the title of the open-app bubble. Any other value shows
   * nothing.
   */
  fun onNonProductLink(entity: NonProduct.Entity) {
    val common = entity._common
    if ("0" == common) {
      showOpenTaoJD(entity.link, "打开京东APP")
    } else if ("1" == common) {
      showOpenTaoJD(entity.link, "打开淘宝APP")
    }
  }

  /**
   * Forwards to each of the three layouts that is currently attached.
   */
  fun moveNotConver() {
    if (initBallLayout!!.isAdded()) {
      initBallLayout!!.moveNotConver()
    }

    if (floatInfoLayout!!.isAdded()) {
      floatInfoLayout!!.moveNotConver()
    }

    if (demoInofLayout.isAdded()) {
      demoInofLayout.moveNotConver()
    }
  }

  /**
   * Shows the title popup and tells the ball a popup is open, which the close handlers later
   * clear.
   */
  private fun showDialog() {
    popupWindowLayoutWithTitle.attachToWindow()
    initBallLayout?.setPopupWindowShow(true)
  }

  /**
   * Restores the ball image and full alpha, which onClickView requires before it handles taps.
   */
  fun showLinkDialog() {
    if (initBallLayout != null) {
      Log.d("ABCDDD", "ABC")
      initBallLayout!!.setLinkDialogVisible()
      initBallLayout!!.ball.setImageResource(com.velladex.core.R.mipmap.core_touch_ball)
      initBallLayout!!.ball.alpha = 1f
    }
  }

  /**
   * Shows the product info bar inside the ball window.
   */
  fun showProductInfoBar() {
    initBallLayout?.contentLayout?.visibility = View.VISIBLE
  }

  /**
   * Same reset of image and alpha as showLinkDialog, after switching the ball to its empty view.
   */
  fun showEmptyDialog() {
    if (initBallLayout != null) {
      initBallLayout!!.setEmptyDialogVisible()
      initBallLayout!!.ball.setImageResource(com.velladex.core.R.mipmap.core_touch_ball)
      initBallLayout!!.ball.alpha = 1f
    }
  }

  /**
   * Puts the copied text into the title popup; handleClip calls it right after showDialog.
   */
  private fun showDialogTitle(title: String?) {
    popupWindowLayoutWithTitle.setDialogTitle(title)
  }

  fun showLinkDialogTitle(title: String?) {
    popupWindowLayoutWithUri.setLinkDialogTitle(title)
  }

  /**
   * Shows or hides the coupon row of the link popup with the given amount.
   */
  fun showCoupon(isCoupon: Boolean, price: Double) {
    popupWindowLayoutWithUri.setCouponVisible(isCoupon, price)
  }

  /**
   * Shows or hides the same-item row of the link popup with the given price.
   */
  fun updateSameProductInfo(isShow: Boolean, price: Double?) {
    popupWindowLayoutWithUri.setSameProductVisible(isShow, price)
  }

  fun dismissCounpon() {
    popupWindowLayoutWithUri.setCouponInvisible()
  }

  /**
   * An empty clip, or one with no description, ends rotation and shows the default tip. Only
   * plain-text or HTML clips are read, using the first item converted to text.
   */
  fun handleClip(clipData: ClipData?) {
    if (clipData == null || clipData.itemCount <= 0 || clipData.description == null) {
      stopRotate(true)
    } else if (clipData.description.hasMimeType("text/plain") || clipData.description.hasMimeType(
          "text/html")) {
      val text = clipData.getItemAt(0).coerceToText(context).toString()
      // The text is stored in MMKV before it is checked for emptiness.
      setLastClipText(text)
      if (regxModel == null) {
        regxModel = RegxModel(context)
      }
      // Each clip triggers getConfigRegx on the RegxModel, which is created on the first clip.
      regxModel!!.getConfigRegx()
      if (TextUtils.isEmpty(text)) {
        stopRotate(true)
        return
      }
      result = regxModel?.showDialogIfNeed(text)
      // The second value of the result picks the branch: 1 treats the text as a title, 0 treats
      // result.first as a link, and any other value refreshes the ball with empty popup data.
      if (result != null) {
        if (result!!.second == 1) {
          initBallLayout?.noneContentLayout?.onSideDiposable(2500)
          initBallLayout?.noneContentLayout?.setTitle("标题搜全网低价")
          initBallLayout!!.updateNoContentPosi()
          showDialog()
          showDialogTitle(text)
          stopRotate(false)
          // The current time serves as the request id for this title popup.
          popupHandler.setRequestId(System.currentTimeMillis())
          popupWindowLayoutWithTitle.setOnClickCopyTitleListener { url, index ->
            val historyService = GoRouter.getInstance().getService(IHistoryService::class.java)
            historyService?.saveHistoryProductTitle(context, text, text)
            // Index 0 opens in-app search. Any other index uses url as a format template, and
            // the copied text fills its first placeholder to give the web URL.
            if (index == 0) {
              GoRouter.getInstance().build("/bjg_search/search/result").withString("_search_title",
                  text).withInt("_search_from_type", 3).go()
            } else {
              Log.d(TAG, "handleClip: ${context.javaClass.simpleName}")
              val intent = Intent(context, CoreProxy3Activity::class.java)
              intent.putExtra("_from_float_ball", true)
              // The format template comes from the popup's url argument, which must be non-null on
              // this path.
              val webUrl = String.format(url!!, text)
              intent.putExtra("_web_url", webUrl)
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              context.startActivity(intent)
            }
            initBallLayout?.noneContentLayout?.visibility = View.GONE
            popupWindowLayoutWithTitle.detachFromWindow()
            initBallLayout?.setPopupWindowShow(false)
            initBallLayout?.noneContentLayout?.visibility = View.GONE
            initBallLayout?.onSideDisposable()
            BuriedPointProvider.buriedPointByParams(context,
                BuriedPointProvider.BuiredPoints.FloatBall.ClickSameTitle)
          }
          BuriedPointProvider.buriedPointByParams(context,
              BuriedPointProvider.BuiredPoints.FloatBall.SearchProductWithTitle)
        } else if (result!!.second != 0) {
          stopRotate(false)
          // The refresh callback shows the content bar and hides it again once its
          // onSideDisposable call with 4 finishes.
          initBallLayout?.refreshData(true, PopupWindowData()) {
            stopRotate(false)
            Log.d("devPopupProductInfoHandler", " contentLayout?.visibility = View.VISIBLE")
            initBallLayout?.contentLayout?.visibility = View.VISIBLE
            initBallLayout?.let {
              it.contentLayout?.onSideDisposable(4) {
                initBallLayout?.contentLayout?.visibility = View.GONE
              }
            }
          }
        } else {
          // A null link in the result, or any exception while showing it, ends rotation with the
          // default tip.
          try {
            show(context, result!!.first!!, "float")
            BuriedPointProvider.buriedPointByParams(context,
                BuriedPointProvider.BuiredPoints.FloatBall.ClickFloatBallWithUri)
          } catch (e: Exception) {
            stopRotate(true)
          }
        }
      } else {
        // No result from RegxModel means the text could not be parsed, so the default tip and a
        // toast show.
        stopRotate(true)
        ToastUtil.show(context, "解析失败")
      }
    } else {
      stopRotate(true)
    }
  }

  /**
   * Requests the product only when IProductService is registered. A LivingBodyActivity context
   * also gets a one-shot callback that requests again and then clears itself.
   */
  private fun show(context: Context, link: String, position: String) {
    val service = GoRouter.getInstance().getService(IProductService::class.java)
    if (service != null) {
      if (context is LivingBodyActivity) {
        context.setCallback {
          requestProductInfo(context, link, position)
          context.setCallback(null)
        }
      }
      requestProductInfo(context, link, position)
    }
    // 只在链接变化时上报
    if (link != url) {
      val params = HashMap<String, String>()
      params["position"] = "应用内"
      BuriedPointProvider.buriedPointByParams(context,
          BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_CHECKED_SUCCESS, params)
    }

    url = link
  }

  /**
   * Sends the fetch result straight to the popup handler; nothing happens if IProductService is
   * not registered.
   */
  private fun requestProductInfo(context: Context, link: String, position: String) {
    val productService = GoRouter.getInstance().getService(IProductService::class.java)
    if (productService != null) {
      PopupProductInfoRepository().fetchProductInfo(link, null, null, position, "popup") { info, source, from, exception ->
        getPopupHandler().handleProductInfo(info, source, from, exception)
      }
    }
  }

  @JvmName("providePopupHandler")
  private fun getPopupHandler(): PopupProductInfoHandler {
    return popupHandler
  }

  private fun getLastClipText(): String? {
    return getMMKV().decodeString(CLIP_LAST_TEXT_KEY)
  }

  /**
   * Overwrites the single stored value under CLIP_LAST_TEXT_KEY.
   */
  private fun setLastClipText(link: String) {
    getMMKV().encode(CLIP_LAST_TEXT_KEY, link)
  }

  /**
   * Opens the MMKV instance on first use and reuses it afterwards.
   */
  private fun getMMKV(): MMKV {
    if (this.mmkv == null) {
      mmkv = MMKV.mmkvWithID("velberioClipService")
    }
    return mmkv!!
  }

  /**
   * Exposes the last result from RegxModel that handleClip stored.
   */
  fun getResult(): Pair<String, Int>? {
    return result
  }

  fun setResult(result: Pair<String, Int>?) {
    this.result = result
  }

  /**
   * Dereferences initBallLayout with !!, which init sets.
   */
  fun getClCoupon(): ConstraintLayout {
    return this.initBallLayout!!.clCoupon
  }


  interface Api {
    @GET("service/ProductKakaku?")
    fun kakakuResult(@Query("dp_id") dpId: String?,
        @Query("scene") scene: String?,
        @Query("price") price: Double?,  // 当前价格
        @Query("notle") notle: Int?): Observable<KakakuResult>
  }


  /**
   * Response body for the endpoint above: data holds an optional product.
   */
  open class KakakuResult {
    var data: Data? = null


    class Data {
      var product: Product? = null
    }

    /**
     * Inside KakakuResult this nested Product hides the imported model Product of the same name.
     */
    class Product {
      var tle: String? = null
      var img: String? = null
      var url: String? = null
      var shop: String? = null
      var reviewStr: String? = null
    }
  }
}
