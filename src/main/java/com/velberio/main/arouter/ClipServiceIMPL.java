/*
 * Reads the current clipboard text when initClip is called and turns a new text into a dialog or a
 * route. Text equal to the last one stored in MMKV is ignored. Other text is first tested against
 * regex keys from the XhsLink2Image config; a match starts a network image lookup that ends in an
 * XhsDialog. Otherwise RegxModel.showDialogIfNeed classifies it: type 0 leads to product detail or
 * a product-info request shown in a price or TW dialog, and type 1 leads to a title-search dialog.
 * Dialog fields keep one live instance each, and every new dialog hides or dismisses the one
 * before it.
 */
package com.velberio.main.arouter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.velberio.arouter.service.IClipService;
import com.velberio.arouter.service.IHistoryService;
import com.velberio.main.widget.BJGClipView;
import com.velberio.main.widget.ClipWindowManager;
import com.velberio.main.widget.CopyTitleDialog;
import com.velberio.main.widget.CopyUrlLoadingDialog;
import com.velberio.main.widget.CopyUrlOfTWDialog;
import com.velberio.main.widget.CopyUrlPriceDialog;
import com.velberio.main.widget.XhsDialog;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.Product;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ConsumerNet;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.IProductService;
import com.velladex.base.ui.LivingBodyActivity;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.viewmodel.RegxModel;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.model.CoreDistance;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mmkv.MMKV;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ClipServiceIMPL implements IClipService, BJGClipView.OnClipViewClickListener, ClipWindowManager.OnClipManagerListener {
    private static final String TAG = "ClipServiceIMPL";
    /**
     * MMKV key under which the last handled clipboard text is stored, so it is not handled twice
     * across calls.
     */
    private static final String CLIP_LAST_TEXT_KEY = "com.velberio.app:ClipService:LastTextKey";
    /**
     * Set eagerly by init or lazily by initClip, in both cases from the application context rather
     * than an activity.
     */
    private ClipboardManager clipboardManager;
    private RegxModel regxModel;
    private CopyTitleDialog dialog;
    /**
     * Activity from the most recent initClip call; the TW dialog callback reads it for buried
     * points.
     */
    private Context context;
    private CopyUrlLoadingDialog loadingDialog;
    private CopyUrlPriceDialog priceDialog;
    private CopyUrlOfTWDialog twDialog;
    private XhsDialog xhsDialog;
    private String clipText;
    /**
     * Shared between show, which stores the last product url, and the title-dialog branch, which
     * stores the clipboard text; the title-dialog callbacks read it when searching.
     */
    private String url;

    private MMKV mmkv;

    /**
     * Opens the named MMKV instance on first use and caches it in the field.
     */
    private MMKV getMMKV() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("velberioClipService");
        }
        return mmkv;
    }

    private String getLastClipText() {
        return getMMKV().decodeString(CLIP_LAST_TEXT_KEY);
    }

    private void setLastClipText(String text) {
        getMMKV().encode(CLIP_LAST_TEXT_KEY, text);
    }

    @Override
    public void initClip(Activity context, boolean isAutoJump) throws JSONException {
        initClip(context, isAutoJump, null);
    }

    @Override
    public void initClip(Activity context, boolean isAutoJump, String position) throws JSONException {
        this.context = context;
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) AppManager.shared().sharedContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        LogUtil.d(TAG, "initClip: " + clipData);
        // Returns early without touching the stored last text when there is no clip, no item, no
        // description, or neither a plain-text nor an HTML MIME type.
        if (clipData == null || clipData.getItemCount() <= 0 || clipData.getDescription() == null ||
                (!clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) && !clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
            LogUtil.d(TAG, "initClip: clip is empty");
            return;
        }

        // Only the first item is read, and coerceToText turns non-text items into their text form.
        String text = clipData.getItemAt(0).coerceToText(context).toString();
        // Deduplication step: a non-empty text equal to the stored one stops here. Empty text is
        // not deduplicated and reaches the empty-text branch below.
        if (!TextUtils.isEmpty(text) && text.equals(getLastClipText())) {
            return;
        }

        //上次内容赋值给当前文本内容

        setLastClipText(text);
        // The text is stored before any matching, so a text that matches nothing is still not
        // handled again until the clipboard changes.
        clipText = text;

        if (regxModel == null) {
            regxModel = new RegxModel(context);
        }

        // Called before showDialogIfNeed uses the model further down.
        regxModel.getConfigRegx();
        //检测当前复制的内容是否符合要求，并显示弹窗
        if (!TextUtils.isEmpty(text)) {

            // Only the keys of this JSON object are used, each compiled as a regex, and the values
            // are ignored. Keys are tried in iterator order, and the first key that finds a match
            // wins.
            String regex = ConfigManager.shared().configString(ConfigManager.Config.XhsLink2Image);
            JSONObject jsonObject = new JSONObject(regex);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Pattern pattern = Pattern.compile(key);
                Matcher matcher = pattern.matcher(text);
                // find() matches a substring, so a link inside longer shared text is still
                // detected. group() then takes only the matched link.
                if(matcher.find()) {



                    // Hides any previous loading dialog before the field is replaced, so at most
                    // one is left showing.
                    if (loadingDialog != null){
                        loadingDialog.hide();
                    }
                    String xhsLink = matcher.group();

                    loadingDialog = new CopyUrlLoadingDialog(context);
                    loadingDialog.show(context);

                    NetUtil.getInstance().setNetHelper(new BJGNetHelper())
                            .create(Api.class).sameImageOfxhs(xhsLink)
                            .compose(SchedulerProvider.getInstance().applySchedulers())
                            .subscribe(
                                    new ConsumerNet<XhsImages>() {
                                        @Override
                                        public void onSuccess(final XhsImages images) {
                                            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.XhsSameImage.XhsLinkDitectSuccess);
                                            // Success needs the response, its images object and
                                            // the imgs list all to be non-null. An empty imgs list
                                            // still takes this branch.
                                            if (images != null && images.images != null && images.images.imgs != null) {
                                                LogUtil.d("ABCDDD", "Success");
                                                loadingDialog.hide();
                                                if (xhsDialog != null){
                                                    xhsDialog.hide();
                                                }
                                                // The dialog receives the full clipboard text
                                                // together with the image list.
                                                xhsDialog = new XhsDialog(images.images.imgs , text);
                                                xhsDialog.setCallback(new XhsDialog.Callback(){

                                                        @Override
                                                        public void onClickItem() {
                                                            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickDialogImage);
                                                            xhsDialog.hide();
                                                        }

                                                });
                                                xhsDialog.show(context);
                                            } else {
                                                LogUtil.d("ABCDDD", "Fail");
                                                loadingDialog.hide();
                                                BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.XhsSameImage.XhsGetImageFail);
                                                if (xhsDialog != null){
                                                    xhsDialog.hide();
                                                }
                                                // A dialog built with nulls serves as the failure
                                                // view, both here and in the network error callback.
                                                xhsDialog = new XhsDialog(null, null);
                                                xhsDialog.show(context);
                                            }
                                        }

                                    },

                                    new NetErrorCallback() {
                                        @Override
                                        public void accept(Exception e) {
                                            Log.d(TAG, "accept: ");
                                            loadingDialog.hide();
                                            if (xhsDialog != null){
                                                xhsDialog.hide();
                                            }
                                            xhsDialog = new XhsDialog(null, null);
                                            xhsDialog.show(context);
                                        }
                                    });

                    // Returning ends initClip for this text, so no further regex keys are tried
                    // and the product and title classification is skipped.
                    return;
                }
            }


            // first is the url and second is a type code. 0 is a product link and 1 is a title
            // text. Any other code only shows the auto tips when isAutoJump is set, and a null
            // pair does nothing.
            Pair<String/*url*/, Integer> pair = regxModel.showDialogIfNeed(text);
            if (pair != null) {
                if (pair.second == 0) {
                    // With auto jump the detail page opens directly with the url. Otherwise show
                    // fetches the product info and presents a dialog.
                    if (isAutoJump) {
                        GoRouter.getInstance().build("/bjg_detail/product/all")
                                .withString("_product_url", pair.first)
                                .withBoolean("_need_add_search_history", true)
                                .withString("_posi", position)
                                .go();
                        setClipEmpty();
                    } else {
                        show(context, pair.first, position);
                    }
                } else if (pair.second == 1) {
                    // Dismisses the previous title dialog so only one is shown.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = new CopyTitleDialog(context);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCallback(new CopyTitleDialog.Callback() {
                        @Override
                        public void onClickSubmit(String source) {
                            IHistoryService historyService = GoRouter.getInstance().getService(IHistoryService.class);
                            if (historyService != null) {
                                // The url field is passed as both arguments. It holds the
                                // clipboard text assigned after the dialog is shown, unless a
                                // later show call has replaced it.
                                historyService.saveHistoryProductTitle(context, url, url);
                            }
                            GoRouter.getInstance().build("/bjg_search/search/result")
                                    .withString("_search_title", url)
                                    .withInt("_search_from_type", 3)
                                    .go();
                        }

                        @Override
                        public void onClickCancel(String source) {

                        }

                        @Override
                        public void onClickSearch(String source, int market) {
                            IHistoryService historyService = GoRouter.getInstance().getService(IHistoryService.class);
                            if (historyService != null) {
                                historyService.saveHistoryProductTitle(context, url, url);
                            }
                            // Market 0 searches inside the app. For any other market, source is
                            // used as a String.format template with the text in its placeholder,
                            // e.g. a template ending in "q=%s" with text "shoes" opens that URL
                            // with "q=shoes".
                            if (market == 0) {
                                GoRouter.getInstance().build("/bjg_search/search/result")
                                        .withString("_search_title", url)
                                        .withInt("_search_from_type", 3)
                                        .go();
                            } else {
                                RouteUtils.openUrl(context, String.format(source, url)
                                );
                            }
                        }

                        @Override
                        public void gotoUserHelp() {
                            GoRouter.getInstance().build("/bjg_help/help/copytitle").go();
                        }

                    });
                    // A showing price dialog is closed first so the title dialog does not stack on
                    // it.
                    if (priceDialog != null && priceDialog.isShowing()) {
                        priceDialog.dismiss();
                    }
                    context.sendBroadcast(new Intent("_dialog_dismiss_filter"));
                    dialog.show(text);
                    // Assigned after the dialog is shown, and read only later when a callback
                    // fires.
                    url = text;
                } else if (isAutoJump) {
                    CoreFloatManager.Companion.getInstance(context).showAutoTips();
                }
            }
        } else {
            LogUtil.d(TAG, "initClip: Aclip is empty");
            if (isAutoJump) {
                CoreFloatManager.Companion.getInstance(context).showAutoTips();
            }
        }

    }

    private void setClipEmpty() {
    }

    /**
     * Price-dialog callback that holds the activity only weakly. onClickQuickCheck routes with the
     * position argument the dialog passes in, which shadows the field of the same name.
     */
    private class WeakCopyUrlDialogCallback implements CopyUrlPriceDialog.Callback {

        private WeakReference<Activity> weakReference;
        private String position;

        public WeakCopyUrlDialogCallback(Activity context, String position) {
            weakReference = new WeakReference<>(context);
            this.position = position;
        }

        @Override
        public void onClickQuickCheck(Product product, String position) {
            // A null product still opens the detail route, with every string extra set to "" and a
            // null parcelable.
            GoRouter.getInstance().build("/bjg_detail/product/all")
                    .withParcelable("_product_item", product)
                    .withString("_product_url", product != null ? product.getUrl() : "")
                    .withString("_prodcut_dpid", product != null ? product.getId() : "")
                    .withString("_market_id", product != null ? product.getMarketId() : "")
                    .withString("_product_title", product != null ? product.getTitle() : "")
                    .withString("_product_iconurl", product != null ? product.getImageUrl() : "")
                    .withBoolean("_is_search_history", true)
                    .withBoolean("_show_back_app", true)
                    .withBoolean("_need_add_search_history", true)
                    .withString("_posi", position)
                    .go();
        }
    }

    /**
     * Callback for the TW dialog. Each click first calls setClipEmpty, and buried points use the
     * outer context field.
     */
    private class WeakCopyUrlTWDialogCallback implements CopyUrlOfTWDialog.Callback {

        private WeakReference<Activity> weakReference;

        public WeakCopyUrlTWDialogCallback(Activity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void onClickPriceTrend(Product product) {
            setClipEmpty();
            // isZHTW selects the TW detail route, which adds the copy-url-dialog flag and a buried
            // point.
            if (ConfigManager.shared().isZHTW()) {
                BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.TW.CopyUrlDialogClickQuery);
                GoRouter.getInstance().build("/bjg_detail/product/all/tw")
                        .withParcelable("_product_item", product)
                        .withBoolean("_is_search_history", true)
                        .withBoolean("_show_back_app", true)
                        .withBoolean("_need_add_search_history", true)
                        .withBoolean("_is_from_copy_url_dialog", true)
                        .go();
            } else {
                GoRouter.getInstance().build("/bjg_detail/product/all")
                        .withParcelable("_product_item", product)
                        .withBoolean("_is_search_history", true)
                        .withBoolean("_show_back_app", true)
                        .withBoolean("_need_add_search_history", true)
                        .go();
            }
        }

        @Override
        public void onClickCancel() {
            setClipEmpty();
        }

        @Override
        public void onClickClose() {
            setClipEmpty();
        }


    }

    /**
     * Shape of the image lookup response: an images object holding the imgs list and note_id.
     */
    class XhsImages{
        class Images{
            private List<String> imgs;
            private String note_id;
        }

        Images images;

    }

    private interface Api {

        /**
         * The clipboard link is sent as the url query parameter of this GET request.
         */
        @GET("service/product?opt=images")
        Observable<XhsImages> sameImageOfxhs(@Query("url") String url);

    }

    /**
     * Requests product info once the product service is available. On a LivingBodyActivity it also
     * registers a one-shot callback that requests again when data must reload and then clears
     * itself.
     */
    private void show(Activity context, String url, String position) {
        IProductService productService = GoRouter.getInstance().getService(IProductService.class);
        if (productService != null) {
            if ((context) instanceof LivingBodyActivity) {
                ((LivingBodyActivity) context).setCallback(new LivingBodyActivity.Callback() {
                    @Override
                    public void onNeedReLoadData() {
                        requestProductInfo(context, url, position);
                        ((LivingBodyActivity) context).setCallback(null);
                    }
                });
            }

            requestProductInfo(context, url, position);
        }
        // The checked-success buried point is logged only when the url differs from the previous
        // one. For example, showing the same link twice logs it once, because the field is updated
        // right after.
        if (this.url == null || !this.url.equals(url)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", "应用内");
            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_CHECKED_SUCCESS, params);
        }
        this.url = url;
    }

    /**
     * Replaces the loading dialog and hides the title dialog before the request starts. The
     * position defaults to "default", and the request is tagged "popup".
     */
    private void requestProductInfo(Activity context, String url, String position) {
        IProductService productService;
        if (loadingDialog != null)
            loadingDialog.hide();
        loadingDialog = new CopyUrlLoadingDialog(context);
        loadingDialog.show(context);
        productService = GoRouter.getInstance().getService(IProductService.class);
        if (productService != null) {
            if (dialog != null) {
                dialog.hide();
            }
            productService.getProductInfo(url, null, TextUtils.isEmpty(position) ? "default" : position, "popup", new IProductService.OnProductInfoCallback() {

                @Override
                public void onProductInfoGetDone(Product product, String toastMsg, Exception exception) {
                    // Every outcome first hides the loading dialog, tags the product with a
                    // non-empty position and sends the dismiss broadcast.
                    loadingDialog.hide();
                    if (product != null && !TextUtils.isEmpty(position)) {
                        product.setFrom(position);
                    }
                    context.sendBroadcast(new Intent("_dialog_dismiss_filter"));
                    if (exception != null) {
                        Log.d("ABCDDD", "e: " + exception.toString());
                        // A slide exception ends here with no dialog shown, and the loading dialog
                        // is already hidden.
                        if (ExceptionManager.isSlideException(exception)) {
                            return;
                        }
                        // For an error, the price dialog shows the no-query view: image, price and
                        // title are hidden and tvNonQuery is visible. Here show comes before
                        // configPriceDialog.
                        if (priceDialog != null && priceDialog.isShowing()) {
                            priceDialog.dismiss();
                        }
                        priceDialog = new CopyUrlPriceDialog(context, product, position);
                        priceDialog.show();
                        priceDialog.configPriceDialog(product, position);
                        priceDialog.ivCopyImage.setVisibility(View.INVISIBLE);
                        priceDialog.tvProductPrice.setVisibility(View.INVISIBLE);
                        priceDialog.tvCopyTitle.setVisibility(View.INVISIBLE);
                        priceDialog.tvNonQuery.setVisibility(View.VISIBLE);
                        priceDialog.setCallback(new WeakCopyUrlDialogCallback(context, position));
                        setClipEmpty();
                    } else if (product == null || product.getTitle().isBlank() || product.getImageUrl().isBlank()) {
                        if (priceDialog != null && priceDialog.isShowing()) {
                            priceDialog.dismiss();
                        }
                        priceDialog = new CopyUrlPriceDialog(context, product, position);
                        priceDialog.configPriceDialog(product, position);
                        priceDialog.show();
                        priceDialog.ivCopyImage.setVisibility(View.INVISIBLE);
                        priceDialog.tvProductPrice.setVisibility(View.INVISIBLE);
                        priceDialog.tvCopyTitle.setVisibility(View.INVISIBLE);
                        priceDialog.tvNonQuery.setVisibility(View.VISIBLE);
                        priceDialog.setCallback(new WeakCopyUrlDialogCallback(context, position));
                        setClipEmpty();
                    } else {
                        // TW builds keep a single CopyUrlOfTWDialog, hiding the existing one and
                        // re-showing it with a fresh callback.
                        if (ConfigManager.shared().isZHTW()) {
                            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.TW.CopyUrlMonitorSuccess);
                            if (twDialog == null) {
                                twDialog = new CopyUrlOfTWDialog(context);
                            } else {
                                twDialog.hide();
                            }
                            twDialog.setCallback(new WeakCopyUrlTWDialogCallback(context));
                            twDialog.show(context, product);
                        } else {
                            if (priceDialog != null && priceDialog.isShowing()) {
                                priceDialog.dismiss();
                            }
                            priceDialog = new CopyUrlPriceDialog(context, product, position);
                            priceDialog.configPriceDialog(product, position);
                            priceDialog.hide();
                            priceDialog.show();
                            // Loads the product image into the dialog with corners rounded by 8 dp
                            // converted to pixels.
                            Glide.with(context).load(product.getImageUrl())
                                    .apply(RequestOptions.bitmapTransform(
                                            new MultiTransformation<Bitmap>(
                                                    new RoundedCorners(LayoutUtils.dpToPx(context, 8.0F)))))
                                    .into(priceDialog.ivCopyImage);
                            priceDialog.tvCopyTitle.setText(product.getTitle());
                            priceDialog.ivCopyImage.setVisibility(View.VISIBLE);
                            priceDialog.tvProductPrice.setVisibility(View.VISIBLE);
                            priceDialog.tvCopyTitle.setVisibility(View.VISIBLE);
                            priceDialog.tvNonQuery.setVisibility(View.INVISIBLE);
                            priceDialog.setCallback(new WeakCopyUrlDialogCallback(context, position));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void init() {
        // Creates both helpers from the application context. initClip reuses them because it only
        // creates them when they are null.
        clipboardManager = (ClipboardManager) AppManager.shared().sharedContext().getSystemService(Context.CLIPBOARD_SERVICE);
        regxModel = new RegxModel(AppManager.shared().sharedContext());
    }

    @Override
    public void onClipWindowSure(String url) {

    }

    @Override
    public void onClickSure() {
        setClipEmpty();
    }

    @Override
    public void onClickCancel() {
        setClipEmpty();
    }

    @Override
    public void onClipWindowCancel(String url) {

    }

    @Override
    public void clearClip() {
        setClipEmpty();
    }

    @Override
    public void hide() {
    }

    private void uploadQuery() {
        new CoreDistance().query(1);
    }

}
