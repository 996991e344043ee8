/*
 * Runs a floating ball overlay in a WindowManager window: an ImageView ball pinned to one side of
 * this ConstraintLayout, a thin holder strip beside it, and three panels (copy-title grid, link
 * panel with price/title/image tabs, empty panel), of which the set…Visible methods keep at most
 * one showing. Two bubbles are placed by window coordinates rather than as children: the
 * NoneContentLayout tip and the ContentLayout. Attach calls add or update the window unless a
 * stored preference says to close it, and moveView re-anchors the panels to the ball's side on
 * every drag. After 2 s with no panel, popup or content bubble showing, an RxJava timer slides the
 * whole layout half a ball width toward its edge and dims the ball. ballAnimation spins the ball
 * until updateContentPosi shows the content bubble and asks the spin to stop at the end of its
 * current turn; hasRotate, isPopupWindowShow, isAttachToWindow, isHalf and neeClose are shared by
 * these paths and gate dragging, auto-hide and detach.
 */
package com.velladex.core.ball;

import com.velladex.base.widget.special.FloatBallUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.common.ConfigManager;
import com.velladex.base.model.HomeLink;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.core.R;
import com.velladex.core.adapter.CoreFindItemByImageAdapter;
import com.velladex.core.adapter.CoreItemAdapter;
import com.velladex.core.ball.data.PopupWindowData;
import com.velladex.core.ball.listener.FloatingPopupWindow;
import com.velladex.core.util.AUtil;
import com.velladex.core.widget.ShareProductDetailLineChartView;
import com.velladex.core.widget.SpecialPermissionDialog;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements FloatingPopupWindow by passing hideAllBar, hasShowBar and refreshData to
 * contentLayout; it also reads and writes window fields it does not declare itself (windowParams,
 * state, isAdded, detachDisposable, onWindowListener).
 */
public class InitBallLayout extends InfoLayout implements FloatingPopupWindow {
    private static final String TAG = "InitBallLayout";
    /**
     * True from the start of a spin until the spin is cancelled or the content bubble is placed;
     * it blocks dragging in onMove and stops moveView from scheduling auto-hide, and it also
     * covers the 10 ms start delay during which isRotating still reports false.
     */
    boolean hasRotate = false;
    /**
     * Set by setClFindTitleVisible when the price tab is hidden and cleared by
     * setClPriceDownVisible; it picks the middle background the title tab uses when clicked.
     */
    boolean onlyFindTitle = false;
    private ImageView ball;
    ConstraintLayout.LayoutParams params;
    /**
     * Layout params for dialog, linkDialog and emptyDialog respectively, kept as fields so the two
     * setViewHolderLayout methods can move the panels between the ball's left and right side
     * without building new ones.
     */
    ConstraintLayout.LayoutParams params1;
    ConstraintLayout.LayoutParams params2;
    ConstraintLayout.LayoutParams params3;
    /**
     * Hidden by default; 2 dp strip beside the ball that is shown with whichever panel opens and
     * hidden with it.
     */
    private View viewHolder;
    ConstraintLayout.LayoutParams paramsHolder;
    private View dialog;
    private View linkDialog;
    private View emptyDialog;
    AppCompatImageView ivCouponBackground;
    AppCompatTextView tvPrice;
    AppCompatTextView tvCouponInfo;
    AppCompatImageView ivTakeCoupon;
    ObjectAnimator rotateAnimation;
    private AppCompatTextView tvFloatBallCopy;
    AppCompatTextView tvTakeCoupon;
    ConstraintLayout clCoupon;
    private Disposable animationDis;
    /**
     * The half-hide slide while it runs, otherwise null; its end listener clears it, and moveView
     * and ballAnimation cancel it so a drag or spin restores the ball at once.
     */
    private ObjectAnimator tranAnim;
    public AppCompatImageView ivLinktoApp;
    public AppCompatTextView tvLinktoApp;
    AppCompatImageView ivPriceDown;
    AppCompatTextView tvPriceDown;
    ConstraintLayout clPriceDown;
    ConstraintLayout clFindTitle;
    ConstraintLayout clFindImage;
    ConstraintLayout clFragment;
    View view;
    View view2;
    LinearLayout llViewDivide;
    AppCompatImageView coreBack;
    AppCompatImageView coreBacklink;
    AppCompatImageView coreBackEmpty;
    ShareProductDetailLineChartView mChartView;
    /**
     * Taken from the last attach or detach call; moveView, changePosition and
     * onConfigurationChanged use it, so one of those calls must have happened first.
     */
    private WindowManager windowManager;
    RecyclerView rvUrlCopyTitleDialog;

    public ContentLayout contentLayout;
    public NoneContentLayout noneContentLayout;

    /**
     * Pending auto-hide countdown; each reschedule disposes the previous one, so at most one is
     * live.
     */
    private Disposable ballSideDisposable;
    RecyclerView rvCopyTitleFloatBall;
    private AppCompatTextView tvFloatCopyUrlTitle;
    ConstraintLayout.LayoutParams contentLayoutParams;
    CoreItemAdapter coreItemAdapter;
    public OnClickCopyTitleListener onClickCopyTitleListener;
    public OnClickFindImageListener onClickFindImageListener;
    CoreFindItemByImageAdapter coreFindItemByImageAdapter;
    RecyclerView rvFindImage;
    /**
     * Static, so a listener set through any instance is shared by all instances and the last call
     * to the setter wins.
     */
    private static FloatInfoLayout.OnTipHideListener onTipHideListener;


    public boolean isNeedPauseAfterCurrentCycle() {
        return needPauseAfterCurrentCycle;
    }

    public void setNeedPauseAfterCurrentCycle(boolean needPauseAfterCurrentCycle) {
        this.needPauseAfterCurrentCycle = needPauseAfterCurrentCycle;
    }

    /**
     * Requires both started and running: during the 10 ms start delay set in ballAnimation the
     * animator is started but not yet running, so this returns false. Callers that must cover that
     * gap also check hasRotate.
     */
    private boolean isRotating() {
        if (rotateAnimation == null) {
            return false;
        }
        return rotateAnimation.isStarted() && rotateAnimation.isRunning();
    }

    /**
     * Anchors everything for a ball on the left edge. The ball is pinned to the parent's left, and
     * the holder and all three panels begin 3 dp right of it and stretch to the parent's right
     * (panel width 0 means match constraints). Each opposite-side constraint is set to UNSET
     * first, otherwise the view would stay tied to both sides. Content padding is in raw pixels:
     * for a 120 px ball, left is 60 + 26 = 86 and right is 60.
     */
    public void setViewHolderLayout() {
        ConstraintLayout.LayoutParams iSideParams = (ConstraintLayout.LayoutParams) ball.getLayoutParams();
        iSideParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        iSideParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        ball.setLayoutParams(iSideParams);
        paramsHolder.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        paramsHolder.leftToRight = ball.getId();
        viewHolder.setLayoutParams(paramsHolder);
        params1.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        params1.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        params1.leftToRight = ball.getId();
        params1.leftMargin = LayoutUtils.dpToPx(getContext(), 3);
        params1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        dialog.setLayoutParams(params1);
        params2.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        params2.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        params2.leftToRight = ball.getId();
        params2.leftMargin = LayoutUtils.dpToPx(getContext(), 3);
        params2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        linkDialog.setLayoutParams(params2);
        params3.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        params3.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        params3.leftToRight = ball.getId();
        params3.leftMargin = LayoutUtils.dpToPx(getContext(), 3);
        params3.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        emptyDialog.setLayoutParams(params3);
        noneContentLayout.setState(POSITION.LEFT);
        noneContentLayout.setPadding(30, 0, 0, 0);
        contentLayout.setState(POSITION.LEFT);
        contentLayout.setPadding(ball.getWidth() / 2 + 26, 0, ball.getWidth() / 2, 0);
    }

    /**
     * Mirror of setViewHolderLayout for a ball on the right edge: the ball is pinned to the
     * parent's right, the holder and panels end 3 dp left of it and stretch to the parent's left,
     * and the larger content padding (half the ball width plus 26 px) moves to the right side.
     */
    public void setViewHolderLayout2() {
        ConstraintLayout.LayoutParams iSideParams = (ConstraintLayout.LayoutParams) ball.getLayoutParams();
        iSideParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

        iSideParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        ball.setLayoutParams(iSideParams);
        paramsHolder.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        paramsHolder.rightToLeft = ball.getId();
        viewHolder.setLayoutParams(paramsHolder);
        params1.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        params1.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        params1.rightToLeft = ball.getId();
        params1.rightMargin = LayoutUtils.dpToPx(getContext(), 3);
        params1.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        dialog.setLayoutParams(params1);
        params2.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        params2.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        params2.rightToLeft = ball.getId();
        params2.rightMargin = LayoutUtils.dpToPx(getContext(), 3);
        params2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        linkDialog.setLayoutParams(params2);
        params3.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        params3.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        params3.rightToLeft = ball.getId();
        params3.rightMargin = LayoutUtils.dpToPx(getContext(), 3);
        params3.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        emptyDialog.setLayoutParams(params3);
        noneContentLayout.setState(POSITION.RIGHT);
        noneContentLayout.setPadding(0, 0, 30, 0);
        contentLayout.setState(POSITION.RIGHT);
        contentLayout.setPadding(ball.getWidth() / 2, 0, ball.getWidth() / 2 + 26, 0);
    }

    /**
     * The animator is built after super(context) returns and targets whatever ball holds at that
     * point; its repeat listener is the normal way a spin ends.
     */
    public InitBallLayout(Context context) {
        super(context);
        rotateAnimation = ObjectAnimator.ofFloat(ball, "rotation", 0, 360);
        rotateAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // With an infinite repeat count, this fires at the end of every 800 ms turn.
                // Cancelling here rather than at once leaves the ball on a whole-turn boundary, so
                // it ends upright. Clearing the flag lets the next spin run until it is asked to
                // stop again.
                if (needPauseAfterCurrentCycle) {
                    rotateAnimation.cancel();
                    needPauseAfterCurrentCycle = false;
                }
            }
        });
    }

    @Override
    protected boolean isAdsorption() {
        return true;
    }

    @Override
    protected void initView() {
        ball = new ImageView(getContext());
        ball.setImageResource(R.mipmap.core_touch_ball);
        // topToTop = 0 is ConstraintLayout's PARENT_ID, so the ball starts in the top right
        // corner; a height of 0 means match constraint.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        params.topToTop = 0;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        ball.setId(R.id.core_ball);

        noneContentLayout = new NoneContentLayout(getContext());
        noneContentLayout.setVisibility(GONE);
        // The ball has not been measured yet, so ball.getHeight() is 0 here; updateNoContentPosi
        // and updateContentPosi give the bubbles their real size and place after layout.
        noneContentLayout.attachToWindow(windowParams.x, windowParams.y, ball.getHeight());

        contentLayout = new ContentLayout(getContext(), state);
        contentLayout.setVisibility(GONE);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.attachToWindow(windowParams.x, windowParams.y, ball.getHeight());
        Log.d("cqx_____", "initView: " + ball.getHeight());
        addView(ball, params);


        viewHolder = new View(getContext());
        // Full width but only 2 dp tall, aligned with the ball's top.
        paramsHolder = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(getContext(), 2));
        paramsHolder.topToTop = ball.getId();
        paramsHolder.rightToLeft = ball.getId();
        viewHolder.setId(R.id.core_view_holder);
        viewHolder.setVisibility(GONE);
        addView(viewHolder, paramsHolder);

        // Inflated without a parent and added with params1, so the constraint params built below
        // are the ones that apply.
        dialog = LayoutInflater.from(getContext()).inflate(R.layout.core_activity_float_view, null);
        tvFloatBallCopy = dialog.findViewById(R.id.tv_copy_float_ball);
        coreBack = dialog.findViewById(R.id.core_back);
        params1 = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params1.topToTop = ball.getId();
        params1.rightToLeft = ball.getId();
        params1.rightMargin = LayoutUtils.dpToPx(getContext(), 3);
        params1.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        dialog.setVisibility(GONE);
        // The panel is hidden before the auto-hide timer restarts because onSideDisposable(long)
        // returns at once while any panel is visible; in the reverse order the slide would never
        // be scheduled.
        coreBack.setOnClickListener(i -> {
            dialog.setVisibility(GONE);
            viewHolder.setVisibility(GONE);
            onSideDisposable();
        });

        addView(dialog, params1);
        linkDialog = LayoutInflater.from(getContext()).inflate(R.layout.core_activity_float_link_view, null);
        coreBacklink = linkDialog.findViewById(R.id.core_back_link);
        params2 = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params2.topToTop = ball.getId();
        params2.rightToLeft = ball.getId();
        params2.rightMargin = LayoutUtils.dpToPx(getContext(), 3);
        params2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        linkDialog.setVisibility(GONE);
        // setLinkDialogGone runs the same hide-then-reschedule sequence for the link panel.
        coreBacklink.setOnClickListener(i -> setLinkDialogGone());

        addView(linkDialog, params2);

        emptyDialog = LayoutInflater.from(getContext()).inflate(R.layout.core_empty_float_ball, null);
        coreBackEmpty = emptyDialog.findViewById(R.id.core_back_empty);
        params3 = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params3.topToTop = ball.getId();
        params3.rightToLeft = ball.getId();
        params3.rightMargin = LayoutUtils.dpToPx(getContext(), 3);
        params3.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        emptyDialog.setVisibility(GONE);
        coreBackEmpty.setOnClickListener(i -> {
            emptyDialog.setVisibility(GONE);
            viewHolder.setVisibility(GONE);
            onSideDisposable();
        });


        addView(emptyDialog, params3);
        tvFloatCopyUrlTitle = linkDialog.findViewById(R.id.tv_float_copy_url_title);
        clCoupon = linkDialog.findViewById(R.id.cl_coupon);
        ivCouponBackground = linkDialog.findViewById(R.id.iv_coupon_background);
        tvPrice = linkDialog.findViewById(R.id.tv_coupon_price);
        tvCouponInfo = linkDialog.findViewById(R.id.tv_coupon_info);
        ivTakeCoupon = linkDialog.findViewById(R.id.iv_take_coupon);
        tvTakeCoupon = linkDialog.findViewById(R.id.tv_take_coupon);
        tvLinktoApp = linkDialog.findViewById(R.id.tv_link_to_app);
        ivLinktoApp = linkDialog.findViewById(R.id.iv_link_to_app);
        llViewDivide = linkDialog.findViewById(R.id.ll_divide_view);

        ivPriceDown = linkDialog.findViewById(R.id.iv_price_down);
        tvPriceDown = linkDialog.findViewById(R.id.tv_price_down);
        rvCopyTitleFloatBall = dialog.findViewById(R.id.rv_copy_title_float_ball);
        // One blank HomeLink followed by five sites whose name, icon and URL come from
        // ConfigManager, each name passed through the core_plat format string; in a three-column
        // grid the six entries fill two rows.
        ArrayList<HomeLink> list = new ArrayList<>();
        list.add(new HomeLink("", "", ""));
        list.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.JDSITENAME)),
                ConfigManager.shared().configString(ConfigManager.Config.JDSITEICON),
                ConfigManager.shared().configString(ConfigManager.Config.JDSITEURL)));
        list.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITENAME)),
                ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEICON),
                ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEURL)));
        list.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.PDDSITENAME)),
                ConfigManager.shared().configString(ConfigManager.Config.PDDSITEICON),
                ConfigManager.shared().configString(ConfigManager.Config.PDDSITEURL)));
        list.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.DYSITENAME)),
                ConfigManager.shared().configString(ConfigManager.Config.DYSITEICON),
                ConfigManager.shared().configString(ConfigManager.Config.DYSITEURL)));
        list.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.XhsSITENAME)),
                ConfigManager.shared().configString(ConfigManager.Config.XhsSITEICON),
                ConfigManager.shared().configString(ConfigManager.Config.XhsSITEURL)));
        // The same adapter instance is set on rvCopyTitleFloatBall here and on
        // rvUrlCopyTitleDialog below, so clicks from either grid reach this one listener.
        coreItemAdapter = new CoreItemAdapter(list);
        // Closes dialog and linkDialog but leaves emptyDialog as it is, restarts the auto-hide
        // timer, then passes the URL and adapter position on.
        coreItemAdapter.setOnItemClickListener((url, position) -> {
            if (dialog != null) {
                dialog.setVisibility(GONE);
            }
            if (linkDialog != null) {
                linkDialog.setVisibility(GONE);
            }
            viewHolder.setVisibility(GONE);
            onSideDisposable();
            if (onClickCopyTitleListener != null) {
                onClickCopyTitleListener.onClickCopyTitle(url, position);
            }
        });
        rvCopyTitleFloatBall.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rvCopyTitleFloatBall.setAdapter(coreItemAdapter);

        clPriceDown = linkDialog.findViewById(R.id.cl_price_down);
        clFindTitle = linkDialog.findViewById(R.id.cl_find_title);
        clFindImage = linkDialog.findViewById(R.id.cl_find_image);
        clFragment = linkDialog.findViewById(R.id.cl_fragment);
        // The link panel's middle area holds one child at a time. It starts with the price-chart
        // view, and each tab click removes the current child before adding its own.
        clFragment.removeAllViews();
        // The chart view and the title grid are inflated once and reused across tab switches;
        // attachToRoot is false, so clFragment only gets the one that is added to it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.core_copy_url_price, clFragment, false);

        view2 = LayoutInflater.from(getContext()).inflate(R.layout.core_copy_url_title, clFragment, false);
        mChartView = view.findViewById(R.id.core_product_history);
        clFragment.addView(view);
        rvUrlCopyTitleDialog = view2.findViewById(R.id.rv_url_copy_title_dialog);
        rvUrlCopyTitleDialog.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rvUrlCopyTitleDialog.setAdapter(coreItemAdapter);


        // Price tab: highlights itself, clears the other two tabs, shows the chart view and shows
        // the divider row.
        clPriceDown.setOnClickListener(v -> {
            clPriceDown.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
            clFindImage.setBackground(null);
            clFindTitle.setBackground(null);
            clFragment.removeAllViews();
            clFragment.setBackground(getContext().getDrawable(R.drawable.core_copy_url_middle_view));
            clFragment.addView(view);
            llViewDivide.setVisibility(VISIBLE);
        });
        // Title tab: its middle background depends on onlyFindTitle, which uses the single-tab
        // background once setClFindTitleVisible has hidden the price tab.
        clFindTitle.setOnClickListener(v -> {
            clPriceDown.setBackground(null);
            clFindImage.setBackground(null);
            clFindTitle.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
            clFragment.removeAllViews();
            clFragment.setBackground(onlyFindTitle ? getContext().getDrawable(R.drawable.core_copy_url_middle_view) : getContext().getDrawable(R.drawable.core_copy_url_middle_view_one));
            clFragment.addView(view2);
            llViewDivide.setVisibility(GONE);
        });
        // Image tab: unlike the other two, each click inflates a new layout and builds a new
        // three-site adapter, replacing coreFindItemByImageAdapter and rvFindImage each time.
        clFindImage.setOnClickListener(v -> {
            clPriceDown.setBackground(null);
            clFindImage.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
            clFindTitle.setBackground(null);
            clFragment.removeAllViews();
            View imageView = LayoutInflater.from(getContext()).inflate(R.layout.core_copy_url_image, clFragment, false);

            clFragment.setBackground(getContext().getDrawable(R.drawable.core_copy_url_middle_view_two));
            clFragment.addView(imageView);
            llViewDivide.setVisibility(GONE);
            ArrayList<HomeLink> homeLinks = new ArrayList<>();
            homeLinks.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITENAME)),
                    ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEICON),
                    ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEURL)));
            homeLinks.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.PDDSITENAME)),
                    ConfigManager.shared().configString(ConfigManager.Config.PDDSITEICON),
                    ConfigManager.shared().configString(ConfigManager.Config.PDDSITEURL)));
            homeLinks.add(new HomeLink(String.format(getContext().getString(R.string.core_plat), ConfigManager.shared().configString(ConfigManager.Config.DYSITENAME)),
                    ConfigManager.shared().configString(ConfigManager.Config.DYSITEICON),
                    ConfigManager.shared().configString(ConfigManager.Config.DYSITEURL)));
            coreFindItemByImageAdapter = new CoreFindItemByImageAdapter(homeLinks);
            coreFindItemByImageAdapter.setOnItemClickListener(new CoreFindItemByImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Closes the link panel and reschedules auto-hide before passing on the
                    // adapter position.
                    setLinkDialogGone();
                    if (onClickFindImageListener != null) {
                        onClickFindImageListener.onClickFindImage(position);
                    }
                }
            });
            rvFindImage = imageView.findViewById(R.id.rv_find_image);
            rvFindImage.setLayoutManager(new GridLayoutManager(getContext(), 3));

            rvFindImage.setAdapter(coreFindItemByImageAdapter);

        });
    }


    @Override
    public void attachToWindow(WindowManager windowManager) {
        attachToWindow(windowManager, false);
    }

    /**
     * Shows the ball's window, or removes it when the stored preference _user_checked_close_flow
     * is true, and returns without effect if windowParams or the manager is null. A pending
     * delayed detach is disposed so it cannot remove a window that was just shown again. With
     * fromSide false the ball is fully restored and the 2 s auto-hide starts; with fromSide true
     * only the image is reset, and alpha and timers stay as they were.
     */
    public void attachToWindow(WindowManager windowManager, boolean fromSide) {
        if (windowParams == null || windowManager == null) {
            return;
        }
        this.windowManager = windowManager;
        boolean closeFlow = SharedPreferenceUtil.getInstance(getContext()).getBoolean("_user_checked_close_flow", false);
        if (closeFlow) {
            detachFromWindow(windowManager);
        } else {
            if (detachDisposable != null) {
                detachDisposable.dispose();
            }
            if (!fromSide) {
                ball.setImageResource(R.mipmap.core_touch_ball);
                ball.setAlpha(1f);
                onSideDisposable();
            } else {
                Log.d("ABCDDD", "a");
                switch (state) {
                    case LEFT:
                        ball.setImageResource(R.mipmap.core_touch_ball);
                        break;
                    case RIGHT:
                    default:
                        ball.setImageResource(R.mipmap.core_touch_ball);
                        break;
                }
            }
            // addView runs only while isAdded is false. A failure is printed and leaves isAdded
            // false, so the next call tries addView again rather than updateViewLayout.
            if (!isAdded) {
                try {
                    windowManager.addView(this, windowParams);
                    isAdded = true;
                    // Scheduled again now that the view is in the window; the earlier countdown is
                    // disposed and replaced, so the 2 s start counting from the add.
                    if (!fromSide) {
                        onSideDisposable();
                    }
                    if (onWindowListener != null) {
                        onWindowListener.onAttachedWindow(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                windowManager.updateViewLayout(this, windowParams);
            }
        }
    }

    /**
     * Resets the link panel to show and select the price tab, with the chart view in the middle
     * area and the divider row visible.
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
        llViewDivide.setVisibility(VISIBLE);
    }

    /**
     * Hides the price tab and selects the title tab; onlyFindTitle = true makes later title-tab
     * clicks keep the single-tab background.
     */
    public void setClFindTitleVisible() {
        onlyFindTitle = true;
        clPriceDown.setVisibility(GONE);
        clPriceDown.setBackground(null);
        clFindImage.setBackground(null);
        clFindTitle.setBackground(getContext().getDrawable(R.drawable.core_select_checkbox_background));
        clFragment.removeAllViews();
        clFragment.setBackground(getContext().getDrawable(R.drawable.core_copy_url_middle_view));
        clFragment.addView(view2);
        llViewDivide.setVisibility(GONE);
    }

    @Override
    public void attachToWindow(WindowManager windowManager, int x, int y) {
        Log.e("ABCDDD", "ABCD");
        attachToWindow(windowManager, x, y, false);
    }

    /**
     * Writes x and y into windowParams, passes them to savePositions and x to initSate, then
     * attaches. The position is stored even when the attach then detaches because of the close
     * preference.
     */
    public void attachToWindow(WindowManager windowManager, int x, int y, boolean fromSide) {
        windowParams.x = x;
        windowParams.y = y;
        savePositions(x, y);
        initSate(x);
        attachToWindow(windowManager, fromSide);
    }

    @Override
    public void showFloatBall() {
        setTranslationX(0f);
        ball.setAlpha(1f);
    }

    /**
     * When set through setNeeClose, it makes the next detachFromWindow remove the window even
     * after attachToWindowHalf; every detach call clears it.
     */
    private boolean neeClose;

    /**
     * Public auto-hide entry: it does nothing while a popup is flagged or the content bubble is
     * visible, and otherwise starts a 2000 ms countdown.
     */
    public void onSideDisposable() {
        if (getPopupWindowShow()) {
            return;
        }
        if (contentLayout.getVisibility() == VISIBLE) {
            return;
        }
        onSideDisposable(2000);
    }

    /**
     * Restarts the countdown by disposing any earlier timer, so calls at 0 ms and 1500 ms hide the
     * ball at 3500 ms. Nothing is scheduled while a panel is open, so closing a panel must call
     * back here. The timer ticks on the io scheduler and the callback runs on the main thread,
     * where views may be changed.
     */
    private void onSideDisposable(long time) {
        if (dialog.getVisibility() == VISIBLE || linkDialog.getVisibility() == VISIBLE || emptyDialog.getVisibility() == VISIBLE) {
            return;
        }
        if (ballSideDisposable != null) {
            ballSideDisposable.dispose();
        }
        ballSideDisposable = Observable.timer(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Checked again when the timer fires, because a spin or the content bubble
                        // may have started after it was scheduled; in that case the ball stays in
                        // place and no new timer is set.
                        if (isRotating() || contentLayout.getVisibility() == VISIBLE) {
                            return;
                        }
                        // Clears any leftover spin so the ball slides away upright.
                        rotateAnimation.cancel();
                        hasRotate = false;
                        ball.setRotation(0);
                        Log.d("ABCDDD", "b");
                        // LEFT slides toward the left edge and RIGHT toward the right; any other
                        // state only resets the image and does not hide.
                        switch (state) {
                            case LEFT:
                                hideFloatBall(true);
                                break;
                            case RIGHT:
                                hideFloatBall(false);
                                break;
                            default:
                                ball.setImageResource(R.mipmap.core_touch_ball);
                                break;
                        }
                    }
                });
    }

    /**
     * Slides the whole layout half a ball width toward the edge over 500 ms, then dims the ball to
     * 50%: a 120 px ball on the left ends at translationX −60. It does nothing while either bubble
     * is visible, while a popup is flagged, or while translationX is non-zero, so a call during or
     * after a slide has no effect until showFloatBall clears the offset.
     */
    public void hideFloatBall(boolean isLeft) {
        if (noneContentLayout.getVisibility() == VISIBLE) {
            return;
        }
        if (contentLayout.getVisibility() == VISIBLE) {
            return;
        }
        if (isPopupWindowShow) {
            return;
        }
        if (getTranslationX() != 0) {
            return;
        }
        float transX = isLeft ? -ball.getWidth() : ball.getWidth();
        transX /= 2f;
        tranAnim = ObjectAnimator.ofFloat(this, "translationX", 0f, transX);
        tranAnim.setDuration(500);
        tranAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        tranAnim.start();
        // The end callback arrives on a later frame than start(), so adding the listener here
        // still catches it. It removes itself and sets tranAnim to null, so moveView and
        // ballAnimation see no slide in progress.
        tranAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd: " + (ball.getX() + ball.getTranslationX()));
                ball.setAlpha(0.5f);
                tranAnim.removeListener(this);
                tranAnim = null;
            }
        });
    }

    /**
     * Attaches the ball already sliding toward its edge. Like attachToWindow, it checks the close
     * preference and drops a pending detach, but it stops any spin and calls hideFloatBall instead
     * of starting the timer. isHalf is set only when the view is newly added, which makes the next
     * detachFromWindow do nothing unless neeClose is set.
     */
    public void attachToWindowHalf(WindowManager windowManager, int x, int y) {
        if (windowParams == null || windowManager == null) {
            return;
        }
        this.windowManager = windowManager;
        boolean closeFlow = SharedPreferenceUtil.getInstance(getContext()).getBoolean("_user_checked_close_flow", false);
        if (closeFlow) {
            detachFromWindow(windowManager);
        } else {
            if (detachDisposable != null) {
                detachDisposable.dispose();
            }
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
                hasRotate = false;
            }
            Log.d("ABCDDD", "c");
            switch (state) {
                case LEFT:
                    hideFloatBall(true);
                    break;
                case RIGHT:
                default:
                    hideFloatBall(false);
                    break;
            }
            windowParams.x = x;
            windowParams.y = y;
            if (!isAdded) {
                try {
                    windowManager.addView(this, windowParams);
                    Log.d(TAG, "attachToWindowHalf: --------------");
                    isAdded = true;
                    isHalf = true;
                    if (onWindowListener != null) {
                        onWindowListener.onAttachedWindow(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                windowManager.updateViewLayout(this, windowParams);
            }
        }
    }

    @Override
    public void moveView(int x, int y) {
        if (isAttachToWindow) {
            return;
        }
        if (tranAnim != null) {
            tranAnim.cancel();
            tranAnim = null;
        }
        // Alpha below 1 or a non-zero offset means the ball is half-hidden or was mid-slide;
        // cancelling the animator alone would leave it there.
        if (ball.getAlpha() < 1f || getTranslationX() != 0) {
            showFloatBall();
        }
        if (state == POSITION.LEFT) {
            setViewHolderLayout();
        } else {
            setViewHolderLayout2();
            Log.d("cqx_____", "width: " + ball.getHeight() + "height" + ball.getHeight());
        }
        contentLayout.setState(state);
        windowParams.x = x;
        windowParams.y = y;
        windowManager.updateViewLayout(this, windowParams);
        initSate(x);
        if (hasRotate) {
            return;
        }
        onSideDisposable();
    }

    @Override
    public void detachFromWindowTime(WindowManager windowManager) {
        detachFromWindowDelay(windowManager, 85L);
    }

    /**
     * Set when attachToWindowHalf adds the window; it lets exactly one following detachFromWindow
     * return without removing anything.
     */
    private boolean isHalf;

    @Override
    public void detachFromWindow(WindowManager windowManager) {
        this.windowManager = windowManager;
        if (!neeClose && isHalf) {
            isHalf = false;
            return;
        }
        neeClose = false;
        if (isAdded) {
            if (ballSideDisposable != null) {
                ballSideDisposable.dispose();
            }
            if (getContext() instanceof Activity) {
                windowManager.removeViewImmediate(this);
            } else {
                windowManager.removeView(this);
            }
            showFloatBall();
            rotateAnimation.cancel();
            ball.setRotation(0);
            hasRotate = false;
            isAdded = false;
            Log.d(TAG, "detachFromWindow BALL: 隐藏");
        }
    }

    @Override
    protected void onMove(android.view.View view, int x, int y) {
        if (isAttachToWindow()) {
            return;
        }
        if (contentLayout.getVisibility() == VISIBLE) {
            return;
        }
        if (noneContentLayout.getVisibility() == VISIBLE) {
            return;
        }
        if (isRotating()) {
            return;
        }
        if (hasRotate) {
            return;
        }
        super.onMove(view, x, y);
    }

    public void setNeeClose(boolean neeClose) {
        this.neeClose = neeClose;
    }

    public ImageView getBall() {
        return ball;
    }

    /**
     * Tip bubble shown beside the ball in its own window. Only the one-argument constructor fills
     * wParams and wManager; an instance made with the three-argument form keeps them null, so its
     * attachToWindow and updateViewPos do nothing. It also handles SpecialPermissionDialog button
     * clicks by saving _need_permission.
     */
    public class NoneContentLayout extends FloatInfoLayout.AnimationContentLayout implements SpecialPermissionDialog.OnDialogListener {
        private Disposable delayDispose;
        private static final String DEFAULT_TITLE = "复制链接 自动比价";
        private TextView title;
        private String openUrl;
        private Disposable sideDisposal;
        protected WindowManager.LayoutParams wParams = null;
        protected WindowManager wManager = null;
        /**
         * Inside this class this field hides the outer panel of the same name, so dialog here
         * always means the permission dialog.
         */
        private SpecialPermissionDialog dialog;

        /**
         * Builds a 28 dp tall bubble holding one bold, centred 14 sp label in a 24 dp row, with 60
         * px of padding on each side of the text; the first background follows state.
         */
        public NoneContentLayout(Context context, POSITION state, String title) {
            super(context, state);
            dialog = new SpecialPermissionDialog(getContext());
            dialog.setOnDialogListener(this);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 28)));
            switch (state) {
                case LEFT:
                    setBackgroundResource(R.drawable.core_float_tip_left_background);
                    break;
                case RIGHT:
                default:
                    setBackgroundResource(R.drawable.core_float_tip_background);
                    break;
            }
            TextView textView = new TextView(getContext());
            textView.setText(title); //显示的内容
            textView.setPadding(60, 0, 60, 0);
            textView.setTextColor(Color.parseColor("#5E5241")); //字体颜色
            textView.setTextSize(14);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD); // 字体

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 24)); // 设置布局参数（TextView的宽度和高度）

            layoutParams.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            this.title = textView;
            addView(textView);
        }


        public WindowManager.LayoutParams getWindowParam() {
            return wParams;
        }

        public WindowManager getWindowManage() {
            return wManager;
        }

        /**
         * Sizes the bubble to four fifths of the given ball height and centres it vertically, so a
         * height of 100 gives an 80 px window at y + 10. The window is added only when the bubble
         * has no parent; later calls only rewrite wParams without applying them.
         */
        public void attachToWindow(int x, int y, int height) {
            if (wParams != null) {
                wParams.height = height * 4 / 5;
                wParams.x = x;
                wParams.y = y + height / 10;
            }

            if (wManager != null && wParams != null && getParent() == null) {
                wManager.addView(this, wParams);
            }
        }

        /**
         * Same centring with a five-sixths ratio, so a height of 120 gives a 100 px window at y +
         * 10. The change is applied only if the bubble is already in a window; otherwise the new
         * values wait in wParams.
         */
        public void updateViewPos(int x, int y, int height) {
            if (wParams != null) {
                wParams.height = height * 5 / 6;
                wParams.x = x;
                wParams.y = y + height / 12;

            }
            if (wManager != null && wParams != null && getParent() != null) {
                wManager.updateViewLayout(this, wParams);
            }
        }


        /**
         * Null or empty content falls back to the same text as DEFAULT_TITLE.
         */
        public void setTitle(String content) {
            if (TextUtils.isEmpty(content)) {
                content = "复制链接 自动比价";
            }
            title.setText(content);
        }

        /**
         * Hides the bubble after time ms on the main thread and replaces any earlier pending hide;
         * time is unboxed, so it must not be null.
         */
        public void onSideDiposable(Long time) {
            if (sideDisposal != null) {
                sideDisposal.dispose();
            }
            sideDisposal = Observable.timer(time, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> setVisibility(GONE));
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public NoneContentLayout(Context context) {
            this(context, POSITION.RIGHT, DEFAULT_TITLE);
            wParams = FloatBallUtil.getLayoutParams(context);
            wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        @Override
        public void setState(POSITION state) {
            // After the superclass handles the new side, this switches to the core_tip_*
            // backgrounds, which differ from the core_float_tip_* ones the constructor chose.
            super.setState(state);
            switch (state) {
                case LEFT:
                    setBackgroundResource(R.drawable.core_tip_left_background);
                    break;
                case RIGHT:
                default:
                    setBackgroundResource(R.drawable.core_tip_background);
                    break;
            }
        }

        @Override
        public void onClickCancle() {
            // Saves _need_permission as false when the dialog is cancelled.
            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_need_permission", false);
        }

        @Override
        public void onClickApply() {
            // Saves the flag as true and, when AUtil.isBackToFont returns false, opens the route
            // shown through GoRouter with the same flag as an extra.
            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_need_permission", true);
            if (!AUtil.isBackToFont(getContext())) {
                GoRouter.getInstance().build("/bjg_main/home/new/act")
                        .withBoolean("_need_permission", true)
                        .go(getContext());
            }
        }
    }

    /**
     * Places the tip bubble beside the ball once its width is known. It is set INVISIBLE rather
     * than GONE so it takes part in layout, and a one-shot layout listener then places and shows
     * it. On the left the bubble starts at the ball's centre; on the right it ends there, so x
     * 900, a 120 px ball and a 300 px bubble give 900 − 60 − 300 = 540. The work is posted to the
     * main looper.
     */
    public void updateNoContentPosi() {
        if (state == POSITION.LEFT) {
            new Handler(Looper.getMainLooper()).post(() -> {
                noneContentLayout.setVisibility(INVISIBLE);
                noneContentLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        noneContentLayout.updateViewPos(windowParams.x + ball.getWidth() / 2,
                                windowParams.y,
                                ball.getHeight());
                        noneContentLayout.setVisibility(VISIBLE);
                        // The listener removes itself, so later layout passes, such as text
                        // changes, do not move the bubble again.
                        noneContentLayout.removeOnLayoutChangeListener(this);
                    }
                });
                Log.d("cqx_____", "contentLayout.getWidth(): " + noneContentLayout.getWidth() + "ball.getWidth() " + ball.getWidth());
            });

        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                noneContentLayout.setVisibility(INVISIBLE);
                noneContentLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        noneContentLayout.updateViewPos(windowParams.x - ball.getWidth() / 2 - noneContentLayout.getWidth(),
                                windowParams.y,
                                ball.getHeight());
                        noneContentLayout.setVisibility(VISIBLE);
                        noneContentLayout.removeOnLayoutChangeListener(this);
                    }
                });
                Log.d("cqx_____", "contentLayout.getWidth(): " + noneContentLayout.getWidth() + "ball.getWidth() " + ball.getWidth());
            });
        }
    }

    /**
     * Read by the rotation repeat listener and set when the content bubble is placed, so the spin
     * finishes its current turn and stops.
     */
    private volatile boolean needPauseAfterCurrentCycle = false;

    /**
     * Places the content bubble in the same one-shot way as updateNoContentPosi and also ends the
     * loading spin: needPauseAfterCurrentCycle asks the animator to stop at the next turn
     * boundary, and hasRotate is cleared so dragging and auto-hide can resume once the bubble is
     * hidden.
     */
    public void updateContentPosi() {
        if (state == POSITION.LEFT) {
            new Handler(Looper.getMainLooper()).post(() -> {
                contentLayout.setVisibility(INVISIBLE);
                contentLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        contentLayout.updateViewPos(windowParams.x + ball.getWidth() / 2,
                                windowParams.y,
                                ball.getHeight());
                        contentLayout.setVisibility(VISIBLE);
                        needPauseAfterCurrentCycle = true;
                        hasRotate = false;
                        contentLayout.removeOnLayoutChangeListener(this);
                    }
                });
                Log.d("cqx_____", "contentLayout.getWidth(): " + contentLayout.getWidth() + "ball.getWidth() " + ball.getWidth() + "windowparams.x" + windowParams.x + "FINALX" + (windowParams.x - ball.getWidth() / 2 - contentLayout.getWidth()));
            });

        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                contentLayout.setVisibility(INVISIBLE);
                contentLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        contentLayout.updateViewPos(windowParams.x - ball.getWidth() / 2 - contentLayout.getWidth(),
                                windowParams.y,
                                ball.getHeight());
                        contentLayout.setVisibility(VISIBLE);
                        needPauseAfterCurrentCycle = true;
                        hasRotate = false;
                        contentLayout.removeOnLayoutChangeListener(this);
                    }
                });
                Log.d("cqx_____", "contentLayout.getWidth(): " + contentLayout.getWidth() + "ball.getWidth() " + ball.getWidth() + "windowparams.x" + windowParams.x + "FINALX" + (windowParams.x - ball.getWidth() / 2 - contentLayout.getWidth()));
            });
        }
    }

    /**
     * Hides the content bubble, then starts the spin.
     */
    public void ballAnimation() {
        contentLayout.setVisibility(GONE);
        ballAnimation(false);
    }

    /**
     * Starts the loading spin: restores the ball, cancels the auto-hide timer and any slide, then
     * turns the ball 0→360 every 800 ms, linearly and without end, after a 10 ms delay. The spin
     * continues until updateContentPosi asks it to stop at the next turn, or until
     * attachToWindowHalf or detachFromWindow cancel it. hasRotate is set at once, so drags are
     * refused even before the delay has passed.
     */
    private void ballAnimation(boolean bcny) {
        showFloatBall();
        if (ballSideDisposable != null) {
            ballSideDisposable.dispose();
        }
        if (tranAnim != null) {
            tranAnim.cancel();
            // Cancelling an Android animator also fires onAnimationEnd, whose listener dims the
            // ball to 50%, so the ball is restored a second time afterwards.
            showFloatBall();
            tranAnim = null;
        }
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // 设置动画旋转的时长
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimation.setStartDelay(10);
        rotateAnimation.start();
        hasRotate = true;

        if (animationDis != null) {
            animationDis.dispose();
        }
    }

    /**
     * Set from outside while a popup window is up; onSideDisposable and hideFloatBall both refuse
     * to hide the ball while it is true.
     */
    private volatile boolean isPopupWindowShow = false;

    public void setPopupWindowShow(boolean popupWindowShow) {
        isPopupWindowShow = popupWindowShow;
    }

    public boolean getPopupWindowShow() {
        return isPopupWindowShow;
    }

    public AppCompatImageView getCoreBack() {
        return coreBack;
    }

    public AppCompatImageView getCoreBacklink() {
        return coreBacklink;
    }

    ShareProductDetailLineChartView getShareProductDetailLineChartView() {
        return mChartView;
    }

    /**
     * Shows the copy-title panel and holder strip after hiding the other two panels, and returns
     * early if the holder or panel is missing.
     */
    void setDialogVisible() {
        if (viewHolder == null || dialog == null) {
            return;
        }
        if (linkDialog != null) {
            linkDialog.setVisibility(GONE);
        }
        if (emptyDialog != null) {
            emptyDialog.setVisibility(GONE);
        }
        viewHolder.setVisibility(VISIBLE);
        dialog.setVisibility(VISIBLE);
    }

    /**
     * Shows the link panel and holder strip after hiding the other two panels.
     */
    void setLinkDialogVisible() {
        if (viewHolder == null || linkDialog == null) {
            return;
        }
        if (dialog != null) {
            dialog.setVisibility(GONE);
        }
        if (emptyDialog != null) {
            emptyDialog.setVisibility(GONE);
        }
        viewHolder.setVisibility(VISIBLE);
        linkDialog.setVisibility(VISIBLE);
    }

    /**
     * Shows the empty panel and holder strip after hiding the other two panels.
     */
    void setEmptyDialogVisible() {
        if (viewHolder == null || emptyDialog == null) {
            return;
        }
        if (dialog != null) {
            dialog.setVisibility(GONE);
        }
        if (linkDialog != null) {
            linkDialog.setVisibility(GONE);
        }
        viewHolder.setVisibility(VISIBLE);
        emptyDialog.setVisibility(VISIBLE);
    }

    void setDialogTitle(String s) {
        if (dialog == null) {
            return;
        }
        tvFloatBallCopy.setText(s);
    }

    void setLinkDialogTitle(String s) {
        if (linkDialog == null) {
            return;
        }
        tvFloatCopyUrlTitle.setText(s);
    }

    /**
     * isCoupon true selects the coupon artwork and label; false selects the red-packet ones. The
     * container is shown in both cases.
     */
    public void setCouponVisible(boolean isCoupon, double price) {

        clCoupon.setVisibility(VISIBLE);

        ivCouponBackground.setImageResource(isCoupon ? R.mipmap.core_coupon_background : R.mipmap.core_rebate_background);
        tvCouponInfo.setText(isCoupon ? "元优惠券" : "元红包");
        tvPrice.setText(GWDHelper.formatPriceNum(price, "0.##"));
    }

    public void setCouponInvisible() {
        clCoupon.setVisibility(GONE);
    }

    /**
     * Restores full opacity and the ball image and restarts auto-hide, but leaves translationX as
     * it is; showFloatBall is the call that clears the slide offset.
     */
    public void showAllBall() {
        ball.setAlpha(1f);
        ball.setImageResource(R.mipmap.core_touch_ball);
        onSideDisposable();
    }

    /**
     * The link panel and holder are hidden before rescheduling, because the reschedule does
     * nothing while any panel is visible.
     */
    public void setLinkDialogGone() {
        linkDialog.setVisibility(GONE);
        viewHolder.setVisibility(GONE);
        onSideDisposable();
    }

    ConstraintLayout.LayoutParams params4;

    public void setOnClickCopyTitleListener(OnClickCopyTitleListener onClickCopyTitleListener) {
        this.onClickCopyTitleListener = onClickCopyTitleListener;
    }

    public void setOnClickFindImage(OnClickFindImageListener onClickFindImageListener) {
        this.onClickFindImageListener = onClickFindImageListener;
    }

    /**
     * Receives the clicked site's URL and adapter position from either copy-title grid after the
     * panels have been closed.
     */
    public interface OnClickCopyTitleListener {
        void onClickCopyTitle(String url, int position);
    }

    /**
     * Hides the content bubble; hasShowBar reports whether it is visible, and refreshData passes
     * its arguments straight to it.
     */
    @Override
    public void hideAllBar() {
        contentLayout.setVisibility(GONE);
    }

    @Override
    public boolean hasShowBar() {
        return contentLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void refreshData(boolean isLast, PopupWindowData data, Function0<Unit> callback) {
        contentLayout.refreshData(isLast, data, callback);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("cqxxxx_initBall", "windowManager.getDefaultDisplay().getRotation(): " + windowManager.getDefaultDisplay().getRotation());
        if (windowManager.getDefaultDisplay().getRotation() != Surface.ROTATION_0) {
            setAlpha(0f);
        } else {
            if (windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_0) {
                setAlpha(1f);
            }
        }
    }

    /**
     * Position lock set by changePosition; while it is true, moveView and onMove ignore drags, and
     * in this class only setAttachToWindow can clear it.
     */
    private volatile boolean isAttachToWindow = false;

    public boolean isAttachToWindow() {
        return isAttachToWindow;
    }

    public void setAttachToWindow(boolean attachToWindow) {
        isAttachToWindow = attachToWindow;
    }

    /**
     * Locks the ball and, if its current y is at or below the given y, lifts it to y − 1.5 ball
     * heights, so y 1000 with a 120 px ball gives 820. A y of 0 only locks.
     */
    public void changePosition(int x, int y) {
        Log.d("cqxxxx======tag", "windowParams.x : " + windowParams.x + "  windowParams.y : " + windowParams.y + "  x : " + x + "  y : " + y);
        if (y == 0) {
            setAttachToWindow(true);
            return;
        }

        // The comparison is inclusive, so a ball exactly at y also moves, while a ball already
        // above y keeps its place.
        if (windowParams.y >= y) {
            windowParams.y = (int) (y - ball.getHeight() * 1.5);
            windowManager.updateViewLayout(this, windowParams);
        }
        setAttachToWindow(true);
    }

    /**
     * The parameter type is FloatInfoLayout's listener, not the nested interface declared below.
     */
    public void setOnTipHideListener(FloatInfoLayout.OnTipHideListener listener) {
        InitBallLayout.onTipHideListener = listener;
    }

    public interface OnTipHideListener {
        void onTipHided();
    }

    /**
     * Receives the position reported by the find-image grid after the link panel has been closed.
     */
    public interface OnClickFindImageListener {
        void onClickFindImage(int platform);
    }
}
