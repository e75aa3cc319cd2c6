/*
 * Supplies document filter recommendations from a local SQLite cache or from the gateway service.
 * A fetch is only tried when the network is available. Every successful fetch replaces the cached
 * rows and records the time in the app preferences. getRecommendations uses that timestamp, the
 * force flag and whether sync is allowed to decide whether the cache is tried first. Database
 * errors are logged and swallowed, so callers get an empty or partial list instead of an error.
 */
package app.imaging

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.api.ServiceProvider
import app.config.keys.LongPreference
import app.documents.DocFilter
import app.loan3.RxSchedulers
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.stats.StatsLogger
import app.util.isNetworkAvailable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecommendationRepository(
    private val application: Application,
    private val prefs: AppPrefs,
    private val sessionStorage: SessionPrefs,
    private val snServiceProvider: ServiceProvider,
    private val logUtils: StatsLogger,
) {
    /**
     * The helper is built on first use, so the database file is not touched until a recommendation
     * is read or written.
     */
    private val dbHelper: RecommendationDbHelper by lazy { RecommendationDbHelper(application) }

    fun getRecommendations(forceRefresh: Boolean): Maybe<List<DocFilter>> {
        // cached entries are used only when there are any; otherwise the remote load follows
        val onlyCachedSideEffect = RxSchedulers.createMaybe { e: MaybeEmitter<List<DocFilter>> ->
            val res = dbHelper.loadAll()
            e.onSuccess(res)
        }.filter { it.isNotEmpty() }

        val onlyCachedFlow = loadRecommendations(dbHelper)

        // Since && binds tighter than ||, the cache-first path is taken either when the data is
        // under 24 hours old (86,400,000 ms) and not forced, or whenever sync is not allowed, even
        // with forceRefresh set.
        val maybeLoad = if (!forceRefresh && prefs.getLong(LongPreference.LAST_RECOMMENDATIONS_UPDATE) >= System.currentTimeMillis() - 24 * 60 * 60 * 1000 || !isSyncAllowed()) {
            // The cache Maybe completes empty when the table has no rows because of the filter
            // above, so concat moves on to the remote load; firstElement keeps whichever list
            // arrives first.
            Maybe.concat(onlyCachedSideEffect, onlyCachedFlow).firstElement()
        } else {
            onlyCachedFlow
        }

        return maybeLoad.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun isSyncAllowed(): Boolean {
        return application.isNetworkAvailable() && sessionStorage.hasToken()
    }

    private fun loadRecommendations(dbHelper: RecommendationDbHelper): Maybe<List<DocFilter>> {
        // When offline this gives an empty list and leaves the cache and the timestamp untouched.
        return if (application.isNetworkAvailable()) {
            snServiceProvider.gatewayService
                .getDocRecommendations()
                .map { res -> res.recommendations }
                .doOnSuccess {
                    // replaceAll catches its own errors, so the timestamp below is written even if
                    // storing the rows failed.
                    dbHelper.replaceAll(it)
                    prefs.putLong(LongPreference.LAST_RECOMMENDATIONS_UPDATE, System.currentTimeMillis())
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else Maybe.just(listOf())
    }

    private inner class RecommendationDbHelper(application: Application) : SQLiteOpenHelper(application, "doc_recommendations.db", null, 1) {

        override fun onCreate(db: SQLiteDatabase) {
            // The columns match toContentValues and readRecommendation; tags are kept as a single
            // text value.
            db.execSQL("create table doc_recommendations (_id integer primary key autoincrement, value text, filter integer, tags text );")
        }

        /**
         * At schema version 1 there is nothing to migrate.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

        fun loadAll(): List<DocFilter> {
            val set = mutableListOf<DocFilter>()
            try {
                // use closes the database once the read ends; any exception is logged, and the
                // rows collected so far are returned.
                readableDatabase.use { db ->
                    db.rawQuery("SELECT * FROM doc_recommendations", null).use { c ->
                        if (c.moveToFirst()) {
                            do {
                                readRecommendation(c)?.let {
                                    // Entries without a value are dropped here, just as replaceAll
                                    // never stores them.
                                    if (it.hasValue()) {
                                        set.add(it)
                                    }
                                }
                            } while (c.moveToNext())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.logError(e)
            }

            return set
        }

        fun replaceAll(recommendations: List<DocFilter>?) {
            val items = recommendations ?: emptyList()
            try {
                // All rows are deleted first and then each entry is inserted one at a time; an
                // exception stops the loop and keeps the rows inserted so far.
                writableDatabase.delete("doc_recommendations", null, null)
                for (r in items) {
                    if (r.hasValue()) {
                        writableDatabase.insert("doc_recommendations", null, toContentValues(r))
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.logError(e)
            }
        }

        private fun readRecommendation(cursor: Cursor): DocFilter? {
            return try {
                // Tags are split on commas, so an empty or null tags column becomes a list holding
                // one empty string; the integer filter column is turned back into a string.
                DocFilter(
                    (cursor.getString(cursor.getColumnIndex("tags")) ?: "").split(","),
                    cursor.getString(cursor.getColumnIndex("value")) ?: "",
                    cursor.getInt(cursor.getColumnIndex("filter")).toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.logError(e)
                null
            }
        }

        fun toContentValues(recommendation: DocFilter): ContentValues {
            return ContentValues().apply {
                put("value", recommendation.value)
                put("filter", recommendation.filterMode)
                put("tags", recommendation.joinedTags)
            }
        }
    }

    companion object {}
}
