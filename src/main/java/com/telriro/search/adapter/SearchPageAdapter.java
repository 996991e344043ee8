/*
 * Supplies the search result pager with one fragment per market FilterItem, and updateFragments
 * rebuilds the whole set. Construction removes any fragments the FragmentManager already holds,
 * and each rebuild removes the previous fragments synchronously before new ones are created.
 * Because getItemPosition returns POSITION_NONE, the pager drops and re-adds its pages on
 * notifyDataSetChanged. A market with an empty or null key gets a SearchAllFragment fed from the
 * products and kinds stored earlier, so setAllProducts and setAllKinds must run before
 * updateFragments for those values to reach it.
 */
package com.telriro.search.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.velladex.base.model.CateGory;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.QWProduct;
import com.telriro.search.ui.fragment.SearchAllFragment;
import com.telriro.search.ui.fragment.SearchMarketFragment;
import com.telriro.search.ui.fragment.SearchProductFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPageAdapter extends FragmentPagerAdapter {

    private List<QWProduct> qwProducts = new ArrayList<>();
    private List<FilterItem> allKinds = new ArrayList<>();
    private List<SearchProductFragment> mFragments = new ArrayList<>();
    private List<FilterItem> markets = new ArrayList<>();
    private String word;
    private FragmentManager fm;

    public SearchPageAdapter(FragmentManager fm, String word) {
        // Only the visible page is moved to the resumed state; neighbouring pages stay started.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.word = word;
        this.fm = fm;
        destroyFragments(fm.getFragments());
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public List<SearchProductFragment> getmFragments() {
        return mFragments;
    }

    public void updateFragments(List<FilterItem> markets,CateGory category) {
        this.markets = new ArrayList<>();
        this.markets.addAll(markets);
        destroyFragments(mFragments);
        mFragments.clear();
        // After this assignment the field holds the caller's list itself, so getMarket reads
        // whatever the caller later puts in it.
        this.markets = markets;
        for (FilterItem item : markets) {
            SearchMarketFragment fragment;
            if (TextUtils.isEmpty(item.key)) {
                // A null key is turned into an empty string before the item is parcelled into the
                // fragment's arguments.
                if (item.key == null) {
                    item.key = "";
                }
                SearchAllFragment allFragment = new SearchAllFragment();
                fragment = allFragment;
                // The product and kind lists are handed over by reference, not copied.
                allFragment.setProducts(qwProducts);
                allFragment.setMarketAllKinds(allKinds);
            } else {
                fragment = new SearchMarketFragment();
            }
            Bundle args = new Bundle();
            args.putParcelable("_market_bean", item);
            args.putString("_word", word);
            if(category != null){
                args.putParcelable("_category_item",category);
            }
            fragment.setArguments(args);
            mFragments.add(fragment);
        }
        notifyDataSetChanged();
    }

    /**
     * Runs the removals as one transaction and executes it at once, so old fragments are gone
     * before replacements are added under the same manager.
     */
    private void destroyFragments(List<? extends Fragment> fragments){
        if(fragments != null && !fragments.isEmpty()){
            FragmentTransaction transaction = fm.beginTransaction();
            for(Fragment fragment : fragments){
                transaction.remove(fragment);
            }
            transaction.commit();
            fm.executePendingTransactions();
        }
    }


    public void setAllProducts(List<QWProduct> qwProducts) {
        this.qwProducts = qwProducts;
    }

    public void setAllKinds(List<FilterItem> allKinds) {
        this.allKinds = allKinds;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be treated as changed, so recreated fragments replace the old ones.
        return POSITION_NONE;
    }

    public FilterItem getMarket(int position) {
        // Returns null when there are no markets. An index past the end throws, as List.get does.
        return markets != null && !markets.isEmpty() ? markets.get(position) : null;
    }
}
