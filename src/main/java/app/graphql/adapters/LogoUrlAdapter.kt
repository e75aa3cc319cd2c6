/*
 * Converts the fields of a TMCompanyLogoQuery team member to TeamMember and back; the only field
 * is effective_company_logo_url. TeamMemberAdapter wraps it in Adapters.obj, which supplies the
 * surrounding object braces.
 */
package app.graphql.adapters

import app.graphql.queries.TMCompanyLogoQuery.TeamMember
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LogoUrlAdapter : Adapter<TeamMember> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMember {
        var effectiveCompanyLogoUrl: String? = null

        val RESPONSE_NAMES = listOf("effective_company_logo_url")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and a missing key both leave the URL null; any other key in the
                // object is skipped by selectName.
                0 -> effectiveCompanyLogoUrl =
                    Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return TeamMember(
            effectiveCompanyLogoUrl = effectiveCompanyLogoUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMember) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMember) {
        // A null URL is still written, as "effective_company_logo_url": null.
        writer.name("effective_company_logo_url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyLogoUrl)
    }
}
