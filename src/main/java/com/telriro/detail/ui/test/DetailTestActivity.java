/*
 * A test screen that saves entered strings, newest first, as a JSON array under one key in private
 * shared preferences and shows them in a list. It also logs product-detail results and errors
 * posted on the default EventBus. onCreate registers with the bus, opens the preferences, binds
 * the views and then loads the list, and onDestroy unregisters. Saving writes the history and then
 * reads it back into the adapter.
 */
package com.telriro.detail.ui.test;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.router.Router;
import com.velladex.base.router.navigator.Navigator;
import com.velladex.base.util.DisplayUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telriro.detail.R;
import com.telriro.detail.model.ProductDetailEvent;
import com.telriro.detail.util.Logger;
import com.telriro.detail.widget.LinearSpacingItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailTestActivity extends CommonBaseMVPActivity implements TestAdapter.OnItemSelectListener {

    @BindView(R.id.all)
    RadioButton all;
    @BindView(R.id.one)
    RadioButton one;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SharedPreferences preferences;

    private TestAdapter adapter;

    /**
     * The preferences key under which the JSON history array is stored.
     */
    private String historyKey = "history";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the bus from delivering events to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        // The preferences are assigned before refreshList runs below, because loadHistory reads
        // them.
        preferences = getSharedPreferences("test", MODE_PRIVATE);
        setContentView(R.layout.detail_activity_detail_test);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);

        all.setChecked(true);

        adapter = new TestAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The 7dp spacing between rows is converted to pixels for the item decoration.
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(0, DisplayUtil.dp2px(this, 7F), true));
        recyclerView.setAdapter(adapter);

        refreshList();
    }

    @OnClick(R.id.save)
    public void onSaveClick(View view) {
        // Empty input is ignored and nothing is written.
        if (TextUtils.isEmpty(ed.getText().toString())) return;
        List<String> history = loadHistory();
        if (!history.isEmpty()) {
            // A repeated entry is moved to the front instead of being listed twice; for example,
            // saving "a" with history [b, a] removes "a" to give [b], then inserts it at index 0
            // to give [a, b].
            if (history.contains(ed.getText().toString())) {
                history.remove(ed.getText().toString());
            }
            history.add(0, ed.getText().toString());
        } else {
            history.add(ed.getText().toString());
        }
        String json = new Gson().toJson(history);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(historyKey, json);
        // commit writes synchronously, so the refreshList below reads the history that was just
        // saved.
        edit.commit();
        refreshList();
    }


    private void refreshList() {
        adapter.setItems(loadHistory());
    }

    /**
     * Returns an empty list when the key is absent, because the default value is an empty string;
     * otherwise it parses the stored JSON array of strings.
     */
    private List<String> loadHistory() {
        List<String> result = new ArrayList<>();
        Type type = new TypeToken<List<String>>() {}.getType();
        String json = preferences.getString(historyKey, "");
        if (TextUtils.isEmpty(json)) return result;
        return new Gson().fromJson(json, type);
    }

    @Override
    public void onItemSelected(final String url) {
    }

    private void onProductInit() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void logProductInfo(Product productInfo) {
        Logger.debug("onProductInfo: " + productInfo.getTitle());
    }

    /**
     * COUPON events must carry a Product whose coupon is non-null, or this throws.
     */
    private void logProductCoupon(Product productInfo) {
        Logger.debug("onProductCoupon: "+productInfo.getCoupon().url);
    }

    private void logPriceTrend(Product productInfo) {
        Logger.debug("onProductPriceTrend: "+productInfo.getPriceHistorys().size());

    }

    private void logSameProducts(List<QWProduct> list) {
        Logger.debug("onProductSame: "+list.size());
    }

    private void logSimilarProducts(List<QWProduct> similars) {
        Logger.debug("onProductSimilars: "+similars.size());
    }

    private void logTaoBaoSimilarProducts(List<QWProduct> similars) {
        Logger.debug("onProductTaoBaoSimilars: "+similars.size());
    }

    private void logComplete() {
        Logger.debug("onProductComplete is complete");
    }


    /**
     * MAIN mode runs this on the main thread whichever thread posted. INFO, COUPON and PRICE_TREND
     * data must be a Product, and SAME, SIMILAR and TAOBAO_SIMILAR data a List, or the cast
     * throws. List element types are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductDetailSuccess(ProductDetailEvent.Result event) {
        switch (event.getType()) {
            case INIT:
                onProductInit();
                break;
            case INFO:
                logProductInfo((Product) event.getData());
                break;
            case COUPON:
                logProductCoupon((Product) event.getData());
                break;
            case PRICE_TREND:
                logPriceTrend((Product) event.getData());
                break;
            case SAME:
                logSameProducts((List<QWProduct>) event.getData());
                break;
            case SIMILAR:
                logSimilarProducts((List<QWProduct>) event.getData());
                break;
            case TAOBAO_SIMILAR:
                logTaoBaoSimilarProducts((List<QWProduct>) event.getData());
                break;
            case COMPLETE:
                logComplete();

                break;
        }
    }

    /**
     * INFO, SAME, SIMILAR and TAOBAO_SIMILAR failures are logged at error level, while COUPON and
     * PRICE_TREND failures are logged at debug level. Other types are not handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductError(ProductDetailEvent.Error event) {
        switch (event.getType()) {
            case INFO:
                Logger.error("onProductError: product info is error");
                break;
            case COUPON:
                Logger.debug("onProductError: product coupon is error");
                break;
            case PRICE_TREND:
                Logger.debug("onProductError: product price trend is error");
                break;
            case SAME:
                Logger.error("onProductError: product sames is error");
                break;
            case SIMILAR:
                Logger.error("onProductError: product similars is error");
                break;
            case TAOBAO_SIMILAR:
                Logger.error("onProductError: product taobao similars is error");

                break;
        }
    }

    public void onClearClick(View view) {
        // Empties the input field and leaves the saved history untouched.
        ed.setText(null);
    }


    public void onIntoDetail(View view) {
        // Builds navigation params with a fixed text and hands them to the router, which runs the
        // Navigator with them.
        Navigator.Params params = new Navigator.Params();
        params.text = "\u3010\u3010\u4e09\u53ea\u677e\u9f20_\u5de8\u578b\u96f6\u98df\u5927\u793c\u53053604g/30\u5305\u3011\u7f51\u7ea2\u6296\u97f3\u521b\u610f\u793c\u7269\u6574\u7bb1\u3011https://m.tb.cn/h.e9zcBlr?sm=a8bb91 \u70b9\u51fb\u94fe\u63a5\uff0c\u518d\u9009\u62e9\u6d4f\u89c8\u5668\u5491\u959e\uff1b\u6216\u6931\u30a1\u88fd\u8fd9\u6bb5\u63cf\u8ff0\u00a24fYpY9rvK43\u00a2\u540e\u5230\u25c7\u7daf\u2121\u5bf3";
        Router.with(new Navigator()).navigate(params);
    }
}
