package app.cursor

import android.database.Cursor

/**
 * Runs [mapping] on every [Cursor] row and closes the [Cursor] afterwards. The mapped values
 * are discarded. Does nothing for a `null` [Cursor].
 *
 * @param mapping What you want to do on each [Cursor] row.
 */
inline fun <T> Cursor?.forEachRow(crossinline mapping: Cursor.() -> T) {
    // use closes the cursor even if mapping throws. The list built below is dropped, so only the
    // mapping's side effects count.
    this?.use { cursor ->
        if (cursor.moveToFirst()) {
            mutableListOf<T>().apply {
                do {
                    add(cursor.mapping())
                } while (cursor.moveToNext())
            }.toList()
        } else emptyList()
    }
}

/**
 * Convenience method to return a list of whatever we map out of [Cursor] rows. This is just a
 * `map` but it removes some nullability.
 *
 * @param mapping Maps a [Cursor] row to another value.
 * @return A [List] of [T], one for each [Cursor] row.
 */
inline fun <T> Cursor?.mapRows(crossinline mapping: Cursor.() -> T): List<T> {
    // All rows are read before the cursor is closed, and it is always closed.
    return this?.use { cursor ->
        if (cursor.moveToFirst()) {
            mutableListOf<T>().apply {
                // do-while because moveToFirst already put the cursor on the first row; a plain
                // while would skip that row.
                do {
                    add(cursor.mapping())
                } while (cursor.moveToNext())
            }.toList()
        } else emptyList()
    } ?: emptyList()
}
