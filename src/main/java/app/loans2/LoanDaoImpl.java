/*
 * Room-style LoanDao over a RoomDatabase and its `loans` table. Each write runs inside its own
 * transaction, and the fixed delete statements are compiled once, then acquired and released
 * around each use. Writes store the AbstractLoan as text through LoanMapper.serialize and
 * is_divider as 0 or 1; reads turn the text back with LoanMapper.parse and the flag back into a
 * boolean. getLoans queries at once on the calling thread, while findLoan only binds its query and
 * runs it later, inside a Maybe.
 */
package app.loans2;

import app.loan2.AbstractLoan;
import app.loan2.LoanEntity;

import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LoanDaoImpl implements LoanDao {
  /**
   * Opens every transaction and compiles every query in this class.
   */
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE adapter, so a row whose key conflicts with an existing row overwrites it;
   * insert and insertAll both use it.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Binds exactly as insertAdapter does, but with INSERT OR IGNORE, so a conflicting existing row
   * is kept and the new one dropped.
   */
  private final EntityInsertionAdapter insertOrIgnoreAdapter;

  /**
   * SharedSQLiteStatement compiles its SQL once and hands the same statement out through acquire,
   * so each caller must release it afterwards.
   */
  private final SharedSQLiteStatement deleteByGuidStatement;

  private final SharedSQLiteStatement deleteByTypeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public LoanDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object value) {
        bind(statement, (LoanEntity) value);
      }

      protected void bind(final SupportSQLiteStatement statement, final LoanEntity value) {
        // Bind indices 1 to 8 must follow the column list in createQuery: page, serialized loan,
        // guid, type, type_order, is_divider, search_terms, then updated_at, which is filled from
        // getLastActivity.
        statement.bindLong(1, value.getPage());
        statement.bindString(2, LoanMapper.serialize(value.getAbstractLoan()));
        statement.bindString(3, value.getGuid());
        statement.bindLong(4, value.getAbstractLoanType());
        statement.bindLong(5, value.getTypeOrder());
        final int _tmp;
        // SQLite has no boolean column type, so true is stored as 1 and false as 0; getLoans
        // relies on this when it filters on is_divider = 0.
        _tmp = value.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindString(7, value.getSearchTerms());
        statement.bindString(8, value.getLastActivity());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object value) {
        bind(statement, (LoanEntity) value);
      }

      protected void bind(final SupportSQLiteStatement statement, final LoanEntity value) {
        // Same column order as the REPLACE adapter; the two bind bodies must change together or
        // the two inserts would write different columns.
        statement.bindLong(1, value.getPage());
        statement.bindString(2, LoanMapper.serialize(value.getAbstractLoan()));
        statement.bindString(3, value.getGuid());
        statement.bindLong(4, value.getAbstractLoanType());
        statement.bindLong(5, value.getTypeOrder());
        final int _tmp;
        _tmp = value.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindString(7, value.getSearchTerms());
        statement.bindString(8, value.getLastActivity());
      }
    };
    this.deleteByGuidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM loans WHERE guid = ?";
      }
    };
    this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM loans WHERE abstract_loan_type = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM loans";
      }
    };
  }

  @Override
  public void insertAll(List<LoanEntity> loans) {
    database.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction, so if any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row already inserted.
    database.beginTransaction();
    try {
      insertAdapter.insert(loans);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(LoanEntity loans) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same REPLACE adapter as insertAll, so inserting a loan that matches an existing row
      // replaces that row rather than failing.
      insertAdapter.insert(loans);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // returns to its holder even when the transaction throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        // Removes every row, whatever its type and whether or not it is a divider.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      }
      finally {
        database.endTransaction();
      }
    }
    finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByType(int type) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
    int _argIndex = 1;
    // The type is bound before the transaction starts; index 1 is the only placeholder in the
    // DELETE.
    _stmt.bindLong(_argIndex, type);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      }
      finally {
        database.endTransaction();
      }
    }
    finally {
      deleteByTypeStatement.release(_stmt);
    }
  }

  @Override
  public void delete(String guid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByGuidStatement.acquire();
    int _argIndex = 1;
    // The guid is matched exactly as a string, so it deletes rows of any type that share this
    // guid.
    _stmt.bindString(_argIndex, guid);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      }
      finally {
        database.endTransaction();
      }
    }
    finally {
      deleteByGuidStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByTypes(List<Integer> types) {
    database.assertNotSuspendingTransaction();
    // The IN list needs one placeholder per type, so the SQL is built per call; for types [2, 5]
    // it becomes "DELETE FROM loans WHERE abstract_loan_type IN (?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, not shared, because the placeholder count changes with the list
    // size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Each Integer is unboxed here, so a null element throws NullPointerException before any row
    // is deleted.
    for (int _item : types) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public List<LoanEntity> getLoans(List<Integer> types) {
    // Runs on the calling thread without a transaction, and skips divider rows.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_divider = 0");
    // Rows are grouped by type_order ascending, and the newest updated_at comes first within a
    // group; for example, rows (order 1, "b"), (order 0, "a") and (order 1, "a") come out as (0,
    // "a"), (1, "b"), (1, "a").
    _stringBuilder.append(" ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, one per type.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : types) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    // Column indices are looked up by name once, before the loop; getColumnIndexOrThrow fails if
    // the table lacks any of the eight columns.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
      final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The list is sized from the cursor's row count, so it never has to grow while rows are
      // read.
      final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoanEntity _item_1;
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final AbstractLoan _tmpAbstractLoan;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLoanData);
        // Reverses the LoanMapper.serialize call used in both insert adapters.
        _tmpAbstractLoan = LoanMapper.parse(_tmp);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final int _tmpAbstractLoanType;
        _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
        final int _tmpTypeOrder;
        _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
        final boolean _tmpIsDivider;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
        // Any nonzero stored value reads back as true, not only 1.
        _tmpIsDivider = _tmp_1 != 0;
        final String _tmpSearchTerms;
        _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
        final String _tmpLastActivity;
        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
        _item_1 = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity);
        _result.add(_item_1);
      }
      return _result;
    }
    finally {
      // Closing the cursor and releasing the pooled query in finally frees both, even when
      // LoanMapper.parse or a getter throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<LoanEntity> findLoan(String guid, int type) {
    // LIMIT 1 caps the result at one row even if several rows share the guid and type.
    final String _sql = "SELECT * FROM loans WHERE abstract_loan_type = ? AND guid = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Type is bound to index 1 and guid to index 2 to match the placeholder order in the SQL,
    // which is the reverse of the parameter order.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindString(_argIndex, guid);
    // Nothing is read until subscription, and each subscription runs the query again with the same
    // bound statement; when no row matches, call returns null, which Maybe.fromCallable turns into
    // completion without a value.
    return Maybe.fromCallable(new Callable<LoanEntity>() {
      @Override
      public LoanEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LoanEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLoanData);
            _tmpAbstractLoan = LoanMapper.parse(_tmp);
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            final String _tmpLastActivity;
            _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            _result = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity);
          }
          else {
            _result = null;
          }
          return _result;
        }
        finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage-collected, not after call
      // returns, because repeated subscriptions reuse the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Collections.emptyList returns a shared immutable list, so callers must not add to the result.
   */
  public static List<LoanEntity> getEmptyLoans() {
    return Collections.emptyList();
  }
}
