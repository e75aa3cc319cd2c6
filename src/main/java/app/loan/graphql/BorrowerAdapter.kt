/*
 * Converts a LoanAgent to and from the JSON object of a GraphQL response. fromJson collects id,
 * full_name and partner in any order and then builds the value. toJson writes the same three names
 * back in list order and leaves the enclosing braces to the caller.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.LoanAgent

public object BorrowerAdapter : Adapter<LoanAgent> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "full_name", "partner")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanAgent {
    var id: String? = null
    var fullName: String? = null
    var partner: LoanAgent.Partner? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> fullName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // partner is a nested object read by UserAdapter, and a JSON null or a missing key both
        // leave it null.
        2 -> partner = Adapters.nullable(Adapters.obj(UserAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id is the only required field, so if its key never appeared, id!! throws a
    // NullPointerException here.
    return LoanAgent(
      id = id!!,
      full_name = fullName,
      partner = partner
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanAgent,
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("full_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)

    writer.name("partner")
    Adapters.nullable(Adapters.obj(UserAdapter)).toJson(writer, customScalarAdapters, value.partner)
  }
}
