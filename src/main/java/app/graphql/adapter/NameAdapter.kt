/*
 * Converts the Company object of GetPartnersForLoanQuery, which carries only a required name
 * string, between JSON and its Kotlin value.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NameAdapter : Adapter<GetPartnersForLoanQuery.Company> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Company {
        var name: String? = null
        while (true) {
            // The loop runs until selectName stops returning 0, that is, until no further name
            // field remains in the object.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object without a name leaves it null, and !! then throws a NullPointerException.
        return GetPartnersForLoanQuery.Company(name!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Company) {
        // Only the name pair is written here, and the surrounding braces come from the caller.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
