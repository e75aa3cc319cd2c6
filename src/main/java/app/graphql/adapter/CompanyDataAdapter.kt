/*
 * Reads and writes the user object of GetPartnersForLoanQuery, imported under the alias
 * GetPartnersThroughLoanQuery. Its one nullable company field is delegated to NameAdapter2.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CompanyDataAdapter : Adapter<GetPartnersThroughLoanQuery.User> {

    /**
     * selectName answers with the index of the matched name in this list, and the when in fromJson
     * treats 0 as company.
     */
    val RESPONSE_NAMES = listOf("company")

    /**
     * The loop ends on any result other than 0. If company never appears, the user is built with
     * company null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.User {
        var _company: GetPartnersThroughLoanQuery.Company? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _company = NameAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetPartnersThroughLoanQuery.User(
                company = _company
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.User) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Emits the company key and value into an object the caller has already opened. A null company
     * is written as JSON null through the nullable wrapper.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.User) {
        writer.name("company")
        NameAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
}
