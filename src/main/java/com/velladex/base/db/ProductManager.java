/*
 * Keeps a newest-first history of products as two JSON lists of ProductBean in one MMKV store, a
 * main list and a separate TW list. Every read deserializes a whole list from its key and every
 * write serializes the whole list back, so each call works on its own fresh copy. Inserts convert
 * a Product into a ProductBean stamped with the current time, move an equal existing entry to the
 * front and cap the list at 1000. The greenDAO ProductBean table is read only in the constructor,
 * to seed an empty main list, and getInstance shares one instance.
 */
package com.velladex.base.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velberio.app.db.DaoMaster;
import com.velberio.app.db.DaoSession;
import com.velberio.app.db.ProductBeanDao;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.model.Product;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class ProductManager {

    private static final String TAG = "ProductManager";

    /**
     * Shared by every method; both history keys live in this one store, which the constructor
     * opens before any other call.
     */
    private MMKV mmkv;

    public static final String MMKV_KEY_OF_HISTORY = "com.bijiagou.app.user:ProductManager:History";

    private static final String MMKV_KEY_OF_HISTORY_TW = "com.bijiagou.app.user:ProductManager:History:tw";

    public ProductManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(CommonBaseApplication.instance, "velberio-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();

        // Only the main key is seeded from the database; the TW list always starts empty. An
        // absent main key is filled from the table whenever this constructor runs again.
        mmkv = MMKV.mmkvWithID("bijiagou-history");
        String history = mmkv.decodeString(MMKV_KEY_OF_HISTORY);
        if (TextUtils.isEmpty(history)) {
            // Ordered by CurrentTime descending so the seeded list has the same newest-first order
            // that inserts keep by prepending.
            List<ProductBean> dbBeanList =  daoSession.queryBuilder(ProductBean.class)
                    .orderDesc(ProductBeanDao.Properties.CurrentTime)
                    .build().list();
            mmkv.encode(MMKV_KEY_OF_HISTORY, GsonManager.getGson().toJson(dbBeanList));
        }
    }

    private static volatile ProductManager manager;
    /**
     * Double-checked locking: the volatile field lets threads skip the lock once it is set, and
     * the second null check stops two threads that both passed the first check from constructing
     * twice. The first call does the database and MMKV work on the calling thread.
     */
    public static ProductManager getInstance() {
        if (manager == null) {
            synchronized (ProductManager.class) {
                if (manager == null) {
                    manager = new ProductManager();
                }
            }
        }

        return manager;
    }

    /**
     * 插入或替换（如果有）一个商品
     */
    public void insertOrReplace(Product product, Integer fromType) {
        product.updateDpId();
        ProductBean productBean = productToBean(product, fromType);
        //先执行删除，再执行插入
        String historyStr = mmkv.decodeString(MMKV_KEY_OF_HISTORY);

        List<ProductBean> historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyStr)) {
            historyList = GsonManager.getGson().fromJson(historyStr, new TypeToken<ArrayList<ProductBean>>() {
            }.getType());
        }

        // Relies on ProductBean.equals, and remove drops only the first equal entry. Example: [A,
        // B, C] with B inserted again becomes [B, A, C].
        if (historyList.contains(productBean)) {
            historyList.remove(productBean);
        }

        historyList.add(0, productBean);

        // The list grows by one per insert, so dropping the last and oldest entry holds it at
        // 1000: 1000 entries plus one new entry gives 1001, trimmed back to 1000.
        if (historyList.size() > 1000) {
            historyList.remove(historyList.size() - 1);
        }

        mmkv.encode(MMKV_KEY_OF_HISTORY, GsonManager.getGson().toJson(historyList));
    }

    /**
     * 插入或替换（如果有）一个商品
     */
    public void insertOrReplaceOfTW(Product product, Integer fromType) {
        // Same steps as insertOrReplace, but on the TW key, which the constructor never seeds.
        product.updateDpId();
        ProductBean productBean = productToBean(product, fromType);
        //先执行删除，再执行插入
        String historyStr = mmkv.decodeString(MMKV_KEY_OF_HISTORY_TW);

        List<ProductBean> historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyStr)) {
            historyList = GsonManager.getGson().fromJson(historyStr, new TypeToken<ArrayList<ProductBean>>() {
            }.getType());
        }

        if (historyList.contains(productBean)) {
            historyList.remove(productBean);
        }

        historyList.add(0, productBean);

        if (historyList.size() > 1000) {
            historyList.remove(historyList.size() - 1);
        }

        mmkv.encode(MMKV_KEY_OF_HISTORY_TW, GsonManager.getGson().toJson(historyList));
    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        // Writes an empty JSON array instead of removing the key: the text [] is not empty, so a
        // later constructor run will not refill the list from the database table.
        mmkv.encode(MMKV_KEY_OF_HISTORY, GsonManager.getGson().toJson(new ArrayList<ProductBean>()));
    }

    /**
     * 删除全部
     */
    public void deleteAllOfTW() {
        // Removing the key is enough here, since findAllOfTW reads an absent key as an empty list
        // and nothing seeds it.
        mmkv.removeValueForKey(MMKV_KEY_OF_HISTORY_TW);
    }

    public void deleteByItem(ProductBean item) {
        List<ProductBean> historyList = findAll();
        List<ProductBean> removeList = new ArrayList<>();

        // Collects every equal entry before calling removeAll, so all duplicates go, and the list
        // is not changed while the index loop walks it.
        for (int i = 0; i < historyList.size(); ++i) {
            ProductBean historyBean = historyList.get(i);
            if (historyBean.equals(item)) {
                removeList.add(historyBean);
            }
        }

        historyList.removeAll(removeList);

        mmkv.encode(MMKV_KEY_OF_HISTORY, GsonManager.getGson().toJson(historyList));
    }

    /**
     * 删除指定item
     */
    public void deleteByItemOfTW(ProductBean item) {
        List<ProductBean> historyList = findAllOfTW();
        List<ProductBean> removeList = new ArrayList<>();

        for (int i = 0; i < historyList.size(); ++i) {
            ProductBean historyBean = historyList.get(i);
            if (historyBean.equals(item)) {
                removeList.add(historyBean);
            }
        }

        historyList.removeAll(removeList);

        mmkv.encode(MMKV_KEY_OF_HISTORY_TW, GsonManager.getGson().toJson(historyList));
    }

    public List<ProductBean> findAll() {
        String historyStr = mmkv.decodeString(MMKV_KEY_OF_HISTORY);

        List<ProductBean> historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyStr)) {
            historyList = GsonManager.getGson().fromJson(historyStr, new TypeToken<ArrayList<ProductBean>>() {
            }.getType());
        }

        // Gson can return null, for example when the stored text is the JSON literal null; callers
        // always get a list.
        if (historyList == null) {
            return new ArrayList<>();
        }

        return historyList;
    }

    /**
     * 查询全部
     */
    public List<ProductBean> findAllOfTW() {
        String historyStr = mmkv.decodeString(MMKV_KEY_OF_HISTORY_TW);

        List<ProductBean> historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyStr)) {
            historyList = GsonManager.getGson().fromJson(historyStr, new TypeToken<ArrayList<ProductBean>>() {
            }.getType());
        }

        if (historyList == null) {
            return new ArrayList<>();
        }

        return historyList;
    }

    /**
     * 分页查询
     */
    public List<ProductBean> findListByPage(int offset, int limit) {
        List<ProductBean> list = findAll();

        // offset is a page number, not an item index. Example with limit 20 and 30 entries: offset
        // 1 gives indices 20 to min(40, 30) = 30, the last ten; offset 2 gives 40 to 30 and
        // returns an empty list.
        int toIndex = Math.min((offset + 1) * limit, list.size());
        int fromIndex = offset * limit;

        if (toIndex == fromIndex) {
            return new ArrayList<>();
        }

        if (fromIndex > toIndex) {
            return new ArrayList<>();
        }

        // The sublist is a view of the freshly decoded list, so changing it does not touch the
        // stored history.
        return list.subList(fromIndex, toIndex);
    }

    /**
     * 分页查询
     */
    public List<ProductBean> findListByPageOfTW(int offset, int limit) {
        List<ProductBean> list = findAllOfTW();

        int toIndex = Math.min((offset + 1) * limit, list.size());
        int fromIndex = offset * limit;

        if (toIndex == fromIndex) {
            return new ArrayList<>();
        }

        if (fromIndex > toIndex) {
            return new ArrayList<>();
        }

        return list.subList(fromIndex, toIndex);
    }

    public List<ProductBean> findClipListByPage(int offset, int limit) {
        List<ProductBean> allList = findAll();
        List<ProductBean> list = new ArrayList<>();
        // Filtering comes before paging, so page indices count only entries whose fromType is 4;
        // an entry with a null fromType throws NullPointerException on intValue.
        for (ProductBean item : allList) {
            if (4 == item.getFromType().intValue()) {
                list.add(item);
            }
        }

        int toIndex = Math.min((offset + 1) * limit, list.size());
        int fromIndex = offset * limit;

        if (toIndex == fromIndex) {
            return new ArrayList<>();
        }

        if (fromIndex > toIndex) {
            return new ArrayList<>();
        }

        return list.subList(fromIndex, toIndex);
    }

    /**
     * Only the main list is filtered; the TW list keeps its fromType 4 entries.
     */
    public void deleteAllClip() {
        List<ProductBean> historyList = findAll();
        List<ProductBean> removeList = new ArrayList<>();

        for (int i = 0; i < historyList.size(); ++i) {
            ProductBean historyBean = historyList.get(i);
            if (4 == historyBean.getFromType().intValue()) {
                removeList.add(historyBean);
            }
        }

        historyList.removeAll(removeList);

        mmkv.encode(MMKV_KEY_OF_HISTORY, GsonManager.getGson().toJson(historyList));
    }

    /**
     * 判断该商品是否是剪贴板产生的
     */
    public boolean isFromClipHistory(Product product) {
        if (product == null || product.getId() == null) {
            return false;
        }

        List<ProductBean> historyList = findAll();
        List<ProductBean> clipHistoryList = new ArrayList<>();
        for (ProductBean bean : historyList) {
            // Matches on dp_id alone against the product id; the null check guards equals, and
            // fromType is read only after a dp_id match.
            if (bean.getDp_id() != null && bean.getDp_id().equals(product.getId())
                    && bean.getFromType().intValue() == 4) {
                clipHistoryList.add(bean);
            }
        }

        if (clipHistoryList.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Coupon and market fields stay unset when those parts are absent. isPlus is true exactly when
     * a member price exists, and CurrentTime is the moment of conversion, not of any earlier
     * visit.
     */
    private ProductBean productToBean(Product product, Integer fromType) {
        ProductBean bean = new ProductBean();

        bean.setDp_id(product.getId());
        bean.setUnionUrl(product.getUnionUrl());
        bean.setUrl(product.getUrl());
        bean.setImageUrl(product.getImageUrl());

        bean.setTitle(product.getTitle());
        bean.setPrice(product.getPrice());
        bean.setOriginalPrice(product.getOriginalPrice());

        bean.setShareUrl(product.getShareUrl());

        if (product.getCoupon() != null) {
            bean.setCouponPrice(product.getCoupon().price);
            bean.setCouponUrl(product.getCoupon().url);
        }

        if (product.getMarket() != null) {
            bean.setMarketId(product.getMarket().getId());
            bean.setMarketName(product.getMarket().getShopName());
            bean.setMarketIcon(product.getMarket().getIconUrl());
        }

        bean.setIsPlus(product.getMemberPrice() != null);

        bean.setPlusPrice(product.getMemberPrice());

        bean.setCurrentTime(System.currentTimeMillis());

        bean.setFromType(fromType);

        return bean;
    }
}
