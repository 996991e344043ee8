/*
 * Builds in code a dimmed, full-size banner: a rounded image sized from the screen width and a
 * close icon centered below it, with the pair placed near the vertical middle. The image and close
 * views are public fields so callers can attach click handlers.
 */
package com.velberio.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velberio.main.R;
import com.velladex.base.util.LayoutUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeBannerLayout extends RelativeLayout {
    /**
     * Width cap in dp, converted to pixels before use.
     */
    private static final int MAX_WIDTH = 342;
    private String mImageUrl;
    public View imageView;
    public View closeButton;
    public HomeBannerLayout(Context context, String imageUrl) {
        super(context);
        mImageUrl = imageUrl;
        setup();
    }

    private void setup () {
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));

        // At density 3 on a 1080px screen: 1080 - 216 = 864, below the cap of 1026, so width is
        // 864 and height is (int)1036.8 = 1036.
        int width = LayoutUtils.screenWidth(getContext()) - LayoutUtils.dpToPx(getContext(), 72);
        if (width > LayoutUtils.dpToPx(getContext(), MAX_WIDTH)) {
            width = LayoutUtils.dpToPx(getContext(), MAX_WIDTH);
        }
        int height = (int) (width * 1.2);

        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        // An id is needed so the close icon's BELOW rule can point at this view.
        simpleDraweeView.setId(R.id.main_home_banner_image);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(LayoutUtils.dpToPx(getContext(), 12));
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        simpleDraweeView.setBackgroundColor(Color.TRANSPARENT);

        // Uri.parse throws on null, so imageUrl must be non-null.
        Uri uri = Uri.parse(mImageUrl);
        simpleDraweeView.setImageURI(uri);
        imageView = simpleDraweeView;

        ImageView closeImage = new ImageView(getContext());
        LayoutParams closeParams = new LayoutParams(LayoutUtils.dpToPx(getContext(), 30), LayoutUtils.dpToPx(getContext(), 30));
        closeParams.addRule(CENTER_HORIZONTAL, TRUE);
        closeParams.addRule(BELOW, simpleDraweeView.getId());
        closeParams.topMargin = LayoutUtils.dpToPx(getContext(), 25);
        closeImage.setImageResource(R.mipmap.main_banner_close);
        closeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton = closeImage;

        // 55dp is the 30dp icon plus its 25dp margin, so this centers image and icon together; for
        // a 2340px screen: (2340 - 1036 - 165) / 2 = 569.
        layoutParams.topMargin = (LayoutUtils.screenHeight(getContext()) - height - LayoutUtils.dpToPx(getContext(), 55))/2;

        simpleDraweeView.setLayoutParams(layoutParams);
        closeImage.setLayoutParams(closeParams);

        addView(simpleDraweeView);
        addView(closeImage);
    }
}
