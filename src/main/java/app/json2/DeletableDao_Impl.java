package app.json2;

import android.database.Cursor;

import app.network2.DateConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.DataSource;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import messages.IdParser;
import messages.Message;

/**
 * Implements DeletableDao over the `messages` table of MessagesDatabase. Rows are read back into
 * Message by hand, column by column; the sender (Message.source) lives in the source_name and
 * source_email columns. Lists are ordered newest first, by createdAt.
 */
public final class DeletableDao_Impl implements DeletableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeletableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites the row with the same messageId or serverMessageId. A
        // messageId of 0 (a message not yet stored) binds as NULL through nullif, so SQLite
        // assigns the next key. Bind positions 1 to 17 follow this column list.
        return "INSERT OR REPLACE INTO `messages` (`messageId`,`serverMessageId`,`encryptedMessage`,`action`,`origin`,`detail`,`isRead`,`isSeen`,`createdAt`,`source_name`,`source_email`,`title`,`cursor`,`hasNextPage`,`loanGuid`,`loanAppGuid`,`contextTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Message entity) {
        statement.bindLong(1, entity.getMessageId());
        statement.bindString(2, entity.getServerMessageId());
        statement.bindBlob(3, entity.getEncryptedMessage());
        statement.bindString(4, entity.getAction());
        statement.bindString(5, entity.getOrigin());
        statement.bindString(6, entity.getDetail());
        // Booleans are stored as 1 or 0; readers treat any nonzero value as true.
        statement.bindLong(7, entity.isRead() ? 1L : 0L);
        statement.bindLong(8, entity.isSeen() ? 1L : 0L);
        final Long _tmp = DateConverter.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final IdParser _tmpSource = entity.getSource();
        if (_tmpSource == null || _tmpSource.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpSource.getName());
        }
        if (_tmpSource == null || _tmpSource.getEmail() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpSource.getEmail());
        }
        statement.bindString(12, entity.getTitle());
        if (entity.getCursor() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCursor());
        }
        final Boolean _tmpHasNextPage = entity.getHasNextPage();
        if (_tmpHasNextPage == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmpHasNextPage ? 1L : 0L);
        }
        if (entity.getLoanGuid() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLoanGuid());
        }
        if (entity.getLoanAppGuid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLoanAppGuid());
        }
        if (entity.getContextTitle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getContextTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; there is no WHERE clause.
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Message> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, or none of it.
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void markAsRead(final List<String> ids) {
    setRead(ids, true);
  }

  @Override
  public void markAsUnread(final List<String> ids) {
    setRead(ids, false);
  }

  /**
   * Sets isRead on the rows whose serverMessageId is in ids; the ids bind one placeholder each. An
   * empty list matches no row.
   */
  private void setRead(final List<String> ids, final boolean read) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE messages SET isRead = ? WHERE serverMessageId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, read ? 1L : 0L);
    int _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Message>> getAll() {
    final String _sql = "SELECT * FROM messages ORDER BY createdAt DESC, messageId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Message>>() {
      @Override
      public List<Message> call() {
        // The query runs on subscription, on the subscriber's scheduler; the cursor is closed in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readMessages(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Released only on finalization, so the Single can be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Message> dataSourceFactory() {
    // Newest first; messages without a date (NULL createdAt) come last. messageId keeps rows with
    // the same date in the order they were stored, so LIMIT/OFFSET pages stay stable.
    final String _sql = "SELECT * FROM messages ORDER BY createdAt DESC, messageId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Message>() {
      @Override
      public LimitOffsetDataSource<Message> create() {
        // Each source pages the query with LIMIT and OFFSET and is invalidated when `messages`
        // changes, so the paged list reloads after inserts, deletes and read marks.
        return new LimitOffsetDataSource<Message>(__db, _statement, false, true, "messages") {
          @Override
          protected List<Message> convertRows(final Cursor cursor) {
            return readMessages(cursor);
          }
        };
      }
    };
  }

  /**
   * Reads every remaining row of the cursor into a Message. Columns are looked up by name, so a
   * missing column throws here instead of reading the wrong field.
   */
  private static List<Message> readMessages(final Cursor _cursor) {
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
    final int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMessageId");
    final int _cursorIndexOfEncryptedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedMessage");
    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
    final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
    final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
    final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "source_name");
    final int _cursorIndexOfSourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "source_email");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "cursor");
    final int _cursorIndexOfHasNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNextPage");
    final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loanGuid");
    final int _cursorIndexOfLoanAppGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loanAppGuid");
    final int _cursorIndexOfContextTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTitle");
    final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
      final String _tmpServerMessageId = _cursor.getString(_cursorIndexOfServerMessageId);
      final byte[] _tmpEncryptedMessage = _cursor.getBlob(_cursorIndexOfEncryptedMessage);
      final String _tmpAction = _cursor.getString(_cursorIndexOfAction);
      final String _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
      final String _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
      final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
      final boolean _tmpIsSeen = _cursor.getInt(_cursorIndexOfIsSeen) != 0;
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
      }
      final Date _tmpCreatedAt = DateConverter.millisToDate(_tmp);
      final String _tmpSourceName = readString(_cursor, _cursorIndexOfSourceName);
      final String _tmpSourceEmail = readString(_cursor, _cursorIndexOfSourceEmail);
      // Both sender columns NULL means the message had no sender.
      final IdParser _tmpSource;
      if (_tmpSourceName == null && _tmpSourceEmail == null) {
        _tmpSource = null;
      } else {
        _tmpSource = new IdParser(_tmpSourceName, _tmpSourceEmail);
      }
      final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      final String _tmpCursor = readString(_cursor, _cursorIndexOfCursor);
      final Boolean _tmpHasNextPage;
      if (_cursor.isNull(_cursorIndexOfHasNextPage)) {
        _tmpHasNextPage = null;
      } else {
        _tmpHasNextPage = _cursor.getInt(_cursorIndexOfHasNextPage) != 0;
      }
      final String _tmpLoanGuid = readString(_cursor, _cursorIndexOfLoanGuid);
      final String _tmpLoanAppGuid = readString(_cursor, _cursorIndexOfLoanAppGuid);
      final String _tmpContextTitle = readString(_cursor, _cursorIndexOfContextTitle);
      final Message _item = new Message(_tmpMessageId, _tmpServerMessageId, _tmpEncryptedMessage, _tmpAction, _tmpOrigin, _tmpDetail, _tmpIsRead, _tmpIsSeen, _tmpCreatedAt, _tmpSource, _tmpTitle, _tmpCursor, _tmpHasNextPage, _tmpLoanGuid, _tmpLoanAppGuid, _tmpContextTitle);
      _result.add(_item);
    }
    return _result;
  }

  private static String readString(final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  /**
   * The DAO needs no provided type converters; MessagesDatabase_Impl maps it to this empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
