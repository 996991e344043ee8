/*
 * Full-screen dialog about a copied product link. The constructor or configPriceDialog sets the
 * product and position. onCreate inflates the layout, looks up the public views and wires three
 * buttons. Two of them only dismiss; the check button dismisses and then hands the current product
 * and position to the Callback.
 */
package com.velberio.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.velladex.base.R;
import com.velladex.base.model.Product;

public class CopyUrlPriceDialog extends Dialog {
    /**
     * 商品图
     */
    public AppCompatImageView ivCopyImage;
    /**
     * 商品标题
     */
    public AppCompatTextView tvCopyTitle;
    /**
     * 非查价
     */
    public AppCompatTextView tvNonQuery;
    /**
     * 商品价格
     */
    public AppCompatTextView tvProductPrice;

    private Context context;
    public Product product;
    public String position;

    public CopyUrlPriceDialog(Context context, Product product, String position) {
        super(context, R.style.bijiagou_dialog_style);
        this.context = context;
        this.product = product;
        this.position = position;
    }

    /**
     * 配置商品信息
     */
    public void configPriceDialog(Product product, String position) {
        // Only stores the values; the check button reads the fields when clicked, so calls made
        // before that click decide what the callback gets.
        this.product = product;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velberio.main.R.layout.main_copy_url_non_price_dialog);
        // Called after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // These public view fields stay null until onCreate runs, which Dialog does on its first
        // show or create.
        ivCopyImage = findViewById(com.velberio.main.R.id.iv_copy_url_dialog);
        tvCopyTitle = findViewById(com.velberio.main.R.id.tv_copy_url_dialog);
        tvNonQuery = findViewById(com.velberio.main.R.id.tv_copy_url_non_query);
        tvProductPrice = findViewById(com.velberio.main.R.id.tv_product_price);

        findViewById(com.velberio.main.R.id.iv_copy_url_dialog_cancel).setOnClickListener(view -> {
            dismiss();
        });

        findViewById(com.velberio.main.R.id.cl_copy_url_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(com.velberio.main.R.id.tv_copy_url_check).setOnClickListener(view -> {
            // Dismisses before calling back; with a null callback the button just closes the
            // dialog.
            dismiss();
            if (callback != null) {
                callback.onClickQuickCheck(product, position);
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback callback;

    public interface Callback {
        void onClickQuickCheck(Product product, String position);
    }
}
