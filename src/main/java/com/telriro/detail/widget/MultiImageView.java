/*
 * Shows a list of image URLs as a swipeable pager of square images, with a "current/total" badge
 * in the bottom-right corner. Callers set the URLs with setDataSource, optionally set a
 * placeholder URL with setInitUrl, and then call reloadData, which rebuilds one ImageView page per
 * URL and notifies the adapter; setting data alone changes nothing on screen. ImagesAdapter serves
 * those prebuilt pages by position through a weak reference back to the view. A page listener
 * keeps the badge text in step with scrolling.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velladex.base.util.ImageUtil;
import com.velladex.base.util.LayoutUtils;
import com.bumptech.glide.request.RequestOptions;
import com.telriro.detail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends ConstraintLayout {

	/**
	 * Prebuilt pages, one per URL, in dataSource order; the adapter reads these by position.
	 */
	private List<ConstraintLayout> itemviews = new ArrayList<>();
	private ImagesAdapter adapter;
	private List<String> dataSource;
	private TextView indicatorText;
	/**
	 * Optional URL requested into every page before that page's own URL; skipped when empty.
	 */
	private String initUrl;
	private static final String TAG = "MultiImageView";
	private String page;

	public MultiImageView(Context context) {
		super(context);
		initView();
	}

	public MultiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void reloadData() {

		// Clearing and notifying before the rebuild makes getItemPosition return POSITION_NONE for
		// every live page, so the pager drops the old pages. The second notify below then
		// instantiates the new ones.
		itemviews.clear();
		adapter.notifyDataSetChanged();
		indicatorText.setVisibility(GONE);

		if (dataSource == null || dataSource.isEmpty()) {
			return;
		}
		// The badge appears only when there are two or more images.
		if (dataSource.size() > 1) {
			indicatorText.setVisibility(VISIBLE);
		}

		for (int i = 0; i < dataSource.size(); i++) {

			ConstraintLayout itemView = new ConstraintLayout(getContext());
			ImageView iv = new ImageView(getContext());
			iv.setId(R.id.image);
			// A 0x0 size with all four edges on the parent and a 1:1 ratio makes the image a
			// square that fits the page.
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams
					(0, 0);
			layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
			layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
			layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
			layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
			layoutParams.dimensionRatio = "1:1";
			iv.setLayoutParams(layoutParams);

			// The same failure image serves as both the placeholder and the error image.
			RequestOptions options = new RequestOptions();
			options.placeholder(com.velladex.base.R.mipmap.base_image_failer);
			options.error(com.velladex.base.R.mipmap.base_image_failer);

			if (!TextUtils.isEmpty(initUrl)) {
				ImageUtil.getInstance().setImageUrl(iv, initUrl, options);
			}

			ImageUtil.getInstance().setImageUrl(iv, dataSource.get(i), options);
			itemView.addView(iv);

			itemviews.add(itemView);
		}

		adapter.notifyDataSetChanged();
	}

	private void initView() {

		ViewPager viewpager = new ViewPager(getContext());

		ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams
				(0, 0);
		lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
		lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
		lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
		lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

		viewpager.setLayoutParams(lp);
		addView(viewpager);

		TextView tvIndicator = new TextView(getContext());
		// The badge is a fixed 40x25 dp box, 15 dp in from the right and bottom edges, hidden
		// until reloadData finds more than one image.
		lp = new ConstraintLayout.LayoutParams
				(LayoutUtils.dpToPx(getContext(), 40f), LayoutUtils.dpToPx(getContext(), 25f));
		lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
		lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
		lp.rightMargin = LayoutUtils.dpToPx(getContext(), 15f);
		lp.bottomMargin = LayoutUtils.dpToPx(getContext(), 15f);
		tvIndicator.setLayoutParams(lp);
		tvIndicator.setVisibility(View.GONE);
		tvIndicator.setBackgroundResource(R.drawable.detail_multi_tv_background);
		tvIndicator.setTextSize(12);
		tvIndicator.setTextColor(Color.WHITE);
		tvIndicator.setGravity(Gravity.CENTER);
		addView(tvIndicator);
		indicatorText = tvIndicator;

		ImagesAdapter adapter = new ImagesAdapter(this);
		viewpager.setAdapter(adapter);
		this.adapter = adapter;

		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Shows the 1-based page against the total; for example, index 1 of 3 images gives
				// "2/3". It updates while scrolling, using the position that onPageScrolled
				// reports.
				String text = (position + 1) + "/" + (dataSource != null ? dataSource.size() : 0);
				indicatorText.setText(text);
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public void setDataSource(List<String> dataSource) {
		this.dataSource = dataSource;
	}

	public void setInitUrl(String initUrl) {
		this.initUrl = initUrl;
	}

	/**
	 * Static and holding only a weak reference, so the adapter does not keep the MultiImageView
	 * alive; once the view is gone, it reports no pages.
	 */
	private static class ImagesAdapter extends PagerAdapter {

		private WeakReference<MultiImageView> weakThis;

		ImagesAdapter(MultiImageView multiImageView) {
			weakThis = new WeakReference<>(multiImageView);
		}

		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			if (weakThis == null || weakThis.get() == null) {
				return super.instantiateItem(container, position);
			}

			MultiImageView multiImageView = weakThis.get();
			// Pages and getCount both come from itemviews, which reloadData rebuilds after each
			// setDataSource.
			View view = multiImageView.itemviews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			if (weakThis == null || weakThis.get() == null) {
				return 0;
			}
			MultiImageView multiImageView = weakThis.get();
			if (multiImageView.dataSource == null) {
				return 0;
			}
			return multiImageView.itemviews.size();
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			if (weakThis == null || weakThis.get() == null) {
				return POSITION_NONE;
			}

			MultiImageView multiImageView = weakThis.get();

			if (multiImageView.itemviews == null || multiImageView.itemviews.isEmpty()) {
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
			return view == o;
		}
	}
}
