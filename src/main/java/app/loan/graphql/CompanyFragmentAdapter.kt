/*
 * Maps the servicer-profile JSON object of the partner fragment to PartnerFragment.ServicerProfile
 * and back. id and guid are required and the company name is optional.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompanyFragmentAdapter : Adapter<PartnerFragment.ServicerProfile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerFragment.ServicerProfile {

        var id: String? = null
        var guid: String? = null
        var effective_company_name: String? = null

        // Branch numbers follow the order in COMPANY_RESPONSE_NAMES, and any result outside 0 to 2
        // ends the loop.
        loop@ while (true) {
            when (reader.selectName(COMPANY_RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> effective_company_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The JSON key effective_company_name becomes the property effectiveCompanyName. A missing
        // id or guid makes !! throw, while a missing or null name stays null.
        return PartnerFragment.ServicerProfile(
            id = id!!,
            guid = guid!!,
            effectiveCompanyName = effective_company_name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnerFragment.ServicerProfile) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        // toJson writes the snake_case key back, so the output carries the same names that
        // fromJson reads.
        writer.name("effective_company_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyName)
    }

    private val COMPANY_RESPONSE_NAMES = listOf("id", "guid", "effective_company_name")
}
