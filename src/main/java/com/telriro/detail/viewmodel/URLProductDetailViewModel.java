package com.telriro.detail.viewmodel;

import android.app.Application;
import android.arch.lifecycle.m;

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

    private m<ProductDetail> urlInfo = new m<>();
    private m<List<MarketItem>> defaultListData = new m<>();
    private m<List<MarketItem>> thirdListData = new m<>();
    private m<List<MarketItem>> secondListData = new m<>();
    private ProductInfoLoader loader = new ProductInfoLoader();


    /**
     * The listener is registered before any load, so results from loadUrl always reach this
     * instance.
     */
    public URLProductDetailViewModel(Application application) {
        super(application);
        loader.setListener(this);
    }

    public m<ProductDetail> getUrlInfo() {
        return urlInfo;
    }

    public m<List<MarketItem>> getDefaultListData() {
        return defaultListData;
    }

    public m<List<MarketItem>> getThirdListData() {
        return thirdListData;
    }

    public m<List<MarketItem>> getSecondListData() {
        return secondListData;
    }

    /**
     * Type 1 loads with source "float". Every other type uses "default".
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

    /**
     * The default, product and float results all go to the same urlInfo. An observer sees only the
     * latest and cannot tell which callback sent it.
     */
    @Override
    public void onDefaultInfo(ProductDetail productDetail) {
        urlInfo.b(productDetail);
    }

    @Override
    public void onProductInfo(ProductDetail productDetail) {
        urlInfo.b(productDetail);
    }

    @Override
    public void onFloatInfo(ProductDetail productDetail) {
        urlInfo.b(productDetail);
    }

    @Override
    public void onMarketList(int listType, List<MarketItem> listItems, boolean firstPage) {

        switch (listType){
            case 1:
                defaultListData.b(listItems);
                break;
            case 2:
                secondListData.b(listItems);
                break;
            case 3:
                thirdListData.b(listItems);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ProductInfoLoader.ProductInfoType productInfoType, ApiError apiError) {

        switch (productInfoType) {
            case ProductInfo:
                switch (apiError.code) {
                    case 101:
                        getCommand().b(new Command(1));
                        break;
                    case 10001:
                        getCommand().b(new Command(2));
                        break;
                }
                break;
        }
    }

}
