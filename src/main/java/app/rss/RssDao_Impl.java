/*
 * Carries out RssDao's operations on Room. The constructor builds one insertion adapter and two
 * shared delete statements, which every later call reuses. Each write first asserts that it is not
 * inside a suspending transaction, then runs in its own transaction. Reads return LiveData that
 * Room's invalidation tracker queries again after each change to feed_items. Helper methods turn
 * Java nulls into SQL NULLs when binding and back again when reading, for the text columns and
 * publishedAt.
 */
package app.rss;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.feed.FeedItem;
import app.feed.FeedType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements RssDao over the `feed_items` table of RssDatabase. A FeedItem's type is stored as its
 * FeedType's id through RssTypeCodes; rows keep the order in which the feed was stored.
 */
public final class RssDao_Impl implements RssDao {
  private final RoomDatabase __db;

  /**
   * It compiles the INSERT on first use and binds each FeedItem through bind below.
   */
  private final EntityInsertionAdapter<FeedItem> __insertionAdapterOfFeedItem;

  /**
   * A shared statement gives out one compiled statement at a time, so each acquire must be matched
   * by a release, as the finally blocks do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RssDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedItem = new EntityInsertionAdapter<FeedItem>(__db) {
      @Override
      protected String createQuery() {
        // id is left out, so SQLite generates it. Bind positions 1 to 8 follow this column list.
        return "INSERT OR REPLACE INTO `feed_items` (`type`,`title`,`body`,`author`,`subtitle`,`imageUrl`,`videoUrl`,`publishedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FeedItem entity) {
        // The type is stored as an integer code from RssTypeCodes. observeByType turns it back
        // with fromCode, so both directions must use the same mapping.
        statement.bindLong(1, RssTypeCodes.toCode(entity.getType()));
        bindString(statement, 2, entity.getTitle());
        bindString(statement, 3, entity.getBody());
        bindString(statement, 4, entity.getAuthor());
        bindString(statement, 5, entity.getSubtitle());
        bindString(statement, 6, entity.getImageUrl());
        bindString(statement, 7, entity.getVideoUrl());
        // publishedAt is a nullable Long, and passing null to bindLong would fail when it is
        // unboxed, so null is bound as SQL NULL instead.
        final Long _tmpPublishedAt = entity.getPublishedAt();
        if (_tmpPublishedAt == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmpPublishedAt);
        }
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_items WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; there is no WHERE clause.
        final String _query = "DELETE FROM feed_items";
        return _query;
      }
    };
  }

  /**
   * bindString takes no null, so a null field is bound as SQL NULL.
   */
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insertAll(final List<FeedItem> items) {
    __db.assertNotSuspendingTransaction();
    // Inserting all items in one transaction means a failure part way through stores none of them.
    // An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    // The argument is bound before the try, and the outer finally returns the statement to the
    // pool even when the delete throws.
    _stmt.bindLong(1, type);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByType.release(_stmt);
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
  public LiveData<List<FeedItem>> observeByType(final int type) {
    final String _sql = "SELECT * FROM feed_items WHERE type = ? ORDER BY id";
    // The query is acquired once for each call and shared by every run of the LiveData below, so
    // it cannot be released when call returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    // The LiveData runs the query when it becomes active and again whenever `feed_items` changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"feed_items"}, false, new Callable<List<FeedItem>>() {
      @Override
      public List<FeedItem> call() {
        // Each run of the LiveData repeats this query with the same bound type.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if
          // the table has no column of that name.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
          // The list is given the cursor's row count as its starting capacity.
          final List<FeedItem> _result = new ArrayList<FeedItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedType _tmpType = RssTypeCodes.fromCode(_cursor.getInt(_cursorIndexOfType));
            final Long _tmpPublishedAt;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmpPublishedAt = null;
            } else {
              _tmpPublishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
            // The arguments follow the constructor's order: type, title, body, author, subtitle,
            // image URL, video URL, publishedAt.
            final FeedItem _item = new FeedItem(_tmpType, readString(_cursor, _cursorIndexOfTitle), readString(_cursor, _cursorIndexOfBody), readString(_cursor, _cursorIndexOfAuthor), readString(_cursor, _cursorIndexOfSubtitle), readString(_cursor, _cursorIndexOfImageUrl), readString(_cursor, _cursorIndexOfVideoUrl), _tmpPublishedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to Room's pool only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * A NULL column is read as null instead of going through getString.
   */
  private static String readString(final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  /**
   * The DAO needs no provided type converters; RssDatabase_Impl maps it to this empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
