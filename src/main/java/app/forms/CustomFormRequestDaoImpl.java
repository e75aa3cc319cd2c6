/*
 * Room-style SQLite access to the custom_form_requests table. The constructor prepares an upsert
 * adapter and a shared DELETE statement on the given database; insert and insertAll write through
 * the adapter inside a transaction, and deleteAll runs the shared statement in one. Each request
 * object is stored as JSON text in request_data. The three finders bind their argument immediately
 * but query only when the returned Maybe is subscribed, rebuilding entities from cursor rows.
 */
package app.forms;

import app.form.CustomFormRequest;
import app.form.CustomFormRequestEntity;

import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CustomFormRequestDaoImpl implements CustomFormRequestDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll, so single and bulk writes follow the same conflict rule.
   */
  private final EntityInsertionAdapter<CustomFormRequestEntity> __insertionAdapterOfCustomFormRequestEntity;

  /**
   * Reusable DELETE statement; every acquire must be matched by a release so that later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomFormRequestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFormRequestEntity = new EntityInsertionAdapter<CustomFormRequestEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a stored row on a key or unique column replaces
        // it instead of failing the insert.
        return "INSERT OR REPLACE INTO `custom_form_requests` (`request_data`,`guid`,`loan_guid`,`contact_guid`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement _stmt, CustomFormRequestEntity value) {
        SupportSQLiteStatement _stmt_1 = _stmt;
        CustomFormRequestEntity _tmpItem = value;
        // Placeholder positions 1–4 follow the column list in createQuery; the request object is
        // written as the JSON text returned by CustomFormRequestJson.serialize.
        _stmt_1.bindString(1, CustomFormRequestJson.serialize(_tmpItem.getCustomFormRequest()));
        _stmt_1.bindString(2, _tmpItem.getGuid());
        // Loan and contact guids are optional: null is written as SQL NULL rather than being
        // passed to bindString.
        if (_tmpItem.getLoanGuid() == null) {
          _stmt_1.bindNull(3);
        } else {
          _stmt_1.bindString(3, _tmpItem.getLoanGuid());
        }
        if (_tmpItem.getContactGuid() == null) {
          _stmt_1.bindNull(4);
        } else {
          _stmt_1.bindString(4, _tmpItem.getContactGuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM custom_form_requests";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CustomFormRequestEntity> requests) {
    // Room's check that this blocking call is not made from inside a suspending, coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // __db.setTransactionSuccessful() is reached only if the whole list is written; __db.endTransaction() runs either way.
      __insertionAdapterOfCustomFormRequestEntity.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even if the delete or the commit throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so every row in the table is removed.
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
  public Maybe<List<CustomFormRequestEntity>> findByContactGuid(String contactGuid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE contact_guid = ?";
    // The query is built and bound now, when the method is called; the database is read only once
    // the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, contactGuid);
    return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws JSONException {
        // Runs on every subscription, on the subscribing thread; subscribing again re-reads the
        // current rows with the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per query; if a column is missing this throws, and the
          // Maybe signals an error.
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          // Sized to the row count. No matching rows yields an empty list, which the Maybe emits
          // as a success value rather than as an empty completion.
          final List<CustomFormRequestEntity> _result = new ArrayList<CustomFormRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomFormRequestEntity _item;
            // request_data is parsed back into a CustomFormRequest; a JSONException stops the
            // query and reaches the subscriber as an error.
            final CustomFormRequest _tmpRequestData1 = CustomFormRequestJson.deserialize(_cursor.getString(_cursorIndexOfRequestData));
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final String _tmpLoanGuid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoanGuid = null;
            } else {
              _tmpLoanGuid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContactGuid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContactGuid = null;
            } else {
              _tmpContactGuid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            // Constructor arguments follow the same order as the columns: request data, guid, loan
            // guid, contact guid.
            _item = new CustomFormRequestEntity(_tmpRequestData1, _tmpGuid, _tmpLoanGuid, _tmpContactGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when parsing a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is released only when this Callable is garbage-collected, so it
        // stays usable for every subscription until then.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<CustomFormRequestEntity>> findByLoanGuid(String loanGuid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE loan_guid = ?";
    // Same flow as findByContactGuid but matching on loan_guid: binding is eager, the query is
    // lazy, an empty result is an empty list, and a parse failure becomes an error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, loanGuid);
    return Maybe.fromCallable(new Callable<List<CustomFormRequestEntity>>() {
      @Override
      public List<CustomFormRequestEntity> call() throws JSONException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          final List<CustomFormRequestEntity> _result = new ArrayList<CustomFormRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomFormRequestEntity _item;
            final CustomFormRequest _tmpRequestData1 = CustomFormRequestJson.deserialize(_cursor.getString(_cursorIndexOfRequestData));
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final String _tmpLoanGuid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoanGuid = null;
            } else {
              _tmpLoanGuid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContactGuid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContactGuid = null;
            } else {
              _tmpContactGuid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            _item = new CustomFormRequestEntity(_tmpRequestData1, _tmpGuid, _tmpLoanGuid, _tmpContactGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(CustomFormRequestEntity form) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-row upsert in its own transaction; it replaces any stored row it conflicts with.
      __insertionAdapterOfCustomFormRequestEntity.insert(form);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<CustomFormRequestEntity> findByGuid(String guid) {
    final String _sql = "SELECT * FROM custom_form_requests WHERE guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, guid);
    return Maybe.fromCallable(new Callable<CustomFormRequestEntity>() {
      @Override
      public CustomFormRequestEntity call() throws JSONException {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data");
          int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          int _cursorIndexOfContactGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
          CustomFormRequestEntity _result;
          // Only the first matching row is turned into an entity; any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final CustomFormRequest _tmpRequestData1 = CustomFormRequestJson.deserialize(_cursor.getString(_cursorIndexOfRequestData));
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final String _tmpLoanGuid;
            if (_cursor.isNull(_cursorIndexOfLoanGuid)) {
              _tmpLoanGuid = null;
            } else {
              _tmpLoanGuid = _cursor.getString(_cursorIndexOfLoanGuid);
            }
            final String _tmpContactGuid;
            if (_cursor.isNull(_cursorIndexOfContactGuid)) {
              _tmpContactGuid = null;
            } else {
              _tmpContactGuid = _cursor.getString(_cursorIndexOfContactGuid);
            }
            _result = new CustomFormRequestEntity(_tmpRequestData1, _tmpGuid, _tmpLoanGuid, _tmpContactGuid);
          } else {
            // Returning null makes Maybe.fromCallable complete without a value, so a missing guid
            // reaches the subscriber as an empty completion rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the shared, immutable empty list from Collections.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
