package app.cursor

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import app.observe.observeChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Queries a `content://` [Uri] through [ContentResolver.query].
 *
 * @param contentUri The content [Uri] to query.
 * @param projection The list of columns to include.
 * @param selection The query-filter SQL.
 * @param selectionArgs The arguments to [selection].
 * @param sortOrder The column or columns by which the results will be sorted.
 */
@Suppress(names = ["NOTHING_TO_INLINE"])
inline fun ContentResolver.query(
    contentUri: Uri,
    projection: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null
): Cursor? = query(contentUri, projection, selection, selectionArgs, sortOrder)

/**
 * Queries a `content://` [Uri] once and again every time its content changes.
 *
 * @param contentUri The content [Uri] to query.
 * @param projection The list of columns to include.
 * @param selection The query-filter SQL.
 * @param selectionArgs The arguments to [selection].
 * @param sortOrder The column or columns by which the results will be sorted.
 */
fun ContentResolver.queryFlow(
    contentUri: Uri,
    projection: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null
): Flow<Cursor?>{
    // Change notifications for the uri, with one extra emission up front so the
    // first query runs right away.
    val changes = observeChanges(contentUri).emitUnitThen()

    // A new subscription to change notifications, with its own first query, is made on every
    // collect. Cursors are passed on and never closed here, so whoever collects must close each
    // one, e.g. with mapRows.
    return object : Flow<Cursor?>{
        // The query runs in the collecting coroutine. The next change is handled only after emit
        // returns for the previous cursor.
        override suspend fun collect(collector: FlowCollector<Cursor?>) {
            // Collect so we can run a [ContentResolver.query] and use the cursor.
            changes.collect(
                CursorCollector(
                    collector,
                    this@queryFlow,
                    contentUri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )
            )
        }
    }
}
