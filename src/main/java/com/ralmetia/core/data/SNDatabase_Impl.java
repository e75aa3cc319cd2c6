/*
 * Implements a Room database over the tables contacts, loans, custom_form_requests and
 * disclosure_packages, and keeps one lazily built DAO for each. createOpenHelper installs a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema. The SQLite open
 * helper calls into that delegate as the file is created, migrated or opened. onOpen records the
 * open database and starts the tracker built by createInvalidationTracker before any user
 * callbacks run. clearAllTables empties all four tables in one transaction and then compacts the
 * file.
 */
package com.ralmetia.core.data;

import androidx.room.InvalidationTracker;

import app.contacts.ContactDao;
import app.contacts.ContactRepository2;
import app.disclosure.DisclosurePackageDao;
import app.disclosure.DisclosurePackageDaoImpl;
import app.forms.CustomFormRequestDao;
import app.forms.CustomFormRequestDaoImpl;
import app.loans2.LoanDao;
import app.loans2.LoanDaoImpl;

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

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Four descriptions of the schema must stay in step: the CREATE statements, the expected TableInfo
 * checks, the table list given to InvalidationTracker, and the DAO map from getRequiredTypeConverters(). Each DAO is built
 * lazily.
 */
public final class SNDatabase_Impl extends SNDatabase {
    /**
     * The DAO fields are volatile, so a thread that reads a non-null value on the unlocked fast
     * path also sees a fully constructed object.
     */
    private volatile CustomFormRequestDao customFormRequestDao;
    private volatile ContactRepository2 contactDao;
    private volatile DisclosurePackageDao disclosurePackageDao;
    private volatile LoanDao loanDao;

    /**
     * Returns the contacts DAO, declared as ContactRepository2 but built as ContactDao. It is
     * created on the first call and reused on every later call.
     */
    @Override
    public ContactRepository2 getPageDao() {
        if (this.contactDao != null) {
            return this.contactDao;
        }
        // A second null check is needed inside the lock: two threads can both miss on the unlocked
        // read, and only the first to enter may construct the DAO. All four getters lock on this,
        // so they contend only while a DAO is first being created.
        synchronized (this) {
            if (this.contactDao == null) {
                this.contactDao = new ContactDao(this);
            }
            return this.contactDao;
        }
    }

    /**
     * Uses the same lazy, double-checked pattern as getPageDao, building a
     * CustomFormRequestDaoImpl once.
     */
    @Override
    public CustomFormRequestDao getCookieDao() {
        if (this.customFormRequestDao != null) {
            return this.customFormRequestDao;
        }
        synchronized (this) {
            if (this.customFormRequestDao == null) {
                this.customFormRequestDao = new CustomFormRequestDaoImpl(this);
            }
            return this.customFormRequestDao;
        }
    }

    /**
     * Uses the same lazy pattern, building a DisclosurePackageDaoImpl once and returning it as
     * DisclosurePackageDao.
     */
    @Override
    public DisclosurePackageDao getHistoryDao() {
        if (this.disclosurePackageDao != null) {
            return this.disclosurePackageDao;
        }
        synchronized (this) {
            if (this.disclosurePackageDao == null) {
                this.disclosurePackageDao = new DisclosurePackageDaoImpl(this);
            }
            return this.disclosurePackageDao;
        }
    }

    /**
     * Uses the same lazy pattern, building a LoanDaoImpl once and returning it as LoanDao.
     */
    @Override
    public LoanDao getSessionDao() {
        if (this.loanDao != null) {
            return this.loanDao;
        }
        synchronized (this) {
            if (this.loanDao == null) {
                this.loanDao = new LoanDaoImpl(this);
            }
            return this.loanDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because createAllTables defines no FTS shadow tables and no views,
        // so only the named base tables are observed.
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // Lists the four tables created in createAllTables(), leaving room_master_table out. A table
        // added there must also be added here to be in this tracker's list.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"contacts", "loans", "custom_form_requests", "disclosure_packages"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 7 is the schema version this delegate reports to the open helper. The two strings after
        // the delegate are the identity hash and the legacy hash, which RoomOpenHelper compares
        // against the value stored in room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every statement uses IF NOT EXISTS, so running this again on a database that
                // already has the tables leaves them unchanged. Nullability here must match the
                // flags checked in onValidateSchema().
                db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`page` INTEGER NOT NULL, `contact_data` TEXT NOT NULL, `contact_guid` TEXT NOT NULL, `contact_type` TEXT NOT NULL, `name` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `unformatted_phone` TEXT NOT NULL, `last_activity` TEXT NOT NULL, `type_order` INTEGER NOT NULL, `partner_can_cobrand` INTEGER, `allow_text_option` INTEGER, `is_divider` INTEGER NOT NULL, PRIMARY KEY(`contact_guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_type_idx` ON `contacts` (`contact_type`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_name_idx` ON `contacts` (`name`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_email_idx` ON `contacts` (`email`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_last_activity_idx` ON `contacts` (`last_activity`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_type_order_idx` ON `contacts` (`type_order`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_partner_can_cobrand_idx` ON `contacts` (`partner_can_cobrand`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `contact_unformatted_phone_idx` ON `contacts` (`unformatted_phone`)");
                // loans has four single-column indexes, and these match the four entries added to
                // hashSet4 in onValidateSchema().
                db.execSQL("CREATE TABLE IF NOT EXISTS `loans` (`page` INTEGER NOT NULL, `loan_data` TEXT NOT NULL, `guid` TEXT NOT NULL, `abstract_loan_type` INTEGER NOT NULL, `type_order` INTEGER NOT NULL, `is_divider` INTEGER NOT NULL, `search_terms` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_type_idx` ON `loans` (`abstract_loan_type`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_search_terms_idx` ON `loans` (`search_terms`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_updated_at_idx` ON `loans` (`updated_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `loan_type_order_idx` ON `loans` (`type_order`)");
                // loan_guid and contact_guid are nullable and carry no foreign-key constraint, so
                // a row may hold a guid that is absent from loans or contacts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_form_requests` (`request_data` TEXT NOT NULL, `guid` TEXT NOT NULL, `loan_guid` TEXT, `contact_guid` TEXT, PRIMARY KEY(`guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `cfr_loan_guid_idx` ON `custom_form_requests` (`loan_guid`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `cfr_contact_guid_idx` ON `custom_form_requests` (`contact_guid`)");
                // The only index on disclosure_packages is on the nullable loan_guid, which
                // matches hashSet8 in onValidateSchema().
                db.execSQL("CREATE TABLE IF NOT EXISTS `disclosure_packages` (`package_data` TEXT NOT NULL, `guid` TEXT NOT NULL, `loan_guid` TEXT, PRIMARY KEY(`guid`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `dis_pkg_loan_guid_idx` ON `disclosure_packages` (`loan_guid`)");
                // The string written into room_master_table is the same string passed as the first
                // hash argument to RoomOpenHelper below, and the two must change together. INSERT
                // OR REPLACE keeps a single row keyed by id 42 when this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '489b9443b3f0215ce734666cc5f175d8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // SQLite drops a table's indexes along with the table, so only the four tables are
                // named. room_master_table is not dropped here.
                db.execSQL("DROP TABLE IF EXISTS `contacts`");
                db.execSQL("DROP TABLE IF EXISTS `loans`");
                db.execSQL("DROP TABLE IF EXISTS `custom_form_requests`");
                db.execSQL("DROP TABLE IF EXISTS `disclosure_packages`");
                // Callbacks learn of the destructive migration only after the tables are gone. A
                // null callback list is skipped, and every registered callback is notified in list
                // order.
                List list = SNDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // This only forwards the creation event to each registered callback; the schema
                // itself is built by createAllTables.
                List list = SNDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker is initialised before user
                // callbacks run, so a callback that queries or observes tables finds both ready.
                SNDatabase_Impl.this.mDatabase = db;
                SNDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = SNDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(db);
                    }
                }
            }

            // Left empty; the schema has no FTS tables whose triggers would need rebuilding after
            // a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migration steps run, so statements that
                // alter tables do not run into leftover triggers.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity of 14 equals the number of contacts columns in createAllTables().
                HashMap hashMap = new HashMap(14);
                // The Column arguments are name, SQL type, not-null flag, primary-key position (0
                // when the column is outside the key), default value (none here) and a last flag
                // that is the same for every column. Each must agree with createAllTables or the
                // equals() check fails.
                hashMap.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                hashMap.put("contact_data", new TableInfo.Column("contact_data", "TEXT", true, 0, null, 1));
                // Position 1 marks contact_guid as the only primary-key column, matching PRIMARY
                // KEY(`contact_guid`).
                hashMap.put("contact_guid", new TableInfo.Column("contact_guid", "TEXT", true, 1, null, 1));
                hashMap.put("contact_type", new TableInfo.Column("contact_type", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                hashMap.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                hashMap.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                hashMap.put("unformatted_phone", new TableInfo.Column("unformatted_phone", "TEXT", true, 0, null, 1));
                hashMap.put("last_activity", new TableInfo.Column("last_activity", "TEXT", true, 0, null, 1));
                hashMap.put("type_order", new TableInfo.Column("type_order", "INTEGER", true, 0, null, 1));
                // partner_can_cobrand and allow_text_option are the only nullable contacts
                // columns. They match the two INTEGER columns declared without NOT NULL.
                hashMap.put("partner_can_cobrand", new TableInfo.Column("partner_can_cobrand", "INTEGER", false, 0, null, 1));
                hashMap.put("allow_text_option", new TableInfo.Column("allow_text_option", "INTEGER", false, 0, null, 1));
                hashMap.put("is_divider", new TableInfo.Column("is_divider", "INTEGER", true, 0, null, 1));
                // The foreign-key set is empty because contacts declares no foreign keys. Adding
                // one in SQL without adding it here would fail validation.
                HashSet hashSet = new HashSet(0);
                // Every contacts index created in createAllTables() must appear here under the same name and
                // column, non-unique and ASC. A missing or renamed index makes the comparison
                // below fail.
                HashSet hashSet2 = new HashSet(7);
                hashSet2.add(new TableInfo.Index("contact_type_idx", false, Arrays.asList("contact_type"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("contact_name_idx", false, Arrays.asList("name"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("contact_email_idx", false, Arrays.asList("email"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("contact_last_activity_idx", false, Arrays.asList("last_activity"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("contact_type_order_idx", false, Arrays.asList("type_order"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("contact_partner_can_cobrand_idx", false, Arrays.asList("partner_can_cobrand"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("contact_unformatted_phone_idx", false, Arrays.asList("unformatted_phone"), Arrays.asList("ASC")));
                TableInfo tableInfos = new TableInfo("contacts", hashMap, hashSet, hashSet2);
                // TableInfo.read inspects the live table. On a mismatch the method returns at
                // once, so later tables go unchecked and the message shows only this table's
                // expected and found forms.
                TableInfo found = TableInfo.read(db, "contacts");
                if (!tableInfos.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "contacts(com.ralmetia.contacts.models.ContactEntity).\n Expected:\n" + tableInfos + "\n" + " Found:\n" + found);
                }
                // Applies the same check to loans: eight columns, all NOT NULL, with guid as the
                // single primary-key column, no foreign keys and the four indexes below.
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                hashMap2.put("loan_data", new TableInfo.Column("loan_data", "TEXT", true, 0, null, 1));
                hashMap2.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                hashMap2.put("abstract_loan_type", new TableInfo.Column("abstract_loan_type", "INTEGER", true, 0, null, 1));
                hashMap2.put("type_order", new TableInfo.Column("type_order", "INTEGER", true, 0, null, 1));
                hashMap2.put("is_divider", new TableInfo.Column("is_divider", "INTEGER", true, 0, null, 1));
                hashMap2.put("search_terms", new TableInfo.Column("search_terms", "TEXT", true, 0, null, 1));
                hashMap2.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(4);
                hashSet4.add(new TableInfo.Index("loan_type_idx", false, Arrays.asList("abstract_loan_type"), Arrays.asList("ASC")));
                hashSet4.add(new TableInfo.Index("loan_search_terms_idx", false, Arrays.asList("search_terms"), Arrays.asList("ASC")));
                hashSet4.add(new TableInfo.Index("loan_updated_at_idx", false, Arrays.asList("updated_at"), Arrays.asList("ASC")));
                hashSet4.add(new TableInfo.Index("loan_type_order_idx", false, Arrays.asList("type_order"), Arrays.asList("ASC")));
                TableInfo tableInfos2 = new TableInfo("loans", hashMap2, hashSet3, hashSet4);
                TableInfo found2 = TableInfo.read(db, "loans");
                if (!tableInfos2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "loans(com.ralmetia.loans.client.models.LoanEntity).\n Expected:\n" + tableInfos2 + "\n" + " Found:\n" + found2);
                }
                // custom_form_requests has four columns with guid as the key; loan_guid and
                // contact_guid are nullable and each has its own index, as in createAllTables.
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("request_data", new TableInfo.Column("request_data", "TEXT", true, 0, null, 1));
                hashMap3.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                hashMap3.put("loan_guid", new TableInfo.Column("loan_guid", "TEXT", false, 0, null, 1));
                hashMap3.put("contact_guid", new TableInfo.Column("contact_guid", "TEXT", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(2);
                hashSet6.add(new TableInfo.Index("cfr_loan_guid_idx", false, Arrays.asList("loan_guid"), Arrays.asList("ASC")));
                hashSet6.add(new TableInfo.Index("cfr_contact_guid_idx", false, Arrays.asList("contact_guid"), Arrays.asList("ASC")));
                TableInfo tableInfos3 = new TableInfo("custom_form_requests", hashMap3, hashSet5, hashSet6);
                TableInfo found3 = TableInfo.read(db, "custom_form_requests");
                if (!tableInfos3.equals(found3)) {
                    return new RoomOpenHelper.ValidationResult(false, "custom_form_requests(com.ralmetia.forms.models.CustomFormRequestEntity).\n Expected:\n" + tableInfos3 + "\n" + " Found:\n" + found3);
                }
                // disclosure_packages has three columns with guid as the key and a nullable,
                // indexed loan_guid.
                HashMap hashMap4 = new HashMap(3);
                hashMap4.put("package_data", new TableInfo.Column("package_data", "TEXT", true, 0, null, 1));
                hashMap4.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                hashMap4.put("loan_guid", new TableInfo.Column("loan_guid", "TEXT", false, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(1);
                hashSet8.add(new TableInfo.Index("dis_pkg_loan_guid_idx", false, Arrays.asList("loan_guid"), Arrays.asList("ASC")));
                TableInfo tableInfos4 = new TableInfo("disclosure_packages", hashMap4, hashSet7, hashSet8);
                TableInfo found4 = TableInfo.read(db, "disclosure_packages");
                if (!tableInfos4.equals(found4)) {
                    return new RoomOpenHelper.ValidationResult(false, "disclosure_packages(com.ralmetia.disclosures.data.DisclosurePackageEntity).\n Expected:\n" + tableInfos4 + "\n" + " Found:\n" + found4);
                }
                // Reached only when all four tables match; a successful result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "489b9443b3f0215ce734666cc5f175d8", "2da9ac4f1cc5e0bfff4c229cae269850");
        // The RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open
        // events on the named file reach the delegate above. The actual helper comes from the
        // factory in the configuration.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Empties the four app tables in one transaction, then checkpoints the log and, outside any
     * enclosing transaction, vacuums the file.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below
        // touch the whole file.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back. The four deletes therefore commit together or not at all.
            super.beginTransaction();
            db.execSQL("DELETE FROM `contacts`");
            db.execSQL("DELETE FROM `loans`");
            db.execSQL("DELETE FROM `custom_form_requests`");
            db.execSQL("DELETE FROM `disclosure_packages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies the logged changes back into the main file before
            // VACUUM rebuilds it. The cursor returned by query is closed immediately.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When the caller already held an outer
            // transaction, endTransaction only closed the nested level, so the vacuum is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are registered; a fresh empty list is returned whatever specs are
        // passed in.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required; a new empty set is returned on each call.
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // The keys must be the same DAO types that the four getters return. Each value comes from
        // a static method of the matching implementation class.
        HashMap hashMap = new HashMap();
        hashMap.put(ContactRepository2.class, ContactDao.getEmptyList());
        hashMap.put(LoanDao.class, LoanDaoImpl.getEmptyLoans());
        hashMap.put(CustomFormRequestDao.class, CustomFormRequestDaoImpl.emptyList());
        hashMap.put(DisclosurePackageDao.class, DisclosurePackageDaoImpl.requiredConverters());
        return hashMap;
    }
}
