/*
 * Serialises the paging variables of TeamMemberPartnersQuery. The required first and after are
 * always written, and search and order follow only when they are set. It is write-only, and
 * fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.TeamMemberPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

public object PageInputAdapter : Adapter<TeamMemberPartnersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberPartnersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberPartnersQuery) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    // after goes through the non-null StringAdapter, so it is always written as a string and never
    // as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    // Each optional filter is checked on its own. For example, with search set and order Absent,
    // the output holds first, after and search only.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
  }
}
