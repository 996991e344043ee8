/*
 * Keeps the search history as a JSON array in preferences under HISTORIES_KEY, using Gson.
 * saveHistory reads the whole list through findAll, removes duplicates of the new item and blank
 * entries, puts the new item first and writes the full list back. findAll parses the stored
 * string, returns an empty list for missing or malformed JSON, and drops blank and PRODUCT_TITLE
 * entries. clearHistories stores an empty string.
 */
package com.telriro.search.model;

import android.content.Context;
import android.text.TextUtils;

import com.velladex.base.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telriro.search.common.StringConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录管理
 */
public class HistoryProvider {
    private Context context;

    public HistoryProvider(Context context) {
        this.context = context;
    }

    /**
     * 保存搜索记录
     *
     * @param item 记录实体
     */
    public void saveHistory(HistoryItem item) {
        // A null item returns at once and leaves storage untouched.
        if (item == null) return;
        List<HistoryItem> list = findAll();
        List<HistoryItem> removeItems = new ArrayList<>();
        // A stored entry counts as a duplicate if the new item is URL-type and the product ids
        // match, or, failing that, if the keys match. Saving TITLE "phone" therefore removes an
        // older "phone" entry and moves it to the top.
        for (HistoryItem storedItem : list) {
            if (item.getType() == HistoryItem.Type.URL && item.getProductId().equals(storedItem.getProductId())) {
                removeItems.add(storedItem);
            } else if (item.getKey().equals(storedItem.getKey())) {
                removeItems.add(storedItem);
            }
            if (TextUtils.isEmpty(storedItem.getKey()) || TextUtils.isEmpty(storedItem.getValue())) {
                removeItems.add(storedItem);
            }
        }
        // removeAll matches through HistoryItem.equals, so it also drops any other entry equal to
        // a marked one. Marking the same entry twice has no extra effect.
        list.removeAll(removeItems);
        // Index 0 holds the newest entry, so the list stays ordered newest first.
        list.add(0, item);
        String s = new Gson().toJson(list);
        SharedPreferenceUtil.getInstance(context).saveString(StringConfig.HISTORIES_KEY, s);
    }

    /**
     * @return 保存的所有历史记录
     */
    public List<HistoryItem> findAll() {
        String s = SharedPreferenceUtil.getInstance(context).getString(StringConfig.HISTORIES_KEY);
        List<HistoryItem> item_list = new ArrayList<>();
        try {
            // Gson returns null for a missing or empty string, which is what clearHistories leaves
            // behind; that null is replaced with an empty list below.
            item_list = new Gson().fromJson(s, new TypeToken<List<HistoryItem>>() {
            }.getType());
            if (item_list == null) {
                item_list = new ArrayList<>();
            }
            List<HistoryItem> removes = removeList(item_list);
            if (!removes.isEmpty()) item_list.removeAll(removes);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return item_list;
    }

    /**
     * Collects entries whose key or value is empty, plus every PRODUCT_TITLE entry. A null input
     * gives an empty list.
     */
    private List<HistoryItem> removeList(List<HistoryItem> historyItems) {
        if (historyItems == null) return new ArrayList<>();
        List<HistoryItem> list = new ArrayList<>();
        for (HistoryItem item : historyItems) {
            if (TextUtils.isEmpty(item.getKey()) || TextUtils.isEmpty(item.getValue()) || item.getType() == HistoryItem.Type.PRODUCT_TITLE) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Writes an empty string instead of removing the key; findAll reads this back as an empty
     * list.
     */
    public void clearHistories() {
        SharedPreferenceUtil.getInstance(context).saveString(StringConfig.HISTORIES_KEY, "");
    }
}
