/*
 * Extends a line chart view with marker dots, price labels and a touch readout. Callers add Dot
 * objects with addDot and set the readout text with one of the setDrawText overloads. onDraw lets
 * the superclass draw the chart, then paints the dots, places a price label beside each labelled
 * dot, and, while a touch is active, draws a dashed vertical line and a floating card. Touch
 * handling only records the finger's x in xOfTouch, and a value of -1 hides both line and card.
 * The card is built as an off-screen LinearLayout, rendered to a bitmap and drawn onto the chart
 * canvas.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.velladex.base.R;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.Size;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.NumberHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailLineChartView extends NewLineChartView {

    private static final String TAG = "DetailLineChartView";

    private String currencySymbol;

    /**
     * Dots drawn on every frame in insertion order; filled only by addDot and emptied only by
     * removeData.
     */
    private List<Dot> dotSource = new ArrayList<>();

    /**
     * Screen-space boxes already taken in the current frame: the bounds of each dot whose type is
     * not 1, then each placed label. Cleared at the start of onDraw, so it only reflects the frame
     * being drawn.
     */
    private List<RectF> dotRects = new ArrayList<>();

    private Paint dotPaint;
    private Paint dotTextPaint;
    private Paint touchLinePaint;
    private Paint touchTextPaint;
    private Paint touchRectPaint;

    /**
     * Screen x of the current touch in pixels, or -1 when no touch is shown; drawTouchLine and
     * drawTouchPrice both skip drawing while it is negative.
     */
    private float xOfTouch = -1;
    /**
     * Card text; the card is drawn only when both dateTime and pagePrice are non-null.
     */
    private String dateTime;
    private String pagePrice;

    private boolean isTouch;
    /**
     * promoPrice and promoInfo are set together by the four-argument setDrawText and promoHistory
     * by the three-argument one; each overload clears the other's fields, so at most one promo
     * source is active.
     */
    private Double promoPrice;
    private String promoInfo;
    private PromoHistory promoHistory;


    /**
     * A point in chart data units plus how to draw it. Type 1 draws a hollow ring that labels may
     * cover; any other type draws a haloed solid dot whose bounds labels avoid. bottom changes the
     * first label position tried in layoutDotTextIfNeed.
     */
    public static class Dot implements Comparable{
        public PointF point;
        public int color;
        public boolean showLabel;
        public int type;
        public boolean bottom;
        public Dot(PointF point, int color, boolean showLabel, int type) {
            this.point = point;
            this.color = color;
            this.showLabel = showLabel;
            this.type = type;
        }

        public Dot(PointF point, int color, boolean showLabel, int type, boolean bottom) {
            this.point = point;
            this.color = color;
            this.showLabel = showLabel;
            this.type = type;
            this.bottom = bottom;
        }

        @Override
        public int compareTo(Object o) {
            // Orders dots by descending x, so sorting puts the rightmost dot first: a dot at x 5
            // compared with one at x 3 returns -1 and sorts ahead. Any argument that is not a Dot
            // compares as equal.
            if(o instanceof Dot){
                if(this.point.x < ((Dot) o).point.x)
                    return 1;
                else if(this.point.x > ((Dot) o).point.x)
                    return -1;
                else
                    return 0;
            }
            return 0;
        }
    }

    public DetailLineChartView(Context context) {
        this(context,null);
    }

    public DetailLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DetailLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The paints must exist before initPaint configures them. The currency symbol starts as
        // NumberHelper.rmbSymbol() until setCurrencySymbol replaces it.
        super(context, attrs, defStyleAttr);
        dotPaint = new Paint();
        dotTextPaint = new Paint();
        touchLinePaint = new Paint();
        touchTextPaint = new Paint();
        touchRectPaint = new Paint();

        currencySymbol = NumberHelper.rmbSymbol();

        initPaint();
    }

    public void addDot(Dot dot){
        // Does not call invalidate, so the caller must trigger a redraw; a dot added twice is kept
        // and drawn twice.
        dotSource.add(dot);
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void removeData() {
        // Clearing the dots and boxes together with the superclass data keeps any stale dot or
        // label out of the next draw.
        super.removeData();
        dotSource.clear();
        dotRects.clear();
    }

    @Override
    protected void handleTouchEvents(MotionEvent event) {
        super.handleTouchEvents(event);

        // With no data, or with x left of the plot or beyond its width, xOfTouch keeps its
        // previous value, so the line stays where the finger last was inside the plot. Example:
        // with drawInsets.left 40 and width 600, x 30 and x 650 are ignored while x 400 is
        // recorded.
        if (dataSource.isEmpty() || event.getX() < drawInsets.left || event.getX() > drawInsets.left + drawingSize.width) return;
        xOfTouch = event.getX();
        invalidate();
    }

    @Override
    protected void onTouchChanged(boolean touching) {
        super.onTouchChanged(touching);
        isTouch = touching;
        // On release xOfTouch goes back to -1 and a redraw removes the line and card; on press
        // nothing is drawn until handleTouchEvents records a position.
        if (!touching){
            xOfTouch = -1;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // dotRects must be emptied before drawDots refills it, and labels come after the dots so
        // they can avoid every dot box; the touch line and card are drawn last so they sit on top
        // of the labels.
        dotRects.clear();
        drawDots(canvas);
        drawDotTexts(canvas);
        drawTouchLine(canvas);
        drawTouchPrice(canvas);
    }

    public void setDrawText(String dateTime,String pagePrice){
        // Passing null as the history clears all promo fields, so the card shows only date and
        // price.
        setDrawText(dateTime, pagePrice, null);
    }


    public void setDrawText(String dateTime,String pagePrice,PromoHistory promoHistory){
        this.dateTime = dateTime;
        this.pagePrice = pagePrice;
        this.promoHistory = promoHistory;
        this.promoPrice = null;
        this.promoInfo = null;

        invalidate();
    }

    private void drawTouchPrice(Canvas canvas) {
        // Builds the card from whichever promo source is set, with promoHistory taking priority
        // over promoPrice and promoInfo, then places it beside the touch on the side with more
        // room, one third of the way down the view.
        if(xOfTouch < 0 || this.dateTime == null || this.pagePrice == null){
            return;
        }

        // Shadow layers on shapes other than text are not drawn by hardware-accelerated canvases
        // on older API levels, so the view switches to a software layer before drawing the
        // shadowed rectangle.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);

        int spacingToBorder = LayoutUtils.dpToPx(getContext(),10);

        LinearLayout contentView;
        if (promoHistory != null) {
            List<String> listNew = new ArrayList<>();
            for (PromoHistory.Info info : promoHistory.infos) {
                listNew.add(info.tag + ":" + info.text);
            }

            // Joins the entries as tag:text with ';' between them and none in front; tags A and B
            // with texts x and y give A:x;B:y. No entry is skipped here because each one contains
            // ':'.
            String phStr = listToString(listNew, new Separator(";"));
            Paint testPaint = new Paint();
            testPaint.setTextSize(LayoutUtils.dpToPx(getContext(), 11));
            testPaint.setColor(Color.parseColor("#666666"));
            // The promo text's width cap is the wider side of the touch minus the spacing and 70
            // px. Example: a 1000 px view, touch at 300 and 30 px spacing give max(700, 300) - 30
            // - 70 = 600.
            contentView = getFloatWindow(dateTime,pagePrice,
                    promoHistory.price, phStr,
                    Math.max(getWidth() - xOfTouch, xOfTouch) - spacingToBorder - 70);
        } else if (promoPrice != null && promoInfo != null) {
            contentView = getFloatWindow(dateTime, pagePrice, promoPrice, promoInfo, 1000);
        } else {
            contentView = getFloatWindow(dateTime, pagePrice, null, null, 1000);
        }

        RectF rectF = new RectF();
        // getHeight()/3 is integer division, so a 301 px tall view puts the top at 100.
        rectF.top = getHeight()/3;
        rectF.bottom =rectF.top + LayoutUtils.unDisplayViewSize(contentView)[1];

        // Example in a 1000 px view: a touch at 300 has 700 px to its right, so the card starts
        // spacing to the right of it; a touch at 700 puts the card to the left, its right edge
        // ending spacing before the touch.
        if(getWidth() - xOfTouch > xOfTouch){
            rectF.left = xOfTouch + spacingToBorder;
        }else{
            rectF.left = xOfTouch-spacingToBorder-LayoutUtils.unDisplayViewSize(contentView)[0];
        }
        rectF.right = rectF.left+LayoutUtils.unDisplayViewSize(contentView)[0];


        // A white rectangle the exact size of the card carries the soft shadow; the card bitmap
        // then covers it, so only the shadow around the edges stays visible.
        Paint shadowPaint = new Paint();
        shadowPaint.setShadowLayer(LayoutUtils.dpToPx(getContext(),4),0,0,Color.parseColor("#24000000"));
        shadowPaint.setColor(Color.WHITE);

        canvas.drawRect(rectF,shadowPaint);


        canvas.drawBitmap(viewToBitmap(contentView),rectF.left,rectF.top,new Paint());
    }

    public void setDrawText(String dateTime,String pagePrice,Double promoPrice,String promoInfo){
        // Drops any promoHistory, so drawTouchPrice takes its second branch; the promo row appears
        // only when both promoPrice and promoInfo are non-null.
        this.dateTime = dateTime;
        this.pagePrice = pagePrice;
        this.promoPrice = promoPrice;
        this.promoInfo = promoInfo;
        this.promoHistory = null;
        invalidate();
    }

    private void drawTouchPrice2(Canvas canvas) {
        // Draws the same card as drawTouchPrice, but fed only by promoPrice and promoInfo with a
        // fixed 1000 px width cap, and with a different side rule: the card goes right of the
        // touch whenever spacing plus card width fit before the view's right edge, otherwise left.
        if(xOfTouch < 0 || dateTime == null || pagePrice==null){
            return;
        }


        this.setLayerType(LAYER_TYPE_SOFTWARE, null);

        int spacingToBorder = LayoutUtils.dpToPx(getContext(),10);

        LinearLayout contentView;
        if(promoPrice !=null && promoInfo !=null){
            List<String> listNew = new ArrayList<>();
            Paint testPaint = new Paint();
            testPaint.setTextSize(LayoutUtils.dpToPx(getContext(),11));
            testPaint.setColor(Color.parseColor("#666666"));
            contentView = getFloatWindow(dateTime,pagePrice,promoPrice,promoInfo,1000);
        }else{
            contentView = getFloatWindow(dateTime,pagePrice,null,null,1000);
        }

        RectF rectF = new RectF();
        rectF.top = getHeight()/3;
        rectF.bottom =rectF.top + LayoutUtils.unDisplayViewSize(contentView)[1];

        if(getWidth()-xOfTouch > spacingToBorder + LayoutUtils.unDisplayViewSize(contentView)[0]){
            rectF.left = xOfTouch + spacingToBorder;
        }else{
            rectF.left = xOfTouch-spacingToBorder-LayoutUtils.unDisplayViewSize(contentView)[0];
        }
        rectF.right = rectF.left+LayoutUtils.unDisplayViewSize(contentView)[0];


        Paint shadowPaint = new Paint();
        shadowPaint.setShadowLayer(LayoutUtils.dpToPx(getContext(),4),0,0,Color.parseColor("#24000000"));
        shadowPaint.setColor(Color.WHITE);

        canvas.drawRect(rectF,shadowPaint);


        canvas.drawBitmap(viewToBitmap(contentView),rectF.left,rectF.top,new Paint());
    }



    public Bitmap viewToBitmap(View view){



        // Renders a view that is attached to no window into a bitmap of its measured size; the
        // view is laid out at that size before draw so it paints with real bounds. RGB_565 has no
        // alpha channel.
        int viewWidth = LayoutUtils.unDisplayViewSize(view)[0];
        int viewHeight = LayoutUtils.unDisplayViewSize(view)[1];
        Log.e(TAG, "viewToBitmap: " + viewWidth + "_" + viewHeight);
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        view.layout(0,0,viewWidth,viewHeight);

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the card: a vertical layout with 6dp padding holding the date, a price row with a
     * filled dot icon and, optionally, a promo row with a stroked dot icon. screenWidth caps only
     * the promo text width.
     */
    private LinearLayout getFloatWindow(String dateTime,String price, Double promoPrice,String promoInfo, float screenWidth){

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(LayoutUtils.dpToPx(getContext(),6),
                LayoutUtils.dpToPx(getContext(),6),
                LayoutUtils.dpToPx(getContext(),6),
                LayoutUtils.dpToPx(getContext(),6));
        linearLayout.setBackgroundResource(R.drawable.detail_line_chart_content_background);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView dateTextView = new TextView(getContext());
        LinearLayout.LayoutParams paramsDateTV = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dateTextView.setText(dateTime);
        dateTextView.setTextColor(Color.parseColor("#333333"));
        // The one-argument setTextSize takes scaled sp units, unlike the pixel sizes set on the
        // paints.
        dateTextView.setTextSize(11);
        linearLayout.setLayoutParams(paramsDateTV);
        linearLayout.addView(dateTextView);


        TextView priceTextView = new TextView(getContext());
        LinearLayout.LayoutParams paramsPriceTV = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsPriceTV.topMargin = LayoutUtils.dpToPx(getContext(),7f);
        priceTextView.setLayoutParams(paramsPriceTV);
        priceTextView.setTextSize(11);
        priceTextView.setTextColor(Color.parseColor("#333333"));

        boolean isPagePrice = false;
        // TextUtils.isEmpty checks null and empty before startsWith, so a null promoInfo leaves
        // isPagePrice false. When the prefix matches, promoInfo replaces the page price in the
        // price row and the promo row is left out.
        if (!TextUtils.isEmpty(promoInfo) && promoInfo.startsWith("到手价(单件):")) {
            isPagePrice = true;
        }

        if (isPagePrice) {
            priceTextView.setText(promoInfo);
        } else {
            priceTextView.setText(price);
        }

        priceTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.detail_line_chart_point_fill),null,null,null);
        priceTextView.setCompoundDrawablePadding(LayoutUtils.dpToPx(getContext(),5));
        linearLayout.addView(priceTextView);

        // The promo row needs both promo values, which also keeps a null promoPrice from reaching
        // getPromo.
        if (!isPagePrice && promoInfo != null && promoPrice != null) {
            LinearLayout promoDesc = new LinearLayout(getContext());
            promoDesc.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams promoPrams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            promoPrams.topMargin = LayoutUtils.dpToPx(getContext(), 5);
            promoDesc.setLayoutParams(promoPrams);

            ImageView promoDot = new ImageView(getContext());
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            promoDot.setLayoutParams(lp1);
            // lp1 is the same object already passed to setLayoutParams, so this margin still
            // applies when the row is laid out.
            lp1.topMargin = LayoutUtils.dpToPx(getContext(), 5);
            promoDot.setBackgroundResource(R.drawable.detail_line_chart_point_stroke);
            promoDesc.addView(promoDot);

            TextView promoTextView = new TextView(getContext());
            promoTextView.setTextSize(11);
            promoTextView.setText(getPromo(promoPrice, promoInfo));
            // Long promo text wraps within this width instead of widening the card.
            promoTextView.setMaxWidth((int) screenWidth);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = LayoutUtils.dpToPx(getContext(), 5);
            promoTextView.setLayoutParams(lp2);
            promoDesc.addView(promoTextView);
            linearLayout.addView(promoDesc);
        }
        return linearLayout;
    }

    /**
     * 组装促销文本
     */
    private SpannableString getPromo(Double promoPrice, String promoInfo) {
        // The price part ends with two spaces and its length marks the split: characters before
        // price.length() get #333333, the rest #666666, both at 11dp converted to pixels, because
        // AbsoluteSizeSpan with a single int argument takes pixels. The prefix is a fixed ¥, not
        // currencySymbol.
        String price = "¥" + GWDHelper.formatPriceNum(promoPrice, "0.##") + "  ";
        String textAll = price + promoInfo;
        SpannableString span = new SpannableString(textAll);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        span.setSpan(foregroundColorSpan, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 11));
        span.setSpan(priceSizeSpan, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan promoSizeSpan = new AbsoluteSizeSpan(LayoutUtils.dpToPx(getContext(), 11));
        span.setSpan(promoSizeSpan, price.length(), textAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpanPromo = new ForegroundColorSpan(Color.parseColor("#666666"));
        span.setSpan(foregroundColorSpanPromo, price.length(), textAll.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * list转string，实现自定义分隔符拼接
     */
    public String listToString(List<String> list, Separator separator) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            // Null and empty entries are skipped without using up the separator, so ["a", "", "b"]
            // with ";" yields a;b.
            if (s != null && !"".equals(s)) {
                sb.append(separator.get()).append(s);
            }
        }
        return sb.toString();
    }


    /**
     * Returns an empty string on the first get and the separator on every later call, which keeps
     * the join free of a leading separator. The state lives in each instance, so a reused
     * Separator would put a separator before the first item too.
     */
    public static class Separator {
        private String separator;
        private String next = "";

        public Separator(String separator) {
            this.separator = separator;
        }

        public String get() {
            String str = next;
            next = separator;
            return str;
        }
    }

    private void drawTouchLine(Canvas canvas) {
        if(xOfTouch<0) return;
        Path linePath = new Path();
        // The dashed line runs from the top of the view down to the bottom of the axis area,
        // drawInsets.top + drawingSize.height + coordinateInsets.bottom, half a dp left of the
        // touch x.
        linePath.moveTo(xOfTouch-LayoutUtils.dpToPx(getContext(),0.5f),0);
        linePath.lineTo(xOfTouch-LayoutUtils.dpToPx(getContext(),0.5f),drawInsets.top + drawingSize.height + coordinateInsets.bottom);
        canvas.drawPath(linePath, touchLinePaint);
    }

    /**
     * 绘制折线节点点
     */
    private void drawDots(Canvas canvas){
        if(!dotSource.isEmpty()){
            for (Dot dot : dotSource){
                drawDot(canvas,dot);
            }
        }
    }

    private void drawDot(Canvas canvas, Dot dot) {
        // scaleX and scaleY map data coordinates to pixels, so Dot.point holds chart units.
        float dotX = scaleX(dot.point.x);
        float dotY = scaleY(dot.point.y);

        // Type 1 is a 2.5dp ring: a white fill, then a 1dp outline in the dot color. It adds no
        // box to dotRects, so labels may cover it.
        if(dot.type == 1){
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(dotX,dotY,LayoutUtils.dpToPx(getContext(),2.5f),dotPaint);

            dotPaint.setStyle(Paint.Style.STROKE);
            dotPaint.setColor(dot.color);
            canvas.drawCircle(dotX,dotY,LayoutUtils.dpToPx(getContext(),2.5f),dotPaint);
        }else{
            dotPaint.setStyle(Paint.Style.FILL);
            // Alpha 77 of 255 is about 30%, which gives a translucent 4.5dp halo under a solid
            // 2.5dp core; the style stays FILL for both circles.
            dotPaint.setColor(ColorUtils.setAlphaComponent(dot.color, 77));
            canvas.drawCircle(dotX,dotY, LayoutUtils.dpToPx(getContext(),4.5f),dotPaint);

            dotPaint.setColor(dot.color);
            canvas.drawCircle(dotX,dotY,LayoutUtils.dpToPx(getContext(),2.5f),dotPaint);

            // The 9dp-square halo bounds go into dotRects so labels placed afterwards steer around
            // this dot.
            RectF rectF = new RectF(dotX - LayoutUtils.dpToPx(getContext(), 4.5f),
                    dotY - LayoutUtils.dpToPx(getContext(), 4.5f),
                    dotX + LayoutUtils.dpToPx(getContext(), 4.5f),
                    dotY + LayoutUtils.dpToPx(getContext(), 4.5f));
            dotRects.add(rectF);
        }
    }

    private void drawDotTexts(Canvas canvas) {
        if(!dotSource.isEmpty()){
            // Only labelled dots are placed, and a copy is sorted so the source list keeps its
            // order. Because the sort puts the rightmost dot first, it claims its preferred spot
            // before dots to its left.
            List<Dot> dotsTemp = new ArrayList<>(dotSource.size());
            for(Dot dot : dotSource){
                if(dot.showLabel){
                    dotsTemp.add(dot);
                }
            }
            Collections.sort(dotsTemp);

            for (Dot dot : dotsTemp){
                drawDotText(canvas,dot);
            }
        }
    }

    private void drawDotText(Canvas canvas, Dot dot) {
        // The label is the currency symbol followed by the y value formatted with pattern 0.##;
        // its box is the text width plus 8dp wide and 18dp tall.
        String text = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(Double.valueOf(dot.point.y), "0.##"));
        int textWidth = (int) Math.ceil(dotTextPaint.measureText(text));
        Size size = new Size(textWidth + LayoutUtils.dpToPx(getContext(),8),LayoutUtils.dpToPx(getContext(),18));
        RectF rect = layoutDotTextIfNeed(dot.point,size,dot.bottom);

        // One paint does all three steps, so style and color are set again before each: white
        // fill, a 0.5dp #EFEFEF border, then the text in the dot color.
        dotTextPaint.setStyle(Paint.Style.FILL);
        dotTextPaint.setColor(Color.WHITE);
        canvas.drawRect(rect,dotTextPaint);

        dotTextPaint.setStyle(Paint.Style.STROKE);
        dotTextPaint.setColor(Color.parseColor("#EFEFEF"));
        dotTextPaint.setStrokeWidth(LayoutUtils.dpToPx(getContext(),0.5f));
        canvas.drawRect(rect,dotTextPaint);

        dotTextPaint.setStyle(Paint.Style.FILL );
        dotTextPaint.setColor(dot.color);
        Path dateTextPath = new Path();
        dateTextPath.moveTo(rect.left, rect.bottom);
        dateTextPath.lineTo(rect.right, rect.bottom);
        // The text runs along the box's bottom edge, and the negative offset raises the baseline
        // so the glyphs sit centred. Example: 18dp = 54 px, ascent-to-descent height 40 px and
        // descent 10 px give -(54-40)/2 - 10 = -17, leaving 7 px above and below the text.
        canvas.drawTextOnPath(text, dateTextPath,0,-(LayoutUtils.dpToPx(getContext(),18) - (dotTextPaint.descent() - dotTextPaint.ascent()))/2 - dotTextPaint.descent() ,dotTextPaint);
        // Recording the label box makes later labels, which belong to dots further left, avoid it.
        dotRects.add(rect);
    }

    private RectF layoutDotTextIfNeed(PointF point, Size size, boolean bottom) {

        // Tries four positions in order, above, below, left and right of the point, each 10dp
        // away, and returns the first that lies inside the plot on its main axis, after clamping
        // on the other axis, and overlaps no box in dotRects. If none passes, it falls back to the
        // above position clamped only horizontally, even if that overlaps or sticks out past the
        // top.
        float x = scaleX(point.x);
        float y = scaleY(point.y);
        RectF contentRect = new RectF();

        contentRect.left = x - size.width / 2.0f;
        //优先放在点的上方
        if(bottom){
            // With bottom set, the first box starts 10dp above the point and, being 18dp tall,
            // reaches 8dp below it, so it covers the point rather than floating over it.
            contentRect.top = y - LayoutUtils.dpToPx(getContext(),10f);
        }else {
            contentRect.top = y - size.height - LayoutUtils.dpToPx(getContext(),10f);
        }
        contentRect.right = contentRect.left + size.width;
        contentRect.bottom = contentRect.top + size.height;
        if (contentRect.top >= drawInsets.top) {//要在坐标轴范围内
            if (contentRect.left < drawInsets.left) {//要在坐标轴范围内
                contentRect.left = drawInsets.left;
                contentRect.right = contentRect.left + size.width;
            } else if (contentRect.right > drawInsets.left + drawingSize.width) {//要在坐标轴范围内
                contentRect.left = drawInsets.left + drawingSize.width - size.width;
                contentRect.right = contentRect.left + size.width;
            }
            if (isRectAvailable(contentRect)) {
                //如果不重叠，则返回该位置
                return contentRect;
            }
        }

        //4个方向都探测下
        contentRect.left = x - size.width / 2.0f;
        // Below: the top is 10dp under the point, and the box is kept only if it ends above the
        // plot's bottom edge.
        contentRect.top = y + LayoutUtils.dpToPx(getContext(),10f);
        contentRect.right = contentRect.left + size.width;
        contentRect.bottom = contentRect.top + size.height;
        if (contentRect.bottom <= drawInsets.top + drawingSize.height) {
            if (contentRect.left < drawInsets.left) {
                contentRect.left = drawInsets.left;
                contentRect.right = contentRect.left + size.width;
            } else if (contentRect.right > drawInsets.left + drawingSize.width) {
                contentRect.left = drawInsets.left + drawingSize.width - size.width;
                contentRect.right = contentRect.left + size.width;
            }
            if (isRectAvailable(contentRect)) {
                //如果不重叠，则返回该位置
                return contentRect;
            }
        }

        // Left: the right edge is 10dp left of the point and the box is centred on it vertically,
        // then clamped to the plot's top and bottom.
        contentRect.left = x - size.width - LayoutUtils.dpToPx(getContext(),10f);
        contentRect.top = y - size.height / 2.0f;
        contentRect.right = contentRect.left + size.width;
        contentRect.bottom = contentRect.top + size.height;
        if (contentRect.left >= drawInsets.left) {
            if (contentRect.top < drawInsets.top) {
                contentRect.top = drawInsets.top;
                contentRect.bottom = contentRect.top + size.height;
            } else if (contentRect.bottom > drawInsets.top + drawingSize.height) {
                contentRect.top = drawInsets.top + drawingSize.height - size.height;
                contentRect.bottom = contentRect.top + size.height;
            }
            if (isRectAvailable(contentRect)) {
                //如果不重叠，则返回该位置
                return contentRect;
            }
        }

        // Right: mirrors the left position and is kept only if the box ends within the plot width.
        contentRect.left = x + LayoutUtils.dpToPx(getContext(),10f);
        contentRect.top = y - size.height / 2.0f;
        contentRect.right = contentRect.left + size.width;
        contentRect.bottom = contentRect.top + size.height;
        if (contentRect.right <= drawInsets.left + drawingSize.width) {
            if (contentRect.top < drawInsets.top) {
                contentRect.top = drawInsets.top;
                contentRect.bottom = contentRect.top + size.height;
            } else if (contentRect.bottom > drawInsets.top + drawingSize.height) {
                contentRect.top = drawInsets.top + drawingSize.height - size.height;
                contentRect.bottom = contentRect.top + size.height;
            }
            if (isRectAvailable(contentRect)) {
                //如果不重叠，则返回该位置
                return contentRect;
            }
        }

        //都重叠则放在点的上方

        contentRect.left = x - size.width / 2.0f;
        contentRect.top = y - size.height - LayoutUtils.dpToPx(getContext(),10f);
        contentRect.right = contentRect.left + size.width;
        contentRect.bottom = contentRect.top + size.height;
        if (contentRect.left < drawInsets.left) {
            contentRect.left = drawInsets.left;
            contentRect.right = contentRect.left + size.width;
        } else if (contentRect.right > drawInsets.left + drawingSize.width) {
            contentRect.left = drawInsets.left + drawingSize.width - size.width;
            contentRect.right = contentRect.left + size.width;
        }
        return contentRect;
    }

    private boolean isRectAvailable(RectF rect){
        // An empty list always passes. RectF.intersects uses strict comparisons, so boxes that
        // only share an edge do not count as overlapping.
        for(RectF rectF : dotRects){
            if(RectF.intersects(rectF, rect)){
                return false;
            }
        }
        return true;
    }

    private void initPaint() {
        // Each dp value is converted to pixels once here. touchLinePaint draws 1.5dp black strokes
        // dashed 2dp on and 2dp off.
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(LayoutUtils.dpToPx(getContext(),1));

        dotTextPaint.setAntiAlias(true);
        dotTextPaint.setTextAlign(Paint.Align.CENTER);
        dotTextPaint.setTextSize(LayoutUtils.dpToPx(getContext(),13));

        touchTextPaint.setAntiAlias(true);
        touchTextPaint.setTextAlign(Paint.Align.CENTER);
        touchTextPaint.setTextSize(LayoutUtils.dpToPx(getContext(),11));
        touchRectPaint.setAntiAlias(true);
        touchRectPaint.setStyle(Paint.Style.FILL);

        touchRectPaint.setColor(Color.parseColor("#EEFFFFFF"));
        touchLinePaint.setAntiAlias(true);
        touchLinePaint.setStyle(Paint.Style.STROKE);
        touchLinePaint.setColor(Color.BLACK);
        touchLinePaint.setStrokeWidth(LayoutUtils.dpToPx(getContext(),1.5f));
        touchLinePaint.setPathEffect(new DashPathEffect(new float[]{LayoutUtils.dpToPx(getContext(),2), LayoutUtils.dpToPx(getContext(),2)}, 0));
    }
}
