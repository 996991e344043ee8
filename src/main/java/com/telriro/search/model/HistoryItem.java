/*
 * Entry for search history or hot words: a key, a value, a type code from Type, a timestamp and an
 * optional product id. HistoryProvider stores lists of these as JSON through Gson.
 */
package com.telriro.search.model;

public class HistoryItem {
    private String key;
    private String value;
    private int type;
    private long time;
    private String productId;

    public HistoryItem(String key, String value, int type, long time, String productId) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.time = time;
        this.productId = productId;
    }

    public HistoryItem(String key, String value, int type, long time) {
        this(key, value, type, time, null);
    }

    /**
     * Leaves the time at 0 and the productId null; SearchHomeModel uses this form for hot keys.
     */
    public HistoryItem(String key, String value, int type) {
        this(key, value, type, 0);
    }

    /**
     * Gives Gson a no-argument constructor to use when it reads a stored list back.
     */
    public HistoryItem() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Two URL-type items are equal when their product ids match. In every other case only the keys
     * are compared, and two null keys count as equal. For example, a TITLE item "phone" equals a
     * PRODUCT_TITLE item "phone".
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HistoryItem) {
            HistoryItem other = (HistoryItem) obj;
            if (other.type == this.type && type == Type.URL) {
                return other.productId.equals( productId);
            } else {
                String otherKey = other.key;
                String ownKey = this.key;
                if (otherKey == ownKey && ownKey == null) return true;
                if (otherKey == null && ownKey == null) return true;
                if (otherKey == null && ownKey != null) return false;
                return otherKey.equals(ownKey);
            }

        }
        return false;
    }

    /**
     * Numeric type codes. HistoryProvider.findAll drops PRODUCT_TITLE entries when it reads, so
     * they are never returned.
     */
    public interface Type {
        //URL
        int URL = 1;
        //TITLE
        int TITLE = 2;
        //ALL
        int ALL = 3;

        //商品标题搜索记录 key=标题 value=pid
        int PRODUCT_TITLE=4;
    }

}
