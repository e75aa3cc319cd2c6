/*
 * Implements the DAO on Room's runtime: an insertion adapter and a shared delete statement are
 * built once in the constructor and reused, while each read acquires a pooled query. Writes run in
 * a transaction on the calling thread. Reads are deferred into a Maybe that queries only when
 * subscribed and rebuilds each entity from its three columns.
 */
package app.disclosure;

import app.loan2.DisclosurePackage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Maps DisclosurePackageEntity to the disclosure_packages table of SNDatabase_Impl. package_data
 * holds the DisclosurePackageJson.toJson text of the package, and fromJson turns it back on read.
 */
public final class DisclosurePackageDaoImpl implements DisclosurePackageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DisclosurePackageEntity> __insertionAdapterOfDisclosurePackageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DisclosurePackageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDisclosurePackageEntity = new EntityInsertionAdapter<DisclosurePackageEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `disclosure_packages` (`package_data`,`guid`,`loan_guid`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement _stmt, DisclosurePackageEntity value) {
        // Binds in the order of the column list: 1 package_data, 2 guid, 3 loan_guid.
        _stmt.bindString(1, DisclosurePackageJson.toJson(value.getDisclosurePackage()));
        _stmt.bindString(2, value.getGuid());
        // A null loan guid is stored as SQL NULL; such a row never matches getPackagesForLoan,
        // because loan_guid = ? is never true against NULL.
        if (value.getLoanGuid() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getLoanGuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM disclosure_packages";
      }
    };
  }

  @Override
  public void insert(List<DisclosurePackageEntity> packages) {
    // Room rejects this blocking call while a suspending transaction is active on the thread.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDisclosurePackageEntity.insert(packages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared pool and released in the outer finally, even when
    // the delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public Maybe<List<DisclosurePackageEntity>> getPackagesForLoan(String loanGuid) {
    final String _sql = "SELECT * FROM disclosure_packages WHERE loan_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding NULL leaves the WHERE clause unknown for every row, so a null loanGuid yields an
    // empty list.
    if (loanGuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, loanGuid);
    }
    // A non-null empty list is still emitted as a success; only a null result would complete the
    // Maybe empty.
    return Maybe.fromCallable(new Callable<List<DisclosurePackageEntity>>() {
      @Override
      public List<DisclosurePackageEntity> call() throws JSONException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageData = CursorUtil.getColumnIndexOrThrow(_cursor, "package_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLoanGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_guid");
          final List<DisclosurePackageEntity> _result = new ArrayList<DisclosurePackageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // package_data that fromJson can't parse throws JSONException out of call, and the
            // subscriber receives it as an error.
            final DisclosurePackage _tmpPackage = DisclosurePackageJson.fromJson(_cursor.getString(_cursorIndexOfPackageData));
            final String _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final String _tmpLoanGuid = _cursor.isNull(_cursorIndexOfLoanGuid) ? null : _cursor.getString(_cursorIndexOfLoanGuid);
            _result.add(new DisclosurePackageEntity(_tmpPackage, _tmpGuid, _tmpLoanGuid));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned to Room only when this callable is garbage collected, so it
        // stays bound and each subscription reruns the same query.
        _statement.release();
      }
    });
  }

  /**
   * Empty, because the JSON conversion is done by hand in bind and call rather than through type
   * converters.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
