/*
 * Reads and writes the User object of RemoveLoanPartnerMutation, whose only field is an optional
 * company object decoded and encoded by NameAdapter3.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation.Company
import app.graphql.RemoveLoanPartnerMutation.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CompanyDataAdapter2 : Adapter<User> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        // The local stays null both when the company key is missing and when it holds JSON null,
        // and the two cases end up alike in User.
        var company: Company? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() yields null for a JSON null; otherwise obj() opens the company object
                // and NameAdapter3 reads its fields.
                0 -> company =
                    NameAdapter3.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return User(
            company = company
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        // The company key is always written, with a JSON null when value.company is null, so the
        // output never drops the key.
        writer.name("company")
        NameAdapter3.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.company
        )
    }

    private val RESPONSE_NAMES = listOf(
        "company"
    )
}
