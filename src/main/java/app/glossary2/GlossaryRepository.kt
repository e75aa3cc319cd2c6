/*
 * Serves the glossary terms either from a local SQLite table or from the gateway's glossary call.
 * A successful network load writes the terms to the table and stamps LAST_GLOSSARY_UPDATE.
 * loadGlossary then decides whether a cached read may answer first. The table helper is created
 * lazily on first use, and callers get a Single that runs on the IO scheduler and delivers on the
 * main thread.
 */
package app.glossary2

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.api.ServiceProvider
import app.config.keys.LongPreference
import app.loan3.RxSchedulers
import app.nexus.settings.AppPrefs
import data.glossary.GlossaryItem
import data.glossary.GlossaryTermList
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GlossaryRepository(private val application: Application,
                         private val prefs: AppPrefs,
                         private val snServiceProvider: ServiceProvider) {


    companion object {
        /**
         * One day in milliseconds (24 × 60 × 60 × 1000): the age up to which cached terms are
         * preferred.
         */
        private const val DAY = 86400_000L
    }

    fun loadGlossary(forceRefresh: Boolean): Single<List<GlossaryItem>>
    {
        // Nothing runs yet: the gateway request and the save happen only when the returned Single
        // is subscribed.
        snServiceProvider.gatewayService
                .getGlossaryTerms()
                .map(GlossaryTermList::terms)
                .doOnSuccess(this@GlossaryRepository::saveGlossary)
                .let { serviceObservable ->
                    val cacheObservable = RxSchedulers.createMaybe(this@GlossaryRepository::emitCachedGlossary)

                    // Example: forceRefresh is false and the last save was 10 hours ago, so the
                    // stamp is within the day and the cached rows are read first. An empty table
                    // is filtered out and concat falls through to the network. firstElement stops
                    // at the first list, so a cache hit skips the network.
                    val observable = if(!forceRefresh && prefs.getLong(LongPreference.LAST_GLOSSARY_UPDATE) >= System.currentTimeMillis() - DAY){
                        Maybe.concat(cacheObservable.filter(List<GlossaryItem>::isNotEmpty), serviceObservable).firstElement()
                    } else {
                        serviceObservable
                    }

                    return observable
                            .toSingle(listOf())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }


    private fun emitCachedGlossary(e: MaybeEmitter<List<GlossaryItem>>)
    {
        e.onSuccess(database.readGlossary())
    }

    private fun saveGlossary(items: List<GlossaryItem>)
    {
        database.writeGlossary(items)
        // The stamp is written after the rows, so a write that throws keeps the previous time.
        prefs.putLong(LongPreference.LAST_GLOSSARY_UPDATE, System.currentTimeMillis())
    }


    private val cache : Lazy<GlossaryDbHelper> = lazy(this::createDatabase)
    private val database : GlossaryDbHelper get() { return cache.value }
    private fun createDatabase() : GlossaryDbHelper = GlossaryDbHelper(application)
    private class GlossaryDbHelper(application: Application)
            : SQLiteOpenHelper(application, "glossary.db", null, 1) {

        companion object {
            private const val CREATE_SQL = "create table glossary (title text, description text)"
        }

        fun readGlossary(): List<GlossaryItem> {
            val items = mutableListOf<GlossaryItem>()
            val cursor = readableDatabase.rawQuery("SELECT * FROM glossary", null)
            cursor.use {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        items.add(GlossaryItem.cursorParser(cursor))
                        cursor.moveToNext()
                    }
                }
            }
            return items
        }

        fun writeGlossary(glossary: List<GlossaryItem>) {
            val db = writableDatabase
            db.delete("glossary", "", null)
            glossary.forEach {
                db.insert("glossary", "null", it.toContentValues())
            }
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(CREATE_SQL)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS glossary")
            onCreate(db)
        }
    }
}
