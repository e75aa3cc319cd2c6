/*
 * Cursor extensions that read a typed value by column name; any exception from the index lookup or
 * the read is printed and replaced by the given fallback or by null.
 */
package app.documents

import android.database.Cursor

fun Cursor.getIntOr(column: String, defaultValue: Int): Int {
    return try { getInt(getColumnIndex(column)) } catch (e: Exception) { e.printStackTrace(); defaultValue }
}

/**
 * The read itself returns a non-null Int, so null comes only from the catch branch.
 */
fun Cursor.getNullableInt(column: String): Int? {
    return try { getInt(getColumnIndex(column)) } catch (e: Exception) { e.printStackTrace(); null }
}

fun Cursor.getLongOr(column: String, defaultValue: Long): Long {
    return try { getLong(getColumnIndex(column)) } catch (e: Exception) { e.printStackTrace(); defaultValue }
}

fun Cursor.getStringOrNull(column: String): String? {
    return try { getString(getColumnIndex(column)) } catch (e: Exception) { e.printStackTrace(); null }
}

fun Cursor.getStringOr(column: String, defaultString: String): String {
    return try { getString(getColumnIndex(column)) } catch (e: Exception) { e.printStackTrace(); defaultString }
}
