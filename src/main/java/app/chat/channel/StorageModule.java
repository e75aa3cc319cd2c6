/*
 * Stores and reads the chat feature's channels, users, channel-user links, per-channel local
 * settings, messages, attachments and paging keys in a Room database. Writes go through one
 * insertion adapter per table (INSERT OR REPLACE) or a shared UPDATE or DELETE statement, and each
 * write runs inside its own transaction. Reads build composite objects in two steps: a main query
 * over channels or messages, then a batched IN query through fillChannelUsers, fillLocalSettings
 * or fillAttachments that attaches related rows keyed by guid. The paging sources and the
 * unread-count Flow query again when the tables they name change, and the blocking getters first
 * assert that no suspending transaction is open.
 */
package app.chat.channel;

import kotlinx.coroutines.flow.Flow;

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

import androidx.paging.PagingSource;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ChatDao on top of one RoomDatabase. Every field is final and set once in the
 * constructor, so the class keeps no state between calls except what sits in the database.
 */
public final class StorageModule implements ChatDao {

    /**
     * This is the one database that every adapter, shared statement and ad-hoc query here is bound
     * to, and every transaction below begins and ends on it.
     */
    private final RoomDatabase database;
    /**
     * There is one insertion adapter per table. Each turns an entity into an INSERT OR REPLACE
     * row, so an insert that conflicts with an existing row's key replaces that row instead of
     * failing.
     */
    private final EntityInsertionAdapter channelDetailsInsertAdapter;
    private final EntityInsertionAdapter localSettingsInsertAdapter;
    private final EntityInsertionAdapter userInsertAdapter;
    private final EntityInsertionAdapter channelUserCrossRefInsertAdapter;
    private final EntityInsertionAdapter pagingKeyInsertAdapter;
    private final EntityInsertionAdapter messageInsertAdapter;
    private final EntityInsertionAdapter attachmentInsertAdapter;
    /**
     * Each of these holds one fixed SQL string. Callers take a statement with acquire() and return it
     * with release() in a finally.
     */
    private final SharedSQLiteStatement clearUnreadStatement;
    private final SharedSQLiteStatement deleteAllChannelsStatement;
    private final SharedSQLiteStatement deleteAllUsersStatement;
    private final SharedSQLiteStatement deleteAllCrossRefsStatement;
    private final SharedSQLiteStatement deletePagingKeyStatement;
    private final SharedSQLiteStatement deleteDeliveredMessagesStatement;
    private final SharedSQLiteStatement deleteDeliveredInChannelStatement;
    private final SharedSQLiteStatement deleteDraftsStatement;
    private final SharedSQLiteStatement deleteAttachmentsStatement;
    private final SharedSQLiteStatement deleteAllMessagesStatement;

    /**
     * Only builds the adapters and shared statements. Each SQL string is returned from its
     * createQuery override, and nothing is executed until one of the methods below uses the
     * object.
     */
    public StorageModule(RoomDatabase __db) {
  this.database = __db;
  // Writes ChatChannelDetails rows. Its two date columns are the only nullable ones in this
  // table's binding.
  this.channelDetailsInsertAdapter = new EntityInsertionAdapter(__db) {
        @Override
        protected String createQuery() { 
      // There are seven placeholders, and bindEntity fills them by position, 1 to 7, in exactly
      // this column order. Adding or reordering a column means changing this string and the bind
      // calls together.
      return "INSERT OR REPLACE INTO `ChatChannelDetails` (`channelGuid`,`channelId`,`displayName`,`unread`,`previewText`,`updatedAt`,`lastFailedMessage`) VALUES (?,?,?,?,?,?,?)";
    }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final Object entity) {
          // The cast assumes the adapter is only given ChatChannelDetails objects. Any other type
          // throws ClassCastException before anything is bound.
          this.bindEntity(statement, (ChatChannelDetails) entity);
        }

        protected void bindEntity(final SupportSQLiteStatement statement, final ChatChannelDetails entity) {
          statement.bindString(1, entity.getChannelGuid());
          statement.bindLong(2, entity.getChannelId());
          statement.bindString(3, entity.getDisplayName());
          // The boolean is stored as 1 or 0. Readers turn it back with != 0, so any nonzero stored
          // value reads as true.
          statement.bindLong(4, entity.getUnread() ? 1L : 0L);
          statement.bindString(5, entity.getPreviewText());
          // When DateConverter.dateToMillis returns null, the column is bound as SQL NULL;
          // otherwise its Long is bound as an integer. Readers in observeChannels and getChannel
          // throw if this column later converts back to a null Date.
          final Long _tmp = DateConverter.dateToMillis(entity.getUpdatedAt());
          if (_tmp == null) {
            statement.bindNull(6);
          } else {
            statement.bindLong(6, _tmp);
          }
          final Long _tmp_1 = DateConverter.dateToMillis(entity.getLastFailedMessage());
          if (_tmp_1 == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmp_1);
          }
        }
      };
  // Writes the per-channel muted flag. There is one row per channelGuid here, and
  // fillLocalSettings reads it back keyed by that guid.
  this.localSettingsInsertAdapter = new EntityInsertionAdapter(__db) {
        @Override
        protected String createQuery() { 
      return "INSERT OR REPLACE INTO `ChatChannelLocalSettings` (`channelGuid`,`muted`) VALUES (?,?)";
    }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final Object entity) {
          this.bindEntity(statement, (ChatChannelLocalSettings) entity);
        }

        protected void bindEntity(final SupportSQLiteStatement statement, final ChatChannelLocalSettings entity) {
          statement.bindString(1, entity.getChannelGuid());
          // muted is stored as 1 or 0 and read back in fillLocalSettings with != 0.
          statement.bindLong(2, entity.getMuted() ? 1L : 0L);
        }
      };
  // Writes ChatUser rows. All eight columns are bound directly with bindString or bindLong, with
  // none of the null checks used for the attachment or paging-key columns.
  this.userInsertAdapter = new EntityInsertionAdapter(__db) {
        @Override
        protected String createQuery() { 
      return "INSERT OR REPLACE INTO `ChatUser` (`userGuid`,`firstName`,`lastName`,`fullName`,`imageUrl`,`isMe`,`email`,`contactType`) VALUES (?,?,?,?,?,?,?,?)";
    }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final Object entity) {
          this.bindEntity(statement, (ChatUser) entity);
        }

        protected void bindEntity(final SupportSQLiteStatement statement, final ChatUser entity) {
          statement.bindString(1, entity.getUserGuid());
          statement.bindString(2, entity.getFirstName());
          statement.bindString(3, entity.getLastName());
          statement.bindString(4, entity.getFullName());
          statement.bindString(5, entity.getImageUrl());
          // isMe is stored as 1 or 0, and getUser and fillChannelUsers read it with != 0.
          statement.bindLong(6, entity.isMe() ? 1L : 0L);
          statement.bindString(7, entity.getEmail());
          statement.bindString(8, entity.getContactType());
        }
      };
  // Each row links one channelGuid to one userGuid. fillChannelUsers joins through these rows to
  // give each channel its user list.
  this.channelUserCrossRefInsertAdapter = new EntityInsertionAdapter(__db) {
        @Override
        protected String createQuery() { 
      return "INSERT OR REPLACE INTO `ChannelUserCrossRef` (`channelGuid`,`userGuid`) VALUES (?,?)";
    }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final Object entity) {
          this.bindEntity(statement, (ChannelUserCrossRef) entity);
        }

        protected void bindEntity(final SupportSQLiteStatement statement, final ChannelUserCrossRef entity) {
          statement.bindString(1, entity.getChannelGuid());
          statement.bindString(2, entity.getUserGuid());
        }
      };
  // Stores a paging cursor under a label. getPagingKey and deletePagingKey look the row up by that
  // same label.
  this.pagingKeyInsertAdapter = new EntityInsertionAdapter(__db) {
        @Override
        protected String createQuery() { 
      return "INSERT OR REPLACE INTO `ChatPagingKey` (`label`,`nextKey`) VALUES (?,?)";
    }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final Object entity) {
          this.bindEntity(statement, (ChatPagingKey) entity);
        }

        protected void bindEntity(final SupportSQLiteStatement statement, final ChatPagingKey entity) {
          statement.bindString(1, entity.getLabel());
          // nextKey is the one nullable column here. A null binds SQL NULL, and getPagingKey maps
          // NULL back to null.
          if (entity.getNextKey() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, entity.getNextKey());
          }
        }
      };
  // Writes ChatMessageDetails rows. The isDraft flag in column 10 is what observeMessages filters
  // out and what getDraftMessage and deleteDraftMessages select on.
  this.messageInsertAdapter = new EntityInsertionAdapter(__db) {
        @Override
        protected String createQuery() { 
      return "INSERT OR REPLACE INTO `ChatMessageDetails` (`messageGuid`,`channelGuid`,`fromMe`,`name`,`date`,`text`,`failed`,`delivered`,`isSystemMessage`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final Object entity) {
          this.bindEntity(statement, (ChatMessageDetails) entity);
        }

        protected void bindEntity(final SupportSQLiteStatement statement, final ChatMessageDetails entity) {
          statement.bindString(1, entity.getMessageGuid());
          statement.bindString(2, entity.getChannelGuid());
          statement.bindLong(3, entity.getFromMe() ? 1L : 0L);
          statement.bindString(4, entity.getName());
          // The message date may be NULL. Unlike the channel dates, the message readers below
          // accept whatever DateConverter.millisToDate returns for it without throwing.
          final Long _tmp = DateConverter.dateToMillis(entity.getDate());
          if (_tmp == null) {
            statement.bindNull(5);
          } else {
            statement.bindLong(5, _tmp);
          }
          statement.bindString(6, entity.getText());
          // failed, delivered, isSystemMessage and isDraft are each stored as 1 or 0. The SQL in
          // this class compares them with = 1 or == 0, so only those two values match those
          // filters.
          statement.bindLong(7, entity.getFailed() ? 1L : 0L);
          statement.bindLong(8, entity.getDelivered() ? 1L : 0L);
          statement.bindLong(9, entity.isSystemMessage() ? 1L : 0L);
          statement.bindLong(10, entity.isDraft() ? 1L : 0L);
        }
      };
  // Writes ChatAttachment rows. parentMessageGuid is the key that fillAttachments and
  // deleteAttachmentsForMessage match messages by.
  this.attachmentInsertAdapter = new EntityInsertionAdapter(__db) {
        @Override
        protected String createQuery() { 
      return "INSERT OR REPLACE INTO `ChatAttachment` (`guid`,`parentMessageGuid`,`attachmentType`,`imageThumbnailUrl`,`fileUrl`,`fileType`,`displayText`,`objectType`,`objectGuid`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final Object entity) {
          this.bindEntity(statement, (ChatAttachment) entity);
        }

        protected void bindEntity(final SupportSQLiteStatement statement, final ChatAttachment entity) {
          statement.bindString(1, entity.getGuid());
          statement.bindString(2, entity.getParentMessageGuid());
          statement.bindString(3, entity.getAttachmentType());
          // Columns 4 to 9 are optional. Each one binds SQL NULL for a null field, and
          // fillAttachments checks isNull on the same six columns when reading.
          if (entity.getImageThumbnailUrl() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, entity.getImageThumbnailUrl());
          }
          if (entity.getFileUrl() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, entity.getFileUrl());
          }
          if (entity.getFileType() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, entity.getFileType());
          }
          if (entity.getDisplayText() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, entity.getDisplayText());
          }
          if (entity.getObjectType() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, entity.getObjectType());
          }
          if (entity.getObjectGuid() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, entity.getObjectGuid());
          }
          // uploaded is stored as 1 or 0 and read back with != 0.
          statement.bindLong(10, entity.getUploaded() ? 1L : 0L);
        }
      };
  // The UPDATE has no WHERE clause, so one execution clears the unread flag on every channel row
  // at once.
  this.clearUnreadStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "UPDATE ChatChannelDetails SET unread = 0";
      return _query;
    }
  };
  // Deletes every ChatChannelDetails row. Users, cross-refs, settings and messages each have their
  // own statement or no delete here.
  this.deleteAllChannelsStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatChannelDetails";
      return _query;
    }
  };
  // Deletes every ChatUser row. The cross-ref rows pointing at those users are not named in this
  // SQL.
  this.deleteAllUsersStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatUser";
      return _query;
    }
  };
  // Deletes every channel-user link. After this, fillChannelUsers finds no rows, and each
  // channel's user list stays empty.
  this.deleteAllCrossRefsStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChannelUserCrossRef";
      return _query;
    }
  };
  // Takes one bound parameter, the label. deletePagingKey binds it at index 1 before executing.
  this.deletePagingKeyStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatPagingKey WHERE label = ?";
      return _query;
    }
  };
  this.deleteDeliveredMessagesStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatMessageDetails WHERE delivered = 1";
      return _query;
    }
  };
  // Deletes only rows that have both delivered = 1 and the bound channelGuid. Undelivered rows in
  // that channel, and all rows in other channels, stay.
  this.deleteDeliveredInChannelStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatMessageDetails WHERE delivered = 1 AND channelGuid = ?";
      return _query;
    }
  };
  // Deletes the drafts of one channel, meaning rows with isDraft = 1 and the bound channelGuid.
  this.deleteDraftsStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatMessageDetails WHERE isDraft = 1 AND channelGuid = ?";
      return _query;
    }
  };
  // Deletes every attachment whose parentMessageGuid equals the bound message guid.
  this.deleteAttachmentsStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatAttachment WHERE parentMessageGuid = ?";
      return _query;
    }
  };
  // Deletes every message row in every channel. The statement names only ChatMessageDetails.
  this.deleteAllMessagesStatement = new SharedSQLiteStatement(__db) {
    @Override
    public String createQuery() {
      final String _query = "DELETE FROM ChatMessageDetails";
      return _query;
    }
  };
    }

    /**
     * Appends to each list in _map the ChatAttachment rows whose parentMessageGuid equals that
     * list's key, using one IN query with one placeholder per key. The lists are added to, not
     * replaced, so callers seed each key with an empty list. Keys with no attachments keep that
     * empty list.
     */
    private void fillAttachments(final ArrayMap<String, ArrayList<ChatAttachment>> _map) {
  final Set<String> __mapKeySet = _map.keySet();
  // With no keys there is nothing to put in the IN list, so the method returns before building any
  // SQL.
  if (__mapKeySet.isEmpty()) {
    return;
  }
  // Large key sets are fetched in chunks
  if (_map.size() > 999) {
    // Above 999 keys, which matches SQLite's long-standing default limit on bound parameters, the
    // map goes to RelationUtil.recursiveFetchArrayMap. Each chunk comes back through fillAttachmentsUnit into this method and
    // its size check.
    RelationUtil.recursiveFetchArrayMap(_map, true, (__chunkedMap) -> {
      this.fillAttachmentsUnit(__chunkedMap);
      return Unit.INSTANCE;
    });
    return;
  }
  // For example, with three message guids the SQL ends with IN (?,?,?), _argCount is 3, and the
  // loop below binds the keys to indices 1, 2 and 3 in key-set iteration order.
  final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
  _stringBuilder.append("SELECT `guid`,`parentMessageGuid`,`attachmentType`,`imageThumbnailUrl`,`fileUrl`,`fileType`,`displayText`,`objectType`,`objectGuid`,`uploaded` FROM `ChatAttachment` WHERE `parentMessageGuid` IN (");
  final int _inputSize = __mapKeySet.size();
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
  _stringBuilder.append(")");
  final String _sql = _stringBuilder.toString();
  // No parameters come before the IN list, so the argument count is just the number of keys.
  final int _argCount = 0 + _inputSize;
  final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
  int _argIndex = 1;
  for (String _item : __mapKeySet) {
    _stmt.bindString(_argIndex, _item);
    _argIndex++;
  }
  final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
  try {
    // The key column is looked up by name. If it can't be found, the method returns with the lists
    // untouched, and the finally still closes the cursor.
    final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageGuid");
    if (_itemKeyIndex == -1) {
      return;
    }
    // These fixed indices follow the explicit column order in the SELECT above. Changing that
    // column list means renumbering them.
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
      // A row whose key has no list in the map is skipped rather than added under a new key.
      if (_tmpRelation != null) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpParentMessageGuid;
        _tmpParentMessageGuid = _cursor.getString(_cursorIndexOfParentMessageGuid);
        final String _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        final String _tmpImageThumbnailUrl;
        // Each of these six optional columns is checked with isNull first, so a stored NULL
        // becomes a Java null instead of going through getString.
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
        _tmpUploaded = _tmp != 0;
        final ChatAttachment _item_1;
        _item_1 = new ChatAttachment(_tmpGuid,_tmpParentMessageGuid,_tmpAttachmentType,_tmpImageThumbnailUrl,_tmpFileUrl,_tmpFileType,_tmpDisplayText,_tmpObjectType,_tmpObjectGuid,_tmpUploaded);
        // Rows are appended in cursor order. A message with two attachments ends with a
        // two-element list.
        _tmpRelation.add(_item_1);
      }
    }
  } finally {
    _cursor.close();
  }
    }

    /**
     * Fills a single-valued map: each key present in _map whose channelGuid has a
     * ChatChannelLocalSettings row gets that row as its value. Callers seed keys with null values.
     * Keys without a row keep their null, so callers must expect null settings.
     */
    private void fillLocalSettings(
            final ArrayMap<String, ChatChannelLocalSettings> _map) {
  final Set<String> __mapKeySet = _map.keySet();
  if (__mapKeySet.isEmpty()) {
    return;
  }
  // Large key sets are fetched in chunks
  if (_map.size() > 999) {
    // Passes false where the list-valued maps pass true, because each key here maps to one object
    // and not to an ArrayList.
    RelationUtil.recursiveFetchArrayMap(_map, false, (__chunkedMap) -> {
      this.fillLocalSettingsUnit(__chunkedMap);
      return Unit.INSTANCE;
    });
    return;
  }
  final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
  // The key column is also the first selected column, so index 0 and _itemKeyIndex point at the
  // same value.
  _stringBuilder.append("SELECT `channelGuid`,`muted` FROM `ChatChannelLocalSettings` WHERE `channelGuid` IN (");
  final int _inputSize = __mapKeySet.size();
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
  _stringBuilder.append(")");
  final String _sql = _stringBuilder.toString();
  final int _argCount = 0 + _inputSize;
  final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
  int _argIndex = 1;
  for (String _item : __mapKeySet) {
    _stmt.bindString(_argIndex, _item);
    _argIndex++;
  }
  final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
  try {
    final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelGuid");
    if (_itemKeyIndex == -1) {
      return;
    }
    final int _cursorIndexOfChannelGuid = 0;
    final int _cursorIndexOfMuted = 1;
    while (_cursor.moveToNext()) {
      final String _tmpKey = _cursor.getString(_itemKeyIndex);
      // containsKey is used instead of get because the seeded values are null, so get could not
      // tell a seeded key from a missing one. For example, {a: null, b: null} with a row only for
      // a ends as {a: settings, b: null}.
      if (_map.containsKey(_tmpKey)) {
        final ChatChannelLocalSettings _item_1;
        final String _tmpChannelGuid;
        _tmpChannelGuid = _cursor.getString(_cursorIndexOfChannelGuid);
        final boolean _tmpMuted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _tmpMuted = _tmp != 0;
        _item_1 = new ChatChannelLocalSettings(_tmpChannelGuid,_tmpMuted);
        // put replaces the null placeholder. If two rows ever came back for one key, the later row
        // in cursor order would be the one kept.
        _map.put(_tmpKey, _item_1);
      }
    }
  } finally {
    _cursor.close();
  }
    }

    /**
     * Appends to each channel's list the ChatUser rows linked to it through ChannelUserCrossRef,
     * fetched in one INNER JOIN query keyed on the junction's channelGuid. A cross-ref whose user
     * row is missing produces no row, so that user is simply absent from the list.
     */
    private void fillChannelUsers(final ArrayMap<String, ArrayList<ChatUser>> _map) {
  final Set<String> __mapKeySet = _map.keySet();
  if (__mapKeySet.isEmpty()) {
    return;
  }
  // Large key sets are fetched in chunks
  if (_map.size() > 999) {
    RelationUtil.recursiveFetchArrayMap(_map, true, (__chunkedMap) -> {
      this.fillChannelUsersUnit(__chunkedMap);
      return Unit.INSTANCE;
    });
    return;
  }
  final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
  // Every ChatUser column is aliased to its plain name, and the junction's channelGuid is appended
  // last. That gives eight user columns at 0 to 7 plus the key at 8. For example, two keys end the
  // SQL with IN (?,?).
  _stringBuilder.append("SELECT `ChatUser`.`userGuid` AS `userGuid`,`ChatUser`.`firstName` AS `firstName`,`ChatUser`.`lastName` AS `lastName`,`ChatUser`.`fullName` AS `fullName`,`ChatUser`.`imageUrl` AS `imageUrl`,`ChatUser`.`isMe` AS `isMe`,`ChatUser`.`email` AS `email`,`ChatUser`.`contactType` AS `contactType`,_junction.`channelGuid` FROM `ChannelUserCrossRef` AS _junction INNER JOIN `ChatUser` ON (_junction.`userGuid` = `ChatUser`.`userGuid`) WHERE _junction.`channelGuid` IN (");
  final int _inputSize = __mapKeySet.size();
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
  _stringBuilder.append(")");
  final String _sql = _stringBuilder.toString();
  final int _argCount = 0 + _inputSize;
  final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
  int _argIndex = 1;
  for (String _item : __mapKeySet) {
    _stmt.bindString(_argIndex, _item);
    _argIndex++;
  }
  final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
  try {
    // Column 8 is the junction's channelGuid
    final int _itemKeyIndex = 8;
    // Indices 0 to 7 follow the eight aliased ChatUser columns in the SELECT above, in the same
    // order as the ChatUser constructor arguments below.
    final int _cursorIndexOfUserGuid = 0;
    final int _cursorIndexOfFirstName = 1;
    final int _cursorIndexOfLastName = 2;
    final int _cursorIndexOfFullName = 3;
    final int _cursorIndexOfImageUrl = 4;
    final int _cursorIndexOfIsMe = 5;
    final int _cursorIndexOfEmail_1 = 6;
    final int _cursorIndexOfContactType_1 = 7;
    while (_cursor.moveToNext()) {
      // The key comes from the junction column, so a user linked to two channels arrives as two
      // rows. Each of those channel lists then gets its own ChatUser instance.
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
     * Returns the shared immutable empty list from Collections.emptyList. Trying to add to it
     * throws UnsupportedOperationException.
     */
    public static List createEmptyList() {
  return Collections.emptyList();
    }

    /**
     * Adapts fillAttachments to the chunk callback, which must return Unit.INSTANCE.
     */
    private Unit fillAttachmentsUnit(
            final ArrayMap<String, ArrayList<ChatAttachment>> _map) {
  fillAttachments(_map);
  return Unit.INSTANCE;
    }

    /**
     * Plays the same role as fillAttachmentsUnit, for the single-valued settings map passed back
     * in chunks.
     */
    private Unit fillLocalSettingsUnit(
            final ArrayMap<String, ChatChannelLocalSettings> _map) {
  fillLocalSettings(_map);
  return Unit.INSTANCE;
    }

    /**
     * Plays the same role as fillAttachmentsUnit, for the users-per-channel map passed back in
     * chunks.
     */
    private Unit fillChannelUsersUnit(
            final ArrayMap<String, ArrayList<ChatUser>> _map) {
  fillChannelUsers(_map);
  return Unit.INSTANCE;
    }

    /**
     * Suspends through CoroutinesRoom.execute and completes $completion with Unit. Because the
     * insert runs inside one transaction, either the whole list of links is written or none of it
     * is.
     */
    @Override
    public Object insertChannelUserCrossRefs(final List<? extends ChannelUserCrossRef> users,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      // endTransaction() sits in finally so it runs whether or not the batch insert throws. setTransactionSuccessful() is skipped on a
      // throw.
      database.beginTransaction();
      try {
        channelUserCrossRefInsertAdapter.insert(users);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }
  }, $completion);
    }

    @Override
    public void markAllChannelsRead() {
  // assertNotSuspendingTransaction() runs before the statement is taken. The statement is taken before beginTransaction() so that the outer
  // finally returns it through release() whatever throws after that point.
  this.database.assertNotSuspendingTransaction();
  final SupportSQLiteStatement _stmt = this.clearUnreadStatement.acquire();
  try {
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, and that count is dropped here. A
      // table with no channels still commits successfully.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  } finally {
    this.clearUnreadStatement.release(_stmt);
  }
    }

    /**
     * Writes the given ChatChannelLocalSettings rows in one transaction. A row that conflicts with
     * an existing key replaces it, so calling this again with muted changed overwrites the earlier
     * value.
     */
    @Override
    public Object insertChannelLocalSettings(final List<? extends ChatChannelLocalSettings> users,
                                             final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      database.beginTransaction();
      try {
        localSettingsInsertAdapter.insert(users);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }
  }, $completion);
    }

    /**
     * Writes the given message rows in one transaction. A message that conflicts with an existing
     * key is replaced whole, with all ten columns taken from the new object.
     */
    @Override
    public Object insertMessages(final List<? extends ChatMessageDetails> users,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      database.beginTransaction();
      try {
        messageInsertAdapter.insert(users);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }
  }, $completion);
    }

    /**
     * Returns a Flow of the number of channels with unread = 1. The Flow runs the count again
     * whenever Room reports a change to ChatChannelDetails, so markAllChannelsRead drives it to 0.
     */
    @Override
    public Flow<Integer> getUnreadChannelCount() {
  final String _sql = "SELECT COUNT(*) FROM ChatChannelDetails WHERE unread = 1";
  // The query is acquired once and reused by every run of the Callable for the Flow's lifetime.
  // Because of that, it is not released after each run.
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
  // The false argument means the count is not run inside a transaction. The table array limits the
  // tables whose changes trigger a new emission to ChatChannelDetails.
  return CoroutinesRoom.createFlow(database, false, new String[] {"ChatChannelDetails"}, new Callable<Integer>() {
    @Override
    public Integer call() {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) without GROUP BY returns one row. The else branch only guards an empty cursor
        // by reporting 0.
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

    // The shared query is returned to Room's pool only when the Callable object is finalized by
    // the garbage collector, not when collection of the Flow stops.
    @Override
    protected void finalize() {
      _statement.release();
    }
  });
    }

    /**
     * Reads the stored paging key for one label, suspending through CoroutinesRoom.execute. The
     * result is null when no row has that label.
     */
    @Override
    public Object getPagingKey(final String label,
            final Continuation<? super ChatPagingKey> $completion) {
  final String _sql = "SELECT * FROM ChatPagingKey WHERE label = ?";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindString(_argIndex, label);
  // The cancellation signal is handed to CoroutinesRoom.execute, which ties the query to the
  // coroutine's cancellation.
  final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
  return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatPagingKey>() {
    @Override
    public ChatPagingKey call() {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Columns are looked up by name because of SELECT *. getColumnIndexOrThrow throws if a
        // column is missing instead of returning -1.
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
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
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        // The query is released in the same finally that closes the cursor, so each call acquires
        // and returns its own query exactly once.
        _statement.release();
      }
    }
  }, $completion);
    }

    /**
     * Pages channels for display with their users and local settings attached.
     * LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page and calls
     * convertRows with that page's cursor.
     */
    @Override
    public PagingSource<Integer, ChatChannel> observeChannels() {
  // updatedAt DESC puts the most recently updated channels first. The channelGuid tie-break gives
  // rows with equal updatedAt a fixed order, so LIMIT/OFFSET pages neither repeat nor skip them.
  final String _sql = "SELECT * FROM ChatChannelDetails ORDER BY updatedAt DESC, channelGuid";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
  // The four table names are the ones whose changes invalidate the source. A change to users,
  // links or settings refreshes the list just as a change to channel rows does.
  return new LimitOffsetPagingSource<ChatChannel>(_statement, database, "ChannelUserCrossRef","ChatUser","ChatChannelLocalSettings","ChatChannelDetails") {
    @Override
    protected List<ChatChannel> convertRows(final Cursor cursor) {
      final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(cursor, "channelGuid");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(cursor, "unread");
      final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(cursor, "previewText");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
      final int _cursorIndexOfLastFailedMessage = CursorUtil.getColumnIndexOrThrow(cursor, "lastFailedMessage");
      final ArrayMap<String, ArrayList<ChatUser>> _collectionUsers = new ArrayMap<String, ArrayList<ChatUser>>();
      final ArrayMap<String, ChatChannelLocalSettings> _collectionLocalSettings = new ArrayMap<String, ChatChannelLocalSettings>();
      // The first pass only collects this page's channel guids as keys: an empty user list and a
      // null settings placeholder for each.
      while (cursor.moveToNext()) {
        final String _tmpKey = cursor.getString(_cursorIndexOfChannelGuid);
        if (!_collectionUsers.containsKey(_tmpKey)) {
          _collectionUsers.put(_tmpKey, new ArrayList<ChatUser>());
        }
        _collectionLocalSettings.put(cursor.getString(_cursorIndexOfChannelGuid), null);
      }
      // Moving to -1 rewinds the cursor, so the moveToNext loop below starts again at the first
      // row of the page.
      cursor.moveToPosition(-1);
      // Both related-row queries run once per page, between the two passes, rather than once per
      // channel.
      fillChannelUsers(_collectionUsers);
      fillLocalSettings(_collectionLocalSettings);
      // Sized to the page's row count because exactly one ChatChannel is added per cursor row.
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
        // If DateConverter.millisToDate yields null for updatedAt or lastFailedMessage, the row
        // throws IllegalStateException, and loading that page fails instead of skipping the row.
        final Date _tmp_2 = DateConverter.millisToDate(_tmp_1);
        if (_tmp_2 == null) {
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
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpLastFailedMessage = _tmp_4;
        }
        _tmpDetails = new ChatChannelDetails(_tmpChannelGuid,_tmpChannelId,_tmpDisplayName,_tmpUnread,_tmpPreviewText,_tmpUpdatedAt,_tmpLastFailedMessage);
        final ArrayList<ChatUser> _tmpUsersCollection;
        // Every guid was seeded with a list in the first pass, so a channel with no links gets an
        // empty list here, not null.
        _tmpUsersCollection = _collectionUsers.get(cursor.getString(_cursorIndexOfChannelGuid));
        final ChatChannelLocalSettings _tmpLocalSettingsColle;
        // This can be null: it is null when fillLocalSettings found no settings row for the
        // channel.
        _tmpLocalSettingsColle = _collectionLocalSettings.get(cursor.getString(_cursorIndexOfChannelGuid));
        _item = new ChatChannel(_tmpDetails,_tmpUsersCollection,_tmpLocalSettingsColle);
        _result.add(_item);
      }
      return _result;
    }
  };
    }

    /**
     * Deletes the paging key stored under key, inside one transaction. If no row has that label,
     * nothing changes and the call still completes.
     */
    @Override
    public Object deletePagingKey(final String key, final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      final SupportSQLiteStatement _stmt = deletePagingKeyStatement.acquire();
      int _argIndex = 1;
      // The label is bound before the transaction starts. The outer finally returns the statement
      // to the shared pool however the delete ends.
      _stmt.bindString(_argIndex, key);
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deletePagingKeyStatement.release(_stmt);
      }
    }
  }, $completion);
    }

    /**
     * Stores one paging key in a transaction. A row that conflicts with an existing key is
     * replaced, so saving the same label again overwrites its nextKey.
     */
    @Override
    public Object insertPagingKey(final ChatPagingKey pagingKey,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      database.beginTransaction();
      try {
        pagingKeyInsertAdapter.insert(pagingKey);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }
  }, $completion);
    }

    /**
     * Removes every message in every channel in one transaction. The SQL names only
     * ChatMessageDetails, and attachment rows are removed only by deleteAttachmentsForMessage.
     */
    @Override
    public Object deleteAllMessages(final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      final SupportSQLiteStatement _stmt = deleteAllMessagesStatement.acquire();
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteAllMessagesStatement.release(_stmt);
      }
    }
  }, $completion);
    }

    /**
     * Removes the delivered messages of one channel in one transaction. Messages with delivered =
     * 0 stay, as do delivered messages in other channels.
     */
    @Override
    public Object deleteDeliveredMessages(final String channelGuid,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      // Binds the one channelGuid parameter before beginTransaction(). The outer finally returns the statement
      // even if binding succeeds and the delete throws.
      final SupportSQLiteStatement _stmt = deleteDeliveredInChannelStatement.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, channelGuid);
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteDeliveredInChannelStatement.release(_stmt);
      }
    }
  }, $completion);
    }

    /**
     * Runs on the calling thread. Returns the date of the newest failed message in the channel, or
     * null when the channel has no failed message.
     */
    @Override
    public Date getLastFailedMessageDate(final String channelGuid) {
  // In SQLite, NULL sorts below every value, so with DESC a failed message with a NULL date comes
  // first only when no failed message in the channel has a date.
  final String _sql = "SELECT date FROM ChatMessageDetails WHERE channelGuid = ? AND failed = 1 ORDER BY date DESC LIMIT 1";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindString(_argIndex, channelGuid);
  database.assertNotSuspendingTransaction();
  final Cursor _cursor = DBUtil.query(database, _statement, false, null);
  try {
    final Date _result;
    if (_cursor.moveToFirst()) {
      final Long _tmp;
      if (_cursor.isNull(0)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(0);
      }
      // Column 0 is the only selected column. A NULL there is passed to DateConverter.millisToDate
      // as a null Long.
      _result = DateConverter.millisToDate(_tmp);
    } else {
      _result = null;
    }
    return _result;
  } finally {
    _cursor.close();
    // The cursor is closed and then the query released, in that order, whether the read succeeds
    // or throws.
    _statement.release();
  }
    }

    /**
     * Writes the given users in one transaction. A user that conflicts with an existing key is
     * replaced with all eight new column values.
     */
    @Override
    public Object insertUsers(final List<? extends ChatUser> users,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      database.beginTransaction();
      try {
        userInsertAdapter.insert(users);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }
  }, $completion);
    }

    /**
     * Pages one channel's messages, newest first, with attachments attached. Draft rows are never
     * part of this source.
     */
    @Override
    public PagingSource<Integer, ChatChannelMessage> observeMessages(final String channelGuid) {
  // isDraft == 0 drops drafts, which are read only through getDraftMessage. The channel guid is
  // the single bound parameter.
  final String _sql = "SELECT * FROM ChatMessageDetails WHERE channelGuid = ? and isDraft == 0 ORDER BY date DESC";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindString(_argIndex, channelGuid);
  // The source is invalidated when either messages or attachments change, so a new attachment
  // refreshes the page that shows its message.
  return new LimitOffsetPagingSource<ChatChannelMessage>(_statement, database, "ChatAttachment","ChatMessageDetails") {
    @Override
    protected List<ChatChannelMessage> convertRows(final Cursor cursor) {
      final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(cursor, "messageGuid");
      final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(cursor, "channelGuid");
      final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(cursor, "fromMe");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
      final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(cursor, "failed");
      final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(cursor, "delivered");
      final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(cursor, "isSystemMessage");
      final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
      final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
      // The first pass seeds an empty attachment list per message guid. The containsKey check
      // keeps a repeated guid from replacing a list already seeded.
      while (cursor.moveToNext()) {
        final String _tmpKey = cursor.getString(_cursorIndexOfMessageGuid);
        if (!_collectionAttachments.containsKey(_tmpKey)) {
          _collectionAttachments.put(_tmpKey, new ArrayList<ChatAttachment>());
        }
      }
      cursor.moveToPosition(-1);
      // One IN query loads the attachments for the whole page before any message objects are
      // built.
      fillAttachments(_collectionAttachments);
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
        // Here the result of millisToDate is used as is, so a message with no stored date does not
        // fail the page the way a channel with a null date does.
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
        // Each guid was seeded in the first pass, so a message without attachments gets an empty
        // list.
        _tmpAttachmentsCollection = _collectionAttachments.get(cursor.getString(_cursorIndexOfMessageGuid));
        _item = new ChatChannelMessage(_tmpDetails,_tmpAttachmentsCollection);
        _result.add(_item);
      }
      return _result;
    }
  };
    }

    /**
     * Runs on the calling thread and returns one draft message of the channel with its
     * attachments, or null when the channel has no draft.
     */
    @Override
    public ChatChannelMessage getDraftMessage(final String channelGuid) {
  // LIMIT 1 means at most one row comes back, so the attachment map below holds one key at most.
  final String _sql = "SELECT * FROM ChatMessageDetails WHERE channelGuid = ? AND isDraft = 1 LIMIT 1";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindString(_argIndex, channelGuid);
  database.assertNotSuspendingTransaction();
  // The message read and the attachment read inside fillAttachments both run between beginTransaction() and endTransaction().
  // setTransactionSuccessful() is reached only after the result is built. On a throw setTransactionSuccessful() is skipped, but endTransaction() still runs
  // from the outer finally.
  database.beginTransaction();
  try {
    final ChatChannelMessage _result;
    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
    try {
      final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "messageGuid");
      final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
      final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
      final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
      final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
      final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
      final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMessageGuid);
        if (!_collectionAttachments.containsKey(_tmpKey)) {
          _collectionAttachments.put(_tmpKey, new ArrayList<ChatAttachment>());
        }
      }
      _cursor.moveToPosition(-1);
      // Attachments are loaded before the single message row is read. That keeps the attachment
      // query inside the same transaction as the message query.
      fillAttachments(_collectionAttachments);
      // moveToFirst repositions after the earlier rewind. On an empty cursor it returns false, and
      // the result is null.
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
      database.setTransactionSuccessful();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  } finally {
    database.endTransaction();
  }
    }

    /**
     * Deletes every user in one transaction. Links in ChannelUserCrossRef stay, but the INNER JOIN
     * in fillChannelUsers then yields no users for them.
     */
    @Override
    public Object deleteAllUsers(final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      final SupportSQLiteStatement _stmt = deleteAllUsersStatement.acquire();
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteAllUsersStatement.release(_stmt);
      }
    }
  }, $completion);
    }

    /**
     * Deletes every channel row in one transaction. Messages, links, users and settings are
     * untouched by this SQL.
     */
    @Override
    public Object deleteAllChannels(final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      final SupportSQLiteStatement _stmt = deleteAllChannelsStatement.acquire();
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteAllChannelsStatement.release(_stmt);
      }
    }
  }, $completion);
    }

    /**
     * Writes the given channel rows in one transaction. A channel that conflicts with an existing
     * key is replaced, including its unread flag and both dates.
     */
    @Override
    public Object insertChannels(final List<? extends ChatChannelDetails> channels,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      database.beginTransaction();
      try {
        channelDetailsInsertAdapter.insert(channels);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }
  }, $completion);
    }

    /**
     * Runs on the calling thread and returns the message with the given guid and its attachments,
     * or null when no such message exists. Unlike observeMessages, drafts are not filtered out
     * here.
     */
    @Override
    public ChatChannelMessage getMessage(final String messageGuid) {
  final String _sql = "SELECT * FROM ChatMessageDetails WHERE messageGuid = ? LIMIT 1";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindString(_argIndex, messageGuid);
  database.assertNotSuspendingTransaction();
  // Same pattern as getDraftMessage: both reads fall between beginTransaction() and endTransaction(), and setTransactionSuccessful() runs only once
  // the result exists.
  database.beginTransaction();
  try {
    final ChatChannelMessage _result;
    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
    try {
      final int _cursorIndexOfMessageGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "messageGuid");
      final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
      final int _cursorIndexOfFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMe");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
      final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
      final int _cursorIndexOfIsSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemMessage");
      final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
      final ArrayMap<String, ArrayList<ChatAttachment>> _collectionAttachments = new ArrayMap<String, ArrayList<ChatAttachment>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMessageGuid);
        if (!_collectionAttachments.containsKey(_tmpKey)) {
          _collectionAttachments.put(_tmpKey, new ArrayList<ChatAttachment>());
        }
      }
      _cursor.moveToPosition(-1);
      // With at most one message row, this makes at most one IN query with a single placeholder.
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
      database.setTransactionSuccessful();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  } finally {
    database.endTransaction();
  }
    }

    /**
     * Removes every channel-user link in one transaction. Afterwards every channel read here gets
     * an empty user list.
     */
    @Override
    public Object deleteAllChannelUserCrossRefs(final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      final SupportSQLiteStatement _stmt = deleteAllCrossRefsStatement.acquire();
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteAllCrossRefsStatement.release(_stmt);
      }
    }
  }, $completion);
    }

    /**
     * Runs on the calling thread and returns one channel with its users and settings, or null when
     * the guid matches no row. It builds the object the same way as observeChannels, but for at
     * most one row.
     */
    @Override
    public ChatChannel getChannel(final String channelGuid) {
  final String _sql = "SELECT * FROM ChatChannelDetails WHERE channelGuid = ? LIMIT 1";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindString(_argIndex, channelGuid);
  database.assertNotSuspendingTransaction();
  // The channel, cross-ref, user and settings reads all happen before setTransactionSuccessful(). endTransaction() in the outer
  // finally runs even when a NULL date throws below.
  database.beginTransaction();
  try {
    final ChatChannel _result;
    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
    try {
      final int _cursorIndexOfChannelGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGuid");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "previewText");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLastFailedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFailedMessage");
      final ArrayMap<String, ArrayList<ChatUser>> _collectionUsers = new ArrayMap<String, ArrayList<ChatUser>>();
      final ArrayMap<String, ChatChannelLocalSettings> _collectionLocalSettings = new ArrayMap<String, ChatChannelLocalSettings>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfChannelGuid);
        if (!_collectionUsers.containsKey(_tmpKey)) {
          _collectionUsers.put(_tmpKey, new ArrayList<ChatUser>());
        }
        // Seeds a null settings placeholder, which fillLocalSettings replaces only when a settings
        // row exists for this channel.
        _collectionLocalSettings.put(_cursor.getString(_cursorIndexOfChannelGuid), null);
      }
      _cursor.moveToPosition(-1);
      fillChannelUsers(_collectionUsers);
      fillLocalSettings(_collectionLocalSettings);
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
        // A null conversion of updatedAt or lastFailedMessage throws IllegalStateException here,
        // just as it does in observeChannels.
        final Date _tmp_2 = DateConverter.millisToDate(_tmp_1);
        if (_tmp_2 == null) {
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
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpLastFailedMessage = _tmp_4;
        }
        _tmpDetails = new ChatChannelDetails(_tmpChannelGuid,_tmpChannelId,_tmpDisplayName,_tmpUnread,_tmpPreviewText,_tmpUpdatedAt,_tmpLastFailedMessage);
        final ArrayList<ChatUser> _tmpUsersCollection;
        _tmpUsersCollection = _collectionUsers.get(_cursor.getString(_cursorIndexOfChannelGuid));
        final ChatChannelLocalSettings _tmpLocalSettingsColle;
        // This may be null when the channel has no ChatChannelLocalSettings row.
        _tmpLocalSettingsColle = _collectionLocalSettings.get(_cursor.getString(_cursorIndexOfChannelGuid));
        _item = new ChatChannel(_tmpDetails,_tmpUsersCollection,_tmpLocalSettingsColle);
        _result = _item;
      } else {
        _result = null;
      }
      database.setTransactionSuccessful();
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  } finally {
    database.endTransaction();
  }
    }

    /**
     * Runs on the calling thread and returns the user with the given guid, or null. The query has
     * no LIMIT, but only the first row is read.
     */
    @Override
    public ChatUser getUser(final String userGuid) {
  final String _sql = "SELECT * FROM ChatUser WHERE userGuid = ?";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindString(_argIndex, userGuid);
  database.assertNotSuspendingTransaction();
  final Cursor _cursor = DBUtil.query(database, _statement, false, null);
  try {
    final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userGuid");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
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

    /**
     * Writes the given attachments in one transaction. An attachment that conflicts with an
     * existing key is replaced, including its uploaded flag.
     */
    @Override
    public Object insertAttachments(final List<? extends ChatAttachment> attachments,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      database.beginTransaction();
      try {
        attachmentInsertAdapter.insert(attachments);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }
  }, $completion);
    }

    /**
     * Removes the drafts of one channel in one transaction. A later getDraftMessage for that
     * channel then returns null.
     */
    @Override
    public Object deleteDraftMessages(final String channelGuid,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      final SupportSQLiteStatement _stmt = deleteDraftsStatement.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, channelGuid);
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteDraftsStatement.release(_stmt);
      }
    }
  }, $completion);
    }

    /**
     * Removes all attachments of one message in one transaction. The message row itself is left in
     * place.
     */
    @Override
    public Object deleteAttachmentsForMessage(final String messageGuid,
            final Continuation<? super Unit> $completion) {
  return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
    @Override
    public Unit call() {
      final SupportSQLiteStatement _stmt = deleteAttachmentsStatement.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, messageGuid);
      try {
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteAttachmentsStatement.release(_stmt);
      }
    }
  }, $completion);
    }
}
