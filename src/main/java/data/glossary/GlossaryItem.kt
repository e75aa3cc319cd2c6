/*
 * Holds one glossary entry and maps it from a JSON object or a cursor row, and back to
 * ContentValues for a database write.
 */
package data.glossary

import android.content.ContentValues
import android.database.Cursor
import app.util.getStringOrEmpty
import org.json.JSONObject

data class GlossaryItem(
    val title: String,
    val description: String
) {
    companion object {
        /**
         * The JSON keys are term and definition, unlike the title and description columns that the
         * cursor and ContentValues use.
         */
        val jsonParser: (JSONObject) -> GlossaryItem = {
            GlossaryItem(
                getStringOrEmpty(it, "term"),
                getStringOrEmpty(it, "definition")
            )
        }
        val cursorParser: (Cursor) -> GlossaryItem = {
            GlossaryItem(
                it.getString(it.getColumnIndex("title")),
                it.getString(it.getColumnIndex("description"))
            )
        }
    }

    fun toContentValues() = ContentValues().apply {
        put("title", title)
        put("description", description)
    }
}
