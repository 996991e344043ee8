/*
 * Fetches the tab and filter options for the coupon screen and publishes them in two forms.
 * requestOptions sends opt=options, and the JSON woolOptions object is read into the private
 * result classes. These are converted into one ordered list of top-level FilterItems: the entry
 * under key "0", then the one under "1", then each category. That list goes to categoryLiveData.
 * fillOptionsMap then indexes each item that has children by its key and posts the map through
 * optionsLiveData. getCategoryLiveData() must be called before a reply arrives, because the
 * success callback writes to that field directly.
 */
package com.velladex.coupon.viewmodel;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.velladex.base.model.FilterItem;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.NetException;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.coupon.api.BJGCouponApi;
import com.velladex.coupon.service.BJGCouponService;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BJGCouponTabViewModel extends CommonBaseViewModel {
    private MutableLiveData<List<FilterItem>> categoryLiveData;
    private MutableLiveData<Map<String,List<FilterItem>>> optionsLiveData;

    /**
     * One map instance for the life of the view model. Each successful load clears and refills it,
     * so every post of optionsLiveData carries this same object.
     */
    private Map<String,List<FilterItem>> optionsMap = new HashMap<>();
    public BJGCouponTabViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The only parameter is opt, so the map is sized for it.
     */
    private void requestOptions(){
        HashMap<String,String> params = new HashMap<>(2);
        params.put("opt","options");
        NetUtil httpRequester = NetUtil.getInstance();
        httpRequester.setNetHelper(new BJGCouponApi.Helper());
        // Each request gets its own requester with the coupon host.
        httpRequester.create(BJGCouponService.class)
                .query(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        // A null result, as Gson returns for an empty body, is rejected with code
                        // 1004.
                        TabNetResult result = new Gson().fromJson(json,TabNetResult.class);
                        if(result == null){
                            throw new ApiException(1004,"");
                        }
                        List<FilterItem> items = result.toCategorys();
                        // An empty option list is treated as a failure, so observers never get an
                        // empty tab list.
                        if(items.isEmpty()){
                            throw new ApiException(1004,"");
                        }
                        // The tab list is posted before the map is rebuilt, so a category observer
                        // that reads getOptionsMap() right away still sees the previous load's
                        // contents.
                        categoryLiveData.setValue(items);
                        fillOptionsMap(items);
                        getOptionsLiveData().setValue(optionsMap);

                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException exception) {
                        // A network failure shows the error state, and every other code shows the
                        // empty state.
                        if(exception.getCode() == NetException.NETWORK_ERROR){
                            getErrorLiveData().setValue(new CommonBaseViewModel.ErrorState(ISERROR));
                        } else {
                            getErrorLiveData().setValue(new CommonBaseViewModel.ErrorState(ISEMPTY));
                        }
                    }
                });
    }

    public MutableLiveData<List<FilterItem>> getCategoryLiveData() {
        if(categoryLiveData == null){
            categoryLiveData = new MutableLiveData<List<FilterItem>>();
        }
        return categoryLiveData;
    }

    /**
     * Returns the live map itself, not a copy. It is empty before the first successful load.
     */
    public Map<String, List<FilterItem>> getOptionsMap() {
        return optionsMap;
    }

    public MutableLiveData<Map<String, List<FilterItem>>> getOptionsLiveData() {
        if(optionsLiveData == null){
            optionsLiveData = new MutableLiveData<Map<String, List<FilterItem>>>();
        }
        return optionsLiveData;
    }

    /**
     * Makes no use of earlier results; each call sends a new request.
     */
    public void loadOptions() {
        requestOptions();
    }

    /**
     * Clearing first keeps keys from an earlier load from lingering. Items without children are
     * skipped, and if two items share a key the later one wins.
     */
    private void fillOptionsMap(List<FilterItem> items){
        optionsMap.clear();
        for(FilterItem item:items){
            List<FilterItem> subItems = item.subitems;
            if(subItems != null && !subItems.isEmpty()){
                optionsMap.put(item.key,subItems);
            }
        }
    }


    /**
     * One node of the recursive options tree. Children sit in sub, nested as deep as the JSON
     * goes.
     */
    @Keep
    private class OptionsItemResult{
        public String name;
        public String show_name;
        public String icon;
        public Integer cnt;
        public List<OptionsItemResult> sub;

        /**
         * Returns null, not an empty list, when there are no children. Children that lack name or
         * show_name are dropped, so the result can still be empty when all of them are invalid.
         */
        private List<FilterItem> toFilterItems(){
            if(sub == null || sub.isEmpty()){
                return null;
            }
            List<FilterItem> items = new ArrayList<>(sub.size());
            for(OptionsItemResult item:sub){
                FilterItem filterItem = item.toFilterItem();
                if(filterItem != null){
                    items.add(filterItem);
                }
            }
            return items;
        }

        /**
         * A node with no name or show_name yields null and is skipped by every caller. Its icon
         * and children are optional.
         */
        public FilterItem toFilterItem(){
            if(name == null || show_name == null){
                return null;
            }
            FilterItem item = new FilterItem(name,show_name);
            item.icon = icon;
            item.subitems = toFilterItems();
            return item;
        }

    }

    @Keep
    private class OptionsResult{
        @SerializedName("1")
        public OptionsItemResult nine;
        @SerializedName("0")
        public OptionsItemResult recommend;
        public List<OptionsItemResult> category;
    }
    @Keep
    private class TabNetResult{
        public OptionsResult woolOptions;

        /**
         * Builds the tab order: the "0" entry, the "1" entry, then the categories, skipping any
         * that fail conversion. A missing woolOptions gives an empty list, which acceptJson
         * rejects.
         */
        public List<FilterItem> toCategorys(){
            List<FilterItem> categoryTabs = new ArrayList<>();
            if(woolOptions != null){
                if(woolOptions.recommend != null){
                    FilterItem recommendItem = woolOptions.recommend.toFilterItem();
                    if(recommendItem != null){
                        categoryTabs.add(recommendItem);
                    }
                }
                if(woolOptions.nine != null){
                    FilterItem nineItem = woolOptions.nine.toFilterItem();
                    if(nineItem != null){
                        categoryTabs.add(nineItem);
                    }
                }
                List<OptionsItemResult> categorys = woolOptions.category;
                if(categorys != null && !categorys.isEmpty()){
                    for(OptionsItemResult item:woolOptions.category){
                        FilterItem filterItem = item.toFilterItem();
                        if(filterItem == null){
                            continue;
                        }
                        categoryTabs.add(filterItem);
                    }
                }
            }
            return categoryTabs;
        }
    }
}
