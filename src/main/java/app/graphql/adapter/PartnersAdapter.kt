/*
 * Converts TeamMemberPartnersQuery.Data between JSON and object form. Its only field, partners, is
 * an optional object handled by TypenameUnionAdapter. fromJson reads the key by its index in
 * RESPONSE_NAMES, and toJsonPartners writes it back.
 */
package app.graphql.adapter

import app.graphql.TeamMemberPartnersQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnersAdapter : Adapter<TeamMemberPartnersQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberPartnersQuery.Data {
      var partners: TeamMemberPartnersQuery.Partners? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Runs only for index 0. When "partners" is absent, the loop ends and partners stays
          // null.
          0 -> partners = Adapters.nullable(Adapters.obj(TypenameUnionAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeamMemberPartnersQuery.Data(
          partners = partners
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TeamMemberPartnersQuery.Data,
    ) {
      toJsonPartners(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "partners"
    )

    /**
     * The key is always written, and no object is opened or closed here.
     */
    fun toJsonPartners(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TeamMemberPartnersQuery.Data,
    ) {
      writer.name("partners")
      Adapters.nullable(Adapters.obj(TypenameUnionAdapter, true)).toJson(writer, customScalarAdapters, value.partners)
    }
  }
