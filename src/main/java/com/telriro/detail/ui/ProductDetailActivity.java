/*
 * Base screen for a product detail page that turns a shown product into a jump to its source site.
 * bindProduct stores the product with a ProductSource and asks a ProductLinkProvider to generate a
 * link; the provider calls back onProductLink, which picks a pid by source and hands off to
 * jumpToPlatform. onProductLoaded takes a separate path that opens the product's coupon url per
 * site. Intent extras read in initData supply the pids, the product url, the source page and the
 * scroll flag, and an observer maps view-model commands to the StatePageView.
 */
package com.telriro.detail.ui;

import androidx.lifecycle.Observer;
import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.ProductLinkProvider;
import com.velladex.base.model.Site;
import com.velladex.base.pid.PidResolver;
import com.velladex.base.util.LinkOpener;
import com.velladex.base.util.ProductJumpHelper;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.base.widget.ScrollHelper;
import com.velladex.base.widget.StatePageView;
import com.telriro.detail.DetailResources;
import com.telriro.detail.base.BaseActivity;
import com.telriro.detail.widget.GWDLinearLayoutManager;

public class ProductDetailActivity extends BaseActivity implements ProductLinkProvider.OnProductLinkListener {

    public GWDLinearLayoutManager layoutManager;
    @BindView(DetailResources.IdRes.detail_bottom_layout)
    ConstraintLayout mBottomLayout;
    @BindView(DetailResources.IdRes.detail_product_recycler_view)
    RecyclerView mRVProductDetail;
    @BindView(DetailResources.IdRes.return_to_top)
    ImageView ivToTop;

    @BindView(DetailResources.IdRes.state_page_view)
    StatePageView statePageView;

    protected boolean needScroll;
    protected String productPid;
    protected String couponPid;
    protected String samePid;
    protected String similarPid;
    protected String tbSimilarPid;
    /**
     * Chooses the pid for every jump: false uses the pids from the intent extras, true asks
     * PidResolver with the site and the _product_from extra.
     */
    protected boolean preferParsedPid;
    protected ProductLinkProvider linkProvider;

    /**
     * Written by bindProduct together with source, and by onProductLoaded alone, which leaves
     * source unchanged; onProductLink and jumpToPlatform read it.
     */
    private ProductDetail product;
    private ProductSource source;
    private String fromPage;

    private boolean dataLoaded = false;

    protected ScrollHelper scrollHelper;

    public String getFromPage() {
        return fromPage;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The provider and its listener are set, and the extras read, before super.initData()
        // runs, so these fields already hold their values while the superclass code executes.
        linkProvider = new ProductLinkProvider();
        linkProvider.setListener(this);
        productPid = getIntent().getStringExtra("_product_pid");
        couponPid = getIntent().getStringExtra("_product_coupon_pid");
        samePid = getIntent().getStringExtra("_product_same_pid");
        similarPid = getIntent().getStringExtra("_product_similar_pid");
        tbSimilarPid = getIntent().getStringExtra("_product_tb_similar_pid");
        productUrl = getIntent().getStringExtra("ProductUrl");
        fromPage = getIntent().getStringExtra("_from_page");
        super.initData();
        // Needs mRVProductDetail to be bound before this line, since the helper is created on that
        // view.
        scrollHelper = ScrollHelper.create(mRVProductDetail);
        scrollHelper.bindToTop(ivToTop);
        needScroll = getIntent().getBooleanExtra("_product_need_scroll", false);
    }

    @Override
    protected void initView() {
        super.initView();
        layoutManager = new GWDLinearLayoutManager(this);
        mRVProductDetail.setLayoutManager(layoutManager);
    }

    private String productUrl;

    public String getProductUrl() {
        return productUrl;
    }

    protected Observer<CommonBaseViewModel.Command> createStateObserver() {
        return new Observer<CommonBaseViewModel.Command>() {
            @Override
            public void onChanged(CommonBaseViewModel.Command command) {
                // Command types other than the four handled here are ignored and leave the state
                // page as it is.
                switch (command.type) {

                    case CommonBaseViewModel.ISEMPTY:
                        showEmptyState();
                        break;
                    case CommonBaseViewModel.ISERROR:
                        showErrorState();
                        break;

                    case CommonBaseViewModel.ISLOADING:
                        statePageView.show(StatePageView.State.loading);
                        break;

                    case CommonBaseViewModel.ISHIDE:
                        statePageView.hide();
                        break;
                }
            }
        };
    }

    protected void showEmptyState() {
        statePageView.show(StatePageView.State.empty);
        statePageView.getEmptyPage().icon
                .setImageResource(DetailResources.DrawableRes.detail_product_detail_empty);
        statePageView.getEmptyPage().title
                .setText(getString(DetailResources.StringRes.detail_empty_title));
    }

    protected void showErrorState() {
        statePageView.show(StatePageView.State.neterr);
        // The retry listener is set each time the error page is shown; it calls onRetry, which is
        // empty here, so retry does nothing unless a subclass overrides it.
        statePageView.getErrorPage().retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetry();
            }
        });
    }

    protected void onRetry() {

    }

    /**
     * Selects both the tag that bindProduct passes to ProductLinkProvider.generate and the pid
     * that onProductLink uses.
     */
    protected enum ProductSource {
        SELF,
        SAME,
        SIMILAR,
        TBSIMILAR
    }

    /**
     * A null product is ignored and leaves the previous source and product in place.
     * onProductLink reads the stored pair, so binding again before the link arrives changes
     * where it jumps.
     */
    protected void bindProduct(ProductSource source, ProductDetail product) {
        if (product == null) {
            return;
        }

        this.source = source;
        this.product = product;

        // With _product_from equal to 1 the provider is told float; when the extra is absent its
        // default 0 gives default.
        final int from = getIntent().getIntExtra("_product_from", 0);
        linkProvider.setFrom(from == 1 ? "float": "default");

        // source must not be null, since switching on a null enum throws NullPointerException;
        // SAME and SIMILAR pass an extra false to generate that SELF and TBSIMILAR do not.
        switch (source) {
            case SELF:
                linkProvider.generate(product.getPid(), product.getSourceUrl(), "current_url");
                break;
            case SAME:
                linkProvider.generate(product.getPid(), product.getSourceUrl(), "same_dp", false);
                break;
            case SIMILAR:
                linkProvider.generate(product.getPid(), product.getSourceUrl(), "similar_dp", false);
                break;

            case TBSIMILAR:
                linkProvider.generate(product.getPid(), product.getSourceUrl(), "similar_dp");
                break;
        }
    }

    @Override
    public void onProductLink(String event) {
        if (product == null) {
            return;
        }

        // The extra is read again here rather than stored, so PidResolver receives the current
        // intent's value.
        final int from = getIntent().getIntExtra("_product_from", 0);
        Site site = product.getSite();
        switch (source) {
            case SELF:
                jumpToPlatform(site, product.getCoupon(), event, !preferParsedPid ? productPid : PidResolver.resolveProductPid(site, from));
                break;
            case SAME:
                jumpToPlatform(site, product.getCoupon(), event, !preferParsedPid ? samePid : PidResolver.resolveSamePid(site, from));
                break;
            case SIMILAR:
                jumpToPlatform(site, product.getCoupon(), event, !preferParsedPid ? similarPid : PidResolver.resolveSimilarPid(site, from));
                break;

            case TBSIMILAR:
                jumpToPlatform(site, product.getCoupon(), event, !preferParsedPid ? tbSimilarPid : PidResolver.resolveTbSimilarPid(site, from));
                break;
        }
    }

    private void jumpToPlatform(Site site, Coupon coupon, String mediaSource, String pid) {
        // Sites 83 and 123 use the chosen pid and ignore mediaSource: with a coupon its url is
        // opened, otherwise the item is opened by the stored product's pid. Every other branch
        // ignores pid and passes the link event string instead.
        if (site != null && (site.getId() == 83 || site.getId() == 123)) {
            if (coupon != null) {
                LinkOpener.openTaobaoUrl(this, coupon.url, pid);
            } else {
                LinkOpener.openTaobaoItem(this, product.getPid(), pid);
            }
        } else if (site != null && site.getId() == 3) {
            ProductJumpHelper.openSite3(this, mediaSource);
        } else if (site != null && site.getId() == 25) {
            ProductJumpHelper.openSite25(this, mediaSource);
        } else if (site != null && site.getId() == 370) {
            ProductJumpHelper.openSite370(this, mediaSource);
        } else if (site != null) {
            ProductJumpHelper.openSite(this, mediaSource, site.getId());
        } else {
            ProductJumpHelper.openUrl(this, mediaSource);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the CallbackContext of the imported auth library after the
        // activity's own handling.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    protected void onProductLoaded(ProductDetail product) {
        // dataLoaded is set before the checks, so it becomes true even for a null product or one
        // without a coupon; only a product with a coupon is stored and opened.
        dataLoaded = true;
        if (product == null) {
            return;
        }
        if(product.getCoupon() == null){
            return;
        }
        this.product = product;

        openProductPage(product,product.getCoupon().url);
    }

    private void openProductPage(ProductDetail product,String url){
        Coupon coupon = product.getCoupon();
        Site site = product.getSite();
        final int from = getIntent().getIntExtra("_product_from", 0);
        // With no site but a coupon, the coupon url is opened as a plain url; with no coupon
        // nothing opens.
        if (site == null || coupon == null) {
            if(coupon != null){
                ProductJumpHelper.openUrl(this, coupon.url);
            }
            return;
        }

        // Each site branch opens the coupon url; sites 83 and 123 also get the coupon pid, taken
        // from the intent or from PidResolver by the same preferParsedPid rule as onProductLink.
        switch (site.getId()) {
            case 25:
                ProductJumpHelper.openSite25(this, coupon.url);
                break;
            case 83:
            case 123:
                Log.e(TAG, "toCoupon: 淘宝券的PID：" + preferParsedPid + "_"+couponPid);
                LinkOpener.openTaobaoUrl(this, coupon.url, !preferParsedPid ? couponPid : PidResolver.resolveCouponPid(site, from));
                break;
            case 3:
                ProductJumpHelper.openSite3(this, coupon.url);
                break;
            case 370:
                if(product.getPid().contains("-")){
                    ProductJumpHelper.openSite370(this,coupon.url);
                } else {
                    ProductJumpHelper.openSite370(this,coupon.url);
                }
                break;
            default:
                ProductJumpHelper.openSite(this, coupon.url, site.getId());
                break;
        }
    }

    protected void openShareHome(ProductDetail product,int selectIndex,String fromPage) {
        // A null product opens nothing; otherwise the product travels as a Parcelable with the
        // source page and the selected history index, and navigation uses this activity as
        // context.
        if (product == null) {
            return;
        }
        ARouter
                .getInstance()
                .build("/bjg_share/home/ui")
                .withParcelable("_product", product)
                .withString("_from_page", fromPage)
                .withInt("_product_history_selected_index",selectIndex)
                .navigation(this);
    }

}
