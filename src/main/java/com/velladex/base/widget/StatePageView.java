/*
 * Container that shows at most one of four full-size state pages (loading, empty, network error
 * and auto-empty) over a content area, or hides itself entirely. initView builds each page, adds
 * it hidden, and appends it to pages in the same order as the State constants, so show and hide
 * find a page through state.ordinal(). The state field records which page is visible. show hides
 * the previous page before making the new one and the container visible, while hide or show(none)
 * hides the current page and the container. Each nested page class lays out its children in code
 * with constraints, and callers customize a page through its public fields and setters, reached
 * via the getters.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.R;
import com.velladex.base.util.LayoutUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StatePageView extends ConstraintLayout {

    /**
     * Empty-state page with an image and two centred lines of text stacked under an invisible
     * spacer that takes the top fifth of the page. The fields are public so callers can set text
     * and images directly.
     */
    public static class EmptyPage extends ConstraintLayout{
        /**
         * imageView and icon refer to the same view, as do text1 and title, so a change made
         * through either name shows on the page.
         */
        public ImageView imageView;
        public TextView text1;
        public TextView text2;
        // the detail pages' names for imageView and text1
        public ImageView icon;
        public TextView title;
        public EmptyPage(Context context) {
            super(context);
            initView();
        }

        /**
         * Replaces the drawable in the shared image view, which is also the one reached through
         * icon.
         */
        public void setImage(int resId){
            imageView.setImageResource(resId);
        }

        private void initView() {
            setBackgroundColor(Color.parseColor("#FFFFFF"));
            View viewTop = new View(getContext());
            // The ids only need to be unique among this page's children, because the constraints
            // below refer to sibling views. text2 gets no id because nothing is constrained to it.
            viewTop.setId(R.id.top);
            addView(viewTop);

            ImageView imageView = new ImageView(getContext());
            imageView.setId(R.id.image);
            addView(imageView);
            this.imageView = imageView;
            this.icon = imageView;


            TextView text1 = new TextView(getContext());
            text1.setId(R.id.text1);
            text1.setTextSize(16);
            text1.setTextColor(Color.parseColor("#333333"));
            text1.setGravity(Gravity.CENTER);
            addView(text1);
            this.text1 = text1;
            this.title = text1;

            TextView text2 = new TextView(getContext());
            text2.setTextSize(14);
            text2.setTextColor(Color.parseColor("#999999"));
            text2.setGravity(Gravity.CENTER);
            addView(text2);
            this.text2 = text2;

            // The match-constraint height lets the percent apply: at a parent height of 1000px the
            // spacer is 200px tall, and the image starts below it.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_CONSTRAINT);
            layoutParams.constrainedHeight = true;
            layoutParams.matchConstraintPercentHeight = 0.2f;
            viewTop.setLayoutParams(layoutParams);

            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            // Pinned to both parent edges, so the view is centred horizontally in the page.
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.topToBottom = viewTop.getId();
            imageView.setLayoutParams(layoutParams);

            // The match-constraint width lets the text span between the parent edges minus the
            // 20dp margins, so long text wraps there instead of widening.
            layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.topToBottom = imageView.getId();
            text1.setLayoutParams(layoutParams);

            layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.topToBottom = text1.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(),10);
            text2.setLayoutParams(layoutParams);
        }

        /**
         * Returns this so calls can be chained on the page.
         */
        public EmptyPage setPageBackground(int color){
            setBackgroundColor(color);
            return this;
        }
    }

    /**
     * Error page with the same stacked layout as EmptyPage, but on a grey background and with a
     * spacer taking 30% of the height. text2 is styled as a fixed-size button. viewTop is kept as
     * a field so setErrorTopParams can change the spacer later.
     */
    public static class ErrorPage extends ConstraintLayout {
        public ImageView imageView;
        public TextView text1,text2;
        public View viewTop;
        // the detail pages' name for text2, the retry button
        public TextView retryButton;

        public ErrorPage(Context context) {
            super(context);
            initView();
        }

        public void setImage(int resId){
            imageView.setImageResource(resId);
        }

        private void initView(){
            setBackgroundColor(Color.parseColor("#F2F2F2"));
            // The spacer is stored in the field rather than a local, because setErrorTopParams
            // reads its layout params later.
            viewTop = new View(getContext());
            viewTop.setId(R.id.top);
            addView(viewTop);

            ImageView imageView = new ImageView(getContext());
            imageView.setId(R.id.image);
            addView(imageView);
            this.imageView = imageView;


            TextView text1 = new TextView(getContext());
            text1.setId(R.id.text1);
            text1.setTextSize(14);
            text1.setTextColor(Color.parseColor("#999A9D"));
            text1.setGravity(Gravity.CENTER);
            addView(text1);
            this.text1 = text1;

            TextView text2 = new TextView(getContext());
            text2.setTextSize(14);
            text2.setTextColor(Color.parseColor("#FFFFFF"));
            text2.setGravity(Gravity.CENTER);
            // The background drawable together with white text makes text2 look like a button.
            text2.setBackgroundResource(R.drawable.base_net_error_sub_title_background);
            addView(text2);
            this.text2 = text2;
            this.retryButton = text2;

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_CONSTRAINT);
            layoutParams.constrainedHeight = true;
            layoutParams.matchConstraintPercentHeight = 0.3f;
            viewTop.setLayoutParams(layoutParams);

            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.topToBottom = viewTop.getId();
            imageView.setLayoutParams(layoutParams);

            layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.topToBottom = imageView.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(),20);
            text1.setLayoutParams(layoutParams);

            // Fixed 100x38dp size; being pinned to both parent edges centres the button
            // horizontally, and it sits 45dp below text1.
            layoutParams = new LayoutParams(LayoutUtils.dpToPx(getContext(),100),LayoutUtils.dpToPx(getContext(),38));
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(),20);
            layoutParams.topToBottom = text1.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(),45);
            text2.setLayoutParams(layoutParams);
        }

        /**
         * Changes the spacer's share of the page height. For example, 0.5f on an 800px page makes
         * a 400px spacer, which moves the image and texts down. Passing the params back through
         * setLayoutParams makes the new percent take effect in the next layout.
         */
        public void setErrorTopParams(float percentHeight){
            LayoutParams params = (LayoutParams) viewTop.getLayoutParams();
            params.constrainedHeight = true;
            params.matchConstraintPercentHeight = percentHeight;
            viewTop.setLayoutParams(params);
        }

        public ErrorPage setPageBackground(int color){
            setBackgroundColor(color);
            return this;
        }
    }

    /**
     * Loading page with a single 90dp square animated image, centred horizontally and placed 80dp
     * below the top edge.
     */
    public static class LoadingPage extends ConstraintLayout {
        private ImageView ivLoading;
        public LoadingPage(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            setBackgroundColor(Color.parseColor("#FFFFFF"));
            ImageView imageView = new ImageView(getContext());
            imageView.setId(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams layoutParams = new LayoutParams(LayoutUtils.dpToPx(getContext(),90),LayoutUtils.dpToPx(getContext(),90));

            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = LayoutParams.PARENT_ID;
            layoutParams.rightToRight = LayoutParams.PARENT_ID;
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(),80);

            imageView.setLayoutParams(layoutParams);
            addView(imageView);
            // Glide decodes the resource as an animated GIF into the image view. setLoadingIconRes
            // repeats the same load on the same view to swap the animation.
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.loading1)
                    .into(imageView);
            // The view is kept so setLoadingIconRes can target it later.
            ivLoading = imageView;
        }

        public void setLoadingIconRes(@DrawableRes int id){
            Glide.with(this)
                    .asGif()
                    .load(id)
                    .into(ivLoading);
        }

        /**
         * Does the same as setBackgroundColor, without the chained return that the other pages
         * offer.
         */
        public void setLoadingBackground(int color){
            setBackgroundColor(color);
        }
    }

    /**
     * Page with an image and one line of text under a 20% spacer. The text can carry a clickable
     * range. Unlike the other pages, initView sets no background color here.
     */
    public static class AutoEmptyPage extends ConstraintLayout{
        /**
         * Default title, used at construction and whenever setTitle gets a null or empty title.
         */
        public static final String msg = "复制链接，打开 示例APP 查询";
        private TextView textView;
        private ImageView imageView;
        public AutoEmptyPage(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            View viewTop = new View(getContext());
            viewTop.setId(R.id.top);
            addView(viewTop);

            ImageView imageView = new ImageView(getContext());
            imageView.setId(R.id.image);
            addView(imageView);
            this.imageView = imageView;


            TextView text1 = new TextView(getContext());
            text1.setId(R.id.text1);
            text1.setTextSize(14);
            text1.setTextColor(Color.parseColor("#3D4147"));
            text1.setGravity(Gravity.CENTER);
            addView(text1);
            this.textView = text1;

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_CONSTRAINT);
            layoutParams.constrainedHeight = true;
            layoutParams.matchConstraintPercentHeight = 0.2f;
            viewTop.setLayoutParams(layoutParams);

            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.topToBottom = viewTop.getId();
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            // Both sides are pinned at the default centre bias, so in a left-to-right layout the
            // 25dp left margin moves the image's centre about 12.5dp right of the page centre.
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(),25);
            imageView.setLayoutParams(layoutParams);

            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.topToBottom = imageView.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(),12);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            text1.setLayoutParams(layoutParams);
        }

        public void setImageResource(int resid){
            imageView.setImageResource(resid);
        }

        /**
         * Turns characters startIndex (inclusive) to endIndex (exclusive) into an orange link
         * without underline, and forwards taps on it to listener. The indices are also applied to
         * the default msg when title is empty, so they must fit whichever text ends up being used;
         * an out-of-range pair makes setSpan throw. For example, "Tap here" with 4 and 8 makes
         * "here" clickable.
         */
        public void setTitle(String title, int startIndex, int endIndex, OnClickListener listener){
            if (title == null || title.isEmpty()){
                title = msg;
            }

            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null){
                        listener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FF970F"));
                    ds.setUnderlineText(false);
                }
            },startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not deliver touches to ClickableSpan,
            // and the link would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        }

        /**
         * Sets plain text and replaces any earlier span. A movement method set by the other
         * overload stays on the view.
         */
        public void setTitle(String title){
            if (title == null || title.isEmpty()){
                title = msg;
            }
            textView.setText(title);
        }
    }

    /**
     * none means no page is visible. It is the starting value, even though the container itself
     * starts visible with all of its pages GONE.
     */
    private State state = State.none;
    private LoadingPage loadingPage;
    private EmptyPage emptyPage;
    private ErrorPage errorPage;

    private AutoEmptyPage autoEmptyPage;

    /**
     * Last color passed to setAllBackgroundColor; each page keeps its own default until that
     * method is called.
     */
    private int allColor = Color.WHITE;

    /**
     * Index i holds the page for the State whose ordinal is i. none has no entry.
     */
    private List<ViewGroup> pages;

    public StatePageView(Context context) {
        this(context,null);
    }

    public StatePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Applies one background to all four pages. It overrides their separate defaults: white for
     * loading and empty, light grey for error, and none for auto-empty.
     */
    public void setAllBackgroundColor(int color){
        allColor = color;
        getLoadingPage().setBackgroundColor(allColor);
        getEmptyPage().setBackgroundColor(allColor);
        getAutoEmptyPag().setBackgroundColor(allColor);
        getErrorPage().setBackgroundColor(allColor);
    }

    /**
     * For example, going from loading to neterr hides the loading page, shows the error page and
     * makes the container visible. Asking for the current state returns early and leaves the
     * container's visibility as it is.
     */
    public void show(State state){
        if (this.state == state){
            return;
        }

        if (state == State.none){
            hide();
            return;
        }

        // Coming from none there is no page to hide, and none's ordinal has no entry in pages.
        if (this.state != State.none) {
            pages.get(this.state.ordinal()).setVisibility(GONE);
        }
        this.state = state;
        pages.get(this.state.ordinal()).setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the current page and then the whole container. It does nothing if no page is showing.
     */
    public void hide(){
        if (state == State.none){
            return;
        }
        pages.get(state.ordinal()).setVisibility(GONE);
        state = State.none;
        setVisibility(GONE);
    }

    /**
     * The order of the constants must match the order of pages.add in initView. none must stay
     * last because it has no page.
     */
    public enum State{
        loading, empty, neterr,auto_empty,none
    }

    public LoadingPage getLoadingPage() {
        return loadingPage;
    }

    private void initView(){
        // Capacity 4, one slot for each state other than none.
        pages = new ArrayList<>(4);
        LoadingPage loadingPage = new LoadingPage(getContext());
        loadingPage.setVisibility(GONE);
        addView(loadingPage);
        pages.add(loadingPage);
        this.loadingPage = loadingPage;


        EmptyPage emptyPage = new EmptyPage(getContext());
        emptyPage.setVisibility(GONE);
        addView(emptyPage);
        pages.add(emptyPage);
        this.emptyPage = emptyPage;

        ErrorPage errorPage = new ErrorPage(getContext());
        errorPage.setVisibility(GONE);
        // The error page gets its default image and both texts here, so callers only need to
        // override them.
        errorPage.imageView.setImageResource(R.mipmap.base_net_error);
        errorPage.text1.setText(getResources().getText(R.string.state_page_view_net_error_text1));
        errorPage.text2.setText(getResources().getText(R.string.state_page_view_net_error_text2));
        addView(errorPage);
        pages.add(errorPage);
        this.errorPage = errorPage;

        AutoEmptyPage autoEmptyPage = new AutoEmptyPage(getContext());
        autoEmptyPage.setVisibility(GONE);
        autoEmptyPage.setImageResource(R.mipmap.base_auto_empty);
        // The auto-empty page starts with the default message and no clickable range.
        autoEmptyPage.setTitle(AutoEmptyPage.msg);
        addView(autoEmptyPage);
        pages.add(autoEmptyPage);
        this.autoEmptyPage = autoEmptyPage;

        // A match-constraint size with all four edges pinned to the parent makes each page fill the
        // container.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        loadingPage.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        emptyPage.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        errorPage.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        autoEmptyPage.setLayoutParams(layoutParams);
    }

    public ErrorPage getErrorPage() {
        return errorPage;
    }

    public EmptyPage getEmptyPage() {
        return emptyPage;
    }

    public AutoEmptyPage getAutoEmptyPag() {
        return autoEmptyPage;
    }

    public State getState() {
        return state;
    }
}
