/*
 * Extends the base line chart with extra marker dots, price labels for chosen dots and a dashed
 * vertical line that follows a touch. Callers add dots with addDot; each onDraw first lets the
 * base chart draw, then clears dotRects and draws all dots, then the labels, then the touch line.
 * dotRects is shared state that records the area each small dot and each placed label takes up, so
 * that later labels can be moved away from earlier ones. The touch line is driven by xOfTouch:
 * handleTouchEvents sets it, and onTouchChanged resets it to -1 when the touch ends.
 */
package com.velladex.base.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.core.graphics.ColorUtils;

import com.velladex.base.model.Size;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.NewLineChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailLineChartView extends NewLineChartView {
    private List<Dot> dotSource = new ArrayList();
    private List<RectF> dotRects = new ArrayList<>();
    private Paint dotPaint = new Paint();
    private Paint dotTextPaint = new Paint();
    private Paint touchLinePaint = new Paint();
    private String currencySymbol = "￥";
    /**
     * Screen x of the touch line; -1 means no line is drawn.
     */
    private float xOfTouch = -1;

    public DetailLineChartView(Context context) {
        super(context);

        initPaint();
    }

    public void addDot(Dot dot) {
        dotSource.add(dot);
    }

    @Override
    public void removeData() {
        super.removeData();

        // Dots and their recorded areas are dropped together with the base data, so a reload
        // starts with no markers.
        dotSource.clear();

        dotRects.clear();
    }

    @Override
    protected void handleTouchEvents(MotionEvent event) {
        super.handleTouchEvents(event);

        // data source is empty
        if (dataSource.isEmpty()) return;

        // A touch outside the horizontal drawing area is ignored and the line stays at its last
        // position inside the area.
        if (event.getX() < drawInsets.left) return;

        if (event.getX() > (drawInsets.left + drawingSize.width)) return;

        // show touch line
        xOfTouch = event.getX();
        invalidate();
    }

    @Override
    protected void onTouchChanged(boolean isTouched) {
        super.onTouchChanged(isTouched);

        if (!isTouched) {
            xOfTouch = -1;
            // Resetting to -1 and redrawing hides the line once the finger lifts.
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 每次重绘前清空已记录的占用区域
        dotRects.clear();

        // draw dots
        drawDots(canvas);

        // draw dot texts
        drawDotTexts(canvas);

        // draw touch line
        drawTouchLine(canvas);
    }

    private void drawTouchLine(Canvas canvas) {
        if (xOfTouch < 0) return;
        Path path = new Path();
        // The line starts at the top of the view and ends at the bottom of the drawing area plus
        // the bottom coordinate inset, shifted 0.5 dp to the left of the touch.
        path.moveTo(xOfTouch  - LayoutUtils.dpToPx(getContext(), 0.5F), 0);
        path.lineTo(xOfTouch  - LayoutUtils.dpToPx(getContext(), 0.5F), drawInsets.top + drawingSize.height + coordinateInsets.bottom);
        canvas.drawPath(path, touchLinePaint);
    }

    private void drawDots(Canvas canvas) {
        if (dotSource.isEmpty()) return;
        for (Dot dot: dotSource) {
            drawDot(canvas, dot);
        }
    }

    /**
     * Type 1 draws a 2.5 dp white disc ringed in the dot's color and records no area, so labels
     * may cover it. Any other type draws a 4.5 dp halo at alpha 77 of 255, then a 2.5 dp solid
     * core, and records the halo's 9 dp square in dotRects.
     */
    private void drawDot(Canvas canvas, Dot dot) {
        float x = scaleX(dot.point.x);
        float y = scaleY(dot.point.y);
        if (dot.type == 1) {
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, LayoutUtils.dpToPx(getContext(), 2.5F), dotPaint);

            dotPaint.setStyle(Paint.Style.STROKE);
            dotPaint.setColor(dot.color);
            canvas.drawCircle(x, y, LayoutUtils.dpToPx(getContext(), 2.5F), dotPaint);
            return;
        }

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(ColorUtils.setAlphaComponent(dot.color, 77));
        canvas.drawCircle(x, y, LayoutUtils.dpToPx(getContext(), 4.5F), dotPaint);

        dotPaint.setColor(dot.color);
        canvas.drawCircle(x, y, LayoutUtils.dpToPx(getContext(), 2.5F), dotPaint);

        dotRects.add(new RectF(
                (x - LayoutUtils.dpToPx(getContext(), 4.5F)),
                (y - LayoutUtils.dpToPx(getContext(), 4.5F)),
                (x + LayoutUtils.dpToPx(getContext(), 4.5F)),
                (y + LayoutUtils.dpToPx(getContext(), 4.5F)))
        );

    }


    private void drawDotTexts(Canvas canvas) {
        if (dotSource.isEmpty()) return;

        List<Dot> showLabels = new ArrayList<>(dotSource.size());
        for (Dot dot: dotSource) {
            if (dot.showLabel) {
                showLabels.add(dot);
            }
        }

        // compareTo orders dots by descending x, so the right-most label is placed first and later
        // labels must avoid it.
        Collections.sort(showLabels);

        for (Dot dot: showLabels) {
            drawDotText(canvas, dot);
        }
    }

    /**
     * 绘制标签
     *
     * @param canvas 画布
     * @param dot 点图展示信息
     */
    private void drawDotText(Canvas canvas, Dot dot) {
        // The label is the currency symbol followed by the dot's y value formatted with the "0.00"
        // pattern.
        String text = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(Double.valueOf(dot.point.y), "0.00"));

        int textWidth = (int) Math.ceil(dotTextPaint.measureText(text));

        // The box is 8 dp wider than the text and always 18 dp tall.
        Size size = new Size(textWidth + LayoutUtils.dpToPx(getContext(), 8),
                LayoutUtils.dpToPx(getContext(), 18));

        RectF dotTextRect = layoutDotTextIfNeed(dot.point, size);

        // draw background
        dotTextPaint.setStyle(Paint.Style.FILL);
        dotTextPaint.setColor(Color.WHITE);
        canvas.drawRect(dotTextRect, dotTextPaint);
        // draw stroke
        dotTextPaint.setStyle(Paint.Style.STROKE);
        dotTextPaint.setColor(Color.parseColor("#EFEFEF"));
        dotTextPaint.setStrokeWidth(LayoutUtils.dpToPx(getContext(), 0.5F));
        canvas.drawRect(dotTextRect, dotTextPaint);

        // draw text
        dotTextPaint.setStyle(Paint.Style.FILL);
        dotTextPaint.setColor(dot.color);

        Path textPath = new Path();
        textPath.moveTo(dotTextRect.left, dotTextRect.bottom);
        textPath.lineTo(dotTextRect.right, dotTextRect.bottom);

        float hOffset = 0;
        // Because the text paint is center-aligned, a zero hOffset centers the text along the
        // bottom edge of the box. The negative vOffset lifts the baseline so the glyphs sit
        // centered vertically. Example: an 18 dp box of 54 px, ascent -30 and descent 8 give a
        // text height of 38 and an offset of -((54 - 38) / 2 + 8) = -16, which leaves 8 px above
        // and below the text.
        float vOffset = -((LayoutUtils.dpToPx(getContext(), 18) - (dotTextPaint.descent() - dotTextPaint.ascent())) / 2 + dotTextPaint.descent());

        canvas.drawTextOnPath(text, textPath, hOffset, vOffset, dotTextPaint);

        // The label's area is recorded only after it is drawn, so it blocks only labels placed
        // later.
        dotRects.add(dotTextRect);
    }
    /**
     * Tries four spots in turn, each 10 dp from the point: above, below, left, then right. A spot
     * is tried only if it fits the drawing area on its main axis; it is then clamped on the other
     * axis and accepted if it meets no recorded area. Example: a point at (100, 200) with a 60 x
     * 54 box and 10 dp = 30 px gives the first spot left 70, top 116, right 130, bottom 170.
     */
    private RectF layoutDotTextIfNeed(PointF point, Size dotTextSize) {

        float pointXOnScreen = scaleX(point.x);

        float pointYOnScreen = scaleY(point.y);


        RectF dotTextRect = new RectF();
        dotTextRect.left = pointXOnScreen  - (dotTextSize.width / 2.0F);

        dotTextRect.top = pointYOnScreen  - (dotTextSize.height) - LayoutUtils.dpToPx(getContext(), 10);

        dotTextRect.right = dotTextRect.left + dotTextSize.width;

        dotTextRect.bottom = dotTextRect.top + dotTextSize.height;

        // show above the point
        if (dotTextRect.top >= drawInsets.top) {
            // limit x
            if (dotTextRect.left < drawInsets.left) {
                dotTextRect.left = drawInsets.left;

                dotTextRect.right = dotTextRect.left + dotTextSize.width;
            } else if (dotTextRect.right > (drawInsets.left + drawingSize.width)) {
                dotTextRect.left = (drawInsets.left + drawingSize.width) - dotTextSize.width;

                dotTextRect.right = dotTextRect.left + dotTextSize.width;
            }
            if (isRectAvailable(dotTextRect)) return dotTextRect;
        }

        // show below the point
        dotTextRect.left = pointXOnScreen - (dotTextSize.width / 2.0F);

        dotTextRect.top = pointYOnScreen + LayoutUtils.dpToPx(getContext(), 10);

        dotTextRect.right = dotTextRect.left + dotTextSize.width;

        dotTextRect.bottom = dotTextRect.top + dotTextSize.height;

        if (dotTextRect.bottom <= (drawInsets.top + drawingSize.height)) {
            // limit x
            if (dotTextRect.left < drawInsets.left) {
                dotTextRect.left = drawInsets.left;

                dotTextRect.right = dotTextRect.left + dotTextSize.width;
            } else if (dotTextRect.right > (drawInsets.left + drawingSize.width)) {
                dotTextRect.left = (drawInsets.left + drawingSize.width) - dotTextSize.width;

                dotTextRect.right = dotTextRect.left + dotTextSize.width;
            }
            if (isRectAvailable(dotTextRect)) return dotTextRect;
        }

        // show on the left of the point
        dotTextRect.left = pointXOnScreen -
                dotTextSize.width - LayoutUtils.dpToPx(getContext(), 10);

        dotTextRect.top = pointYOnScreen - (dotTextSize.height / 2.0F);

        dotTextRect.right = dotTextRect.left + dotTextSize.width;

        dotTextRect.bottom = dotTextRect.top + dotTextSize.height;

        if (dotTextRect.left >= drawInsets.left) {
            if (dotTextRect.top < drawInsets.top) {
                dotTextRect.top = drawInsets.top;

                dotTextRect.bottom = dotTextRect.top + dotTextSize.height;
            } else if (dotTextRect.bottom > (drawInsets.top + drawingSize.height)) {
                dotTextRect.top = (drawInsets.top + drawingSize.height) - dotTextSize.height;

                dotTextRect.bottom = dotTextRect.top + dotTextSize.height;
            }

            if (isRectAvailable(dotTextRect)) return dotTextRect;
        }

        // show on the right of the point
        dotTextRect.left = pointXOnScreen + LayoutUtils.dpToPx(getContext(), 10);

        dotTextRect.top = pointYOnScreen - (dotTextSize.height / 2.0F);

        dotTextRect.right = dotTextRect.left + dotTextSize.width;

        dotTextRect.bottom = dotTextRect.top + dotTextSize.height;

        if (dotTextRect.right <= (drawInsets.left + drawingSize.width)) {
            if (dotTextRect.top < drawInsets.top) {
                dotTextRect.top = drawInsets.top;

                dotTextRect.bottom = dotTextRect.top + dotTextSize.height;
            } else if (dotTextRect.bottom > (drawInsets.top + drawingSize.height)) {
                dotTextRect.top = (drawInsets.top + drawingSize.height) - dotTextSize.height;

                dotTextRect.bottom = dotTextRect.top + dotTextSize.height;
            }
            if (isRectAvailable(dotTextRect)) return dotTextRect;
        }

        // fall back to showing above the point
        dotTextRect.left = pointXOnScreen - (dotTextSize.width / 2.0F);

        dotTextRect.top = pointYOnScreen  - (dotTextSize.height) - LayoutUtils.dpToPx(getContext(), 10);

        dotTextRect.right = dotTextRect.left + dotTextSize.width;

        dotTextRect.bottom = dotTextRect.top + dotTextSize.height;

        // limit x
        if (dotTextRect.left < drawInsets.left) {
            dotTextRect.left = drawInsets.left;

            dotTextRect.right = dotTextRect.left + dotTextSize.width;

        } else if (dotTextRect.right > (drawInsets.left + drawingSize.width)) {
            dotTextRect.left = (drawInsets.left + drawingSize.width) - dotTextSize.width;

            dotTextRect.right = dotTextRect.left + dotTextSize.width;
        }

        return dotTextRect;
    }

    /**
     * RectF.intersects requires overlap with positive area, so a rectangle that only shares an
     * edge with a recorded one still counts as free.
     */
    private boolean isRectAvailable(RectF rectF) {
        for (RectF rect: dotRects) {
            if (RectF.intersects(rect, rectF)) {
                return false;
            }
        }
        return true;
    }


    private void initPaint() {
        dotPaint.setAntiAlias(true);
        // Sets the 1 dp ring width used by type 1 dots.
        dotPaint.setStrokeWidth(LayoutUtils.dpToPx(getContext(), 1));

        dotTextPaint.setAntiAlias(true);
        dotTextPaint.setTextAlign(Paint.Align.CENTER);
        dotTextPaint.setTextSize(LayoutUtils.dpToPx(getContext(), 11));

        touchLinePaint.setAntiAlias(true);
        touchLinePaint.setStyle(Paint.Style.STROKE);
        touchLinePaint.setColor(Color.BLACK);
        touchLinePaint.setStrokeWidth(LayoutUtils.dpToPx(getContext(), 1.5F));
        // Dashes of 2 dp alternate with 2 dp gaps along the touch line.
        touchLinePaint.setPathEffect(new DashPathEffect(new float[]{ LayoutUtils.dpToPx(getContext(), 2), LayoutUtils.dpToPx(getContext(), 2) }, 0));
    }

    public void setCurrencySymbol(String currencySymbol) {
        // No redraw is requested here; the new symbol appears on the next draw.
        this.currencySymbol = currencySymbol;
    }

    public static class Dot implements Comparable {
        public PointF point;
        public int color;
        public boolean showLabel;

        /**
         * 点的类型
         *
         * 1 大圆点 画一个白色的圆，再画一个与白色圆大小一致的有描边的圆
         * 其他 小圆点 画一个与color透明度30%的圆，再画一个大小小一圈的圆 color
         */
        public int type;

        public Dot(PointF point, int color, boolean showLabel, int type) {
            this.point = point;
            this.color = color;
            this.showLabel = showLabel;
            this.type = type;
        }

        /**
         * Sorts by descending x: a dot with a smaller x compares as greater. Equal x values, or an
         * object that is not a Dot, give 0.
         */
        @Override
        public int compareTo(Object o) {
            if (!(o instanceof Dot)) return 0;

            if (this.point.x < ((Dot) o).point.x) {
                return 1;
            } else if (this.point.x > ((Dot) o).point.x) {
                return -1;
            }

            return 0;
        }
    }
}
