package app.cursor

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs a [ContentResolver.query] for every value it receives and passes the resulting
 * [Cursor] on to [collector].
 */
internal class CursorCollector(
    private val collector: FlowCollector<Cursor?>,
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?
) : FlowCollector<Unit> {
    /**
     * Every time we see the [Flow] collected here we requery
     *
     * @param value This is useless but necessary. See [Unit]
     */
    override suspend fun emit(value: Unit) = collector.emit(
        resolver.query(
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )
    )
}
