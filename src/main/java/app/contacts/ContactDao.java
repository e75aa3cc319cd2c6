/*
 * Stores contact entities in the SQLite table contacts through Room and reads them back either as
 * paged lists or as RxJava Maybe results. Writes go through two insertion adapters that bind the
 * same fourteen columns, one resolving conflicts by replacing and one by ignoring, plus three
 * pooled delete statements and one delete compiled per call; each write runs inside its own
 * transaction on the shared RoomDatabase. Reads bind their arguments when the method is called.
 * They then either wrap the query in a DataSource.Factory whose LimitOffsetDataSource pages it and
 * watches the contacts table, or defer it in Maybe.fromCallable until subscription. The nested
 * Contact object travels as JSON text in contact_data, written with ContactJson.serialize and
 * rebuilt with ContactJson.deserialize, and the two nullable flags map NULL, 0 and nonzero to
 * null, false and true.
 */
package app.contacts;

import android.database.Cursor;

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

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.contact.ContactEntity;

/**
 * Implements ContactRepository2 on top of a single RoomDatabase. All state is fixed in the
 * constructor, so one instance can serve every caller, and each method opens and ends its own
 * transaction or query.
 */
public final class ContactDao implements ContactRepository2 {
    /**
     * Every statement, transaction and paged data source in this class runs against this database,
     * so it also owns the invalidation tracking that the paged reads rely on.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE adapter shared by saveContacts and removeContact; a conflicting existing
     * row is deleted and the new one written in its place.
     */
    private final EntityInsertionAdapter __insertionAdapterOfContactEntity;

    /**
     * INSERT OR IGNORE adapter used only by insertContact; on a conflict the existing row is kept
     * and the new entity is dropped without an error.
     */
    private final EntityInsertionAdapter __insertionAdapterOfContactEntity_1;

    /**
     * Pooled delete of every row with a given contact_type, used by deleteContact; it is acquired
     * and released around each call rather than compiled anew.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    /**
     * Pooled unconditional delete of the whole table, used by clearContacts.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Pooled delete keyed on both contact_type and contact_guid, used by updateContact, so at most
     * the rows of that one type and id are removed.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndGuid;

    /**
     * Only wires SQL text and binding logic to the database; nothing is executed until one of the
     * write or read methods acquires a statement or query.
     */
    public ContactDao(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(database) {
            @Override
            protected String createQuery() {
                // The fourteen placeholders are filled strictly by position in bind below, so the
                // column list here and the index order there must change together. With OR
                // REPLACE, a row that violates a uniqueness or primary-key constraint of the table
                // is deleted first and the new row inserted.
                return "INSERT OR REPLACE INTO `contacts` (`page`,`contact_data`,`contact_guid`,`contact_type`,`name`,`first_name`,`last_name`,`email`,`unformatted_phone`,`last_activity`,`type_order`,`partner_can_cobrand`,`allow_text_option`,`is_divider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final app.contact.ContactEntity value) {
                // Index 1 is page; the int is widened to a long for binding.
                stmt.bindLong(1, value.getPage());
                // The nested contact object is stored as serialized text in contact_data; every
                // reader turns it back with ContactJson.deserialize, so both sides must agree on
                // the format.
                final String _tmp = ContactJson.serialize(value.getContact());
                // bindString is used for every text column, so the value and each getter below
                // must return a non-null string; the Android SQLite binding rejects a null string
                // with IllegalArgumentException instead of writing NULL.
                stmt.bindString(2, _tmp);
                // The entity id is what lands in contact_guid, the column the delete and
                // find-by-guid queries match on.
                stmt.bindString(3, value.getId());
                stmt.bindString(4, value.getContactType());
                stmt.bindString(5, value.getName());
                stmt.bindString(6, value.getFirstName());
                stmt.bindString(7, value.getLastName());
                stmt.bindString(8, value.getEmail());
                stmt.bindString(9, value.getUnformattedPhone());
                stmt.bindString(10, value.getLastActivity());
                // type_order is bound as a number, so it keeps its integer ordering in SQL rather
                // than text ordering.
                stmt.bindLong(11, value.getTypeOrder());
                final Integer _tmp_1;
                // A nullable Boolean is kept as three states: null binds SQL NULL, true binds 1,
                // false binds 0. For example a contact with an unknown cobrand flag stores NULL,
                // which later reads back as null rather than false.
                final Boolean _tmp_2 = value.getPartnerCanCobrand();
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    _tmp_1 = _tmp_2 ? 1 : 0;
                    stmt.bindLong(12, _tmp_1);
                }
                final Integer _tmp_3;
                // Same three-state mapping as column 12, applied to allow_text_option at index 13.
                final Boolean _tmp_4 = value.getAllowTextOption();
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    _tmp_3 = _tmp_4 ? 1 : 0;
                    stmt.bindLong(13, _tmp_3);
                }
                // isDivider is a primitive flag, so column 14 is always 0 or 1 and never NULL; the
                // read queries filter on is_divider = 0 or = 1 and rely on this.
                final int _tmp_5 = value.isDivider() ? 1 : 0;
                stmt.bindLong(14, _tmp_5);
            }
        };
        this.__insertionAdapterOfContactEntity_1 = new EntityInsertionAdapter<ContactEntity>(database) {
            @Override
            protected String createQuery() {
                // Same columns and order as the replace adapter; only the conflict clause differs,
                // so a conflicting insert leaves the stored row unchanged and returns without an
                // exception.
                return "INSERT OR IGNORE INTO `contacts` (`page`,`contact_data`,`contact_guid`,`contact_type`,`name`,`first_name`,`last_name`,`email`,`unformatted_phone`,`last_activity`,`type_order`,`partner_can_cobrand`,`allow_text_option`,`is_divider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final app.contact.ContactEntity value) {
                // Binding mirrors the replace adapter index for index; any change to the column
                // set has to be made in both bind methods and in every convertRows and call below.
                stmt.bindLong(1, value.getPage());
                final String _tmp = ContactJson.serialize(value.getContact());
                stmt.bindString(2, _tmp);
                stmt.bindString(3, value.getId());
                stmt.bindString(4, value.getContactType());
                stmt.bindString(5, value.getName());
                stmt.bindString(6, value.getFirstName());
                stmt.bindString(7, value.getLastName());
                stmt.bindString(8, value.getEmail());
                stmt.bindString(9, value.getUnformattedPhone());
                stmt.bindString(10, value.getLastActivity());
                stmt.bindLong(11, value.getTypeOrder());
                final Integer _tmp_1;
                // Null stays NULL and true or false become 1 or 0, exactly as in the replace
                // adapter.
                final Boolean _tmp_2 = value.getPartnerCanCobrand();
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    _tmp_1 = _tmp_2 ? 1 : 0;
                    stmt.bindLong(12, _tmp_1);
                }
                final Integer _tmp_3;
                final Boolean _tmp_4 = value.getAllowTextOption();
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    _tmp_3 = _tmp_4 ? 1 : 0;
                    stmt.bindLong(13, _tmp_3);
                }
                // Divider flag is always written as 0 or 1 here as well.
                final int _tmp_5 = value.isDivider() ? 1 : 0;
                stmt.bindLong(14, _tmp_5);
            }
        };
        // Deletes by type only; every contact of that type goes, not a single contact.
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM contacts WHERE contact_type = ?";
                return _query;
            }
        };
        // No WHERE clause, so one execution empties the table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM contacts";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTypeAndGuid = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Two placeholders bound in order: contact_type first, then contact_guid.
                final String _query = "DELETE FROM contacts WHERE contact_type = ? AND contact_guid = ? ";
                return _query;
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; it never touches the database, and
     * calling add on the result throws UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public void saveContacts(final List<ContactEntity> data) {
        // Room's guard that throws if this blocking call is made from within a suspending
        // transaction it cannot join, before any database work starts.
        this.database.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction: if any row fails to bind or insert,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row. For
        // example, with three entities where the third throws, none of the three are stored. An
        // empty list commits a transaction with no changes.
        this.database.beginTransaction();
        try {
            // Each entity goes through the OR REPLACE adapter, so a later entity in the list that
            // conflicts with an earlier one replaces it within the same transaction.
            this.__insertionAdapterOfContactEntity.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearContacts() {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the pooled statement or a fresh one if it is already in use; the outer
        // finally returns it with release even when the transaction throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            // The delete runs in its own transaction so the whole table is cleared atomically.
            this.database.beginTransaction();
            try {
                // The returned count of deleted rows is not used.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void replaceContacts(final List<String> contactTypes) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM contacts WHERE contact_type IN (");
        final int _inputSize = contactTypes.size();
        // Writes one comma-separated placeholder per list entry; for three types the SQL ends with
        // IN (?,?,?). An empty list yields IN (), which SQLite accepts and treats as matching no
        // row, so nothing is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count depends on the list size, so
        // it cannot live in a pooled statement like the other deletes.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Types are bound in list order starting at index 1; a type listed twice is simply bound
        // twice and matches the same rows.
        for (String _item : contactTypes) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The transaction begins only after all binding is done, so a failure while binding never
        // opens a transaction.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a factory rather than rows: the query is bound now and executed later by the paging
     * data source. The arguments map to placeholders in this order: contactType, norm, query, q.
     */
    @Override
    public DataSource.Factory searchContacts(final String norm, final String query,
            final String q, final String contactType) {
        // first_name and last_name are concatenated without a separator, so a stored Ann and Lee
        // is matched as AnnLee; a pattern of %AnnLee% matches but %Ann Lee% does not, and a NULL
        // name part makes the whole concatenation NULL. No wildcards are added here, so callers
        // supply any % themselves; SQLite LIKE ignores ASCII case by default.
        final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ? AND ((first_name || last_name) LIKE ? OR email LIKE ? OR unformatted_phone LIKE ?) ";
        final int _argCount = 4;
        // The query object comes from Room's pool and is bound once here, so every data source
        // created by the factory below sees the same argument values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Index 1 is the contact type filter.
        _statement.bindString(_argIndex, contactType);
        _argIndex = 2;
        // norm is the pattern tested against the concatenated first and last name.
        _statement.bindString(_argIndex, norm);
        _argIndex = 3;
        // query is the pattern tested against email.
        _statement.bindString(_argIndex, query);
        _argIndex = 4;
        // q is the pattern tested against unformatted_phone.
        _statement.bindString(_argIndex, q);
        // Paging calls create again each time a data source is invalidated, producing a fresh
        // LimitOffsetDataSource over the same bound query.
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // LimitOffsetDataSource counts the rows with a COUNT(*) wrapper around this query
                // and loads each page by adding LIMIT and OFFSET. The false means page loads are
                // not wrapped in a transaction, true registers the table observer at once, and
                // contacts is the table watched, so any write to it invalidates the source.
                return new LimitOffsetDataSource(ContactDao.this.database, _statement, false, true, "contacts") {
                    @Override
                    protected List convertRows(final Cursor cursor) {
                        // Column indexes are resolved by name; getColumnIndexOrThrow throws
                        // IllegalArgumentException if the table lacks a column, which surfaces a
                        // schema mismatch at the first page load.
                        final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(cursor, "contact_data");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_guid");
                        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(cursor, "unformatted_phone");
                        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "last_activity");
                        final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "type_order");
                        final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(cursor, "partner_can_cobrand");
                        final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(cursor, "allow_text_option");
                        final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(cursor, "is_divider");
                        // Capacity is sized from the cursor count, which for a page is at most the
                        // page size.
                        final List<app.contact.ContactEntity> _result = new ArrayList<app.contact.ContactEntity>(cursor.getCount());
                        // The cursor starts before its first row, so moveToNext visits every row
                        // of the page exactly once.
                        while(cursor.moveToNext()) {
                            final app.contact.ContactEntity _item;
                            final int _tmpPage;
                            _tmpPage = cursor.getInt(_cursorIndexOfPage);
                            final app.contacts.model.Contact _tmpContact;
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfContact);
                            // contact_data holds the text written by ContactJson.serialize and is
                            // rebuilt into a Contact here.
                            _tmpContact = ContactJson.deserialize(_tmp);
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            final String _tmpContactType;
                            _tmpContactType = cursor.getString(_cursorIndexOfContactType);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpFirstName;
                            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                            final String _tmpUnformattedPhone;
                            _tmpUnformattedPhone = cursor.getString(_cursorIndexOfUnformattedPhone);
                            final String _tmpLastActivity;
                            _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
                            final int _tmpTypeOrder;
                            _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
                            final Boolean _tmpPartnerCanCobrand;
                            final Integer _tmp_1;
                            // Checking isNull first keeps three states apart. NULL becomes null, 0
                            // becomes false, and any other integer becomes true, so a stored 1 or
                            // 5 both read as true.
                            if (cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                            }
                            if (_tmp_1 == null) {
                                _tmpPartnerCanCobrand = null;
                            } else {
                                _tmpPartnerCanCobrand = _tmp_1 != 0;
                            }
                            final Boolean _tmpAllowTextOption;
                            final Integer _tmp_2;
                            // Same null-preserving mapping for allow_text_option.
                            if (cursor.isNull(_cursorIndexOfAllowTextOption)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllowTextOption);
                            }
                            if (_tmp_2 == null) {
                                _tmpAllowTextOption = null;
                            } else {
                                _tmpAllowTextOption = _tmp_2 != 0;
                            }
                            final boolean _tmpIsDivider;
                            final int _tmp_3;
                            // is_divider is read as a plain int and converted to a primitive
                            // boolean, nonzero meaning true.
                            _tmp_3 = cursor.getInt(_cursorIndexOfIsDivider);
                            _tmpIsDivider = _tmp_3 != 0;
                            // Constructor arguments follow the column order of the table, which is
                            // also the order bind writes them in.
                            _item = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public Maybe getContact(final String type) {
        // Matches the given argument with LIKE against the serialized contact text in
        // contact_data, not against contact_type; any wildcards must come from the caller. Divider
        // rows are excluded.
        final String _sql = "SELECT * FROM contacts WHERE contact_data LIKE ? AND is_divider = 0";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, type);
        // Nothing runs until subscription; fromCallable executes call on the subscribing thread
        // each time the Maybe is subscribed.
        return Maybe.fromCallable(new Callable<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> call() throws Exception {
                // Runs the bound query directly; false means no cursor copy, and a null
                // cancellation signal means the query cannot be cancelled midway.
                final Cursor _cursor = DBUtil.query(ContactDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                    final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                    final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                    final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                    final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                    final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                    final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                    // The result is always a list, never null, so the Maybe emits a value,
                    // possibly an empty list, rather than completing empty.
                    final List<app.contact.ContactEntity> _result = new ArrayList<app.contact.ContactEntity>(_cursor.getCount());
                    // Reads every matching row, not just the first, unlike findContact.
                    while(_cursor.moveToNext()) {
                        final app.contact.ContactEntity _item;
                        final int _tmpPage;
                        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                        final app.contacts.model.Contact _tmpContact;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                        // Rebuilds the nested Contact from the same stored text the LIKE filter
                        // was matched against.
                        _tmpContact = ContactJson.deserialize(_tmp);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpContactType;
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpUnformattedPhone;
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                        final String _tmpLastActivity;
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                        final int _tmpTypeOrder;
                        _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                        final Boolean _tmpPartnerCanCobrand;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                        }
                        // NULL reads as null, 0 as false, any other value as true.
                        _tmpPartnerCanCobrand = _tmp_1 == null ? null : _tmp_1 != 0;
                        final Boolean _tmpAllowTextOption;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                        }
                        // Same three-state mapping for allow_text_option.
                        _tmpAllowTextOption = _tmp_2 == null ? null : _tmp_2 != 0;
                        final boolean _tmpIsDivider;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                        // Nonzero means divider; with the is_divider = 0 filter, every row here
                        // reads false.
                        _tmpIsDivider = _tmp_3 != 0;
                        _item = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                        _result.add(_item);
                    }
                    // With no matching rows the loop never runs and the empty list is returned.
                    return _result;
                } finally {
                    // The cursor is closed whether mapping succeeds or throws, for example on a
                    // missing column.
                    _cursor.close();
                }
            }

            // The pooled query is returned to Room's pool only when this callable is
            // garbage-collected, which keeps the bound query usable for every repeated
            // subscription to the same Maybe.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe findContact(final String type, final String guid) {
        // At most one row is read; without an ORDER BY, if several rows share the type and guid,
        // which one is returned is not determined by this query.
        final String _sql = "SELECT * FROM contacts WHERE contact_type = ? AND contact_guid = ? LIMIT 1";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Placeholder 1 is the type and placeholder 2 the guid, matching the order in the WHERE
        // clause.
        _statement.bindString(_argIndex, type);
        _argIndex = 2;
        _statement.bindString(_argIndex, guid);
        // When call returns null, Maybe.fromCallable completes without emitting, so a missing
        // contact shows up as an empty Maybe rather than an error.
        return Maybe.fromCallable(new Callable<ContactEntity>() {
            @Override
            public ContactEntity call() throws Exception {
                // The query is run on each subscription, so a later subscription reflects rows
                // written since.
                final Cursor _cursor = DBUtil.query(ContactDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_data");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_guid");
                    final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "unformatted_phone");
                    final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
                    final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
                    final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_can_cobrand");
                    final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_text_option");
                    final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
                    // Single result instead of a list, because LIMIT 1 leaves at most one row to
                    // read.
                    final app.contact.ContactEntity _result;
                    // moveToFirst returns false on an empty cursor, which sends control to the
                    // null branch.
                    if (_cursor.moveToFirst()) {
                        final int _tmpPage;
                        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                        final app.contacts.model.Contact _tmpContact;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfContact);
                        // The stored contact text is rebuilt into a Contact object.
                        _tmpContact = ContactJson.deserialize(_tmp);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpContactType;
                        _tmpContactType = _cursor.getString(_cursorIndexOfContactType);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpUnformattedPhone;
                        _tmpUnformattedPhone = _cursor.getString(_cursorIndexOfUnformattedPhone);
                        final String _tmpLastActivity;
                        _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
                        final int _tmpTypeOrder;
                        _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
                        final Boolean _tmpPartnerCanCobrand;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                        }
                        // NULL becomes null, 0 false, anything else true.
                        _tmpPartnerCanCobrand = _tmp_1 == null ? null : _tmp_1 != 0;
                        final Boolean _tmpAllowTextOption;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAllowTextOption)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowTextOption);
                        }
                        // Same null-preserving mapping for allow_text_option.
                        _tmpAllowTextOption = _tmp_2 == null ? null : _tmp_2 != 0;
                        final boolean _tmpIsDivider;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDivider);
                        // Unlike the other single-row reads, this query does not filter on
                        // is_divider, so a divider row can be returned here and reads true.
                        _tmpIsDivider = _tmp_3 != 0;
                        _result = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                    } else {
                        // Signals that no row matched; the Maybe turns this into an empty
                        // completion.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed on every path, including when no row matched.
                    _cursor.close();
                }
            }

            // As in getContact, the bound query is released only when the callable is collected,
            // so repeated subscriptions can reuse it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public DataSource.Factory searchContactsByName(final String query, final String q,
            final String contactType) {
        // Stricter than searchContacts: only rows with partner_can_cobrand = 1 match, so rows
        // storing 0 or NULL are both excluded, and names are tested separately rather than
        // concatenated. Phone is not searched here.
        final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ? AND partner_can_cobrand = 1 AND (first_name LIKE ? OR last_name LIKE ? OR email LIKE ?) ";
        final int _argCount = 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Index 1 is the contact type filter.
        _statement.bindString(_argIndex, contactType);
        _argIndex = 2;
        // The same query pattern is bound to both first_name and last_name, so a single term
        // matches either part of the name.
        _statement.bindString(_argIndex, query);
        _argIndex = 3;
        _statement.bindString(_argIndex, query);
        _argIndex = 4;
        // q is the pattern tested against email.
        _statement.bindString(_argIndex, q);
        // Each create produces a fresh data source over this one bound query after an
        // invalidation.
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Same paging set-up as the other factories: COUNT(*) for the total, LIMIT and
                // OFFSET for pages, and invalidation on writes to contacts.
                return new LimitOffsetDataSource(ContactDao.this.database, _statement, false, true, "contacts") {
                    @Override
                    protected List convertRows(final Cursor cursor) {
                        // Indexes are resolved by name per page and throw if a column is missing.
                        final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(cursor, "contact_data");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_guid");
                        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(cursor, "unformatted_phone");
                        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "last_activity");
                        final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "type_order");
                        final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(cursor, "partner_can_cobrand");
                        final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(cursor, "allow_text_option");
                        final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(cursor, "is_divider");
                        // Sized from the page cursor count.
                        final List<app.contact.ContactEntity> _result = new ArrayList<app.contact.ContactEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final app.contact.ContactEntity _item;
                            final int _tmpPage;
                            _tmpPage = cursor.getInt(_cursorIndexOfPage);
                            final app.contacts.model.Contact _tmpContact;
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfContact);
                            // Rebuilds the nested Contact from its stored text.
                            _tmpContact = ContactJson.deserialize(_tmp);
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            final String _tmpContactType;
                            _tmpContactType = cursor.getString(_cursorIndexOfContactType);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpFirstName;
                            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                            final String _tmpUnformattedPhone;
                            _tmpUnformattedPhone = cursor.getString(_cursorIndexOfUnformattedPhone);
                            final String _tmpLastActivity;
                            _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
                            final int _tmpTypeOrder;
                            _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
                            final Boolean _tmpPartnerCanCobrand;
                            final Integer _tmp_1;
                            // Every row here matched partner_can_cobrand = 1, so this flag reads
                            // true; the null check still runs because the mapping is shared with
                            // the other reads.
                            if (cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                            }
                            if (_tmp_1 == null) {
                                _tmpPartnerCanCobrand = null;
                            } else {
                                _tmpPartnerCanCobrand = _tmp_1 != 0;
                            }
                            final Boolean _tmpAllowTextOption;
                            final Integer _tmp_2;
                            // allow_text_option is not filtered, so it can still be NULL, 0 or 1
                            // and keeps the three-state mapping.
                            if (cursor.isNull(_cursorIndexOfAllowTextOption)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllowTextOption);
                            }
                            if (_tmp_2 == null) {
                                _tmpAllowTextOption = null;
                            } else {
                                _tmpAllowTextOption = _tmp_2 != 0;
                            }
                            final boolean _tmpIsDivider;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfIsDivider);
                            // With the is_divider = 0 filter this always reads false here.
                            _tmpIsDivider = _tmp_3 != 0;
                            // Arguments follow the table column order.
                            _item = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public void deleteContact(final String type) {
        this.database.assertNotSuspendingTransaction();
        // Acquires the pooled statement; the outer finally releases it even if the delete or
        // transaction fails.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByType.acquire();
        int _argIndex = 1;
        // Bound before the transaction starts, so the delete always uses the caller's type.
        _stmt.bindString(_argIndex, type);
        try {
            // The delete runs in its own transaction so all rows of the type go at once or none
            // do.
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByType.release(_stmt);
        }
    }

    @Override
    public DataSource.Factory searchContactsByList(final List<String> contactTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM contacts WHERE contact_type IN (");
        final int _inputSize = contactTypes.size();
        // One placeholder per type; an empty list gives IN (), which matches no row and so
        // produces an empty paged list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The only arguments are the types, so the count equals the list size.
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Types are bound in list order from index 1, fixed at call time for every data source the
        // factory creates.
        for (String _item : contactTypes) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Each create returns a new data source over the same bound query.
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Writes to contacts invalidate the current source, and paging then asks this
                // factory for a new one.
                return new LimitOffsetDataSource(ContactDao.this.database, _statement, false, true, "contacts") {
                    @Override
                    protected List convertRows(final Cursor cursor) {
                        // Column indexes are looked up by name for each page.
                        final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(cursor, "contact_data");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_guid");
                        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(cursor, "unformatted_phone");
                        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "last_activity");
                        final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "type_order");
                        final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(cursor, "partner_can_cobrand");
                        final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(cursor, "allow_text_option");
                        final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(cursor, "is_divider");
                        // Sized from the rows in this page.
                        final List<app.contact.ContactEntity> _result = new ArrayList<app.contact.ContactEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final app.contact.ContactEntity _item;
                            final int _tmpPage;
                            _tmpPage = cursor.getInt(_cursorIndexOfPage);
                            final app.contacts.model.Contact _tmpContact;
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfContact);
                            // The nested Contact comes back from its stored text.
                            _tmpContact = ContactJson.deserialize(_tmp);
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            final String _tmpContactType;
                            _tmpContactType = cursor.getString(_cursorIndexOfContactType);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpFirstName;
                            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                            final String _tmpUnformattedPhone;
                            _tmpUnformattedPhone = cursor.getString(_cursorIndexOfUnformattedPhone);
                            final String _tmpLastActivity;
                            _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
                            final int _tmpTypeOrder;
                            _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
                            final Boolean _tmpPartnerCanCobrand;
                            final Integer _tmp_1;
                            // NULL maps to null, 0 to false, any other value to true.
                            if (cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                            }
                            if (_tmp_1 == null) {
                                _tmpPartnerCanCobrand = null;
                            } else {
                                _tmpPartnerCanCobrand = _tmp_1 != 0;
                            }
                            final Boolean _tmpAllowTextOption;
                            final Integer _tmp_2;
                            // Same mapping for allow_text_option.
                            if (cursor.isNull(_cursorIndexOfAllowTextOption)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllowTextOption);
                            }
                            if (_tmp_2 == null) {
                                _tmpAllowTextOption = null;
                            } else {
                                _tmpAllowTextOption = _tmp_2 != 0;
                            }
                            final boolean _tmpIsDivider;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfIsDivider);
                            // Divider rows are included by this query, so this flag can be true.
                            _tmpIsDivider = _tmp_3 != 0;
                            // Arguments follow the table column order.
                            _item = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public DataSource.Factory listContacts() {
        // Pages every non-divider row of all types, with no ORDER BY.
        final String _sql = "SELECT * FROM contacts WHERE is_divider = 0";
        final int _argCount = 0;
        // No placeholders, so the pooled query needs no binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Each create returns a fresh data source over the same query.
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Same paging and invalidation set-up as the other factories.
                return new LimitOffsetDataSource(ContactDao.this.database, _statement, false, true, "contacts") {
                    @Override
                    protected List convertRows(final Cursor cursor) {
                        // Indexes are resolved by name for each page.
                        final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(cursor, "contact_data");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_guid");
                        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(cursor, "unformatted_phone");
                        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "last_activity");
                        final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "type_order");
                        final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(cursor, "partner_can_cobrand");
                        final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(cursor, "allow_text_option");
                        final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(cursor, "is_divider");
                        // Sized from the rows in this page.
                        final List<app.contact.ContactEntity> _result = new ArrayList<app.contact.ContactEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final app.contact.ContactEntity _item;
                            final int _tmpPage;
                            _tmpPage = cursor.getInt(_cursorIndexOfPage);
                            final app.contacts.model.Contact _tmpContact;
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfContact);
                            // The nested Contact comes back from its stored text.
                            _tmpContact = ContactJson.deserialize(_tmp);
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            final String _tmpContactType;
                            _tmpContactType = cursor.getString(_cursorIndexOfContactType);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpFirstName;
                            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                            final String _tmpUnformattedPhone;
                            _tmpUnformattedPhone = cursor.getString(_cursorIndexOfUnformattedPhone);
                            final String _tmpLastActivity;
                            _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
                            final int _tmpTypeOrder;
                            _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
                            final Boolean _tmpPartnerCanCobrand;
                            final Integer _tmp_1;
                            // NULL maps to null, 0 to false, others to true.
                            if (cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                            }
                            if (_tmp_1 == null) {
                                _tmpPartnerCanCobrand = null;
                            } else {
                                _tmpPartnerCanCobrand = _tmp_1 != 0;
                            }
                            final Boolean _tmpAllowTextOption;
                            final Integer _tmp_2;
                            // Same mapping for allow_text_option.
                            if (cursor.isNull(_cursorIndexOfAllowTextOption)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllowTextOption);
                            }
                            if (_tmp_2 == null) {
                                _tmpAllowTextOption = null;
                            } else {
                                _tmpAllowTextOption = _tmp_2 != 0;
                            }
                            final boolean _tmpIsDivider;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfIsDivider);
                            // Filtered to is_divider = 0, so this reads false for every row here.
                            _tmpIsDivider = _tmp_3 != 0;
                            // Arguments follow the table column order.
                            _item = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Keeps rows of the listed types that are dividers or match any of four LIKE patterns; query,
     * q and filterType are the patterns, and contactTypes supplies the IN list.
     */
    @Override
    public DataSource.Factory filterContacts(final String query, final String q,
            final String filterType, final List<String> contactTypes) {
        // Built at run time because the IN list length depends on contactTypes.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM contacts WHERE contact_type IN (");
        final int _inputSize = contactTypes.size();
        // Writes one placeholder per type; an empty list gives IN (), so no row passes, dividers
        // included.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Divider rows are kept regardless of the search terms.
        _stringBuilder.append(") AND (is_divider = 1");
        // The four search placeholders follow the type placeholders, in the order first_name,
        // last_name, email, unformatted_phone; the bindings below rely on that order.
        _stringBuilder.append(" OR first_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR last_name LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR email LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR unformatted_phone LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(") ");
        // For two types the finished SQL reads contact_type IN (?,?) AND (is_divider = 1 OR
        // first_name LIKE ? OR last_name LIKE ? OR email LIKE ? OR unformatted_phone LIKE ?).
        final String _sql = _stringBuilder.toString();
        // Argument count is the number of types plus the four patterns. For example, with two
        // types, indexes 1 and 2 hold the types, 3 and 4 hold query for first and last name, 5
        // holds q for email and 6 holds filterType for phone.
        final int _argCount = _inputSize + 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Types are bound in list order from index 1.
        for (String _item : contactTypes) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Indexes after the types are set explicitly from the list size, so they stay correct
        // regardless of the loop's final count.
        _argIndex = _inputSize + 1;
        // query is bound to the first_name pattern.
        _statement.bindString(_argIndex, query);
        _argIndex = _inputSize + 2;
        // The same query also goes to the last_name pattern.
        _statement.bindString(_argIndex, query);
        _argIndex = _inputSize + 3;
        // q is the email pattern.
        _statement.bindString(_argIndex, q);
        _argIndex = _inputSize + 4;
        // filterType is the pattern tested against unformatted_phone.
        _statement.bindString(_argIndex, filterType);
        // Each create returns a fresh data source over this bound query.
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Same paging and invalidation set-up as the other factories.
                return new LimitOffsetDataSource(ContactDao.this.database, _statement, false, true, "contacts") {
                    @Override
                    protected List convertRows(final Cursor cursor) {
                        // Indexes are resolved by name for each page.
                        final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(cursor, "contact_data");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_guid");
                        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(cursor, "unformatted_phone");
                        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "last_activity");
                        final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "type_order");
                        final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(cursor, "partner_can_cobrand");
                        final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(cursor, "allow_text_option");
                        final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(cursor, "is_divider");
                        // Sized from the rows in this page.
                        final List<app.contact.ContactEntity> _result = new ArrayList<app.contact.ContactEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final app.contact.ContactEntity _item_1;
                            final int _tmpPage;
                            _tmpPage = cursor.getInt(_cursorIndexOfPage);
                            final app.contacts.model.Contact _tmpContact;
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfContact);
                            // The nested Contact comes back from its stored text.
                            _tmpContact = ContactJson.deserialize(_tmp);
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            final String _tmpContactType;
                            _tmpContactType = cursor.getString(_cursorIndexOfContactType);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpFirstName;
                            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                            final String _tmpUnformattedPhone;
                            _tmpUnformattedPhone = cursor.getString(_cursorIndexOfUnformattedPhone);
                            final String _tmpLastActivity;
                            _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
                            final int _tmpTypeOrder;
                            _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
                            final Boolean _tmpPartnerCanCobrand;
                            final Integer _tmp_1;
                            // NULL maps to null, 0 to false, others to true.
                            if (cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                            }
                            if (_tmp_1 == null) {
                                _tmpPartnerCanCobrand = null;
                            } else {
                                _tmpPartnerCanCobrand = _tmp_1 != 0;
                            }
                            final Boolean _tmpAllowTextOption;
                            final Integer _tmp_2;
                            // Same mapping for allow_text_option.
                            if (cursor.isNull(_cursorIndexOfAllowTextOption)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllowTextOption);
                            }
                            if (_tmp_2 == null) {
                                _tmpAllowTextOption = null;
                            } else {
                                _tmpAllowTextOption = _tmp_2 != 0;
                            }
                            final boolean _tmpIsDivider;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfIsDivider);
                            // Divider rows pass this query's filter, so the flag can be true here.
                            _tmpIsDivider = _tmp_3 != 0;
                            // Arguments follow the table column order.
                            _item_1 = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                            _result.add(_item_1);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Yields the non-divider rows of one type as a paged list, not a number; a total is only
     * available through the data source's own COUNT(*) when paging uses it.
     */
    @Override
    public DataSource.Factory countContacts(final String contactType) {
        final String _sql = "SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The single placeholder is the contact type, fixed at call time.
        _statement.bindString(_argIndex, contactType);
        // Each create returns a fresh data source over this bound query.
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Same paging and invalidation set-up as the other factories.
                return new LimitOffsetDataSource(ContactDao.this.database, _statement, false, true, "contacts") {
                    @Override
                    protected List convertRows(final Cursor cursor) {
                        // Indexes are resolved by name for each page.
                        final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(cursor, "contact_data");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_guid");
                        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        final int _cursorIndexOfUnformattedPhone = CursorUtil.getColumnIndexOrThrow(cursor, "unformatted_phone");
                        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "last_activity");
                        final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "type_order");
                        final int _cursorIndexOfPartnerCanCobrand = CursorUtil.getColumnIndexOrThrow(cursor, "partner_can_cobrand");
                        final int _cursorIndexOfAllowTextOption = CursorUtil.getColumnIndexOrThrow(cursor, "allow_text_option");
                        final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(cursor, "is_divider");
                        // Sized from the rows in this page.
                        final List<app.contact.ContactEntity> _result = new ArrayList<app.contact.ContactEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final app.contact.ContactEntity _item;
                            final int _tmpPage;
                            _tmpPage = cursor.getInt(_cursorIndexOfPage);
                            final app.contacts.model.Contact _tmpContact;
                            final String _tmp;
                            _tmp = cursor.getString(_cursorIndexOfContact);
                            // The nested Contact comes back from its stored text.
                            _tmpContact = ContactJson.deserialize(_tmp);
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            final String _tmpContactType;
                            _tmpContactType = cursor.getString(_cursorIndexOfContactType);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpFirstName;
                            _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                            final String _tmpEmail;
                            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                            final String _tmpUnformattedPhone;
                            _tmpUnformattedPhone = cursor.getString(_cursorIndexOfUnformattedPhone);
                            final String _tmpLastActivity;
                            _tmpLastActivity = cursor.getString(_cursorIndexOfLastActivity);
                            final int _tmpTypeOrder;
                            _tmpTypeOrder = cursor.getInt(_cursorIndexOfTypeOrder);
                            final Boolean _tmpPartnerCanCobrand;
                            final Integer _tmp_1;
                            // NULL maps to null, 0 to false, others to true.
                            if (cursor.isNull(_cursorIndexOfPartnerCanCobrand)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfPartnerCanCobrand);
                            }
                            if (_tmp_1 == null) {
                                _tmpPartnerCanCobrand = null;
                            } else {
                                _tmpPartnerCanCobrand = _tmp_1 != 0;
                            }
                            final Boolean _tmpAllowTextOption;
                            final Integer _tmp_2;
                            // Same mapping for allow_text_option.
                            if (cursor.isNull(_cursorIndexOfAllowTextOption)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllowTextOption);
                            }
                            if (_tmp_2 == null) {
                                _tmpAllowTextOption = null;
                            } else {
                                _tmpAllowTextOption = _tmp_2 != 0;
                            }
                            final boolean _tmpIsDivider;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfIsDivider);
                            // Filtered to is_divider = 0, so this reads false for every row here.
                            _tmpIsDivider = _tmp_3 != 0;
                            // Arguments follow the table column order.
                            _item = new app.contact.ContactEntity(_tmpPage,_tmpContact,_tmpId,_tmpContactType,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpUnformattedPhone,_tmpLastActivity,_tmpTypeOrder,_tmpPartnerCanCobrand,_tmpAllowTextOption,_tmpIsDivider);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public void updateContact(final String type, final String guid) {
        this.database.assertNotSuspendingTransaction();
        // The pooled statement is released in the outer finally whatever happens inside.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTypeAndGuid.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, type);
        _argIndex = 2;
        // Index 2 is the guid, matching contact_guid in the WHERE clause.
        _stmt.bindString(_argIndex, guid);
        try {
            // The delete is committed only if executeUpdateDelete returns normally.
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByTypeAndGuid.release(_stmt);
        }
    }

    @Override
    public void insertContact(final ContactEntity contact) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A single entity is inserted in its own transaction; a failure rolls it back.
            this.__insertionAdapterOfContactEntity_1.insert(contact);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void removeContact(final ContactEntity contact) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inside a transaction, so the replace's implicit delete and the insert commit
            // together or not at all.
            this.__insertionAdapterOfContactEntity.insert(contact);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
