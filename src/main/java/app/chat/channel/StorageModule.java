package app.chat.channel;

import Zc.f_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;

import app.network2.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import paging.k0_2;

import ob.J_2;

import s2.A_2;
import s2.j_2;
import s2.r_2;
import s2.u_2;

import tb.d_2;

import u2.b_2;

import y2.k_2;

/**
 * Implements ChatDao over seven tables: ChatChannelDetails, ChatChannelLocalSettings, ChatUser,
 * ChannelUserCrossRef, ChatPagingKey, ChatMessageDetails and ChatAttachment. Reads that return
 * ChatChannel or ChatChannelMessage first read the main rows, then fill the related rows through
 * the fill methods.
 */
public final class StorageModule implements ChatDao {

    private final r_2 database;
    private final s2.j_2 channelDetailsInsertAdapter;
    private final s2.j_2 localSettingsInsertAdapter;
    private final s2.j_2 userInsertAdapter;
    private final s2.j_2 channelUserCrossRefInsertAdapter;
    private final s2.j_2 pagingKeyInsertAdapter;
    private final s2.j_2 messageInsertAdapter;
    private final s2.j_2 attachmentInsertAdapter;
    /**
     * Each of these holds one fixed SQL string. Callers take a statement with b() and return it
     * with h() in a finally.
     */
    private final s2.A_2 clearUnreadStatement;
    private final s2.A_2 deleteAllChannelsStatement;
    private final s2.A_2 deleteAllUsersStatement;
    private final s2.A_2 deleteAllCrossRefsStatement;
    private final s2.A_2 deletePagingKeyStatement;
    private final s2.A_2 deleteDeliveredMessagesStatement;
    private final s2.A_2 deleteDeliveredInChannelStatement;
    private final s2.A_2 deleteDraftsStatement;
    private final s2.A_2 deleteAttachmentsStatement;
    private final s2.A_2 deleteAllMessagesStatement;

    public StorageModule(r_2 __db) {
  this.database = __db;
  this.channelDetailsInsertAdapter = new j_2(__db) {
        @Override
        protected String e() { 
      // INSERT OR REPLACE deletes a row that conflicts on a unique key and inserts the new one, so
      // saving an entity again overwrites it instead of failing. Bind positions 1 to 7 must follow
      // this column list.
      return "INSERT OR REPLACE INTO `ChatChannelDetails` (`channelGuid`,`channelId`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
    }

        @Override
        protected void i(final k_2 statement, final Object entity) {
          this.bindEntity(statement, (ChatChannelDetails) entity);
        }

        protected void bindEntity(final k_2 statement, final ChatChannelDetails entity) {
          statement.c(1, entity.getChannelGuid());
          statement.i(2, entity.getChannelId());
          statement.c(3, entity.getDisplayName());
          // Booleans are stored as 1 or 0. Every reader in this class treats any nonzero value as
          // true.
          statement.i(4, entity.isUnread() ? 1L : 0L);
          statement.c(5, entity.getPreviewText());
          // Dates are stored as the Long from DateConverter.dateToMillis. A null result binds SQL
          // NULL.
          final Long _tmp = DateConverter.dateToMillis(entity.getUpdatedAt());
          if (_tmp == null) {
            statement.N(6);
          } else {
            statement.i(6, _tmp);
          }
          final Long _tmp_1 = DateConverter.dateToMillis(entity.getLastFailedMessage());
          if (_tmp_1 == null) {
            statement.N(7);
          } else {
            statement.i(7, _tmp_1);
          }
        }
      };
  this.localSettingsInsertAdapter = new j_2(__db) {
        @Override
        protected String e() { 
      return "INSERT OR REPLACE INTO `ChatChannelLocalSettings` (`channelGuid`,`muted`) VALUES (?,?)";
    }

        @Override
        protected void i(final k_2 statement, final Object entity) {
          this.bindEntity(statement, (ChatChannelLocalSettings) entity);
        }

        protected void bindEntity(final k_2 statement, final ChatChannelLocalSettings entity) {
          statement.c(1, entity.getChannelGuid());
          statement.i(2, entity.isMuted() ? 1L : 0L);
        }
      };
  this.userInsertAdapter = new j_2(__db) {
        @Override
        protected String e() { 
      return "INSERT OR REPLACE INTO `ChatUser` (`userGuid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (?,?,?,?,?,?,?,?)";
    }

        @Override
        protected void i(final k_2 statement, final Object entity) {
          this.bindEntity(statement, (ChatUser) entity);
        }

        protected void bindEntity(final k_2 statement, final ChatUser entity) {
          statement.c(1, entity.getUserGuid());
          statement.c(2, entity.getFirstName());
          statement.c(3, entity.getLastName());
          statement.c(4, entity.getFullName());
          statement.c(5, entity.getImageUrl());
          statement.i(6, entity.isMe() ? 1L : 0L);
          statement.c(7, entity.getEmail());
          statement.c(8, entity.getContactType());
        }
      };
  this.channelUserCrossRefInsertAdapter = new j_2(__db) {
        @Override
        protected String e() { 
      return "INSERT OR REPLACE INTO `ChannelUserCrossRef` (`channelGuid`,`userGuid`) VALUES (?,?)";
    }

        @Override
        protected void i(final k_2 statement, final Object entity) {
          this.bindEntity(statement, (ChannelUserCrossRef) entity);
        }

        protected void bindEntity(final k_2 statement, final ChannelUserCrossRef entity) {
          statement.c(1, entity.getChannelGuid());
          statement.c(2, entity.getUserGuid());
        }
      };
  this.pagingKeyInsertAdapter = new j_2(__db) {
        @Override
        protected String e() { 
      return "INSERT OR REPLACE INTO `ChatPagingKey` (`label`,`nextKey`) VALUES (?,?)";
    }

        @Override
        protected void i(final k_2 statement, final Object entity) {
          this.bindEntity(statement, (ChatPagingKey) entity);
        }

        protected void bindEntity(final k_2 statement, final ChatPagingKey entity) {
          statement.c(1, entity.getLabel());
          // A null nextKey is stored as NULL, and getPagingKey reads it back as null.
          if (entity.getNextKey() == null) {
            statement.N(2);
          } else {
            statement.c(2, entity.getNextKey());
          }
        }
      };
  this.messageInsertAdapter = new j_2(__db) {
        @Override
        protected String e() { 
      // Same replace rule. This statement writes only ChatMessageDetails, so a message's
      // attachment rows are written separately through insertAttachments.
      return "INSERT OR REPLACE INTO `ChatMessageDetails` (`messageGuid`,`channelGuid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

        @Override
        protected void i(final k_2 statement, final Object entity) {
          this.bindEntity(statement, (ChatMessageDetails) entity);
        }

        protected void bindEntity(final k_2 statement, final ChatMessageDetails entity) {
          statement.c(1, entity.getMessageGuid());
          statement.c(2, entity.getChannelGuid());
          statement.i(3, entity.isFromMe() ? 1L : 0L);
          statement.c(4, entity.getName());
          // A null message date is stored as NULL and sorts last in the date-ordered queries.
          final Long _tmp = DateConverter.dateToMillis(entity.getDate());
          if (_tmp == null) {
            statement.N(5);
          } else {
            statement.i(5, _tmp);
          }
          statement.c(6, entity.getText());
          statement.i(7, entity.isFailed() ? 1L : 0L);
          statement.i(8, entity.isDelivered() ? 1L : 0L);
          statement.i(9, entity.isSystemMessage() ? 1L : 0L);
          statement.i(10, entity.isDraft() ? 1L : 0L);
        }
      };
  this.attachmentInsertAdapter = new j_2(__db) {
        @Override
        protected String e() { 
      return "INSERT OR REPLACE INTO `ChatAttachment` (`guid`,`parentMessageGuid`,`attachmentType`,`imageThumbnailUrl`,`fileUrl`,`fileType`,`displayText`,`objectType`,`objectGuid`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

        @Override
        protected void i(final k_2 statement, final Object entity) {
          this.bindEntity(statement, (ChatAttachment) entity);
        }

        protected void bindEntity(final k_2 statement, final ChatAttachment entity) {
          statement.c(1, entity.getGuid());
          statement.c(2, entity.getParentMessageGuid());
          statement.c(3, entity.getAttachmentType());
          // Columns 4 to 9 bind NULL when the value is null. Columns 1 to 3 are bound without a
          // check.
          if (entity.getImageThumbnailUrl() == null) {
            statement.N(4);
          } else {
            statement.c(4, entity.getImageThumbnailUrl());
          }
          if (entity.getFileUrl() == null) {
            statement.N(5);
          } else {
            statement.c(5, entity.getFileUrl());
          }
          if (entity.getFileType() == null) {
            statement.N(6);
          } else {
            statement.c(6, entity.getFileType());
          }
          if (entity.getDisplayText() == null) {
            statement.N(7);
          } else {
            statement.c(7, entity.getDisplayText());
          }
          if (entity.getObjectType() == null) {
            statement.N(8);
          } else {
            statement.c(8, entity.getObjectType());
          }
          if (entity.getObjectGuid() == null) {
            statement.N(9);
          } else {
            statement.c(9, entity.getObjectGuid());
          }
          statement.i(10, entity.isUploaded() ? 1L : 0L);
        }
      };
  this.clearUnreadStatement = new A_2(__db) {
    @Override
    public String e() {
      // There is no WHERE clause, so this clears unread on every channel.
      final String _query = "UPDATE ChatChannelDetails SET unread = 0";
      return _query;
    }
  };
  this.deleteAllChannelsStatement = new A_2(__db) {
    @Override
    public String e() {
      final String _query = "DELETE FROM ChatChannelDetails";
      return _query;
    }
  };
  this.deleteAllUsersStatement = new A_2(__db) {
    @Override
    public String e() {
      final String _query = "DELETE FROM ChatUser";
      return _query;
    }
  };
  this.deleteAllCrossRefsStatement = new A_2(__db) {
    @Override
    public String e() {
      final String _query = "DELETE FROM ChannelUserCrossRef";
      return _query;
    }
  };
  this.deletePagingKeyStatement = new A_2(__db) {
    @Override
    public String e() {
      final String _query = "DELETE FROM ChatPagingKey WHERE label = ?";
      return _query;
    }
  };
  this.deleteDeliveredMessagesStatement = new A_2(__db) {
    @Override
    public String e() {
      final String _query = "DELETE FROM ChatMessageDetails WHERE delivered = 1";
      return _query;
    }
  };
  this.deleteDeliveredInChannelStatement = new A_2(__db) {
    @Override
    public String e() {
      // Only delivered messages of one channel are removed. Failed or undelivered rows stay.
      final String _query = "DELETE FROM ChatMessageDetails WHERE delivered = 1 AND channelGuid = ?";
      return _query;
    }
  };
  this.deleteDraftsStatement = new A_2(__db) {
    @Override
    public String e() {
      // Removes every draft in the channel, not only the one getDraftMessage returns.
      final String _query = "DELETE FROM ChatMessageDetails WHERE isDraft = 1 AND channelGuid = ?";
      return _query;
    }
  };
  this.deleteAttachmentsStatement = new A_2(__db) {
    @Override
    public String e() {
      // Removes rows by parent message only. The message row itself is untouched.
      final String _query = "DELETE FROM ChatAttachment WHERE parentMessageGuid = ?";
      return _query;
    }
  };
  this.deleteAllMessagesStatement = new A_2(__db) {
    @Override
    public String e() {
      // This touches only ChatMessageDetails, so ChatAttachment rows remain.
      final String _query = "DELETE FROM ChatMessageDetails";
      return _query;
    }
  };
    }

    /**
     * Appends to each list in _map the ChatAttachment rows whose parentMessageGuid equals its key.
     * The caller must put one list per message guid. An empty map returns without running a query.
     */
    private void fillAttachments(final ArrayMap<String, ArrayList<ChatAttachment>> _map) {
  final Set<String> __mapKeySet = _map.keySet();
  if (__mapKeySet.isEmpty()) {
    return;
  }
  // Large key sets are fetched in chunks
  if (_map.size() > 999) {
    // Above 999 keys, which matches SQLite's long-standing default limit on bound parameters, the
    // map goes to w2.d_2.a. Each chunk comes back through fillAttachmentsUnit into this method and
    // its size check.
    w2.d_2.a(_map, true, (__chunkedMap) -> {
      this.fillAttachmentsUnit(__chunkedMap);
      return J_2.a;
    });
    return;
  }
  final StringBuilder _stringBuilder = w2.e_2.b();
  _stringBuilder.append("SELECT `guid`,`parentMessageGuid`,`attachmentType`,`imageThumbnailUrl`,`fileUrl`,`fileType`,`displayText`,`objectType`,`objectGuid`,`uploaded` FROM `ChatAttachment` WHERE `parentMessageGuid` IN (");
  final int _inputSize = __mapKeySet.size();
  w2.e_2.a(_stringBuilder, _inputSize);
  _stringBuilder.append(")");
  final String _sql = _stringBuilder.toString();
  final int _argCount = 0 + _inputSize;
  final u_2 _stmt = u_2.d(_sql, _argCount);
  int _argIndex = 1;
  // Keys bind at positions 1..n in key-set iteration order. For example, three guids bind at 1, 2
  // and 3, and _argCount is 3, one per placeholder.
  for (String _item : __mapKeySet) {
    _stmt.c(_argIndex, _item);
    _argIndex++;
  }
  final Cursor _cursor = w2.b_2.c(database, _stmt, false, null);
  try {
    final int _itemKeyIndex = w2.a_2.c(_cursor, "parentMessageGuid");
    // Without the key column this returns with every list still empty, and nothing is thrown.
    if (_itemKeyIndex == -1) {
      return;
    }
    // These fixed indices follow the explicit SELECT list above, from 0 for guid to 9 for
    // uploaded. Reordering or adding a column in that SQL means renumbering them.
    final int _cursorIndexOfGuid = 0;
    final int _cursorIndexOfParentMessageGuid = 1;
    final int _cursorIndexOfAttachmentType = 2;
    final int _cursorIndexOfImageThumbnailUrl = 3;
    final int _cursorIndexOfFileUrl = 4;
    final int _cursorIndexOfFileType = 5;
    final int _cursorIndexOfDisplayText = 6;
    final int _cursorIndexOfObjectType = 7;
    final int _cursorIndexOfObjectGuid = 8;
    final int _cursorIndexOfUploaded = 9;
    while (_cursor.moveToNext()) {
      final String _tmpKey = _cursor.getString(_itemKeyIndex);
      final ArrayList<ChatAttachment> _tmpRelation = _map.get(_tmpKey);
      // Rows whose parentMessageGuid is not a key are skipped. A message with no attachment rows
      // keeps the empty list the caller put in.
      if (_tmpRelation != null) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpParentMessageGuid;
        _tmpParentMessageGuid = _cursor.getString(_cursorIndexOfParentMessageGuid);
        final String _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        final String _tmpImageThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfImageThumbnailUrl)) {
          _tmpImageThumbnailUrl = null;
        } else {
          _tmpImageThumbnailUrl = _cursor.getString(_cursorIndexOfImageThumbnailUrl);
        }
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final String _tmpDisplayText;
        if (_cursor.isNull(_cursorIndexOfDisplayText)) {
          _tmpDisplayText = null;
        } else {
          _tmpDisplayText = _cursor.getString(_cursorIndexOfDisplayText);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final String _tmpObjectGuid;
        if (_cursor.isNull(_cursorIndexOfObjectGuid)) {
          _tmpObjectGuid = null;
        } else {
          _tmpObjectGuid = _cursor.getString(_cursorIndexOfObjectGuid);
        }
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value reads as true, which matches the 1 or 0 the insert adapter
        // writes.
        _tmpUploaded = _tmp != 0;
        final ChatAttachment _item_1;
        _item_1 = new ChatAttachment(_tmpGuid,_tmpParentMessageGuid,_tmpAttachmentType,_tmpImageThumbnailUrl,_tmpFileUrl,_tmpFileType,_tmpDisplayText,_tmpObjectType,_tmpObjectGuid,_tmpUploaded);
        _tmpRelation.add(_item_1);
      }
    }
  } finally {
    _cursor.close();
  }
    }

    /**
     * Replaces each value in _map with the ChatChannelLocalSettings row for that channelGuid. The
     * caller enters keys with null values.
     */
    private void fillLocalSettings(
            final ArrayMap<String, ChatChannelLocalSettings> _map) {
  final Set<String> __mapKeySet = _map.keySet();
  if (__mapKeySet.isEmpty()) {
    return;
  }
  // Large key sets are fetched in chunks
  if (_map.size() > 999) {
    w2.d_2.a(_map, false, (__chunkedMap) -> {
      this.fillLocalSettingsUnit(__chunkedMap);
      return J_2.a;
    });
    return;
  }
  final StringBuilder _stringBuilder = w2.e_2.b();
  _stringBuilder.append("SELECT `channelGuid`,`muted` FROM `ChatChannelLocalSettings` WHERE `channelGuid` IN (");
  final int _inputSize = __mapKeySet.size();
  w2.e_2.a(_stringBuilder, _inputSize);
  _stringBuilder.append(")");
  final String _sql = _stringBuilder.toString();
  final int _argCount = 0 + _inputSize;
  final u_2 _stmt = u_2.d(_sql, _argCount);
  int _argIndex = 1;
  for (String _item : __mapKeySet) {
    _stmt.c(_argIndex, _item);
    _argIndex++;
  }
  final Cursor _cursor = w2.b_2.c(database, _stmt, false, null);
  try {
    final int _itemKeyIndex = w2.a_2.c(_cursor, "channelGuid");
    if (_itemKeyIndex == -1) {
      return;
    }
    final int _cursorIndexOfChannelGuid = 0;
    final int _cursorIndexOfMuted = 1;
    while (_cursor.moveToNext()) {
      final String _tmpKey = _cursor.getString(_itemKeyIndex);
      // A key with no settings row keeps its null, so a ChatChannel built from it gets null local
      // settings.
      if (_map.containsKey(_tmpKey)) {
        final ChatChannelLocalSettings _item_1;
        final String _tmpChannelGuid;
        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
        final boolean _tmpMuted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _tmpMuted = _tmp != 0;
        _item_1 = new ChatChannelLocalSettings(_tmpChannelGuid,_tmpMuted);
        // put overwrites the null placeholder. If several rows share a key, the last one read
        // wins.
        _map.put(_tmpKey, _item_1);
      }
    }
  } finally {
    _cursor.close();
  }
    }

    /**
     * Appends to each channel's list the ChatUser rows linked to it through ChannelUserCrossRef.
     */
    private void fillChannelUsers(final ArrayMap<String, ArrayList<ChatUser>> _map) {
  final Set<String> __mapKeySet = _map.keySet();
  if (__mapKeySet.isEmpty()) {
    return;
  }
  // Large key sets are fetched in chunks
  if (_map.size() > 999) {
    w2.d_2.a(_map, true, (__chunkedMap) -> {
      this.fillChannelUsersUnit(__chunkedMap);
      return J_2.a;
    });
    return;
  }
  final StringBuilder _stringBuilder = w2.e_2.b();
  // INNER JOIN drops cross-ref rows whose userGuid has no ChatUser row. So after deleteAllUsers, a
  // channel's user list comes back empty even while its cross-refs remain.
  _stringBuilder.append("SELECT `ChatUser`.`userGuid` AS `userGuid`,`ChatUser`.`firstName` AS `firstName`,`ChatUser`.`lastName` AS `lastName`,`ChatUser`.`fullName` AS `fullName`,`ChatUser`.`imageUrl` AS `imageUrl`,`ChatUser`.`isMe` AS `isMe`,`ChatUser`.`email` AS `email`,`ChatUser`.`contactType` AS `contactType`,_junction.`channelGuid` FROM `ChannelUserCrossRef` AS _junction INNER JOIN `ChatUser` ON (_junction.`userGuid` = `ChatUser`.`userGuid`) WHERE _junction.`channelGuid` IN (");
  final int _inputSize = __mapKeySet.size();
  w2.e_2.a(_stringBuilder, _inputSize);
  _stringBuilder.append(")");
  final String _sql = _stringBuilder.toString();
  final int _argCount = 0 + _inputSize;
  final u_2 _stmt = u_2.d(_sql, _argCount);
  int _argIndex = 1;
  for (String _item : __mapKeySet) {
    _stmt.c(_argIndex, _item);
    _argIndex++;
  }
  final Cursor _cursor = w2.b_2.c(database, _stmt, false, null);
  try {
    // Column 8 is the junction's channelGuid
    final int _itemKeyIndex = 8;
    // Indices 0 to 7 follow the aliased ChatUser columns in the SELECT. The junction key must stay
    // last for the index 8 above to hold.
    final int _cursorIndexOfUserGuid = 0;
    final int _cursorIndexOfFirstName = 1;
    final int _cursorIndexOfLastName = 2;
    final int _cursorIndexOfFullName = 3;
    final int _cursorIndexOfImageUrl = 4;
    final int _cursorIndexOfIsMe = 5;
    final int _cursorIndexOfEmail_1 = 6;
    final int _cursorIndexOfContactType_1 = 7;
    while (_cursor.moveToNext()) {
      final String _tmpKey = _cursor.getString(_itemKeyIndex);
      final ArrayList<ChatUser> _tmpRelation = _map.get(_tmpKey);
      if (_tmpRelation != null) {
        final String _tmpUserGuid;
        _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final boolean _tmpIsMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp != 0;
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail_1);
        final String _tmpContactType;
        _tmpContactType = _cursor.getString(_cursorIndexOfContactType_1);
        final ChatUser _item_1;
        _item_1 = new ChatUser(_tmpUserGuid,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpImageUrl,_tmpIsMe,_tmpEmail,_tmpContactType);
        _tmpRelation.add(_item_1);
      }
    }
  } finally {
    _cursor.close();
  }
    }

    /**
     * Returns the shared immutable empty list. Adding to it throws UnsupportedOperationException.
     */
    public static List createEmptyList() {
  return Collections.emptyList();
    }

    /**
     * Adapts fillAttachments to the chunk callback, which must return J_2.a.
     */
    private J_2 fillAttachmentsUnit(
            final ArrayMap<String, ArrayList<ChatAttachment>> _map) {
  fillAttachments(_map);
  return J_2.a;
    }

    /**
     * Adapts fillLocalSettings to the chunk callback. Each chunk's values are written back through
     * put on that chunk's map.
     */
    private J_2 fillLocalSettingsUnit(
            final ArrayMap<String, ChatChannelLocalSettings> _map) {
  fillLocalSettings(_map);
  return J_2.a;
    }

    /**
     * Adapts fillChannelUsers to the chunk callback. Each chunk appends to the same lists the
     * caller holds.
     */
    private J_2 fillChannelUsersUnit(
            final ArrayMap<String, ArrayList<ChatUser>> _map) {
  fillChannelUsers(_map);
  return J_2.a;
    }

    @Override
    public Object insertChannelUserCrossRefs(final List<? extends ChannelUserCrossRef> users,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      // j() sits in finally so it runs whether or not the batch insert throws. E() is skipped on a
      // throw.
      database.e();
      try {
        channelUserCrossRefInsertAdapter.j(users);
        database.E();
        return J_2.a;
      } finally {
        database.j();
      }
    }
  }, $completion);
    }

    @Override
    public void markAllChannelsRead() {
  // d() runs before the statement is taken. The statement is taken before e() so that the outer
  // finally returns it through h() whatever throws after that point.
  this.database.d();
  final k_2 _stmt = this.clearUnreadStatement.b();
  try {
    this.database.e();
    try {
      _stmt.g0();
      this.database.E();
    } finally {
      this.database.j();
    }
  } finally {
    this.clearUnreadStatement.h(_stmt);
  }
    }

    @Override
    public Object insertChannelLocalSettings(final List<? extends ChatChannelLocalSettings> users,
                                             final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      database.e();
      try {
        localSettingsInsertAdapter.j(users);
        database.E();
        return J_2.a;
      } finally {
        database.j();
      }
    }
  }, $completion);
    }

    @Override
    public Object insertMessages(final List<? extends ChatMessageDetails> users,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      database.e();
      try {
        messageInsertAdapter.j(users);
        database.E();
        return J_2.a;
      } finally {
        database.j();
      }
    }
  }, $completion);
    }

    @Override
    public f_2<Integer> getUnreadChannelCount() {
  // COUNT(*) always yields one row, so the 0 branch below only covers an empty cursor.
  final String _sql = "SELECT COUNT(*) FROM ChatChannelDetails WHERE unread = 1";
  final u_2 _statement = u_2.d(_sql, 0);
  // Only ChatChannelDetails is listed because the count reads no other table.
  return androidx.room.a_2.a(database, false, new String[] {"ChatChannelDetails"}, new Callable<Integer>() {
    @Override
    public Integer call() {
      final Cursor _cursor = w2.b_2.c(database, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          final int _tmp;
          _tmp = _cursor.getInt(0);
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _cursor.close();
      }
    }

    // The statement is released only here, not at the end of call(), so call() can run again on
    // the same bound statement.
    @Override
    protected void finalize() {
      _statement.release();
    }
  });
    }

    @Override
    public Object getPagingKey(final String label,
            final d_2<? super ChatPagingKey> $completion) {
  final String _sql = "SELECT * FROM ChatPagingKey WHERE label = ?";
  final u_2 _statement = u_2.d(_sql, 1);
  int _argIndex = 1;
  _statement.c(_argIndex, label);
  final CancellationSignal _cancellationSignal = w2.b_2.a();
  return androidx.room.a_2.b(database, false, _cancellationSignal, new Callable<ChatPagingKey>() {
    @Override
    public ChatPagingKey call() {
      final Cursor _cursor = w2.b_2.c(database, _statement, false, null);
      try {
        final int _cursorIndexOfLabel = w2.a_2.d(_cursor, "label");
        final int _cursorIndexOfNextKey = w2.a_2.d(_cursor, "nextKey");
        final ChatPagingKey _result;
        if (_cursor.moveToFirst()) {
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          final String _tmpNextKey;
          if (_cursor.isNull(_cursorIndexOfNextKey)) {
            _tmpNextKey = null;
          } else {
            _tmpNextKey = _cursor.getString(_cursorIndexOfNextKey);
          }
          _result = new ChatPagingKey(_tmpLabel,_tmpNextKey);
        } else {
          // A label with no row gives null, not an empty key.
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        // This statement belongs to a single run of call(), so it is released right after the
        // cursor closes.
        _statement.release();
      }
    }
  }, $completion);
    }

    @Override
    public k0_2<List<ChatChannel>> observeChannels() {
  // Newest updatedAt first. channelGuid breaks ties so channels with equal timestamps keep one
  // order across reloads.
  final String _sql = "SELECT * FROM ChatChannelDetails ORDER BY updatedAt DESC, channelGuid";
  final u_2 _statement = u_2.d(_sql, 0);
  // Lists every table this page reads, including ChannelUserCrossRef, ChatUser and
  // ChatChannelLocalSettings, which are read only inside the fill methods.
  return new b_2<List<ChatChannel>>(_statement, database, "ChannelUserCrossRef","ChatUser","ChatChannelLocalSettings","ChatChannelDetails") {
    @Override
    protected List<ChatChannel> o(final Cursor cursor) {
      final int _cursorIndexOfChannelGuid = w2.a_2.d(cursor, "channelGuid");
      final int _cursorIndexOfChannelId = w2.a_2.d(cursor, "channelId");
      final int _cursorIndexOfDisplayName = w2.a_2.d(cursor, "displayName");
      final int _cursorIndexOfUnread = w2.a_2.d(cursor, "unread");
      final int _cursorIndexOfPreviewText = w2.a_2.d(cursor, "previewText");
      final int _cursorIndexOfUpdatedAt = w2.a_2.d(cursor, "updatedAt");
      final int _cursorIndexOfLastFailedMessage = w2.a_2.d(cursor, "lastFailedMessage");
      final ArrayMap<String, ArrayList<ChatUser>> _collectionUsers = new ArrayMap<String, ArrayList<ChatUser>>();
      final ArrayMap<String, ChatChannelLocalSettings> _collectionLocalSettings = new ArrayMap<String, ChatChannelLocalSettings>();
      while (cursor.moveToNext()) {
        final String _tmpKey = cursor.getString(_cursorIndexOfChannelGuid);
        if (!_collectionUsers.containsKey(_tmpKey)) {
          _collectionUsers.put(_tmpKey, new ArrayList<ChatUser>());
        }
        // Every channelGuid is entered with a null value so fillLocalSettings knows which keys to
        // look up. A repeated guid collapses onto one entry.
        _collectionLocalSettings.put(cursor.getString(_cursorIndexOfChannelGuid), null);
      }
      // This rewinds to before the first row so the second loop starts again at row 0. Without it,
      // the second loop would find the cursor already exhausted.
      cursor.moveToPosition(-1);
      // Both relation maps must be filled before the second pass, because that pass only reads
      // from them.
      fillChannelUsers(_collectionUsers);
      fillLocalSettings(_collectionLocalSettings);
      final List<ChatChannel> _result = new ArrayList<ChatChannel>(cursor.getCount());
      while (cursor.moveToNext()) {
        final ChatChannel _item;
        final ChatChannelDetails _tmpDetails;
        final String _tmpChannelGuid;
        _tmpChannelGuid = cursor.getString(_cursorIndexOfChannelGuid);
        final int _tmpChannelId;
        _tmpChannelId = cursor.getInt(_cursorIndexOfChannelId);
        final String _tmpDisplayName;
        _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpUnread;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfUnread);
        _tmpUnread = _tmp != 0;
        final String _tmpPreviewText;
        _tmpPreviewText = cursor.getString(_cursorIndexOfPreviewText);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmp_2 = DateConverter.millisToDate(_tmp_1);
        if (_tmp_2 == null) {
          // A channel row whose updatedAt is NULL, or converts to null, aborts the whole page load
          // with IllegalStateException instead of skipping that row.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpUpdatedAt = _tmp_2;
        }
        final Date _tmpLastFailedMessage;
        final Long _tmp_3;
        if (cursor.isNull(_cursorIndexOfLastFailedMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = cursor.getLong(_cursorIndexOfLastFailedMessage);
        }
        final Date _tmp_4 = DateConverter.millisToDate(_tmp_3);
        if (_tmp_4 == null) {
          // The same rule holds for lastFailedMessage: NULL in that column also throws, even
          // though the insert adapter binds NULL for a null date.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpLastFailedMessage = _tmp_4;
        }
        _tmpDetails = new ChatChannelDetails(_tmpChannelGuid,_tmpChannelId,_tmpDisplayName,_tmpUnread,_tmpPreviewText,_tmpUpdatedAt,_tmpLastFailedMessage);
        final ArrayList<ChatUser> _tmpUsersCollection;
        // Never null here: the first pass put a list for every channelGuid the cursor holds.
        _tmpUsersCollection = _collectionUsers.get(cursor.getString(_cursorIndexOfChannelGuid));
        final ChatChannelLocalSettings _tmpLocalSettingsColle;
        _tmpLocalSettingsColle = _collectionLocalSettings.get(cursor.getString(_cursorIndexOfChannelGuid));
        // The users list may be empty and the local settings may be null. Both are passed on as
        // they are.
        _item = new ChatChannel(_tmpDetails,_tmpUsersCollection,_tmpLocalSettingsColle);
        _result.add(_item);
      }
      return _result;
    }
  };
    }

    @Override
    public Object deletePagingKey(final String key, final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      final k_2 _stmt = deleteAttachmentsStatement.b();
      int _argIndex = 1;
      _stmt.c(_argIndex, key);
      try {
        database.e();
        try {
          _stmt.g0();
          database.E();
          return J_2.a;
        } finally {
          database.j();
        }
      } finally {
        deleteAttachmentsStatement.h(_stmt);
      }
    }
  }, $completion);
    }

    @Override
    public Object insertPagingKey(final ChatPagingKey pagingKey,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      database.e();
      try {
        // Inserts a single entity. Under the replace rule, a second key with the same label
        // overwrites the first.
        pagingKeyInsertAdapter.k(pagingKey);
        database.E();
        return J_2.a;
      } finally {
        database.j();
      }
    }
  }, $completion);
    }

    @Override
    public Object deleteAllMessages(final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      final k_2 _stmt = deleteAllMessagesStatement.b();
      try {
        database.e();
        try {
          _stmt.g0();
          database.E();
          return J_2.a;
        } finally {
          database.j();
        }
      } finally {
        deleteAllMessagesStatement.h(_stmt);
      }
    }
  }, $completion);
    }

    @Override
    public Object deleteDeliveredMessages(final String channelGuid,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      // Binds the one channelGuid parameter before e(). The outer finally returns the statement
      // even if binding succeeds and the delete throws.
      final k_2 _stmt = deleteDeliveredInChannelStatement.b();
      int _argIndex = 1;
      _stmt.c(_argIndex, channelGuid);
      try {
        database.e();
        try {
          _stmt.g0();
          database.E();
          return J_2.a;
        } finally {
          database.j();
        }
      } finally {
        deleteDeliveredInChannelStatement.h(_stmt);
      }
    }
  }, $completion);
    }

    @Override
    public Date getLastFailedMessageDate(final String channelGuid) {
  // Only failed messages of this channel count. SQLite sorts NULL dates last under DESC, so a NULL
  // date is picked only when every failed message has one. Both that case and having no failed
  // message give null.
  final String _sql = "SELECT date FROM ChatMessageDetails WHERE channelGuid = ? AND failed = 1 ORDER BY date DESC LIMIT 1";
  final u_2 _statement = u_2.d(_sql, 1);
  int _argIndex = 1;
  _statement.c(_argIndex, channelGuid);
  database.d();
  final Cursor _cursor = w2.b_2.c(database, _statement, false, null);
  try {
    final Date _result;
    if (_cursor.moveToFirst()) {
      final Long _tmp;
      if (_cursor.isNull(0)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(0);
      }
      _result = DateConverter.millisToDate(_tmp);
    } else {
      _result = null;
    }
    return _result;
  } finally {
    _cursor.close();
    _statement.release();
  }
    }

    @Override
    public Object insertUsers(final List<? extends ChatUser> users,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      database.e();
      try {
        userInsertAdapter.j(users);
        database.E();
        return J_2.a;
      } finally {
        database.j();
      }
    }
  }, $completion);
    }

    @Override
    public k0_2<List<ChatChannelMessage>> observeMessages(final String channelGuid) {
  // Drafts are excluded and the newest date comes first. In SQLite a NULL date sorts last under
  // DESC.
  final String _sql = "SELECT * FROM ChatMessageDetails WHERE channelGuid = ? and isDraft == 0 ORDER BY date DESC";
  final u_2 _statement = u_2.d(_sql, 1);
  int _argIndex = 1;
  _statement.c(_argIndex, channelGuid);
  // ChatAttachment is listed because fillAttachments reads it for every page of messages.
  return new b_2<List<ChatChannelMessage>>(_statement, database, "ChatAttachment","ChatMessageDetails") {
    @Override
    protected List<ChatChannelMessage> o(final Cursor cursor) {
      final int _cursorIndexOfMessageGuid = w2.a_2.d(cursor, "messageGuid");
      final int _cursorIndexOfChannelGuid = w2.a_2.d(cursor, "channelGuid");
      final int _cursorIndexOfFromMe = w2.a_2.d(cursor, "fromMe");
      final int _cursorIndexOfName = w2.a_2.d(cursor, "name");
      final int _cursorIndexOfDate = w2.a_2.d(cursor, "date");
      final int _cursorIndexOfText = w2.a_2.d(cursor, "text");
      final int _cursorIndexOfFailed = w2.a_2.d(cursor, "failed");
      final int _cursorIndexOfDelivered = w2.a_2.d(cursor, "delivered");
      final int _cursorIndexOfIsSystemMessage = w2.a_2.d(cursor, "isSystemMessage");
      final int _cursorIndexOfIsDraft = w2.a_2.d(cursor, "isDraft");
      final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
      while (cursor.moveToNext()) {
        final String _tmpKey = cursor.getString(_cursorIndexOfMessageGuid);
        if (!_collectionAttachments.containsKey(_tmpKey)) {
          _collectionAttachments.put(_tmpKey, new ArrayList<ChatAttachment>());
        }
      }
      cursor.moveToPosition(-1);
      fillAttachments(_collectionAttachments);
      // The map was filled before this loop, and the first pass gave every messageGuid a list, so
      // each message gets a non-null, possibly empty, list.
      final List<ChatChannelMessage> _result = new ArrayList<ChatChannelMessage>(cursor.getCount());
      while (cursor.moveToNext()) {
        final ChatChannelMessage _item;
        final ChatMessageDetails _tmpDetails;
        final String _tmpMessageGuid;
        _tmpMessageGuid = cursor.getString(_cursorIndexOfMessageGuid);
        final String _tmpChannelGuid;
        _tmpChannelGuid = cursor.getString(_cursorIndexOfChannelGuid);
        final boolean _tmpFromMe;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFromMe);
        _tmpFromMe = _tmp != 0;
        final String _tmpName;
        _tmpName = cursor.getString(_cursorIndexOfName);
        final Date _tmpDate;
        final Long _tmp_1;
        if (cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.millisToDate(_tmp_1);
        final String _tmpText;
        _tmpText = cursor.getString(_cursorIndexOfText);
        final boolean _tmpFailed;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfFailed);
        _tmpFailed = _tmp_2 != 0;
        final boolean _tmpDelivered;
        final int _tmp_3;
        _tmp_3 = cursor.getInt(_cursorIndexOfDelivered);
        _tmpDelivered = _tmp_3 != 0;
        final boolean _tmpIsSystemMessage;
        final int _tmp_4;
        _tmp_4 = cursor.getInt(_cursorIndexOfIsSystemMessage);
        _tmpIsSystemMessage = _tmp_4 != 0;
        final boolean _tmpIsDraft;
        final int _tmp_5;
        _tmp_5 = cursor.getInt(_cursorIndexOfIsDraft);
        _tmpIsDraft = _tmp_5 != 0;
        _tmpDetails = new ChatMessageDetails(_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpIsDraft);
        final ArrayList<ChatAttachment> _tmpAttachmentsCollection;
        _tmpAttachmentsCollection = _collectionAttachments.get(cursor.getString(_cursorIndexOfMessageGuid));
        _item = new ChatChannelMessage(_tmpDetails,_tmpAttachmentsCollection);
        _result.add(_item);
      }
      return _result;
    }
  };
    }

    @Override
    public ChatChannelMessage getDraftMessage(final String channelGuid) {
  // There is no ORDER BY, so when a channel holds several drafts, which one comes back is left to
  // SQLite.
  final String _sql = "SELECT * FROM ChatMessageDetails WHERE channelGuid = ? AND isDraft = 1 LIMIT 1";
  final u_2 _statement = u_2.d(_sql, 1);
  int _argIndex = 1;
  _statement.c(_argIndex, channelGuid);
  database.d();
  // The message read and the attachment read inside fillAttachments both run between e() and j().
  // E() is reached only after the result is built. On a throw E() is skipped, but j() still runs
  // from the outer finally.
  database.e();
  try {
    final ChatChannelMessage _result;
    final Cursor _cursor = w2.b_2.c(database, _statement, true, null);
    try {
      final int _cursorIndexOfMessageGuid = w2.a_2.d(_cursor, "messageGuid");
      final int _cursorIndexOfChannelGuid = w2.a_2.d(_cursor, "channelGuid");
      final int _cursorIndexOfFromMe = w2.a_2.d(_cursor, "fromMe");
      final int _cursorIndexOfName = w2.a_2.d(_cursor, "name");
      final int _cursorIndexOfDate = w2.a_2.d(_cursor, "date");
      final int _cursorIndexOfText = w2.a_2.d(_cursor, "text");
      final int _cursorIndexOfFailed = w2.a_2.d(_cursor, "failed");
      final int _cursorIndexOfDelivered = w2.a_2.d(_cursor, "delivered");
      final int _cursorIndexOfIsSystemMessage = w2.a_2.d(_cursor, "isSystemMessage");
      final int _cursorIndexOfIsDraft = w2.a_2.d(_cursor, "isDraft");
      final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
      // This first pass only collects keys. The row itself is built after the rewind and the
      // attachment read.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMessageGuid);
        if (!_collectionAttachments.containsKey(_tmpKey)) {
          _collectionAttachments.put(_tmpKey, new ArrayList<ChatAttachment>());
        }
      }
      _cursor.moveToPosition(-1);
      fillAttachments(_collectionAttachments);
      // Only the first row becomes the result. The attachments map has at most one key because the
      // query has LIMIT 1.
      if (_cursor.moveToFirst()) {
        final ChatChannelMessage _item;
        final ChatMessageDetails _tmpDetails;
        final String _tmpMessageGuid;
        _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
        final String _tmpChannelGuid;
        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
        final boolean _tmpFromMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
        _tmpFromMe = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.millisToDate(_tmp_1);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final boolean _tmpFailed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFailed);
        _tmpFailed = _tmp_2 != 0;
        final boolean _tmpDelivered;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDelivered);
        _tmpDelivered = _tmp_3 != 0;
        final boolean _tmpIsSystemMessage;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
        _tmpIsSystemMessage = _tmp_4 != 0;
        final boolean _tmpIsDraft;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDraft);
        _tmpIsDraft = _tmp_5 != 0;
        _tmpDetails = new ChatMessageDetails(_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpIsDraft);
        final ArrayList<ChatAttachment> _tmpAttachmentsCollection;
        _tmpAttachmentsCollection = _collectionAttachments.get(_cursor.getString(_cursorIndexOfMessageGuid));
        _item = new ChatChannelMessage(_tmpDetails,_tmpAttachmentsCollection);
        _result = _item;
      } else {
        _result = null;
      }
      database.E();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  } finally {
    database.j();
  }
    }

    @Override
    public Object deleteAllUsers(final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      // Cross-ref rows are left in place. Those go through deleteAllChannelUserCrossRefs.
      final k_2 _stmt = deleteAllUsersStatement.b();
      try {
        database.e();
        try {
          _stmt.g0();
          database.E();
          return J_2.a;
        } finally {
          database.j();
        }
      } finally {
        deleteAllUsersStatement.h(_stmt);
      }
    }
  }, $completion);
    }

    @Override
    public Object deleteAllChannels(final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      // This statement touches only ChatChannelDetails. Local settings, cross-refs and messages
      // keep their rows.
      final k_2 _stmt = deleteAllChannelsStatement.b();
      try {
        database.e();
        try {
          _stmt.g0();
          database.E();
          return J_2.a;
        } finally {
          database.j();
        }
      } finally {
        deleteAllChannelsStatement.h(_stmt);
      }
    }
  }, $completion);
    }

    @Override
    public Object insertChannels(final List<? extends ChatChannelDetails> channels,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      database.e();
      try {
        channelDetailsInsertAdapter.j(channels);
        database.E();
        return J_2.a;
      } finally {
        database.j();
      }
    }
  }, $completion);
    }

    @Override
    public ChatChannelMessage getMessage(final String messageGuid) {
  // messageGuid matches at most one row under LIMIT 1. An unknown guid returns null.
  final String _sql = "SELECT * FROM ChatMessageDetails WHERE messageGuid = ? LIMIT 1";
  final u_2 _statement = u_2.d(_sql, 1);
  int _argIndex = 1;
  _statement.c(_argIndex, messageGuid);
  database.d();
  // Same pattern as getDraftMessage: both reads fall between e() and j(), and E() runs only once
  // the result exists.
  database.e();
  try {
    final ChatChannelMessage _result;
    final Cursor _cursor = w2.b_2.c(database, _statement, true, null);
    try {
      final int _cursorIndexOfMessageGuid = w2.a_2.d(_cursor, "messageGuid");
      final int _cursorIndexOfChannelGuid = w2.a_2.d(_cursor, "channelGuid");
      final int _cursorIndexOfFromMe = w2.a_2.d(_cursor, "fromMe");
      final int _cursorIndexOfName = w2.a_2.d(_cursor, "name");
      final int _cursorIndexOfDate = w2.a_2.d(_cursor, "date");
      final int _cursorIndexOfText = w2.a_2.d(_cursor, "text");
      final int _cursorIndexOfFailed = w2.a_2.d(_cursor, "failed");
      final int _cursorIndexOfDelivered = w2.a_2.d(_cursor, "delivered");
      final int _cursorIndexOfIsSystemMessage = w2.a_2.d(_cursor, "isSystemMessage");
      final int _cursorIndexOfIsDraft = w2.a_2.d(_cursor, "isDraft");
      final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMessageGuid);
        if (!_collectionAttachments.containsKey(_tmpKey)) {
          _collectionAttachments.put(_tmpKey, new ArrayList<ChatAttachment>());
        }
      }
      _cursor.moveToPosition(-1);
      fillAttachments(_collectionAttachments);
      if (_cursor.moveToFirst()) {
        final ChatChannelMessage _item;
        final ChatMessageDetails _tmpDetails;
        final String _tmpMessageGuid;
        _tmpMessageGuid = _cursor.getString(_cursorIndexOfMessageGuid);
        final String _tmpChannelGuid;
        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
        final boolean _tmpFromMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFromMe);
        _tmpFromMe = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.millisToDate(_tmp_1);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final boolean _tmpFailed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFailed);
        _tmpFailed = _tmp_2 != 0;
        final boolean _tmpDelivered;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDelivered);
        _tmpDelivered = _tmp_3 != 0;
        final boolean _tmpIsSystemMessage;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
        _tmpIsSystemMessage = _tmp_4 != 0;
        final boolean _tmpIsDraft;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDraft);
        _tmpIsDraft = _tmp_5 != 0;
        _tmpDetails = new ChatMessageDetails(_tmpMessageGuid,_tmpChannelGuid,_tmpFromMe,_tmpName,_tmpDate,_tmpText,_tmpFailed,_tmpDelivered,_tmpIsSystemMessage,_tmpIsDraft);
        final ArrayList<ChatAttachment> _tmpAttachmentsCollection;
        _tmpAttachmentsCollection = _collectionAttachments.get(_cursor.getString(_cursorIndexOfMessageGuid));
        _item = new ChatChannelMessage(_tmpDetails,_tmpAttachmentsCollection);
        _result = _item;
      } else {
        _result = null;
      }
      database.E();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  } finally {
    database.j();
  }
    }

    @Override
    public Object deleteAllChannelUserCrossRefs(final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      final k_2 _stmt = deleteAllCrossRefsStatement.b();
      try {
        database.e();
        try {
          _stmt.g0();
          database.E();
          return J_2.a;
        } finally {
          database.j();
        }
      } finally {
        deleteAllCrossRefsStatement.h(_stmt);
      }
    }
  }, $completion);
    }

    @Override
    public ChatChannel getChannel(final String channelGuid) {
  // Returns the channel with its users and local settings, or null for an unknown guid.
  final String _sql = "SELECT * FROM ChatChannelDetails WHERE channelGuid = ? LIMIT 1";
  final u_2 _statement = u_2.d(_sql, 1);
  int _argIndex = 1;
  _statement.c(_argIndex, channelGuid);
  database.d();
  // The channel, cross-ref, user and settings reads all happen before E(). j() in the outer
  // finally runs even when a NULL date throws below.
  database.e();
  try {
    final ChatChannel _result;
    final Cursor _cursor = w2.b_2.c(database, _statement, true, null);
    try {
      final int _cursorIndexOfChannelGuid = w2.a_2.d(_cursor, "channelGuid");
      final int _cursorIndexOfChannelId = w2.a_2.d(_cursor, "channelId");
      final int _cursorIndexOfDisplayName = w2.a_2.d(_cursor, "displayName");
      final int _cursorIndexOfUnread = w2.a_2.d(_cursor, "unread");
      final int _cursorIndexOfPreviewText = w2.a_2.d(_cursor, "previewText");
      final int _cursorIndexOfUpdatedAt = w2.a_2.d(_cursor, "updatedAt");
      final int _cursorIndexOfLastFailedMessage = w2.a_2.d(_cursor, "lastFailedMessage");
      final ArrayMap<String, ArrayList<ChatUser>> _collectionUsers = new ArrayMap<String, ArrayList<ChatUser>>();
      final ArrayMap<String, ChatChannelLocalSettings> _collectionLocalSettings = new ArrayMap<String, ChatChannelLocalSettings>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfChannelGuid);
        if (!_collectionUsers.containsKey(_tmpKey)) {
          _collectionUsers.put(_tmpKey, new ArrayList<ChatUser>());
        }
        _collectionLocalSettings.put(_cursor.getString(_cursorIndexOfChannelGuid), null);
      }
      _cursor.moveToPosition(-1);
      fillChannelUsers(_collectionUsers);
      fillLocalSettings(_collectionLocalSettings);
      // The maps were built from this same single row, so the lookups below find its key.
      if (_cursor.moveToFirst()) {
        final ChatChannel _item;
        final ChatChannelDetails _tmpDetails;
        final String _tmpChannelGuid;
        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpUnread;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnread);
        _tmpUnread = _tmp != 0;
        final String _tmpPreviewText;
        _tmpPreviewText = _cursor.getString(_cursorIndexOfPreviewText);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmp_2 = DateConverter.millisToDate(_tmp_1);
        if (_tmp_2 == null) {
          // As in observeChannels, a NULL updatedAt throws here instead of returning null.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpUpdatedAt = _tmp_2;
        }
        final Date _tmpLastFailedMessage;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastFailedMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastFailedMessage);
        }
        final Date _tmp_4 = DateConverter.millisToDate(_tmp_3);
        if (_tmp_4 == null) {
          // A NULL lastFailedMessage throws here as well.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpLastFailedMessage = _tmp_4;
        }
        _tmpDetails = new ChatChannelDetails(_tmpChannelGuid,_tmpChannelId,_tmpDisplayName,_tmpUnread,_tmpPreviewText,_tmpUpdatedAt,_tmpLastFailedMessage);
        final ArrayList<ChatUser> _tmpUsersCollection;
        _tmpUsersCollection = _collectionUsers.get(_cursor.getString(_cursorIndexOfChannelGuid));
        final ChatChannelLocalSettings _tmpLocalSettingsColle;
        _tmpLocalSettingsColle = _collectionLocalSettings.get(_cursor.getString(_cursorIndexOfChannelGuid));
        _item = new ChatChannel(_tmpDetails,_tmpUsersCollection,_tmpLocalSettingsColle);
        _result = _item;
      } else {
        _result = null;
      }
      database.E();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  } finally {
    database.j();
  }
    }

    @Override
    public ChatUser getUser(final String userGuid) {
  // There is no LIMIT, but only the first row is read. An unknown userGuid gives null.
  final String _sql = "SELECT * FROM ChatUser WHERE userGuid = ?";
  final u_2 _statement = u_2.d(_sql, 1);
  int _argIndex = 1;
  _statement.c(_argIndex, userGuid);
  database.d();
  final Cursor _cursor = w2.b_2.c(database, _statement, false, null);
  try {
    final int _cursorIndexOfUserGuid = w2.a_2.d(_cursor, "userGuid");
    final int _cursorIndexOfFirstName = w2.a_2.d(_cursor, "firstName");
    final int _cursorIndexOfLastName = w2.a_2.d(_cursor, "lastName");
    final int _cursorIndexOfFullName = w2.a_2.d(_cursor, "fullName");
    final int _cursorIndexOfImageUrl = w2.a_2.d(_cursor, "imageUrl");
    final int _cursorIndexOfIsMe = w2.a_2.d(_cursor, "isMe");
    final int _cursorIndexOfEmail = w2.a_2.d(_cursor, "email");
    final int _cursorIndexOfContactType = w2.a_2.d(_cursor, "contactType");
    final ChatUser _result;
    if (_cursor.moveToFirst()) {
      final String _tmpUserGuid;
      _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
      final String _tmpFirstName;
      _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      final String _tmpLastName;
      _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      final String _tmpFullName;
      _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
      final String _tmpImageUrl;
      _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
      final boolean _tmpIsMe;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfIsMe);
      _tmpIsMe = _tmp != 0;
      final String _tmpEmail;
      _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
      final String _tmpContactType;
      _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
      _result = new ChatUser(_tmpUserGuid,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpImageUrl,_tmpIsMe,_tmpEmail,_tmpContactType);
    } else {
      _result = null;
    }
    return _result;
  } finally {
    _cursor.close();
    _statement.release();
  }
    }

    @Override
    public Object insertAttachments(final List<? extends ChatAttachment> attachments,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      database.e();
      try {
        // Inserting an attachment does not check that its parentMessageGuid names a stored
        // message. fillAttachments only picks up rows whose parent is being read.
        attachmentInsertAdapter.j(attachments);
        database.E();
        return J_2.a;
      } finally {
        database.j();
      }
    }
  }, $completion);
    }

    @Override
    public Object deleteDraftMessages(final String channelGuid,
            final d_2<? super J_2> $completion) {
  return androidx.room.a_2.c(database, true, new Callable<J_2>() {
    @Override
    public J_2 call() {
      final k_2 _stmt = deleteDraftsStatement.b();
      int _argIndex = 1;
      _stmt.c(_argIndex, channelGuid);
      try {
        database.e();
        try {
          _stmt.g0();
          database.E();
          return J_2.a;
        } finally {
          database.j();
        }
      } finally {
        deleteDraftsStatement.h(_stmt);
      }
    }
  }, $completion);
    }
}
