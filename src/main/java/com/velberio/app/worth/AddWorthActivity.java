/*
 * Turns a product link typed by the user into a Product and, if it qualifies, opens
 * AddWorthEditActivity for the next step. The link goes to the router-provided IProductService,
 * whose callback decides whether to continue or show a toast. The Product is handed over through
 * the shared IntentParamManager under the key "Product", not through Intent extras. A
 * WorthItemPresenter is registered, but both of its view callbacks here do nothing.
 */
package com.velberio.app.worth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velberio.app.user.R;
import com.velberio.app.worth.contract.WorthContract;
import com.velberio.app.worth.presenter.WorthItemPresenter;
import com.velberio.arouter.service.IClipService;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.provider.IProductService;
import com.velladex.base.ui.IUIConfig;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.KeyboardUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.param.IntentParamManager;
import com.wyjson.router.GoRouter;

public class AddWorthActivity extends CommonBaseMVPActivity implements WorthContract.WorthItemView {

    EditText mETUrl;
    /**
     * Kept only so the presenter is registered with the base activity; this screen never calls it.
     */
    private WorthItemPresenter mWorthPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mETUrl = findViewById(R.id.edittext);
        addPresenter(mWorthPresenter = new WorthItemPresenter());
        StatusUtil.setStatusBarDarkModeNew(this, true);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.user_activity_add_worth;
    }

    /**
     * The cast requires the app bar's parent to be a LinearLayout; any other parent layout throws
     * ClassCastException here.
     */
    @Override
    protected void marginTopHeight(int topMargin) {
        super.marginTopHeight(topMargin);
        View appbar = findViewById(R.id.appbar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appbar.getLayoutParams();
        params.topMargin = topMargin;
        appbar.setLayoutParams(params);
    }

    /**
     * Also runs from onReLoadData, so a reload resubmits whatever text is in the field. Only
     * emptiness is checked; any other text goes to the service unchanged.
     */
    void onClickSubmit() {
        String url = mETUrl.getText().toString();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "请输入商品链接~", Toast.LENGTH_SHORT).show();
            KeyboardUtil.showSoftInput(mETUrl);
            return;
        }
        KeyboardUtil.hideSoftInput(this);

        // If no IProductService is registered, the tap does nothing and no message is shown.
        IProductService productService = GoRouter.getInstance().getService(IProductService.class);
        if (productService != null) {
            productService.getProductInfo(url, null, null, new IProductService.OnProductInfoCallback() {
                @Override
                public void onProductInfoGetDone(Product product, String keyword, Exception e) {
                    // All three conditions must hold to continue: no exception, a non-null
                    // product, and a market id of exactly 3. Any other result falls through to the
                    // same toast.
                    if (e == null && product != null && product.getMarket().getId() == 3) {
                        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Worth.ClickCheckUrlSubmit, null);
                        // Must run before startActivity, because AddWorthEditActivity reads this
                        // key in its onCreate.
                        IntentParamManager.shared().put("Product", product);
                        Intent intent = new Intent(AddWorthActivity.this, AddWorthEditActivity.class);
                        AddWorthActivity.this.startActivity(intent);
                    } else {
                        Toast.makeText(AddWorthActivity.this, "当前商品非京东商品或链接错误，暂不支持价格保护", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onBindWXGetDone(boolean isBinded) {

    }

    @Override
    public void onAddWorthGetDone(Product product, Exception e) {

    }

    @Override
    public IUIConfig.UIType getUIType() {
        return IUIConfig.UIType.Worth;
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
        onClickSubmit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the clip service to clear its clip whenever this screen is destroyed, whether or
        // not a product was added.
        IClipService clipService = GoRouter.getInstance().getService(IClipService.class);
        if (clipService != null) {
            clipService.clearClip();
        }
    }
}
