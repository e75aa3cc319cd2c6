/*
 * Maps a DynamicLetter of DynamicLettersForLoanQuery, which carries only a required guid string,
 * between JSON and Kotlin. fromJson loops over names until selectName yields no listed one, and
 * toJson writes guid into an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GuidAdapter9 : Adapter<DynamicLettersForLoanQuery.DynamicLetter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.DynamicLetter {
        var _guid: String? = null
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The guid is required: a letter object with no guid leaves _guid null, and the !! throws
        // a NullPointerException.
        return DynamicLettersForLoanQuery.DynamicLetter(
        guid = _guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.DynamicLetter) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "guid"
        
    )
}
