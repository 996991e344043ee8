/*
 * Maps ProductBean objects to the PRODUCT_BEAN table through greenDAO's AbstractDao hooks, with a
 * String key taken from dp_id. Property ordinals 0 to 16 match the column order in createTable.
 * bindValues writes each field at ordinal + 1 because statement parameters are 1-based, and
 * readEntity reads each field at offset + ordinal. The DaoMaster and GreenDaoUtil upgrade code use
 * the static createTable and dropTable, and DaoConfig reads Properties to learn column names and
 * types. Keep all five places in the same order when adding a field.
 */
package com.velberio.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velladex.base.bean.ProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_BEAN".
*/
public class ProductBeanDao extends AbstractDao<ProductBean, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, since DaoConfig reports it as
     * the table name used in migration.
     */
    public static final String TABLENAME = "PRODUCT_BEAN";

    /**
     * Properties of entity ProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The migration code reads the type to choose a column default and the column name to
         * build its column list.
         */
        public final static Property Dp_id = new Property(0, String.class, "dp_id", true, "DP_ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property UnionUrl = new Property(2, String.class, "unionUrl", false, "UNION_URL");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(5, Double.class, "price", false, "PRICE");
        public final static Property OriginalPrice = new Property(6, Double.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property CouponPrice = new Property(7, Double.class, "couponPrice", false, "COUPON_PRICE");
        public final static Property CouponUrl = new Property(8, String.class, "couponUrl", false, "COUPON_URL");
        /**
         * Declared as Boolean but stored in an INTEGER column, so the migration gives it a default
         * of 0.
         */
        public final static Property IsPlus = new Property(9, Boolean.class, "isPlus", false, "IS_PLUS");
        public final static Property PlusPrice = new Property(10, Double.class, "plusPrice", false, "PLUS_PRICE");
        public final static Property MarketId = new Property(11, Integer.class, "marketId", false, "MARKET_ID");
        public final static Property MarketName = new Property(12, String.class, "marketName", false, "MARKET_NAME");
        public final static Property MarketIcon = new Property(13, String.class, "marketIcon", false, "MARKET_ICON");
        public final static Property FromType = new Property(14, Integer.class, "fromType", false, "FROM_TYPE");
        /**
         * Stored as INTEGER. A new Long column added during migration gets the Long DEFAULT 0
         * declaration from GreenDaoUtil.
         */
        public final static Property CurrentTime = new Property(15, Long.class, "currentTime", false, "CURRENT_TIME");
        public final static Property ShareUrl = new Property(16, String.class, "shareUrl", false, "SHARE_URL");
    }


    /**
     * Constructor with a DaoConfig only. The second constructor also passes the owning session to
     * AbstractDao.
     */
    public ProductBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on an existing table does nothing. Without it, an
        // existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DP_ID is the only NOT NULL column. All other columns accept NULL, which matches the null
        // checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_BEAN\" (" +
                "\"DP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: dp_id
                "\"URL\" TEXT," + // 1: url
                "\"UNION_URL\" TEXT," + // 2: unionUrl
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"TITLE\" TEXT," + // 4: title
                "\"PRICE\" REAL," + // 5: price
                "\"ORIGINAL_PRICE\" REAL," + // 6: originalPrice
                "\"COUPON_PRICE\" REAL," + // 7: couponPrice
                "\"COUPON_URL\" TEXT," + // 8: couponUrl
                "\"IS_PLUS\" INTEGER," + // 9: isPlus
                "\"PLUS_PRICE\" REAL," + // 10: plusPrice
                "\"MARKET_ID\" INTEGER," + // 11: marketId
                "\"MARKET_NAME\" TEXT," + // 12: marketName
                "\"MARKET_ICON\" TEXT," + // 13: marketIcon
                "\"FROM_TYPE\" INTEGER," + // 14: fromType
                "\"CURRENT_TIME\" INTEGER," + // 15: currentTime
                "\"SHARE_URL\" TEXT);"); // 16: shareUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails. The upgrade path passes true for
        // this reason.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductBean entity) {
        // Statements are reused, so clearing removes the previous entity's values. Any field
        // skipped below because it is null is then stored as NULL.
        stmt.clearBindings();
 
        // Parameter index is ordinal + 1. For example, dp_id has ordinal 0 and binds at 1, and
        // shareUrl has ordinal 16 and binds at 17.
        String dp_id = entity.getDp_id();
        if (dp_id != null) {
            stmt.bindString(1, dp_id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String unionUrl = entity.getUnionUrl();
        if (unionUrl != null) {
            stmt.bindString(3, unionUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(6, price);
        }
 
        Double originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindDouble(7, originalPrice);
        }
 
        Double couponPrice = entity.getCouponPrice();
        if (couponPrice != null) {
            stmt.bindDouble(8, couponPrice);
        }
 
        String couponUrl = entity.getCouponUrl();
        if (couponUrl != null) {
            stmt.bindString(9, couponUrl);
        }
 
        // SQLite has no boolean type, so true is bound as 1 and false as 0. readEntity turns any
        // nonzero value back into true.
        Boolean isPlus = entity.getIsPlus();
        if (isPlus != null) {
            stmt.bindLong(10, isPlus ? 1L: 0L);
        }
 
        Double plusPrice = entity.getPlusPrice();
        if (plusPrice != null) {
            stmt.bindDouble(11, plusPrice);
        }
 
        // Integer values widen to long for binding, and readEntity narrows them back with getInt.
        Integer marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindLong(12, marketId);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(13, marketName);
        }
 
        String marketIcon = entity.getMarketIcon();
        if (marketIcon != null) {
            stmt.bindString(14, marketIcon);
        }
 
        Integer fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindLong(15, fromType);
        }
 
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(16, currentTime);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(17, shareUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductBean entity) {
        // Same bindings as the DatabaseStatement version, for the platform SQLiteStatement type.
        // Both must change together when a column is added.
        stmt.clearBindings();
 
        String dp_id = entity.getDp_id();
        if (dp_id != null) {
            stmt.bindString(1, dp_id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String unionUrl = entity.getUnionUrl();
        if (unionUrl != null) {
            stmt.bindString(3, unionUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(6, price);
        }
 
        Double originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindDouble(7, originalPrice);
        }
 
        Double couponPrice = entity.getCouponPrice();
        if (couponPrice != null) {
            stmt.bindDouble(8, couponPrice);
        }
 
        String couponUrl = entity.getCouponUrl();
        if (couponUrl != null) {
            stmt.bindString(9, couponUrl);
        }
 
        Boolean isPlus = entity.getIsPlus();
        if (isPlus != null) {
            stmt.bindLong(10, isPlus ? 1L: 0L);
        }
 
        Double plusPrice = entity.getPlusPrice();
        if (plusPrice != null) {
            stmt.bindDouble(11, plusPrice);
        }
 
        Integer marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindLong(12, marketId);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(13, marketName);
        }
 
        String marketIcon = entity.getMarketIcon();
        if (marketIcon != null) {
            stmt.bindString(14, marketIcon);
        }
 
        Integer fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindLong(15, fromType);
        }
 
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(16, currentTime);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(17, shareUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset. A NULL key reads as null instead of throwing.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ProductBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, each at offset + ordinal. For example, with offset 3,
        // title (ordinal 4) comes from cursor column 7. A NULL column becomes a null wrapper
        // rather than 0 or false.
        ProductBean entity = new ProductBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dp_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unionUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // price
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // originalPrice
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // couponPrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // couponUrl
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isPlus
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // plusPrice
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // marketId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // marketName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // marketIcon
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // fromType
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // currentTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // shareUrl
        );
        // The offset lets the same code read an entity embedded after other columns in a joined
        // cursor.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductBean entity, int offset) {
        // Updates an existing object in place with the same offsets and null handling as the
        // constructor form, which keeps one instance current rather than creating another.
        entity.setDp_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnionUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setOriginalPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCouponPrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCouponUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Reads the stored integer as a short and compares it with 0, so 1 becomes true and 0
        // becomes false, the reverse of bindValues.
        entity.setIsPlus(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setPlusPrice(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setMarketId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMarketName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMarketIcon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFromType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCurrentTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setShareUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ProductBean entity, long rowId) {
        // The key is the String dp_id, not the SQLite row id, so rowId is ignored and the existing
        // key is returned unchanged.
        return entity.getDp_id();
    }
    
    @Override
    public String getKey(ProductBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDp_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductBean entity) {
        // Unlike getKey, this reads dp_id directly, so a null entity throws. An entity whose dp_id
        // is null reports no key.
        return entity.getDp_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated in place through
        // their key.
        return true;
    }
    
}
