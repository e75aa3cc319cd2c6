/*
 * Pages the query by LIMIT and OFFSET, keyed by row offset; changes to the given tables after the
 * first load invalidate it.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Stand-in for Room's LimitOffsetPagingSource (androidx.room:room-paging, not served here): the
 * members the generated DAOs call. Pages the source query by offset with LIMIT ? OFFSET ?, and
 * invalidates itself when one of the given tables changes.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addWeakObserver(observer)
            }
            val key = params.key ?: 0
            // A prepend loads the rows just before key; refresh and append load from key on.
            val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
            val offset = if (params is LoadParams.Prepend) key - limit else key
            val argCount = sourceQuery.argCount
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
            query.copyArgumentsFrom(sourceQuery)
            query.bindLong(argCount + 1, limit.toLong())
            query.bindLong(argCount + 2, offset.toLong())
            val rows = try {
                db.query(query, null).use { convertRows(it) }
            } finally {
                query.release()
            }
            if (invalid) {
                LoadResult.Invalid()
            } else {
                // Room's own source first counts the query's rows and fills itemsBefore and
                // itemsAfter; no count runs here, so pages carry no placeholder counts.
                LoadResult.Page(
                    data = rows,
                    prevKey = if (offset <= 0) null else offset,
                    nextKey = if (rows.size < limit) null else offset + rows.size,
                )
            }
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
