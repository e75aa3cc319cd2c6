package com.ralmetia.chat.data;

import androidx.room.InvalidationTracker;

import app.chat.channel.ChatDao;
import app.chat.channel.ChatDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s2.t_2;

import w2.f_2;

import y2.g_2;
import y2.h_2;

public final class ChatDatabase_Impl extends ChatDatabase {
    private volatile ChatDao chatDao;

    @Override
    public ChatDao chatDao() {
        // Double-checked lazy init. The volatile field lets the unlocked read see a fully built
        // DAO, and the second check under the lock stops two threads from each creating a
        // ChatDaoImpl.
        if (this.chatDao != null) return this.chatDao;
        synchronized (this) {
            if (this.chatDao == null) {
                this.chatDao = new ChatDaoImpl(this);
            }
            return this.chatDao;
        }
    }

    @Override
    public void f() {
        super.c();
        g_2 db = super.o().z0();
        try {
            super.e();
            // SQLite then checks foreign keys at commit instead of per statement. The DELETE order
            // below therefore need not follow the ChatAttachment to ChatMessageDetails reference.
            db.d0("PRAGMA defer_foreign_keys = TRUE");
            // Every table listed in h and created in a must be cleared here too, or its rows
            // survive the wipe.
            db.d0("DELETE FROM `ChatChannelDetails`");
            db.d0("DELETE FROM `ChatChannelLocalSettings`");
            db.d0("DELETE FROM `ChatUser`");
            db.d0("DELETE FROM `ChannelUserCrossRef`");
            db.d0("DELETE FROM `ChatPagingKey`");
            db.d0("DELETE FROM `ChatMessageDetails`");
            db.d0("DELETE FROM `ChatAttachment`");
            super.E();
        } finally {
            // Runs even when a DELETE throws. The checkpoint moves the write-ahead log into the
            // main file, and its result cursor is closed at once.
            super.j();
            db.B0("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction. Here it runs only when db.T0() is
            // false.
            if (!db.T0()) {
                db.d0("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker h() {
        // This table list must match the seven tables created in a. Both maps are empty, so no
        // extra table or view mappings are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ChatChannelDetails", "ChatChannelLocalSettings", "ChatUser", "ChannelUserCrossRef", "ChatPagingKey", "ChatMessageDetails", "ChatAttachment");
    }

    @Override
    protected h_2 i(s2.g_2 databaseConfiguration) {
        t_2 openHelper = new t_2(databaseConfiguration, new t_2.b_2(8) {
            @Override
            public void a(
                    g_2 db) {
                // IF NOT EXISTS makes each statement harmless on an existing table. Column names,
                // types, nullability and keys here must match the checks in g exactly, or
                // validation fails.
                db.d0("CREATE TABLE IF NOT EXISTS `ChatChannelDetails` (`channelGuid` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `unread` INTEGER NOT NULL, `previewText` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastFailedMessage` INTEGER NOT NULL, PRIMARY KEY(`channelGuid`))");
                db.d0("CREATE TABLE IF NOT EXISTS `ChatChannelLocalSettings` (`channelGuid` TEXT NOT NULL, `muted` INTEGER NOT NULL, PRIMARY KEY(`channelGuid`))");
                db.d0("CREATE TABLE IF NOT EXISTS `ChatUser` (`userGuid` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMe` INTEGER NOT NULL, `email` TEXT NOT NULL, `contactType` TEXT NOT NULL, PRIMARY KEY(`userGuid`))");
                db.d0("CREATE TABLE IF NOT EXISTS `ChannelUserCrossRef` (`channelGuid` TEXT NOT NULL, `userGuid` TEXT NOT NULL, PRIMARY KEY(`channelGuid`, `userGuid`))");
                db.d0("CREATE TABLE IF NOT EXISTS `ChatPagingKey` (`label` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`label`))");
                db.d0("CREATE TABLE IF NOT EXISTS `ChatMessageDetails` (`messageGuid` TEXT NOT NULL, `channelGuid` TEXT NOT NULL, `fromMe` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER, `text` TEXT NOT NULL, `failed` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`messageGuid`))");
                db.d0("CREATE INDEX IF NOT EXISTS `index_ChatMessageDetails_channelGuid` ON `ChatMessageDetails` (`channelGuid`)");
                // ON DELETE CASCADE removes a message's attachments when the message row is
                // deleted. It only takes effect on connections where d has turned foreign keys on.
                db.d0("CREATE TABLE IF NOT EXISTS `ChatAttachment` (`guid` TEXT NOT NULL, `parentMessageGuid` TEXT NOT NULL, `attachmentType` TEXT NOT NULL, `imageThumbnailUrl` TEXT, `fileUrl` TEXT, `fileType` TEXT, `displayText` TEXT, `objectType` TEXT, `objectGuid` TEXT, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`guid`), FOREIGN KEY(`parentMessageGuid`) REFERENCES `ChatMessageDetails`(`messageGuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.d0("CREATE INDEX IF NOT EXISTS `index_ChatAttachment_parentMessageGuid` ON `ChatAttachment` (`parentMessageGuid`)");
                db.d0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same string passed to t_2 below. Any schema change must
                // keep the two equal.
                db.d0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c33c3e0df125fa61264822aae06971f9')");
            }

            @Override
            public void b(g_2 db) {
                // Drops the same seven tables that a creates.
                db.d0("DROP TABLE IF EXISTS `ChatChannelDetails`");
                db.d0("DROP TABLE IF EXISTS `ChatChannelLocalSettings`");
                db.d0("DROP TABLE IF EXISTS `ChatUser`");
                db.d0("DROP TABLE IF EXISTS `ChannelUserCrossRef`");
                db.d0("DROP TABLE IF EXISTS `ChatPagingKey`");
                db.d0("DROP TABLE IF EXISTS `ChatMessageDetails`");
                db.d0("DROP TABLE IF EXISTS `ChatAttachment`");
                List list = ChatDatabase_Impl.this.h;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        android.support.v4.media.a_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void c(g_2 db) {
                List list = ChatDatabase_Impl.this.h;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        android.support.v4.media.a_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                ChatDatabase_Impl.this.a = db;
                // SQLite enables foreign keys per connection, not per file. This must run on every
                // open for the cascade on ChatAttachment to apply.
                db.d0("PRAGMA foreign_keys = ON");
                ChatDatabase_Impl.this.y(db);
                List list = ChatDatabase_Impl.this.h;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        android.support.v4.media.a_2.a(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                w2.b_2.b(db);
            }

            // Compares the expected schema of every table with the one found in the database.
            @Override
            public t_2.c_2 g(g_2 db) {
                HashMap hashMap = new HashMap(7);
                // The third argument mirrors NOT NULL, and the fourth is the column's place in the
                // primary key, with 0 meaning not part of it.
                hashMap.put("channelGuid", new f_2.a_2("channelGuid", "TEXT", true, 1, null, 1));
                hashMap.put("channelId", new f_2.a_2("channelId", "INTEGER", true, 0, null, 1));
                hashMap.put("displayName", new f_2.a_2("displayName", "TEXT", true, 0, null, 1));
                hashMap.put("unread", new f_2.a_2("unread", "INTEGER", true, 0, null, 1));
                hashMap.put("previewText", new f_2.a_2("previewText", "TEXT", true, 0, null, 1));
                hashMap.put("updatedAt", new f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                hashMap.put("lastFailedMessage", new f_2.a_2("lastFailedMessage", "INTEGER", true, 0, null, 1));
                f_2 tableInfo = new f_2("ChatChannelDetails", hashMap, new HashSet(0), new HashSet(0));
                f_2 existingInfo = f_2.a(db, "ChatChannelDetails");
                if (!tableInfo.equals(existingInfo)) {
                    return new t_2.c_2(false, "ChatChannelDetails(com.ralmetia.chat.data.ChatChannelDetails).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + existingInfo);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("channelGuid", new f_2.a_2("channelGuid", "TEXT", true, 1, null, 1));
                hashMap2.put("muted", new f_2.a_2("muted", "INTEGER", true, 0, null, 1));
                f_2 tableInfo2 = new f_2("ChatChannelLocalSettings", hashMap2, new HashSet(0), new HashSet(0));
                f_2 existingInfo2 = f_2.a(db, "ChatChannelLocalSettings");
                if (!tableInfo2.equals(existingInfo2)) {
                    return new t_2.c_2(false, "ChatChannelLocalSettings(com.ralmetia.chat.data.ChatChannelLocalSettings).\n Expected:\n" + tableInfo2 + "\n" + " Found:\n" + existingInfo2);
                }
                HashMap hashMap3 = new HashMap(8);
                hashMap3.put("userGuid", new f_2.a_2("userGuid", "TEXT", true, 1, null, 1));
                hashMap3.put("firstName", new f_2.a_2("firstName", "TEXT", true, 0, null, 1));
                hashMap3.put("lastName", new f_2.a_2("lastName", "TEXT", true, 0, null, 1));
                hashMap3.put("fullName", new f_2.a_2("fullName", "TEXT", true, 0, null, 1));
                hashMap3.put("imageUrl", new f_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
                hashMap3.put("isMe", new f_2.a_2("isMe", "INTEGER", true, 0, null, 1));
                hashMap3.put("email", new f_2.a_2("email", "TEXT", true, 0, null, 1));
                hashMap3.put("contactType", new f_2.a_2("contactType", "TEXT", true, 0, null, 1));
                f_2 tableInfo3 = new f_2("ChatUser", hashMap3, new HashSet(0), new HashSet(0));
                f_2 existingInfo3 = f_2.a(db, "ChatUser");
                if (!tableInfo3.equals(existingInfo3)) {
                    return new t_2.c_2(false, "ChatUser(com.ralmetia.chat.data.ChatUser).\n Expected:\n" + tableInfo3 + "\n" + " Found:\n" + existingInfo3);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("channelGuid", new f_2.a_2("channelGuid", "TEXT", true, 1, null, 1));
                // The composite key shows as positions 1 and 2, in the order of PRIMARY
                // KEY(channelGuid, userGuid).
                hashMap4.put("userGuid", new f_2.a_2("userGuid", "TEXT", true, 2, null, 1));
                f_2 tableInfo4 = new f_2("ChannelUserCrossRef", hashMap4, new HashSet(0), new HashSet(0));
                f_2 existingInfo4 = f_2.a(db, "ChannelUserCrossRef");
                if (!tableInfo4.equals(existingInfo4)) {
                    return new t_2.c_2(false, "ChannelUserCrossRef(com.ralmetia.chat.data.ChannelUserCrossRef).\n Expected:\n" + tableInfo4 + "\n" + " Found:\n" + existingInfo4);
                }
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("label", new f_2.a_2("label", "TEXT", true, 1, null, 1));
                // False here because nextKey is declared without NOT NULL.
                hashMap5.put("nextKey", new f_2.a_2("nextKey", "TEXT", false, 0, null, 1));
                f_2 tableInfo5 = new f_2("ChatPagingKey", hashMap5, new HashSet(0), new HashSet(0));
                f_2 existingInfo5 = f_2.a(db, "ChatPagingKey");
                if (!tableInfo5.equals(existingInfo5)) {
                    return new t_2.c_2(false, "ChatPagingKey(com.ralmetia.chat.data.ChatPagingKey).\n Expected:\n" + tableInfo5 + "\n" + " Found:\n" + existingInfo5);
                }
                HashMap hashMap6 = new HashMap(10);
                hashMap6.put("messageGuid", new f_2.a_2("messageGuid", "TEXT", true, 1, null, 1));
                hashMap6.put("channelGuid", new f_2.a_2("channelGuid", "TEXT", true, 0, null, 1));
                hashMap6.put("fromMe", new f_2.a_2("fromMe", "INTEGER", true, 0, null, 1));
                hashMap6.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
                // date is the only nullable column in ChatMessageDetails.
                hashMap6.put("date", new f_2.a_2("date", "INTEGER", false, 0, null, 1));
                hashMap6.put("text", new f_2.a_2("text", "TEXT", true, 0, null, 1));
                hashMap6.put("failed", new f_2.a_2("failed", "INTEGER", true, 0, null, 1));
                hashMap6.put("delivered", new f_2.a_2("delivered", "INTEGER", true, 0, null, 1));
                hashMap6.put("isSystemMessage", new f_2.a_2("isSystemMessage", "INTEGER", true, 0, null, 1));
                hashMap6.put("isDraft", new f_2.a_2("isDraft", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Must match the index created in a by name, uniqueness, column and ASC order.
                hashSet2.add(new f_2.e_2("index_ChatMessageDetails_channelGuid", false, Arrays.asList(new String[]{"channelGuid"}), Arrays.asList(new String[]{"ASC"})));
                f_2 tableInfo6 = new f_2("ChatMessageDetails", hashMap6, hashSet, hashSet2);
                f_2 existingInfo6 = f_2.a(db, "ChatMessageDetails");
                if (!tableInfo6.equals(existingInfo6)) {
                    return new t_2.c_2(false, "ChatMessageDetails(com.ralmetia.chat.data.ChatMessageDetails).\n Expected:\n" + tableInfo6 + "\n" + " Found:\n" + existingInfo6);
                }
                HashMap hashMap7 = new HashMap(10);
                hashMap7.put("guid", new f_2.a_2("guid", "TEXT", true, 1, null, 1));
                hashMap7.put("parentMessageGuid", new f_2.a_2("parentMessageGuid", "TEXT", true, 0, null, 1));
                hashMap7.put("attachmentType", new f_2.a_2("attachmentType", "TEXT", true, 0, null, 1));
                hashMap7.put("imageThumbnailUrl", new f_2.a_2("imageThumbnailUrl", "TEXT", false, 0, null, 1));
                hashMap7.put("fileUrl", new f_2.a_2("fileUrl", "TEXT", false, 0, null, 1));
                hashMap7.put("fileType", new f_2.a_2("fileType", "TEXT", false, 0, null, 1));
                hashMap7.put("displayText", new f_2.a_2("displayText", "TEXT", false, 0, null, 1));
                hashMap7.put("objectType", new f_2.a_2("objectType", "TEXT", false, 0, null, 1));
                hashMap7.put("objectGuid", new f_2.a_2("objectGuid", "TEXT", false, 0, null, 1));
                hashMap7.put("uploaded", new f_2.a_2("uploaded", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // Argument order follows the CREATE statement: ON DELETE CASCADE, then ON UPDATE
                // NO ACTION, then local and referenced columns.
                hashSet3.add(new f_2.c_2("ChatMessageDetails", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"parentMessageGuid"}), Arrays.asList(new String[]{"messageGuid"})));
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new f_2.e_2("index_ChatAttachment_parentMessageGuid", false, Arrays.asList(new String[]{"parentMessageGuid"}), Arrays.asList(new String[]{"ASC"})));
                f_2 tableInfo7 = new f_2("ChatAttachment", hashMap7, hashSet3, hashSet4);
                f_2 existingInfo7 = f_2.a(db, "ChatAttachment");
                // The test is inverted only for this last table, because a match here means every
                // table matched.
                if (tableInfo7.equals(existingInfo7)) {
                    return new t_2.c_2(true, null);
                }
                return new t_2.c_2(false, "ChatAttachment(com.ralmetia.chat.data.ChatAttachment).\n Expected:\n" + tableInfo7 + "\n" + " Found:\n" + existingInfo7);
            }
        }, "c33c3e0df125fa61264822aae06971f9", "ea665d7a2a26764c2304d031737cf6be");
        h_2.b_2 builder = h_2.b_2.a(databaseConfiguration.a).c(databaseConfiguration.b).b(openHelper).a();
        h_2 openHelperConfiguration = databaseConfiguration.c.a(builder);
        return openHelperConfiguration;
    }

    @Override
    public List k(Map map) {
        return new ArrayList();
    }

    @Override
    public Set q() {
        return new HashSet();
    }

    @Override
    protected Map r() {
        HashMap hashMap = new HashMap();
        // ChatDao is the only DAO entry in this map.
        hashMap.put(ChatDao.class, ChatDaoImpl.createEmptyList());
        return hashMap;
    }
}
