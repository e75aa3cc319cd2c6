/*
 * Converts the status object of GetLoanAppDataQuery, whose one field is the required boolean
 * imported. fromJson reads it with BooleanAdapter, which takes a JSON true or false. toJson writes
 * it back under the same name.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImportedAdapter : Adapter<GetLoanAppDataQuery.Status> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.Status {
        var _imported: Boolean? = null
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _imported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If imported is missing from the JSON, _imported stays null and the !! throws rather than
        // defaulting to false.
        return GetLoanAppDataQuery.Status(
        imported = _imported!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.Status) {
        writer.name("imported")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.imported)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "imported"
        
    )
}
