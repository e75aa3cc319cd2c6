package com.ralmetia.messages.data;

import androidx.room.InvalidationTracker;

import app.json2.DeletableDao;
import app.json2.DeletableDao_Impl;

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
 * The database of the stored push messages: one table, `messages`, with one row per
 * messages.Message. The CREATE statement, the expected TableInfo, the table list given to
 * InvalidationTracker and the DELETE in clearAllTables must stay in step.
 */
public final class MessagesDatabase_Impl extends MessagesDatabase {
    private volatile DeletableDao deletableDao;

    @Override
    public DeletableDao deletableDao() {
        // Double-checked lazy init, as in the other databases: the volatile field lets the
        // unlocked read see a fully built DAO, and the second check under the lock builds one.
        if (this.deletableDao != null) return this.deletableDao;
        synchronized (this) {
            if (this.deletableDao == null) {
                this.deletableDao = new DeletableDao_Impl(this);
            }
            return this.deletableDao;
        }
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The one table created in createAllTables; the paged list of the messages screen is
        // invalidated through it when a write changes `messages`.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "messages");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // messageId is the local key, generated on insert (Message keeps 0 until it is
                // stored). The sender, Message.source, is kept in the two source_ columns; both
                // NULL read back as no source. messageText is not stored: the body stays in
                // encryptedMessage.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverMessageId` TEXT NOT NULL, `encryptedMessage` BLOB NOT NULL, `action` TEXT NOT NULL, `origin` TEXT NOT NULL, `detail` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `createdAt` INTEGER, `source_name` TEXT, `source_email` TEXT, `title` TEXT NOT NULL, `cursor` TEXT, `hasNextPage` INTEGER, `loanGuid` TEXT, `loanAppGuid` TEXT, `contextTitle` TEXT)");
                // One row per server message: inserting a message again replaces the stored row
                // (insertAll replaces on conflict), and markAsRead/markAsUnread find rows by it.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_serverMessageId` ON `messages` (`serverMessageId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same string passed to RoomOpenHelper below. Any schema
                // change must keep the two equal.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bb2c4260a167f2adf6ddeee8a287927')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                List list = MessagesDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = MessagesDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                MessagesDatabase_Impl.this.mDatabase = db;
                MessagesDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = MessagesDatabase_Impl.this.mCallbacks;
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

            // Compares the expected schema of `messages` with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(17);
                hashMap.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
                hashMap.put("serverMessageId", new TableInfo.Column("serverMessageId", "TEXT", true, 0, null, 1));
                hashMap.put("encryptedMessage", new TableInfo.Column("encryptedMessage", "BLOB", true, 0, null, 1));
                hashMap.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
                hashMap.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
                hashMap.put("detail", new TableInfo.Column("detail", "TEXT", true, 0, null, 1));
                hashMap.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                hashMap.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0, null, 1));
                hashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
                hashMap.put("source_name", new TableInfo.Column("source_name", "TEXT", false, 0, null, 1));
                hashMap.put("source_email", new TableInfo.Column("source_email", "TEXT", false, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("cursor", new TableInfo.Column("cursor", "TEXT", false, 0, null, 1));
                hashMap.put("hasNextPage", new TableInfo.Column("hasNextPage", "INTEGER", false, 0, null, 1));
                hashMap.put("loanGuid", new TableInfo.Column("loanGuid", "TEXT", false, 0, null, 1));
                hashMap.put("loanAppGuid", new TableInfo.Column("loanAppGuid", "TEXT", false, 0, null, 1));
                hashMap.put("contextTitle", new TableInfo.Column("contextTitle", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_messages_serverMessageId", true, Arrays.asList(new String[]{"serverMessageId"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo = new TableInfo("messages", hashMap, hashSet, hashSet2);
                TableInfo existingInfo = TableInfo.read(db, "messages");
                if (tableInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "messages(messages.Message).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + existingInfo);
            }
        }, "8bb2c4260a167f2adf6ddeee8a287927", "3d55f747819f8b02bfb1028a939b793c");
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
        HashMap hashMap = new HashMap();
        hashMap.put(DeletableDao.class, DeletableDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
