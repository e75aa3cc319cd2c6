package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object ShareFlowSearchAppUsersQueryVariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery) {
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }
}
