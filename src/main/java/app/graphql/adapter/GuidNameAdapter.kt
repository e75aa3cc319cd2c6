/*
 * Maps Loan_doc_folder to and from JSON with a required guid and an optional name. fromJson loops
 * over the object's names and fills whichever it recognizes, and toJson writes guid and then name.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation.Loan_doc_folder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidNameAdapter : Adapter<Loan_doc_folder> {
    private val RESPONSE_NAMES = listOf("guid", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan_doc_folder {
        var guid: String? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // name goes through the nullable string adapter, so a JSON null is kept as null,
                // while guid at index 0 must be a non-null string.
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If guid never arrived, guid!! throws NullPointerException; a missing name simply stays
        // null.
        return Loan_doc_folder(
            guid = guid!!,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan_doc_folder) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      }
}
