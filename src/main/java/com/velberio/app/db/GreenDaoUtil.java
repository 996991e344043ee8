/*
 * Keeps one shared greenDAO session over the SQLite file velberio-db and migrates its data when
 * the schema version changes. initDataBase opens the database through MyDevOpenHelper, builds the
 * session and checks that getAllDaoClass covers every DAO in the session. On an upgrade,
 * MyDevOpenHelper copies each listed table into a temporary table, drops and recreates all tables,
 * then copies the rows back. Missing columns get type-based defaults during the copy. Only tables
 * listed in getAllDaoClass survive an upgrade.
 */
package com.velberio.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class GreenDaoUtil {
    /**
     * File name handed to the open helper; a different value opens a separate, empty database.
     */
    private static final String DB_NAME = "velberio-db";
    /**
     * Stays null until initDataBase runs, so getDaoSession and getProductBeanDao need that call
     * first.
     */
    private DaoSession daoSession;
    private SQLiteDatabase database;

    /**
     * The JVM initializes this holder class only on the first getInstance call, which gives lazy,
     * one-time construction without explicit locking.
     */
    private static class SingleHolder {
        private final static GreenDaoUtil INSTANCE = new GreenDaoUtil();
    }

    public static GreenDaoUtil getInstance() {
        return SingleHolder.INSTANCE;
    }

    private GreenDaoUtil() {
    }


    /**
     * Opening the writable database is what triggers MyDevOpenHelper.onUpgrade when the stored
     * version is older, so migration finishes before the session is built.
     */
    public void initDataBase(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new MyDevOpenHelper(context, DB_NAME, null);//创建数据库
        database = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        // Compares counts only: a session with one DAO and a list with one class passes, while an
        // unlisted extra DAO makes the counts differ and startup fails.
        if (daoSession.getAllDaos().size() != getAllDaoClass().size()) {
            //防止漏写Dao的情况导致升级数据库的时候数据丢失
            throw new RuntimeException("检查所有表是否都已知GreenDaoUtil.getAllDaoClass()中");
        }

    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public ProductBeanDao getProductBeanDao() {
        return daoSession.getProductBeanDao();
    }

    /**
     * 返回所有Dao
     */
    public List<Class<? extends AbstractDao<?, ?>>> getAllDaoClass() {
        // initDataBase checks this list against the session, and onUpgrade uses it as the set of
        // tables to back up and restore.
        List<Class<? extends AbstractDao<?, ?>>> daoList = new ArrayList<>();
        daoList.add(ProductBeanDao.class);
        return daoList;
    }

    private static class MyDevOpenHelper extends DaoMaster.DevOpenHelper {
        public MyDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Replaces the helper's plain upgrade so that rows are carried across the schema change
         * instead of being lost with the dropped tables.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // All backups must finish before dropAllTables, because that call removes every table,
            // including ones not yet copied.
            List<Class<? extends AbstractDao<?, ?>>> allDaoClass = GreenDaoUtil.getInstance().getAllDaoClass();
            for (Class<? extends AbstractDao<?, ?>> aClass : allDaoClass) {
                //将所有表的数据备份
                GreenDaoUtil.getInstance().creatTempTable(db, aClass);
            }
            // The first call drops with IF EXISTS, so absent tables don't fail. The second creates
            // without IF NOT EXISTS, which is safe because everything was just dropped.
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, false);
            for (Class<? extends AbstractDao<?, ?>> aClass : allDaoClass) {
                //将所有表备份数据恢复
                GreenDaoUtil.getInstance().restoreData(db, aClass);
            }
        }
    }


    /**
     * 将表数据备份到临时表
     */
    private void creatTempTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        // DaoConfig reads the table name and properties from the DAO class, so callers pass only
        // the class.
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String tableName = daoConfig.tablename;
        String tempTableName = daoConfig.tablename.concat("_TEMP");
        db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
        // If the table can't be read (for example, it doesn't exist yet in the old schema), no
        // backup is made, and restoreData later finds no temp columns and skips the table.
        if (getColumnNames(db, tableName).isEmpty()) {
            return;
        }
        db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM " + tableName + ";");
    }

    /**
     * 恢复数据并删除临时表
     */
    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        // Temp columns come from the old schema and properties from the new one. Each property the
        // temp table lacks is added to it first, so the INSERT can name every new column.
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String tableName = daoConfig.tablename;
        String tempTableName = daoConfig.tablename.concat("_TEMP");
        List<String> propertiesColumns = getColumnNames(db, tempTableName);
        if (propertiesColumns.isEmpty()) {
            return;
        }
        List<String> properties = new ArrayList<>();
        // For example, if the old table lacked SHARE_URL, a TEXT column is added to the temp table
        // and restored rows get NULL there. Old columns that no property names are not copied.
        for (int j = 0; j < daoConfig.properties.length; j++) {
            if (!propertiesColumns.contains(daoConfig.properties[j].columnName)) {
                StringBuilder addColumn = new StringBuilder();
                addColumn.append("ALTER TABLE ").append(tempTableName);
                addColumn.append(" ADD COLUMN ").append(daoConfig.properties[j].columnName);
                String dataType;
                // Booleans and the small integer types default to 0, so restored rows hold false
                // or zero rather than NULL. Blob, date and text columns get no default and stay
                // NULL.
                if (daoConfig.properties[j].type.equals(boolean.class) || daoConfig.properties[j].type.equals(Boolean.class)) {
                    dataType = " INTEGER DEFAULT 0";
                } else if (daoConfig.properties[j].type.equals(int.class) || daoConfig.properties[j].type.equals(Integer.class) ||
                        daoConfig.properties[j].type.equals(short.class) || daoConfig.properties[j].type.equals(Short.class) ||
                        daoConfig.properties[j].type.equals(byte.class) || daoConfig.properties[j].type.equals(Byte.class)) {
                    dataType = " INTEGER DEFAULT 0";
                } else if (daoConfig.properties[j].type.equals(long.class) || daoConfig.properties[j].type.equals(Long.class)) {
                    dataType = " Long DEFAULT 0";
                } else if (daoConfig.properties[j].type.equals(float.class) || daoConfig.properties[j].type.equals(Float.class) ||
                        daoConfig.properties[j].type.equals(double.class) || daoConfig.properties[j].type.equals(Double.class)) {
                    dataType = " REAL DEFAULT 0";
                } else if (daoConfig.properties[j].type.equals(byte[].class) || daoConfig.properties[j].type.equals(Byte[].class)) {
                    dataType = " BLOB";
                } else if (daoConfig.properties[j].type.equals(Date.class)) {
                    dataType = " INTEGER";
                } else {
                    dataType = " TEXT";
                }
                addColumn.append(dataType);
                db.execSQL(addColumn.toString());
            }
            // Every property is added here, whether it already existed or was just created, so the
            // column list matches the new table exactly.
            properties.add(daoConfig.properties[j].columnName);
        }
        if (properties.size() > 0) {
            String columnSQL = TextUtils.join(",", properties);

            // The same column list is used on both sides, so values line up by name, not by
            // position.
            db.execSQL("INSERT INTO " + tableName + " (" + columnSQL + ") SELECT "
                    + columnSQL + " FROM " + tempTableName + ";");
        }
        // Temporary tables live only for this connection, but dropping here lets a later upgrade
        // on the same connection start clean.
        db.execSQL("DROP TABLE " + tempTableName);
    }

    private List<String> getColumnNames(Database db, String tableName) {//查询表中所有的列名
        List<String> columnNames = null;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still exposes the column names. A missing table throws,
            // which the catch below absorbs.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 0", null);
            if (null != cursor && cursor.getColumnCount() > 0) {
                columnNames = Arrays.asList(cursor.getColumnNames());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        // Callers test isEmpty, so failure and zero columns both come back as an empty list, never
        // null.
        if (null == columnNames)
            columnNames = new ArrayList<>();

        return columnNames;
    }
}
