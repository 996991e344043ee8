/*
 * Shows a looping, auto-scrolling carousel of Banner images in a ViewPager inside a rounded frame,
 * with a row of dots along the bottom. setBanners stores the list, and reload, which also runs on
 * attach, rebuilds the adapter's pages and the dots and then starts a one-shot timer. Each time
 * the timer fires it advances one page, and the page-change listener restarts the timer on every
 * scroll-state change, which keeps the carousel moving. With more than one banner, the adapter
 * puts a copy of the last banner in front and a copy of the first at the end, and on idle the
 * listener jumps silently from a copy to the matching real page. A touch disposes the timer,
 * lifting the finger starts it again, and detaching disposes it.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velladex.base.model.Banner;
import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.telriro.detail.widget.RoundAngleFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerView extends ConstraintLayout {

    private static final String TAG = "BannerView";

    private RoundAngleFrameLayout roundAngleFrameLayout;

    /**
     * Milliseconds between automatic advances. Each timer fires only once, after this delay.
     */
    private long DELAY_TIME = 3000L;// 滚动时间间隔

    private HomeBannerAdapter homeBannerAdapter;//广告数据

    private OnItemBannerClickListener onItemBannerClickListener;

    /**
     * Holds the list passed to setBanners as given. Only reload reads it.
     */
    private List<Banner> dataSource = new ArrayList<>();

    private ViewPager vp;//Viewpager

    /**
     * One dot per real banner, so dot i belongs to real banner i. The adapter's setBannersViews
     * fills this list and reload clears it.
     */
    private List<ItemPoint> points = new ArrayList<>();

    private LinearLayout pointLayout;

    /**
     * The pending timer from startScroll, or null before the first start. It is disposed on touch,
     * on each scroll-state change and on detach.
     */
    private Disposable scrollDispobale;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        RoundAngleFrameLayout roundLayout = new RoundAngleFrameLayout(context);
        ConstraintLayout.LayoutParams roundLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        roundLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        roundLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        roundLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        roundLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        roundLayout.setLayoutParams(roundLayoutParams);
        roundLayout.setRadius(LayoutUtils.dpToPx(context, 10));
        addView(roundLayout);
        roundAngleFrameLayout = roundLayout;

        ViewPager viewPager = new ViewPager(context);
        viewPager.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        // The pager goes inside the rounded frame. The dot row is added to this layout afterwards,
        // so it is drawn above the pager.
        roundLayout.addView(viewPager);
        vp = viewPager;

        LinearLayout dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        ConstraintLayout.LayoutParams dotLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dotLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        dotLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        dotLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // Pinning both sides centers the dot row horizontally, and the margin lifts it 5dp above
        // the bottom edge.
        dotLayoutParams.bottomMargin = LayoutUtils.dpToPx(context, 5);
        dotLayout.setLayoutParams(dotLayoutParams);
        addView(dotLayout);
        pointLayout = dotLayout;

        //设置adapter
        HomeBannerAdapter adapter = new HomeBannerAdapter();
        // This listener reads onItemBannerClickListener when a click happens, so a listener set
        // after construction still receives clicks.
        adapter.setOnItemBannerClickListener(new OnItemBannerClickListener() {
            @Override
            public void onItemBannerClick(Banner banner) {
                if (onItemBannerClickListener != null) {
                    onItemBannerClickListener.onItemBannerClick(banner);
                }
            }
        });
        viewPager.setAdapter(adapter);
        homeBannerAdapter = adapter;

        // Both listeners hold this view through a WeakReference and return early once that
        // reference has been cleared.
        viewPager.setOnTouchListener(new WeakTouchListener(this));
        viewPager.addOnPageChangeListener(new WeakPageChangeListener(this));
    }

    public void setRadius(int radius) {
        if (roundAngleFrameLayout != null) {
            roundAngleFrameLayout.setRadius(radius);
        }
    }

    /**
     * 设置条目点击最监听器
     */
    public void setOnItemBannerClickListener(OnItemBannerClickListener listener) {
        this.onItemBannerClickListener = listener;
    }

    /**
     * Observable.timer emits once, so each call schedules a single advance. Continuous scrolling
     * depends on onPageScrollStateChanged calling startScroll again after each page change. The
     * wait runs on a new thread, and the page change runs on the main thread, where view updates
     * must happen.
     */
    private Disposable startScroll() {
        return Observable.timer(DELAY_TIME, TimeUnit.MILLISECONDS). //延迟DELAY_TIME毫秒后发送一次
                subscribeOn(Schedulers.newThread()).//在新线程被观察者来切换一些信息，然后在主线程观察者来处理这些信息。
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // From the last real page, this moves onto the copy of the first banner,
                        // and the idle handler then jumps to page 1 without animation.
                        vp.setCurrentItem(vp.getCurrentItem() + 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 广告点击事件
     */
    public interface OnItemBannerClickListener {
        void onItemBannerClick(Banner banner);
    }

    /**
     * Only stores the list. Nothing changes on screen until reload runs, either directly or on the
     * next attach.
     */
    public void setBanners(List<Banner> banners) {
        this.dataSource = banners;
    }

    /**
     * Clearing the dots first matters because setBannersViews appends new dots to points and
     * pointLayout. Without the clear, the row would keep the old dots as well.
     */
    public void reload() {
        if (homeBannerAdapter != null) {
            pointLayout.removeAllViews();
            points.clear();
            homeBannerAdapter.setBannersViews(dataSource);
            // Page 0 is the copy of the last banner, so the first real banner is page 1. For
            // banners A B C, the pages are C A B C A and the pager starts at index 1, on A. A
            // single banner gets no loop and no timer.
            if (dataSource.size() > 1) {
                vp.setCurrentItem(1);
                scrollDispobale = startScroll();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing here keeps a pending advance from firing after the view has left the window.
        if (scrollDispobale != null) {
            scrollDispobale.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * A dot view 13dp wide and 5dp tall. The selected dot is fully opaque and every other dot is
     * half transparent.
     */
    private class ItemPoint extends View {
        Paint paint;
        private boolean isSelected;

        public ItemPoint(Context context) {
            this(context, null);
        }

        public ItemPoint(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ItemPoint(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setLayoutParams(new ViewGroup.LayoutParams(LayoutUtils.dpToPx(context, 13), LayoutUtils.dpToPx(context, 5)));
            paint = new Paint();
            paint.setColor(Color.WHITE);
            setAlpha(0.5f);
        }


        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A radius of 2.5dp gives a 5dp circle, which fills the view's height and is centered
            // across its width.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, LayoutUtils.dpToPx(getContext(), 2.5f), paint);
        }

        public void setSelectedPoint(boolean isSelected) {
            this.isSelected = isSelected;
            if (isSelected) {
                setAlpha(1.0f);
            } else {
                setAlpha(0.5f);
            }
        }

        /**
         * Returns this class's own flag rather than View's selected state, which setSelectedPoint
         * never changes.
         */
        @Override
        public boolean isSelected() {
            return isSelected;
        }
    }


    /**
     * 必需实现的adapter
     */
    private class HomeBannerAdapter extends PagerAdapter {

        /**
         * Set by the BannerView constructor and reached from each page through
         * WeakItemClickListener.
         */
        private OnItemBannerClickListener onItemBannerClickListener;

        public void setOnItemBannerClickListener(OnItemBannerClickListener listener) {
            this.onItemBannerClickListener = listener;
        }

        // 广告数据
        private List<Banner> cache = new ArrayList<>();

        /**
         * After setBannersViews, this list and cache have the same size, and page i shows cache
         * entry i.
         */
        private List<BannerItemView> bannerViews = new ArrayList<>();

        /**
         * The count includes the two copy pages, so three banners give five pages.
         */
        @Override
        public int getCount() {
            // 广告数量
            return bannerViews.size();
        }

        /**
         * 设置广告数据
         */
        public void setBannersViews(List<Banner> data) {
            // Both lists are cleared before the null check, so null data leaves the pager with no
            // pages.
            bannerViews.clear();
            //清空所有数据
            cache.clear();

            if (data == null) {
                notifyDataSetChanged();
                return;
            }

            for (Banner banner : data) {
                cache.add(banner);
            }

            if (cache.size() > 1) {//如果有多于一张广告图片,则在图片数组中首尾添加2张图片用于衔接
                Banner first = cache.get(0);
                // At this point cache holds only the input, so cache.size() - 1 is the index of
                // the last element of data.
                Banner last = data.get(cache.size() - 1);
                cache.add(first);
                // Appending first and then inserting at 0 turns A B C into A B C A and then C A B
                // C A.
                cache.add(0, last);
            }

            for (int i = 0; i < cache.size(); i++) {
                BannerItemView itemView = new BannerItemView(getContext());
                // Each page gets its own forwarder, which passes clicks on to this adapter's
                // listener.
                itemView.setOnItemBannerClickListener(new WeakItemClickListener());
                bannerViews.add(itemView);
            }
            notifyDataSetChanged();

            if (cache.size() > 1) {
                // The loop leaves out the two copies, giving one dot per real banner: five cached
                // items produce three dots.
                for (int i = 0; i < cache.size() - 2; i++) {
                    ItemPoint point = new ItemPoint(getContext());
                    points.add(point);
                    pointLayout.addView(point);
                }
            }

            //第一个点是高亮
            if (!points.isEmpty()) {
                // Dot 0 matches page 1, which is where reload places the pager.
                points.get(0).setSelectedPoint(true);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are created up front, one per position. The same view is returned each time
            // its page is instantiated, and load rebinds its banner.
            BannerItemView itemView = bannerViews.get(position);
            itemView.load(cache.get(position));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a reload shows
         * the new views instead of keeping the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        private class WeakItemClickListener implements OnItemBannerClickListener {

            @Override
            public void onItemBannerClick(Banner banner) {
                if (onItemBannerClickListener != null) {
                    onItemBannerClickListener.onItemBannerClick(banner);
                }
            }
        }
    }

    /**
     * One page: a full-size image stretched with FIT_XY, plus a click handler that passes on the
     * banner bound by the last load call.
     */
    private class BannerItemView extends ConstraintLayout {

        private Banner banner;

        private OnItemBannerClickListener onItemBannerClickListener;

        private ImageView image;

        public BannerItemView(Context context) {
            this(context, null);
        }

        public BannerItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public BannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            ImageView imageView = new ImageView(context);
            ConstraintLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView);
            image = imageView;

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemBannerClickListener != null) {
                        onItemBannerClickListener.onItemBannerClick(banner);
                    }
                }
            });
        }

        /**
         * The image URL comes from banner.image, so banner must not be null here.
         */
        public void load(Banner banner) {
            this.banner = banner;
            ImageUtil.getInstance().setImageUrl(
                    image,
                    banner.image);
        }

        /**
         * 设置条目点击最监听器
         */
        public void setOnItemBannerClickListener(OnItemBannerClickListener listener) {
            this.onItemBannerClickListener = listener;
        }
    }

    /**
     * Set on the pager, this listener pauses automatic scrolling while a finger is down.
     */
    private class WeakTouchListener implements OnTouchListener {

        private WeakReference<BannerView> weakThis;

        public WeakTouchListener(BannerView view) {
            weakThis = new WeakReference<>(view);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (weakThis.get() == null) {
                return false;
            }
            // Every touch event, including moves, disposes the timer.
            if (weakThis.get().scrollDispobale != null) {
                weakThis.get().scrollDispobale.dispose();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {//捕获用户触摸屏幕事件，并释放计时器
                // The disposed Disposable stays non-null, so this check passes after the dispose
                // above. If no timer was ever started, as with a single banner, touching never
                // starts one.
                if (weakThis.get().scrollDispobale != null) {
                    weakThis.get().scrollDispobale = startScroll();
                }
            }
            // Returning false leaves the event to the ViewPager, so swiping still works.
            return false;
        }
    }

    private class WeakPageChangeListener implements ViewPager.OnPageChangeListener {

        private WeakReference<BannerView> weakThis;

        public WeakPageChangeListener(BannerView view) {
            weakThis = new WeakReference<>(view);
        }

        @Override
        public void onPageSelected(int position) {
            if (weakThis.get() == null) {
                return;
            }
            // With one page or none there are no dots to update.
            if (weakThis.get().homeBannerAdapter.getCount() > 1) {
                for (ItemPoint point : weakThis.get().points) {
                    // Every dot is reset before one is highlighted, so only one stays selected.
                    point.setSelectedPoint(false);
                }
                // Pages 0 and count-1 are copies. The last page maps to dot 0, page 0 to the last
                // dot, and any other page position to dot position-1. For pages C A B C A, page 4
                // maps to dot 0 and page 0 to dot 2.
                if (position == weakThis.get().homeBannerAdapter.getCount() - 1) {//最后一个不显示
                    weakThis.get().points.get(0).setSelectedPoint(true);
                } else if (position == 0) {//第一个不显示
                    weakThis.get().points.get(weakThis.get().points.size() - 1).setSelectedPoint(true);
                } else {
                    if (!weakThis.get().points.isEmpty()) {
                        weakThis.get().points.get(position - 1).setSelectedPoint(true);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //当滑动状态改变时调用
            if (weakThis.get() == null) {
                return;
            }
            int num = weakThis.get().homeBannerAdapter.getCount();
            int cur = weakThis.get().vp.getCurrentItem();
            if (num > 1) {
                // When the pager settles on a copy page, it jumps without animation to the real
                // page showing the same banner. With five pages, index 4 goes to 1 and index 0
                // goes to 3.
                if (state == ViewPager.SCROLL_STATE_IDLE && cur == num - 1) {//最后一个不显示
                    weakThis.get().vp.setCurrentItem(1, false);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && cur == 0) {//第一个不显示
                    weakThis.get().vp.setCurrentItem(num - 2, false);
                }

                //然后手动滚动，重新监听用户的滚动，重新开始倒计时
                if (weakThis.get().scrollDispobale != null) {
                    weakThis.get().scrollDispobale.dispose();
                }
                // A fresh DELAY_TIME wait starts on every state change when there is more than one
                // page, so the next automatic advance is counted from the last change, usually the
                // settle to idle.
                weakThis.get().scrollDispobale = startScroll();
            }
        }

        /**
         * Left empty. The dots update in onPageSelected, and the jumps between copies happen at
         * idle.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //当前页面被滑动时调用
        }
    }
}
