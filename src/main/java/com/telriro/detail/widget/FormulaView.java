/*
 * Renders a Formula as one horizontally scrollable row of styled text pieces, each sub-formula
 * becoming its own text view inside a ConstraintLayout nested in a padded vertical LinearLayout.
 * setDataSource clears the row and, for a non-null formula, calls reload. reload first builds and
 * styles every piece with size and color spans, then chains the pieces start-to-end with baseline
 * alignment. Sub-formulas that carry a description get a small label pinned under their piece, and
 * labels with a link forward taps to the Callback set through setCallback.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.R;
import com.velladex.base.model.Formula;
import com.velladex.base.widget.BJGTextView;

import java.util.ArrayList;
import java.util.List;

public class FormulaView extends HorizontalScrollView {

	private static final String TAG = "FormulaView";

	/**
	 * Last formula passed to setDataSource; reload reads its sub-formulas and is only reached when
	 * it is non-null.
	 */
	private Formula formula;
	private BJGTextView tvFormula;
	/**
	 * Holds every piece and label view; reload empties it before adding, so repeated calls replace
	 * the row rather than append to it.
	 */
	private ConstraintLayout llFormula;
	/**
	 * Read at tap time, so setting it after setDataSource still reaches labels that already exist.
	 */
	private Callback callback;

	public FormulaView(Context context) {
		this(context, null);
	}

	public FormulaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FormulaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LinearLayout llContent = new LinearLayout(context);
		llContent.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_8);
		llContent.setPadding(padding, 0, padding, 0);
		llContent.setOrientation(LinearLayout.VERTICAL);
		addView(llContent);

		BJGTextView tvFormula = new BJGTextView(context);
		tvFormula.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
		tvFormula.setLayoutParams(lp);
		tvFormula.setLines(1);
		this.tvFormula = tvFormula;

		ConstraintLayout llFormula = new ConstraintLayout(context);
		llFormula.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		llContent.addView(llFormula);
		this.llFormula = llFormula;
	}

	public void setDataSource(Formula formula) {

		// Clearing before the null check means that passing null leaves an empty row.
		llFormula.removeAllViews();
		this.formula = formula;

		if (formula == null) {
			return;
		}

		reload();
	}

	private void reload() {

		llFormula.removeAllViews();

		List<Formula> subFormulas = formula.getSubFormulas();

		List<BJGTextView> subs = new ArrayList<>();

		// A null or empty list builds no views, so subs stays empty and the layout loop below
		// never touches subFormulas.
		if (subFormulas != null && !subFormulas.isEmpty()) {

			for (final Formula subFormula : subFormulas) {

				BJGTextView view = new BJGTextView(getContext());
				view.setTextColor(Color.parseColor("#111111"));
				view.setLetterSpacing(0.08f);

				// The lead piece, where indexOf gives 0, is drawn with fake bold on top of its
				// spans.
				if (subFormulas.indexOf(subFormula) == 0) {
					view.getPaint().setFakeBoldText(true);
				}

				SpannableString ss = new SpannableString(subFormula.getData());

				// For money with a symbol, the first character gets qb_px_8 and the rest qb_px_16,
				// so a value like "$12" shows a small "$" before a larger "12". The text needs at
				// least one character for the [0,1) span.
				if (subFormula.isMoney() && subFormula.hasMoneySymbol()) {
					AbsoluteSizeSpan small = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_8));
					AbsoluteSizeSpan big = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_16));
					ss.setSpan(small, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(big, 1, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				// Operator pieces are gray, at qb_px_8 by default and qb_px_11 for equal signs and
				// brackets.
				if (subFormula.isFormulaSymbol()) {

					AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_8));
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6F6F70"));

					if (subFormula.isEqualSymbol() || subFormula.isBracketsSymbol()) {
						span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_11));
					}

					ss.setSpan(colorSpan, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(span, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				if (subFormula.isNum()) {
					AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_11));
					ss.setSpan(span, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				// The lead piece's spans are added after all the others, so where size or color
				// spans overlap these take effect: qb_px_20 for an operator, or qb_px_11 on the
				// first character and qb_px_20 on the rest, colored #111111.
				if (subFormulas.indexOf(subFormula) == 0) {

					if (subFormula.isFormulaSymbol()) {
						AbsoluteSizeSpan big = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_20));
						ss.setSpan(big, 0, subFormula.getData().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						AbsoluteSizeSpan small = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_11));
						AbsoluteSizeSpan big = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_20));
						ss.setSpan(small, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(big, 1, subFormula.getData().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#111111"));
					ss.setSpan(colorSpan, 0, subFormula.getData().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				view.setText(ss);
				// Ids are offset from R.id.title by position plus one; for example, the third
				// piece (index 2) gets title + 3. This gives each piece a distinct id that the
				// constraints below refer to.
				view.setId(com.telriro.detail.R.id.title + subFormulas.indexOf(subFormula) + 1);
				subs.add(view);
			}
		}

		for (int i = 0; i < subs.size(); i++) {

			// subs was filled in subFormulas order, so index i addresses the same piece in both
			// lists.
			Formula subFormula = subFormulas.get(i);

			BJGTextView subTv = subs.get(i);
			BJGTextView preTv = null;
			BJGTextView nextTv = null;

			if (i > 0) {
				preTv = subs.get(i - 1);
			}
			if (i < subs.size() - 1) {
				nextTv = subs.get(i + 1);
			}

			ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams
					(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// Only the first piece hangs from the parent's top; the others align their baseline to
			// it, so pieces with different text sizes sit on one text line.
			if (i == 0) {
				lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
			} else {
				lp.baselineToBaseline = subs.get(0).getId();
			}

			// Each piece starts at its predecessor's end, forming a left-to-right run; the first
			// is also inset by qb_px_25 from the parent start.
			if (preTv == null) {
				lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
				lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_25);
			} else {
				lp.startToEnd = preTv.getId();
			}

			// Only the last piece is tied to the parent end, with a qb_px_25 right margin that
			// keeps trailing space inside the scrolling content.
			if (nextTv == null) {
				lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
				lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_25);
			}

			subTv.setLayoutParams(lp);
			llFormula.addView(subTv);

			Formula.Desc orgDesc = subFormula.getOrgDesc();

			if (orgDesc != null) {

				BJGTextView descView = new BJGTextView(getContext());

				String descText = orgDesc.getName();

				// Names over 12 characters are cut to their first 12 plus "...", so a 15-character
				// name is shown as 15 characters in total. getName must not return null.
				if (descText.length() > 12) {
					descText = descText.substring(0, 12) + "...";
				}

				SpannableString linkDesc = new SpannableString(descText);

				// Only labels with a non-empty link are underlined and clickable; a tap hands that
				// link to the callback.
				if (!TextUtils.isEmpty(orgDesc.getLink())) {

					UnderlineSpan underlineSpan = new UnderlineSpan();
					linkDesc.setSpan(underlineSpan, 0, linkDesc.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
					linkDesc.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 0, linkDesc.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

					descView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (callback != null) {
								callback.onClickItemPromo(orgDesc.getLink());
							}
						}
					});
				}

				descView.setId(com.telriro.detail.R.id.desc + i + 1);
				descView.setText(linkDesc);
				descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_9));

				// The first label is orange and the others dark gray; on a linked label, the
				// ForegroundColorSpan above is drawn instead of this text color.
				if (i == 0) {
					descView.setTextColor(Color.parseColor("#FF703A"));
				} else {
					descView.setTextColor(Color.parseColor("#444444"));
				}

				ConstraintLayout.LayoutParams descLp = new ConstraintLayout.LayoutParams
						(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				// Either branch ends with start and end both pinned to the piece, so the label is
				// centered under it, qb_px_5 below its bottom.
				if (i == 0) {
					descLp.startToStart = subTv.getId();
					descLp.endToEnd = subTv.getId();
				} else {
					descLp.startToStart = subTv.getId();
				}

				descLp.endToEnd = subTv.getId();
				descLp.topToBottom = subTv.getId();
				descLp.topMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_5);

				descView.setLayoutParams(descLp);
				llFormula.addView(descView);
			}
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		void onClickItemPromo(String url);
	}
}
