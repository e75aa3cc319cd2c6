/*
 * Parses and writes the company object inside UpdateLoanPartnerMutation, which carries one
 * required string, "name". fromJson collects the value in a selectName loop and then requires it,
 * so a response missing the key fails instead of yielding a partial object. toJson writes the name
 * back unconditionally.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.UpdateLoanPartnerMutation

object NameFieldAdapter : Adapter<UpdateLoanPartnerMutation.Company> {

    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateLoanPartnerMutation.Company {
        // Nullable only while scanning; the !! at construction throws NullPointerException if
        // "name" never appeared.
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If "name" appears more than once, the last value read wins.
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateLoanPartnerMutation.Company(name =
        name!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoanPartnerMutation.Company,
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
