/*
 * Writes the variables of LoanDocQuery, which consist of a single guid field written under a type
 * condition. The adapter cannot read them back.
 */
package app.graphql.adapter

import app.graphql.LoanDocQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

public object GuidInputAdapter9 : Adapter<LoanDocQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocQuery {
    // Reading is not supported, and every fromJson call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocQuery
  ) {
    if (value.guid is A3.D_2.c_2) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
