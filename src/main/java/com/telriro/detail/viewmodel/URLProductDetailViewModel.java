/*
 * Adapts a ProductInfoLoader to LiveData. loadUrl sets the loader's source tag and starts a load,
 * and the loader reports back to this object, which the constructor registers as its listener.
 * Every product callback writes the same urlInfo, so observers see whichever result arrived last.
 * Market lists are routed to one of three LiveData by list type, and product-info errors become
 * commands.
 */
package com.telriro.detail.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.velladex.base.model.MarketItem;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.ProductInfoLoader;
import com.velladex.base.net.ApiError;
import com.velladex.base.viewmodel.CommonBaseViewModel;

import java.util.List;

/**
 * URL解析类型商详
 */

public class URLProductDetailViewModel extends CommonBaseViewModel implements ProductInfoLoader.ProductInfoListener{

    private MutableLiveData<ProductDetail> urlInfo = new MutableLiveData<>();
    private MutableLiveData<List<MarketItem>> defaultListData = new MutableLiveData<>();
    private MutableLiveData<List<MarketItem>> thirdListData = new MutableLiveData<>();
    private MutableLiveData<List<MarketItem>> secondListData = new MutableLiveData<>();
    /**
     * One loader per view model. It holds the source tag between loadUrl calls and delivers all
     * results through the listener callbacks below.
     */
    private ProductInfoLoader loader = new ProductInfoLoader();


    public URLProductDetailViewModel(Application application) {
        super(application);
        loader.setListener(this);
    }

    public MutableLiveData<ProductDetail> getUrlInfo() {
        return urlInfo;
    }

    public MutableLiveData<List<MarketItem>> getDefaultListData() {
        return defaultListData;
    }

    public MutableLiveData<List<MarketItem>> getThirdListData() {
        return thirdListData;
    }

    public MutableLiveData<List<MarketItem>> getSecondListData() {
        return secondListData;
    }

    /**
     * type 1 tags the request as "float" and any other value as "default"; the tag is set before
     * load starts.
     */
    public void loadUrl(String url, int type){
        switch (type){
            case 1:
                loader.setFrom("float");
                break;
            default:
                loader.setFrom("default");
                break;
        }
        loader.load(url);
    }

    @Override
    public void onDefaultInfo(ProductDetail productDetail) {
        urlInfo.setValue(productDetail);
    }

    @Override
    public void onProductInfo(ProductDetail productDetail) {
        urlInfo.setValue(productDetail);
    }

    @Override
    public void onFloatInfo(ProductDetail productDetail) {
        urlInfo.setValue(productDetail);
    }

    @Override
    public void onMarketList(int listType, List<MarketItem> listItems, boolean firstPage) {

        // listType 1, 2 and 3 map to the default, second and third lists, and other types are
        // dropped. Each call replaces the held list, whatever firstPage is.
        switch (listType){
            case 1:
                defaultListData.setValue(listItems);
                break;
            case 2:
                secondListData.setValue(listItems);
                break;
            case 3:
                thirdListData.setValue(listItems);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ProductInfoLoader.ProductInfoType productInfoType, ApiError apiError) {

        // Only ProductInfo errors are acted on: code 101 issues Command(1) and 10001 issues
        // Command(2). Any other code or info type produces no command.
        switch (productInfoType) {
            case ProductInfo:
                switch (apiError.code) {
                    case 101:
                        getCommand().setValue(new Command(1));
                        break;
                    case 10001:
                        getCommand().setValue(new Command(2));
                        break;
                }
                break;
        }
    }

}
