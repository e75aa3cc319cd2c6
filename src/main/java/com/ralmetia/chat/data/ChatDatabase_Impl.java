/*
 * Room database implementation for the chat schema. chatDao creates one StorageModule on first
 * use, and clearAllTables wipes the seven tables in a single transaction. createOpenHelper wires a
 * version-8 delegate into the configured SQLite helper factory. The delegate creates, drops and
 * validates the schema, turns on foreign keys when a connection opens, and forwards events to any
 * registered callbacks. The table list appears in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema, so a schema change has to touch all five.
 */
package com.ralmetia.chat.data;

import androidx.room.InvalidationTracker;

import app.chat.channel.ChatDao;
import app.chat.channel.StorageModule;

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

public final class ChatDatabase_Impl extends ChatDatabase {
    /**
     * Null until chatDao is first called. It is volatile so the unlocked read in chatDao sees a
     * fully built instance.
     */
    private volatile ChatDao chatDao;

    @Override
    public ChatDao chatDao() {
        // Fast path: once created, the DAO is returned without taking the lock.
        if (this.chatDao != null) return this.chatDao;
        synchronized (this) {
            // Checked again under the lock, so two threads that both passed the unlocked check
            // still create only one StorageModule.
            if (this.chatDao == null) {
                this.chatDao = new StorageModule(this);
            }
            return this.chatDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread before any database work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign key checks until commit, so the DELETE order below cannot fail a
            // constraint partway through the transaction.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Every table listed in createInvalidationTracker and created in createAllTables must be cleared here too, or its rows
            // survive the wipe.
            db.execSQL("DELETE FROM `ChatChannelDetails`");
            db.execSQL("DELETE FROM `ChatChannelLocalSettings`");
            db.execSQL("DELETE FROM `ChatUser`");
            db.execSQL("DELETE FROM `ChannelUserCrossRef`");
            db.execSQL("DELETE FROM `ChatPagingKey`");
            db.execSQL("DELETE FROM `ChatMessageDetails`");
            db.execSQL("DELETE FROM `ChatAttachment`");
            // Reached only if every DELETE succeeded. If one throws, this is skipped,
            // endTransaction rolls everything back and no table is half cleared.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether it committed or not, to copy
            // write-ahead-log content into the main file. The returned cursor is closed at once
            // because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction. Here it runs only when db.inTransaction() is
            // false.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // This table list must match the seven tables created in createAllTables. Both maps are empty, so no
        // extra table or view mappings are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ChatChannelDetails", "ChatChannelLocalSettings", "ChatUser", "ChannelUserCrossRef", "ChatPagingKey", "ChatMessageDetails", "ChatAttachment");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 8 is the schema version handed to RoomOpenHelper, which calls this delegate's
        // methods to create, drop, migrate, validate and open the database.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(
                    SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each statement harmless on an existing table. Column names,
                // types, nullability and keys here must match the checks in onValidateSchema exactly, or
                // validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatChannelDetails` (`channelGuid` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelGuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatChannelLocalSettings` (`channelGuid` TEXT NOT NULL, `muted` INTEGER NOT NULL, PRIMARY KEY(`channelGuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatUser` (`userGuid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL, PRIMARY KEY(`userGuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelUserCrossRef` (`channelGuid` TEXT NOT NULL, `userGuid` TEXT NOT NULL, PRIMARY KEY(`channelGuid`, `userGuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatPagingKey` (`label` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`label`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageDetails` (`messageGuid` TEXT NOT NULL, `channelGuid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`messageGuid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessageDetails_channelGuid` ON `ChatMessageDetails` (`channelGuid`)");
                // ON DELETE CASCADE removes a message's attachments when the message row is
                // deleted. It only takes effect on connections where onOpen has turned foreign keys on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatAttachment` (`guid` TEXT NOT NULL, `parentMessageGuid` TEXT NOT NULL, `attachmentType` TEXT NOT NULL, `imageThumbnailUrl` TEXT, `fileUrl` TEXT, `fileType` TEXT, `displayText` TEXT, `objectType` TEXT, `objectGuid` TEXT, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`guid`), FOREIGN KEY(`parentMessageGuid`) REFERENCES `ChatMessageDetails`(`messageGuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatAttachment_parentMessageGuid` ON `ChatAttachment` (`parentMessageGuid`)");
                // The master table holds the identity hash that RoomOpenHelper checks against the
                // one it was given.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same string passed to RoomOpenHelper below. Any schema change must
                // keep the two equal.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c33c3e0df125fa61264822aae06971f9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the same seven tables that createAllTables creates.
                db.execSQL("DROP TABLE IF EXISTS `ChatChannelDetails`");
                db.execSQL("DROP TABLE IF EXISTS `ChatChannelLocalSettings`");
                db.execSQL("DROP TABLE IF EXISTS `ChatUser`");
                db.execSQL("DROP TABLE IF EXISTS `ChannelUserCrossRef`");
                db.execSQL("DROP TABLE IF EXISTS `ChatPagingKey`");
                db.execSQL("DROP TABLE IF EXISTS `ChatMessageDetails`");
                db.execSQL("DROP TABLE IF EXISTS `ChatAttachment`");
                // mCallbacks may be null when no callbacks were registered, so each forwarding
                // loop checks for that first.
                List list = ChatDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Table creation happens in createAllTables. This method only forwards onCreate to
                // each registered callback.
                List list = ChatDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored first so that the invalidation tracker and callbacks
                // below work with this database.
                ChatDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking for the tables listed in createInvalidationTracker
                // before user onOpen callbacks run, so callbacks already see a working tracker.
                ChatDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = ChatDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After a migration, removes any Room FTS sync triggers from the database.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected schema of every table with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, not-null flag, primary key position (0
                // means not in the key), default value and creation source.
                HashMap hashMap = new HashMap(7);
                hashMap.put("channelGuid", new TableInfo.Column("channelGuid", "TEXT", true, 1, null, 1));
                hashMap.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
                hashMap.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                hashMap.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
                hashMap.put("previewText", new TableInfo.Column("previewText", "TEXT", true, 0, null, 1));
                hashMap.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                hashMap.put("lastFailedMessage", new TableInfo.Column("lastFailedMessage", "INTEGER", true, 0, null, 1));
                // The empty foreign key and index sets mean this table must have neither, because
                // TableInfo.equals compares them as well.
                TableInfo tableInfo = new TableInfo("ChatChannelDetails", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingInfo = TableInfo.read(db, "ChatChannelDetails");
                if (!tableInfo.equals(existingInfo)) {
                    // Validation stops at the first mismatch. Later tables are not checked, and
                    // the message shows the expected and found schemas of this table only.
                    return new RoomOpenHelper.ValidationResult(false, "ChatChannelDetails(com.ralmetia.chat.data.ChatChannelDetails).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + existingInfo);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("channelGuid", new TableInfo.Column("channelGuid", "TEXT", true, 1, null, 1));
                hashMap2.put("muted", new TableInfo.Column("muted", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("ChatChannelLocalSettings", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existingInfo2 = TableInfo.read(db, "ChatChannelLocalSettings");
                if (!tableInfo2.equals(existingInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatChannelLocalSettings(com.ralmetia.chat.data.ChatChannelLocalSettings).\n Expected:\n" + tableInfo2 + "\n" + " Found:\n" + existingInfo2);
                }
                HashMap hashMap3 = new HashMap(8);
                hashMap3.put("userGuid", new TableInfo.Column("userGuid", "TEXT", true, 1, null, 1));
                hashMap3.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                hashMap3.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                hashMap3.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
                hashMap3.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                hashMap3.put("isMe", new TableInfo.Column("isMe", "INTEGER", true, 0, null, 1));
                hashMap3.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                hashMap3.put("contactType", new TableInfo.Column("contactType", "TEXT", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("ChatUser", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo existingInfo3 = TableInfo.read(db, "ChatUser");
                if (!tableInfo3.equals(existingInfo3)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatUser(com.ralmetia.chat.data.ChatUser).\n Expected:\n" + tableInfo3 + "\n" + " Found:\n" + existingInfo3);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("channelGuid", new TableInfo.Column("channelGuid", "TEXT", true, 1, null, 1));
                // Position 2 makes userGuid the second column of the composite key, matching
                // PRIMARY KEY(channelGuid, userGuid).
                hashMap4.put("userGuid", new TableInfo.Column("userGuid", "TEXT", true, 2, null, 1));
                TableInfo tableInfo4 = new TableInfo("ChannelUserCrossRef", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo existingInfo4 = TableInfo.read(db, "ChannelUserCrossRef");
                if (!tableInfo4.equals(existingInfo4)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChannelUserCrossRef(com.ralmetia.chat.data.ChannelUserCrossRef).\n Expected:\n" + tableInfo4 + "\n" + " Found:\n" + existingInfo4);
                }
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, 1));
                // nextKey is the only nullable column here, matching its plain TEXT declaration
                // without NOT NULL.
                hashMap5.put("nextKey", new TableInfo.Column("nextKey", "TEXT", false, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("ChatPagingKey", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo existingInfo5 = TableInfo.read(db, "ChatPagingKey");
                if (!tableInfo5.equals(existingInfo5)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatPagingKey(com.ralmetia.chat.data.ChatPagingKey).\n Expected:\n" + tableInfo5 + "\n" + " Found:\n" + existingInfo5);
                }
                HashMap hashMap6 = new HashMap(10);
                hashMap6.put("messageGuid", new TableInfo.Column("messageGuid", "TEXT", true, 1, null, 1));
                hashMap6.put("channelGuid", new TableInfo.Column("channelGuid", "TEXT", true, 0, null, 1));
                hashMap6.put("fromMe", new TableInfo.Column("fromMe", "INTEGER", true, 0, null, 1));
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // date is declared without NOT NULL, so the expected column must be nullable as
                // well.
                hashMap6.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                hashMap6.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap6.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, 1));
                hashMap6.put("delivered", new TableInfo.Column("delivered", "INTEGER", true, 0, null, 1));
                hashMap6.put("isSystemMessage", new TableInfo.Column("isSystemMessage", "INTEGER", true, 0, null, 1));
                hashMap6.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, 1));
                // No foreign keys are expected on ChatMessageDetails.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Must match the index created in createAllTables by name, uniqueness, column and ASC order.
                hashSet2.add(new TableInfo.Index("index_ChatMessageDetails_channelGuid", false, Arrays.asList(new String[]{"channelGuid"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo6 = new TableInfo("ChatMessageDetails", hashMap6, hashSet, hashSet2);
                TableInfo existingInfo6 = TableInfo.read(db, "ChatMessageDetails");
                if (!tableInfo6.equals(existingInfo6)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatMessageDetails(com.ralmetia.chat.data.ChatMessageDetails).\n Expected:\n" + tableInfo6 + "\n" + " Found:\n" + existingInfo6);
                }
                HashMap hashMap7 = new HashMap(10);
                hashMap7.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                hashMap7.put("parentMessageGuid", new TableInfo.Column("parentMessageGuid", "TEXT", true, 0, null, 1));
                hashMap7.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", true, 0, null, 1));
                hashMap7.put("imageThumbnailUrl", new TableInfo.Column("imageThumbnailUrl", "TEXT", false, 0, null, 1));
                hashMap7.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
                hashMap7.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
                hashMap7.put("displayText", new TableInfo.Column("displayText", "TEXT", false, 0, null, 1));
                hashMap7.put("objectType", new TableInfo.Column("objectType", "TEXT", false, 0, null, 1));
                hashMap7.put("objectGuid", new TableInfo.Column("objectGuid", "TEXT", false, 0, null, 1));
                hashMap7.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // Arguments are referenced table, on-delete action, on-update action, local
                // columns and referenced columns. They must match the FOREIGN KEY clause in
                // createAllTables.
                hashSet3.add(new TableInfo.ForeignKey("ChatMessageDetails", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"parentMessageGuid"}), Arrays.asList(new String[]{"messageGuid"})));
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_ChatAttachment_parentMessageGuid", false, Arrays.asList(new String[]{"parentMessageGuid"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo7 = new TableInfo("ChatAttachment", hashMap7, hashSet3, hashSet4);
                TableInfo existingInfo7 = TableInfo.read(db, "ChatAttachment");
                // This is the only success path, reached only after all six earlier tables
                // matched. So a true result means all seven tables match.
                if (tableInfo7.equals(existingInfo7)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "ChatAttachment(com.ralmetia.chat.data.ChatAttachment).\n Expected:\n" + tableInfo7 + "\n" + " Found:\n" + existingInfo7);
            }
        }, "c33c3e0df125fa61264822aae06971f9", "ea665d7a2a26764c2304d031737cf6be");
        // The RoomOpenHelper is passed as the callback, so the helper from the factory calls into
        // the delegate above. The database file name comes from the configuration.
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(openHelper).build();
        // The helper factory comes from the configuration, so the concrete SQLite helper
        // implementation is chosen by whoever built it.
        SupportSQLiteOpenHelper openHelperConfiguration = databaseConfiguration.sqliteOpenHelperFactory.create(builder);
        return openHelperConfiguration;
    }

    @Override
    public List getAutoMigrations(Map map) {
        // An empty list: no auto migrations are defined for this database.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // An empty set: no auto migration specs are required.
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Registers ChatDao with the value returned by StorageModule.createEmptyList as its
        // required type converters.
        hashMap.put(ChatDao.class, StorageModule.createEmptyList());
        return hashMap;
    }
}
