/*
 * Builds a scrollable share image from an inflated layout: setProduct resets the embedded product
 * content view, fills it with the product and normal price, then renders the product's share URL
 * as a QR code bitmap in an image view.
 */
package com.velberio.share.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.velberio.share.R;
import com.velberio.share.util.QRCodeUtil;
import com.velladex.base.model.Product;

public class ShareImageLayout extends NestedScrollView {
    ShareProductLayout mShareProductContentLayout;
    ImageView mIVWeiMa;

    public ShareImageLayout(Context context) {
        this(context, null);
    }

    public ShareImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.share_image_layout, this);

        mIVWeiMa = findViewById(R.id.share_weima_iv);
        mShareProductContentLayout = findViewById(R.id.share_product_cotent_layout_image);
    }

    public void setProduct(Product product, int normalPrice) {
        mShareProductContentLayout.reset();
        mShareProductContentLayout.setProduct(product, normalPrice);

        // The image view's layout-param width and height are passed as the bitmap size, so the
        // layout must give that view fixed pixel dimensions.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(product.getShareUrl(), mIVWeiMa.getLayoutParams().width, mIVWeiMa.getLayoutParams().height);
        mIVWeiMa.setImageBitmap(bitmap);
    }
}
