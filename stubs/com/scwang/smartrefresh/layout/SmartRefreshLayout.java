// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): pull down to refresh, pull up or scroll to the end to load more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private View mScrollTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag;
    private boolean mNoMoreData;
    private float mDragRate = 0.5f;
    private int mSpinner;
    private int mHeaderHeight = -1;
    private int mFooterHeight = -1;
    private float mTouchX;
    private float mTouchY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private final int mDefaultHeight;
    private final RefreshKernel mKernel = () -> SmartRefreshLayout.this;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the header creator used by every layout that declares no header of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupViews();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Sorts the children into header, content and footer, and adds the default header when none is given. */
    private void setupViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                if (mRefreshFooter == null && !mManualLoadMore) {
                    mEnableLoadMore = true;
                }
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            View header = mRefreshHeader.getView();
            addView(header, 0, header.getLayoutParams() != null ? header.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The scrolling view inside the content (found once it exists), else the content itself. */
    private View scrollTarget() {
        if (mScrollTarget == null && mContent != null) {
            mScrollTarget = findScrollable(mContent);
            if (mScrollTarget instanceof RecyclerView) {
                ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onContentScrolled();
                    }
                });
            }
        }
        return mScrollTarget != null ? mScrollTarget : mContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
            if (child == mContent) {
                int mode = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
                        : child.getLayoutParams().height == LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                        ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(height, 0), mode));
                contentWidth = child.getMeasuredWidth();
                contentHeight = child.getMeasuredHeight();
            } else {
                int childHeight = child.getLayoutParams().height;
                child.measure(childWidthSpec, childHeight > 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            mHeaderHeight = layoutPart(mRefreshHeader, left, top, true, mHeaderHeight);
        }
        if (mRefreshFooter != null) {
            mFooterHeight = layoutPart(mRefreshFooter, left, bottom, false, mFooterHeight);
        }
        scrollTarget();
        applySpinner();
    }

    /** Lays the header out above {@code edge} or the footer below it, tells it a changed height, and returns its height. */
    private int layoutPart(RefreshInternal part, int left, int edge, boolean header, int oldHeight) {
        View view = part.getView();
        int height = view.getMeasuredHeight();
        int top = header ? edge - height : edge;
        view.layout(left, top, left + view.getMeasuredWidth(), top + height);
        if (height != oldHeight) {
            part.onInitialized(mKernel, height, maxDrag(height));
        }
        return height;
    }

    private int headerHeight() {
        return mHeaderHeight > 0 ? mHeaderHeight : mDefaultHeight;
    }

    private int footerHeight() {
        return mFooterHeight > 0 ? mFooterHeight : mDefaultHeight;
    }

    private static int maxDrag(int height) {
        return (int) (height * 2.5f);
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    /** Whether a pull down (refresh) or up (load more) would start an action once released. */
    private boolean actionEnabled(boolean down) {
        return down ? mEnableRefresh : mEnableLoadMore && !mNoMoreData;
    }

    private boolean canPull(boolean down) {
        View target = scrollTarget();
        return (actionEnabled(down) || mEnableOverScrollDrag) && mState == RefreshState.None
                && (target == null || !target.canScrollVertically(down ? -1 : 1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mTouchX)
                        && canPull(dy > 0)) {
                    mTouchY += dy > 0 ? mTouchSlop : -mTouchSlop;
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && canPull(dy > 0)) {
                    mTouchY += dy > 0 ? mTouchSlop : -mTouchSlop;
                    mDragging = true;
                }
                if (mDragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onDrag(ev.getY() - mTouchY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(float distance) {
        int spinner = (int) (distance * mDragRate);
        boolean down = spinner > 0;
        RefreshInternal part = down ? mRefreshHeader : mRefreshFooter;
        int height = down ? headerHeight() : footerHeight();
        int offset = Math.min(Math.abs(spinner), maxDrag(height));
        setState(!actionEnabled(down) ? RefreshState.None
                : offset >= height ? (down ? RefreshState.ReleaseToRefresh : RefreshState.ReleaseToLoad)
                : down ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
        if (part != null) {
            part.onMoving(true, offset / (float) height, offset, height, maxDrag(height));
        }
        moveSpinner(down ? offset : -offset);
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            start(true);
        } else if (mState == RefreshState.ReleaseToLoad) {
            start(false);
        } else {
            setState(RefreshState.None);
            animateSpinner(0, null);
        }
    }

    /** Opens the header and refreshes, or opens the footer and loads more. */
    private void start(boolean refresh) {
        RefreshInternal part = refresh ? mRefreshHeader : mRefreshFooter;
        int height = refresh ? headerHeight() : footerHeight();
        setState(refresh ? RefreshState.Refreshing : RefreshState.Loading);
        animateSpinner(part == null ? 0 : refresh ? height : -height, null);
        if (part != null) {
            part.onReleased(this, height, maxDrag(height));
            part.onStartAnimator(this, height, maxDrag(height));
        }
        if (refresh && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (!refresh && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Loads more by itself once the content is scrolled to its end. */
    private void onContentScrolled() {
        View target = scrollTarget();
        if (mState == RefreshState.None && actionEnabled(false) && mLoadMoreListener != null && target != null
                && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            start(false);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void animateSpinner(int to, Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == to || !mEnableOverScrollBounce && to == 0 && mState == RefreshState.None && !mDragging) {
            moveSpinner(to);
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private void finish(boolean refresh, int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            RefreshInternal part = refresh ? mRefreshHeader : mRefreshFooter;
            if (mState == (refresh ? RefreshState.Refreshing : RefreshState.Loading)) {
                setState(refresh ? RefreshState.RefreshFinish : RefreshState.LoadFinish);
                int wait = part != null ? part.onFinish(this, success) : 0;
                postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), wait);
            }
            if (noMoreData) {
                setNoMoreData(true);
            }
        }, delayed);
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns loading more on, unless it was switched off by hand. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore && listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        finish(true, delayed, true, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        finish(true, 0, success, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        finish(true, 0, true, true);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        finish(false, 0, true, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finish(false, 0, true, true);
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    /** Opens the header and starts a refresh, as if the user had pulled. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(() -> start(true));
        return true;
    }
}
