package com.telriro.search.arouter;

import android.content.Context;

import com.velberio.arouter.service.IHistoryService;
import com.telriro.search.model.HistoryItem;
import com.telriro.search.model.HistoryProvider;

public class HistoryServiceIMPL implements IHistoryService {
    @Override
    public void init() {

    }

    /**
     * With a pid the entry is type 1, keyed by value with the given title as its value; without one
     * it is type 2 with key and value both set to value.
     */
    @Override
    public void saveHistory(Context context, String value, String title, String pid) {
        HistoryProvider provider = new HistoryProvider(context);
        if (pid != null) {
            provider.saveHistory(new HistoryItem(value, title, HistoryItem.Type.URL, System.currentTimeMillis(), pid));
        } else {
            provider.saveHistory(new HistoryItem(value, value, HistoryItem.Type.TITLE, System.currentTimeMillis()));
        }
    }

    @Override
    public void saveHistoryProductTitle(Context context, String title, String product_id) {
        HistoryProvider provider = new HistoryProvider(context);
        provider.saveHistory(new HistoryItem(title, product_id, HistoryItem.Type.PRODUCT_TITLE, System.currentTimeMillis()));
    }
}
