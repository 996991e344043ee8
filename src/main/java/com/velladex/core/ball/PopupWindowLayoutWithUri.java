/*
 * Builds a full-width overlay panel, pinned to the bottom of the screen, that shows a copied
 * product link with up to three tabs: a price-trend chart, a grid of platforms to search by title,
 * and a grid of platforms to search by image. A coupon, rebate or cheaper-same-product banner can
 * sit above the tabs. updateViewState decides which tabs appear from the product's title, its
 * image URL and the price-trend flag, then selects one tab by simulating a click on it. Each tab
 * click highlights that tab and swaps the content shown in clFragment. Clicking a grid item
 * removes the panel from a FrameLayout parent and passes the choice to a callback; detaching from
 * the window clears every shown value.
 */
package com.velladex.core.ball;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.common.ConfigManager;
import com.velladex.base.model.HomeLink;
import com.velladex.base.model.Product;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.core.R;
import com.velladex.core.adapter.CoreFindItemByImageAdapter;
import com.velladex.core.adapter.CoreItemAdapter;
import com.velladex.core.ball.data.PopupWindowData;
import com.velladex.core.util.Utils;
import com.velladex.core.widget.ShareProductDetailLineChartView;

import java.util.ArrayList;

/**
 * 复制链接后显示的弹窗(其中含有价格走势/按标题查找/以图搜图)
 *
 */
public class PopupWindowLayoutWithUri extends InfoLayout {
    public AppCompatImageView coreBacklink;
    public AppCompatImageView coreNewCancel;
    private AppCompatTextView tvFloatCopyUrlTitle;
    public ConstraintLayout clCoupon;
    private ConstraintLayout clPriceDown;
    private ConstraintLayout clFindTitle;
    private ConstraintLayout clFindImage;
    private ConstraintLayout clFragment;
    private AppCompatImageView ivCouponBackground;
    private AppCompatTextView tvPrice;
    private AppCompatTextView tvCouponInfo;
    public AppCompatTextView tvLinktoApp;
    public AppCompatImageView ivLinktoApp;
    /**
     * Divider shown only together with the same-product banner; the coupon and hide paths always
     * set it to GONE.
     */
    private View core_view2;
    private AppCompatTextView tvTakeCoupon;
    private AppCompatImageView ivTakeCoupon;
    AppCompatImageView ivPriceDown;
    AppCompatTextView tvPriceDown;
    /**
     * Root of the inflated pop-up layout; every other view reference below is looked up inside it.
     */
    private View linkDialog;
    /**
     * Price-trend content that holds the chart; initView adds it to clFragment, so the price tab's
     * content is what shows first.
     */
    private View view;
    private Group group;
    /**
     * Title-search content holding the platform grid; it is inflated once and re-added each time
     * the title tab is chosen.
     */
    private View view2;
    private RecyclerView rvUrlCopyTitleDialog;
    private RecyclerView rvFindImage;
    private CoreItemAdapter coreItemAdapter;
    private CoreFindItemByImageAdapter coreFindItemByImageAdapter;
    private Button btnGoToApp;
    private OnClickGoToAppListener onClickGoToAppListener;
    /**
     * Set by setClFindTitleVisible and cleared by setClPriceDownVisible; the title tab's click
     * handler reads it to choose clFragment's background drawable.
     */
    private boolean onlyFindTitle = false;
    private ShareProductDetailLineChartView mChartView;


    public void setOnClickGoToAppListener(OnClickGoToAppListener listener) {
        this.onClickGoToAppListener = listener;
    }

    public PopupWindowLayoutWithUri(@NonNull Context context) {
        super(context);
        // initData and initListener read views that initView looks up, such as the grid and the
        // tabs, so those views must already be bound once super(context) returns.
        initData();
        initListener();
    }

    @Override
    public void attachToWindow(@NonNull WindowManager windowManager, int x, int y) {

    }

    @Override
    public void attachToWindow(@NonNull WindowManager windowManager) {

    }

    @Override
    public void detachFromWindow(@NonNull WindowManager windowManager) {
    }

    @Override
    public void detachFromWindowTime(@NonNull WindowManager windowManager) {

    }

    @Override
    public void moveView(int x, int y) {

    }

    @Override
    public void initView() {
        // Inflated with attachToRoot false and then added by hand, so linkDialog is the layout's
        // own root and not this container.
        linkDialog = LayoutInflater.from(getContext()).inflate(R.layout.core_pop_window_uri, this, false);
        addView(linkDialog);
        btnGoToApp = linkDialog.findViewById(R.id.btn_go_to_app);
        group = linkDialog.findViewById(R.id.group_product_info);
        coreBacklink = linkDialog.findViewById(R.id.core_back_link);
        coreNewCancel = linkDialog.findViewById(R.id.core_new_cancel);
        tvFloatCopyUrlTitle = linkDialog.findViewById(R.id.tv_float_copy_url_title);
        clCoupon = linkDialog.findViewById(R.id.cl_coupon);
        clPriceDown = linkDialog.findViewById(R.id.cl_price_down);
        clFindTitle = linkDialog.findViewById(R.id.cl_find_title);
        clFindImage = linkDialog.findViewById(R.id.cl_find_image);
        clFragment = linkDialog.findViewById(R.id.cl_fragment);

        ivCouponBackground = linkDialog.findViewById(R.id.iv_coupon_background);
        tvPrice = linkDialog.findViewById(R.id.tv_coupon_price);
        tvCouponInfo = linkDialog.findViewById(R.id.tv_coupon_info);
        tvLinktoApp = linkDialog.findViewById(R.id.tv_link_to_app);
        ivLinktoApp = linkDialog.findViewById(R.id.iv_link_to_app);
        core_view2 = linkDialog.findViewById(R.id.core_view2);
        tvTakeCoupon = linkDialog.findViewById(R.id.tv_take_coupon);
        ivTakeCoupon = linkDialog.findViewById(R.id.iv_take_coupon);
        ivPriceDown = linkDialog.findViewById(R.id.iv_price_down);
        tvPriceDown = linkDialog.findViewById(R.id.tv_price_down);

        // Both tab contents are inflated against clFragment for its layout params but not
        // attached; only the price content is added below, and the title content waits until its
        // tab is selected.
        view = LayoutInflater.from(getContext()).inflate(R.layout.core_copy_url_price, clFragment, false);
        view2 = LayoutInflater.from(getContext()).inflate(R.layout.core_copy_url_title, clFragment, false);

        mChartView = view.findViewById(R.id.core_product_history);

        clFragment.addView(view);
        rvUrlCopyTitleDialog = view2.findViewById(R.id.rv_url_copy_title_dialog);
        // Three columns: the six entries from initData fill two rows of three.
        rvUrlCopyTitleDialog.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    /**
     * Package-private so code in the same package can feed price history into the chart.
     */
    ShareProductDetailLineChartView getShareProductDetailLineChartView() {
        return mChartView;
    }

    /**
     * Fills the title-search grid. An entry made of three empty strings comes first, followed by
     * five platforms in a fixed order. Each platform's name is its configured site name formatted
     * into the core_plat string, and its icon and link come straight from ConfigManager.
     */
    private void initData() {
        ArrayList<HomeLink> dialogLinks = new ArrayList<>();
        dialogLinks.add(new HomeLink("", "", ""));
        String jdName = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.JDSITENAME));
        String jdIcon = ConfigManager.shared().configString(ConfigManager.Config.JDSITEICON);
        String jdLink = ConfigManager.shared().configString(ConfigManager.Config.JDSITEURL);
        dialogLinks.add(new HomeLink(jdName, jdIcon, jdLink));
        String tbName = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITENAME));
        String tbIcon = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEICON);
        String tbLink = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEURL);
        dialogLinks.add(new HomeLink(tbName, tbIcon, tbLink));
        String pddName = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.PDDSITENAME));
        String pddIcon = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEICON);
        String pddLink = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEURL);
        dialogLinks.add(new HomeLink(pddName, pddIcon, pddLink));
        String dyName = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.DYSITENAME));
        String dyIcon = ConfigManager.shared().configString(ConfigManager.Config.DYSITEICON);
        String dyLink = ConfigManager.shared().configString(ConfigManager.Config.DYSITEURL);
        dialogLinks.add(new HomeLink(dyName, dyIcon, dyLink));
        String xhsName = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.XhsSITENAME));
        String xhsIcon = ConfigManager.shared().configString(ConfigManager.Config.XhsSITEICON);
        String xhsLink = ConfigManager.shared().configString(ConfigManager.Config.XhsSITEURL);
        dialogLinks.add(new HomeLink(xhsName, xhsIcon, xhsLink));
        coreItemAdapter = new CoreItemAdapter(dialogLinks);
        // rvUrlCopyTitleDialog is only bound in initView, so this line depends on initView having
        // run first.
        rvUrlCopyTitleDialog.setAdapter(coreItemAdapter);
    }

    private void initListener() {
        // Reads onClickGoToAppListener when the click happens, so the listener can be set after
        // construction.
        btnGoToApp.setOnClickListener(view -> {
            onClickGoToAppListener.onClickGoToApp();
        });
        // Price tab: highlight it, clear the other two tab highlights, then put the price content
        // back into the shared content frame.
        clPriceDown.setOnClickListener(view -> {
            clPriceDown.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
            clFindImage.setBackground(null);
            clFindTitle.setBackground(null);

            // removeAllViews must come before addView, because the same view instance cannot be
            // added to clFragment while it is still attached there.
            clFragment.removeAllViews();
            clFragment.setBackground(getContext().getDrawable(R.drawable.core_copy_url_middle_view));
            clFragment.addView(this.view);
        });
        clFindTitle.setOnClickListener(view -> {
            clPriceDown.setBackground(null);
            clFindImage.setBackground(null);
            clFindTitle.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));

            clFragment.removeAllViews();
            // When onlyFindTitle is false, another tab may be beside this one, and the _one
            // background variant is used.
            clFragment.setBackground(getContext().getDrawable(onlyFindTitle ? R.drawable.core_copy_url_middle_view : R.drawable.core_copy_url_middle_view_one));
            clFragment.addView(view2);
        });
        // The image tab builds a new layout, adapter and three-entry list (the second, third and
        // fourth platforms of initData) on every click, so nothing from an earlier selection is
        // reused.
        clFindImage.setOnClickListener(view -> {
            clPriceDown.setBackground(null);
            clFindImage.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
            clFindTitle.setBackground(null);

            clFragment.removeAllViews();
            View imageLayout = LayoutInflater.from(getContext()).inflate(R.layout.core_copy_url_image, clFragment, false);
            clFragment.setBackground(getContext().getDrawable(R.drawable.core_copy_url_middle_view_two));
            clFragment.addView(imageLayout);
            ArrayList<HomeLink> findImagesList = new ArrayList<>();
            String tb1Name = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITENAME));
            String tb1Icon = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEICON);
            String tb1Link = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEURL);
            findImagesList.add(new HomeLink(tb1Name, tb1Icon, tb1Link));
            String pddName1 = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.PDDSITENAME));
            String pddIcon1 = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEICON);
            String pddLink1 = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEURL);
            findImagesList.add(new HomeLink(pddName1, pddIcon1, pddLink1));
            String dyName1 = String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.DYSITENAME));
            String dyIcon1 = ConfigManager.shared().configString(ConfigManager.Config.DYSITEICON);
            String dyLink1 = ConfigManager.shared().configString(ConfigManager.Config.DYSITEURL);
            findImagesList.add(new HomeLink(dyName1, dyIcon1, dyLink1));
            coreFindItemByImageAdapter = new CoreFindItemByImageAdapter(findImagesList);
            coreFindItemByImageAdapter.setOnItemClickListener(position -> {
                // The panel takes itself out only when its parent is a FrameLayout; with any other
                // parent it stays, and the callback still fires.
                if (getParent() instanceof FrameLayout) {
                    ((FrameLayout) getParent()).removeView(this);
                }
                if (onClickFindImageListener != null) {
                    onClickFindImageListener.onClickFindImage(position);
                }

            });
            rvFindImage = imageLayout.findViewById(R.id.rv_find_image);
            rvFindImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvFindImage.setAdapter(coreFindItemByImageAdapter);
        });
        // Each tap on the title grid dismisses the panel the same way as the image grid, then
        // forwards the URL and position of the tapped entry.
        coreItemAdapter.setOnItemClickListener((url, position) -> {
            if (getParent() instanceof FrameLayout) {
                ((FrameLayout) getParent()).removeView(this);
            }
            if (onClickCopyTitleListener != null) {
                onClickCopyTitleListener.onClickCopyTitle(url, position);
            }
        });
    }

    public void setLinkDialogTitle(String title) {
        // tvFloatCopyUrlTitle is null only if the layout has no such id, and in that case the
        // title is silently dropped.
        if (tvFloatCopyUrlTitle != null) {
            tvFloatCopyUrlTitle.setText(title);
        }
    }

    /**
     * Set when a coupon or rebate banner is shown, and cleared by setCouponInvisible and
     * clearAllData; while it is true, setSameProductVisible returns without touching the shared
     * banner views.
     */
    private boolean hasShowCoupon = false;

    /**
     * The banner is always shown here; isCoupon only selects the background image and the unit
     * text after the price. Setting hasShowCoupon blocks setSameProductVisible from reusing the
     * banner afterwards.
     */
    public void setCouponVisible(boolean isCoupon, double price) {
        // The whole body is skipped when clCoupon is null, so the banner is shown only when the
        // layout provides it.
        if (clCoupon != null) {
            core_view2.setVisibility(GONE);
            hasShowCoupon = true;
            clCoupon.setVisibility(VISIBLE);
            ivCouponBackground.setImageResource(isCoupon ? R.mipmap.core_coupon_background : R.mipmap.core_rebate_background);
            tvTakeCoupon.setText("领取");
            ivTakeCoupon.setImageResource(R.mipmap.core_take_coupon);
            // Resets the weight to normal and the size to 13, because setSameProductVisible leaves
            // the same text view bold at 15.
            tvCouponInfo.setTypeface(null, Typeface.NORMAL);
            tvCouponInfo.setTextSize(13f);
            tvCouponInfo.setText(isCoupon ? "元优惠券" : "元红包");
            // The price keeps at most two decimals under the 0.## pattern, so 5.0 shows as 5 and
            // 3.456 shows as 3.46.
            tvPrice.setText(GWDHelper.formatPriceNum(price, "0.##"));
        }
    }

    /**
     * 隐藏优惠券布局
     */
    public void setCouponInvisible() {
        if (clCoupon != null) {
            core_view2.setVisibility(GONE);
            // Clearing the flag lets a later setSameProductVisible call reuse the banner.
            hasShowCoupon = false;
            clCoupon.setVisibility(GONE);
        }
    }

    /**
     * 清空所有视图内容
     */
    public void clearAllData() {
        if (tvFloatCopyUrlTitle != null) {
            tvFloatCopyUrlTitle.setText("");
        }
        if (tvPrice != null) {
            tvPrice.setText("");
        }
        if (tvCouponInfo != null) {
            tvCouponInfo.setText("");
        }
        if (clCoupon != null) {
            clCoupon.setVisibility(GONE);
        }
        if (core_view2 != null) {
            core_view2.setVisibility(GONE);
        }
        if (group != null) {
            // coreBacklink is made visible only inside this null check on group; if group is
            // missing, its visibility is left as it was.
            coreBacklink.setVisibility(View.VISIBLE);
            group.setVisibility(GONE);
        }
        if (btnGoToApp != null) {
            btnGoToApp.setVisibility(GONE);
        }
        hasShowCoupon = false;
        if (clPriceDown != null) {
            clPriceDown.setVisibility(GONE);
        }
        if (clFindTitle != null) {
            clFindTitle.setVisibility(GONE);
        }
        if (clFindImage != null) {
            clFindImage.setVisibility(GONE);
        }
        // Drops the chart's data and redraws it empty, so a reused panel never shows the previous
        // product's history.
        if (mChartView != null) {
            mChartView.setDataSource(null);
            mChartView.reloadData();
        }
    }

    /**
     * 根据标题、图片和价格走势决定显示哪些选项
     */
    public void updateViewState(PopupWindowData popupWindowData, Product product) {
        // If either argument is null, nothing changes, and the panel keeps whatever state it had.
        if (popupWindowData == null || product == null) return;
        // Packs three flags into a bitmask: 1 for a non-blank title, 2 for a non-blank image URL,
        // 4 for the price-trend flag. For example, a title with the trend on and no image gives
        // 1|4 = 5: the title and price tabs show, and the price tab is selected.
        int result = 0;
        result |= (product.getTitle() != null && !product.getTitle().isBlank()) ? 1 : 0;
        result |= (product.getImageUrl() != null && !product.getImageUrl().isBlank()) ? 2 : 0;
        result |= popupWindowData.getShowPriceTrend() ? 4 : 0;
        switch (result) {
            // With no title, no image and no trend, the tab group is hidden and only the go-to-app
            // button remains, labelled with the product's market name.
            case 0:
                group.setVisibility(GONE);
                coreBacklink.setVisibility(View.VISIBLE);
                btnGoToApp.setVisibility(VISIBLE);
                btnGoToApp.setText("去" + Utils.getMarketName(product.getMarketId()) + "看详情");
                return;
            case 1:
                updateViewState(true, false, false);
                // performClick runs the tab's own listener, so the highlight and content swap
                // happen exactly as in a user tap.
                clFindTitle.performClick();
                return;
            case 2:
                updateViewState(false, true, false);
                clFindImage.performClick();
                return;
            case 3:
                updateViewState(true, true, false);
                // When both title and image exist without a trend, the title tab is the default
                // selection.
                clFindTitle.performClick();
                return;
            case 4:
                updateViewState(false, false, true);
                // Whenever the trend bit is set (cases 4 through 7), the price tab is the one
                // selected.
                clPriceDown.performClick();
                return;
            case 5:
                updateViewState(true, false, true);
                clPriceDown.performClick();
                return;
            case 6:
                updateViewState(false, true, true);
                clPriceDown.performClick();
                return;
            case 7:
                updateViewState(true, true, true);
                clPriceDown.performClick();
                return;
        }

    }

    /**
     * Shared by cases 1 through 7: it hides the back link and the go-to-app button, shows the tab
     * group, and then shows or hides each tab on its own.
     */
    private void updateViewState(boolean findTitleShow, boolean findImageShow, boolean clPriceDownShow) {
        coreBacklink.setVisibility(View.GONE);
        group.setVisibility(View.VISIBLE);
        btnGoToApp.setVisibility(GONE);
        clFindTitle.setVisibility(findTitleShow ? VISIBLE : GONE);
        clFindImage.setVisibility(findImageShow ? VISIBLE : GONE);
        clPriceDown.setVisibility(clPriceDownShow ? VISIBLE : GONE);
    }

    /**
     * Shows the price tab and selects it directly, without performClick, so the tab's click
     * listener does not run.
     */
    public void setClPriceDownVisible() {
        onlyFindTitle = false;
        clPriceDown.setVisibility(VISIBLE);
        clPriceDown.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
        clFindImage.setBackground(null);
        clFindTitle.setBackground(null);
        clFragment.removeAllViews();
        clFragment.addView(view);
        clFragment.setBackground(getContext().getDrawable(R.drawable.core_copy_url_middle_view));
    }

    public void setClFindTitleVisible() {
        // Hides the price tab and selects the title tab; the flag makes later title-tab clicks use
        // the plain middle background.
        onlyFindTitle = true;
        clPriceDown.setVisibility(GONE);
        clPriceDown.setBackground(null);
        clFindImage.setBackground(null);
        clFindTitle.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
        clFragment.removeAllViews();
        clFragment.setBackground(getContext().getDrawable(R.drawable.core_copy_url_middle_view));
        clFragment.addView(view2);
    }

    public void setSameProductVisible(boolean visible, Double price) {
        // A coupon or rebate banner shown earlier takes priority, so this call changes nothing
        // until setCouponInvisible or clearAllData resets the flag.
        if (hasShowCoupon) return;
        // The divider and the banner follow visible, but the text, icon and background below are
        // written even when visible is false.
        core_view2.setVisibility(visible ? View.VISIBLE : View.GONE);
        clCoupon.setVisibility(visible ? VISIBLE : GONE);
        // The cheaper price goes into the info text, and tvPrice is emptied below, so the banner
        // shows no separate price figure.
        tvCouponInfo.setText("同款更低价: ￥" + price);
        tvTakeCoupon.setText("去查看");
        ivTakeCoupon.setImageResource(R.mipmap.core_go_to_look);
        tvPrice.setText("");
        tvCouponInfo.setTypeface(null, Typeface.BOLD);
        tvCouponInfo.setTextSize(15F);
        ivCouponBackground.setImageResource(R.mipmap.core_same_product_bg);
    }

    public OnClickCopyTitleListener onClickCopyTitleListener;

    public void setOnClickCopyTitleListener(OnClickCopyTitleListener listener) {
        onClickCopyTitleListener = listener;
    }

    public interface OnClickCopyTitleListener {
        void onClickCopyTitle(String url, int position);
    }

    public OnClickFindImageListener onClickFindImageListener;

    public void setOnClickFindImageListener(OnClickFindImageListener onClickFindImageListener) {
        this.onClickFindImageListener = onClickFindImageListener;
    }

    public interface OnClickFindImageListener {
        void onClickFindImage(int position);
    }

    public void attachToWindow() {
        // Removing first means a repeat call never adds the view twice; if the panel was attached,
        // its shown data is also cleared, so content must be set after this call.
        detachFromWindow();
        Log.d("devPopupProductInfoHandler", "attachToWindow: ");
        // Full width, height that wraps the content, and bottom gravity with zero offsets pin the
        // panel flush to the bottom edge of the screen.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.x = 0;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.y = 0;
        windowManager.addView(this, windowParams);
    }

    public void changeConstraint(POSITION position) {
        // Only coreBacklink's horizontal anchor changes, and the cast assumes its parent in the
        // layout is a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coreBacklink.getLayoutParams();
        switch (position) {
            case LEFT:
                // LEFT puts the back link 6dp from the parent's right edge and detaches its left
                // anchor; RIGHT mirrors this. Any other value keeps the current params.
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.leftToLeft = View.NO_ID;
                layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 6);
                break;
            case RIGHT:
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = View.NO_ID;
                layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 6);
                break;
        }
        coreBacklink.setLayoutParams(layoutParams);
    }

    public void detachFromWindow() {
        // Guarded by isAttachedToWindow, so calling this on a panel that is not shown neither
        // touches the window manager nor clears data.
        if (isAttachedToWindow()) {
            windowManager.removeView(this);
            clearAllData();
        }
    }

    @Override
    protected boolean isAdsorption() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwards attach events to the listener only when one is set; the log prints the current
        // window offsets.
        if (onWindowListener != null) {
            Log.d("devxxx======tag", "windowParams.x : " + windowParams.x + "  windowParams.y : " + windowParams.y);
            onWindowListener.onAttachedWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the attach path: the listener, if set, learns about the removal after the base
        // class has handled it.
        if (onWindowListener != null) {
            Log.d("devxxx======tag", "windowParams.x : " + windowParams.x + "  windowParams.y : " + windowParams.y);
            onWindowListener.onDetachedWindow(this);
        }
    }

    private OnWindowListener onWindowListener;

    @Override
    public void setOnWindowListener(OnWindowListener listener) {
        this.onWindowListener = listener;
    }

    public OnWindowListener getOnWindowListener() {
        return onWindowListener;
    }

    public interface OnClickGoToAppListener {
        void onClickGoToApp();
    }
}
