/*
 * greenDAO data access object that stores Cookie entities in the COOKIE table, keyed by the String
 * NAME column with a nullable CONTENT column. createTable and dropTable issue the schema SQL;
 * bindValues writes entity fields into statements, and readEntity and readKey read them back from
 * a cursor starting at a column offset. The key is the name itself, not the SQLite row id.
 */
package com.velberio.app.user.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velberio.app.user.bean.Cookie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CookieDao extends AbstractDao<Cookie, String> {

	public static final String TABLENAME = "COOKIE";

	/**
	 * Ordinals 0 and 1 match the columns read at offset+0 and offset+1 and bound at statement
	 * indexes 1 and 2.
	 */
	public static class Properties {
		public final static Property name = new Property(0, String.class, "name", true, "NAME");
		public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
	}

	;

	public CookieDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "COOKIE" (...), so
		// running it on an existing table does not fail.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"COOKIE\" (" + //
				"\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
				"\"CONTENT\" TEXT);"); // 1: content
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COOKIE\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, Cookie entity) {
    	// Clearing first matters because null fields are skipped; a reused statement would
    	// otherwise keep the previous entity's value instead of binding NULL.
    	stmt.clearBindings();
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(1, name);
		}
 
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(2, content);
		}
	}

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cookie entity) {
        stmt.clearBindings();
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(1, name);
		}
 
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(2, content);
		}
    }

	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}
    
    /** @inheritdoc */
    @Override    
    public Cookie readEntity(Cursor cursor, int offset) {
		Cookie entity = new Cookie( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
		);
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, Cookie entity, int offset) {
        // Only content is copied into the existing entity; its name, the primary key, is left as
        // it is.
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public boolean hasKey(Cookie entity) {
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Cookie entity, long rowId) {
        // The key is the name string, so the SQLite rowId from the insert is ignored.
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Cookie entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }
}
