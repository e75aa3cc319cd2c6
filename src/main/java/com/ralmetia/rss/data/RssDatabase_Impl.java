/*
 * Room database implementation for a single table, feed_items, plus Room's room_master_table
 * bookkeeping. createOpenHelper wraps a RoomOpenHelper delegate in the helper factory from the
 * configuration. The delegate creates the schema, drops it on destructive migration, records the
 * opened database and starts invalidation tracking, and checks the stored schema against an
 * expected TableInfo. getFeedDao hands out one shared RssDao_Impl built on first use.
 * clearAllTables empties feed_items and compacts the file.
 */
package com.ralmetia.rss.data;

import androidx.room.InvalidationTracker;

import app.rss.RssDao;
import app.rss.RssDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The database of the cached RSS feeds: one table, `feed_items`, with one row per app.feed.FeedItem.
 * The CREATE statement, the expected TableInfo, the table list given to InvalidationTracker and
 * the DELETE in clearAllTables must stay in step.
 */
public final class RssDatabase_Impl extends RssDatabase {
    /**
     * volatile makes the unlocked read in getFeedDao see a DAO only after its constructor has
     * finished, on whichever thread built it.
     */
    private volatile RssDao rssDao;

    @Override
    public RssDao getFeedDao() {
        // Double-checked lazy init, as in the other databases.
        if (this.rssDao != null) return this.rssDao;
        synchronized (this) {
            // Checked again under the lock because two threads can both pass the unlocked check
            // while the field is null; only the first builds the DAO, and the second returns that
            // same instance.
            if (this.rssDao == null) {
                this.rssDao = new RssDao_Impl(this);
            }
            return this.rssDao;
        }
    }

    @Override
    public void clearAllTables() {
        // The delete, the checkpoint and VACUUM all block on disk, so this guard refuses a call
        // from the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // DELETE back, so the table is emptied whole or left as it was; the exception still
            // propagates after the finally block.
            super.beginTransaction();
            db.execSQL("DELETE FROM `feed_items`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint copies the write-ahead log into the main file so VACUUM can
            // shrink it. SQLite rejects VACUUM inside a transaction, so it is skipped while a
            // caller still holds an outer one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The first map would name shadow tables and the second views; both are empty, so observers
     * hear only of the table named last, and a new table must be added there.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The one table created in createAllTables; observeByType's LiveData reloads through it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "feed_items");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version; Room compares the two strings passed after the delegate
        // with the hash stored in room_master_table to decide whether the file matches this
        // schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // FeedItem has no key of its own: each row gets a generated id, which also keeps
                // the feed's own order. type holds FeedType's id (RssTypeCodes).
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `author` TEXT, `subtitle` TEXT, `imageUrl` TEXT, `videoUrl` TEXT, `publishedAt` INTEGER)");
                // Every read and delete but deleteAll selects by type.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_items_type` ON `feed_items` (`type`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same string passed to RoomOpenHelper below. Any schema
                // change must keep the two equal.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '695bf3e0916c11be0a004484be3fff26')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migration: the feed table goes first, then each callback is
                // told in list order; mCallbacks is null when none were registered, hence the
                // check.
                db.execSQL("DROP TABLE IF EXISTS `feed_items`");
                List list = RssDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = RssDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker started on this connection before any callback
                // runs, so a callback that queries or observes already finds both in place.
                RssDatabase_Impl.this.mDatabase = db;
                RssDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = RssDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares the expected schema of `feed_items` with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives name, type, not-null flag, position in the primary key (0 when
                // outside it), default and origin. Only id, the sole key column at position 1, and
                // type are not null, as in the CREATE statement; changing either side alone fails
                // validation.
                HashMap hashMap = new HashMap(9);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                hashMap.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                hashMap.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                hashMap.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                hashMap.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                hashMap.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", false, 0, null, 1));
                // No foreign keys; one non-unique ascending index on type, so a table without
                // index_feed_items_type fails the comparison below.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_feed_items_type", false, Arrays.asList(new String[]{"type"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo = new TableInfo("feed_items", hashMap, hashSet, hashSet2);
                TableInfo existingInfo = TableInfo.read(db, "feed_items");
                if (tableInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message names the table and its entity and prints both schemas, showing
                // which column or index differs.
                return new RoomOpenHelper.ValidationResult(false, "feed_items(app.feed.FeedItem).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + existingInfo);
            }
        }, "695bf3e0916c11be0a004484be3fff26", "6c5fd781a13b346537b6ed1e4c34163a");
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(openHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps the DAO class to the type converters it requires, so Room can check each was
        // supplied when the database was built.
        HashMap hashMap = new HashMap();
        hashMap.put(RssDao.class, RssDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
