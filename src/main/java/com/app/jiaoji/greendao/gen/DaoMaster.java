/*
 * Defines schema version 3 for four entity tables and creates or drops those tables together in
 * one fixed order. It also registers each DAO class so that sessions built from this master can
 * find its configuration. The helper classes tie the schema to the Android database lifecycle.
 * OpenHelper creates every table when a new database file is made. DevOpenHelper handles any
 * version change by dropping all tables and creating them again, so stored rows are lost.
 * newDevSession runs the whole chain in one call: it opens a writable database, builds a master
 * and returns a session.
 */
package com.app.jiaoji.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both helper constructors and the master constructor pass this value on, so raising it makes
     * an existing database with a lower version go through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes false here, so the tables are created without an existence guard; this
        // works because onCreate runs only for a database that has no schema yet.
        CartGoodsEntityDao.createTable(db, ifNotExists);
        HistorySearchDataDao.createTable(db, ifNotExists);
        FavoriteShopDataDao.createTable(db, ifNotExists);
        FootprintShopDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper passes true, so a table that is absent does not stop the remaining drops.
        CartGoodsEntityDao.dropTable(db, ifExists);
        HistorySearchDataDao.dropTable(db, ifExists);
        FavoriteShopDataDao.dropTable(db, ifExists);
        FootprintShopDataDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade to subclasses and supplies only creation.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first, because onCreate recreates the tables without an existence
            // guard.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registration adds a config to daoConfigMap, keyed by DAO class; DaoSession looks up
     * each config by that key.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CartGoodsEntityDao.class);
        registerDaoClass(HistorySearchDataDao.class);
        registerDaoClass(FavoriteShopDataDao.class);
        registerDaoClass(FootprintShopDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope caches loaded entities by key for as long as the session
        // lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Each call builds a new helper and opens the database again; because the helper is
     * DevOpenHelper, a version change wipes the data.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
}
