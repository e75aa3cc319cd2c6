/*
 * Converts the credit status query's authorization-state object between JSON and CreditStatusData,
 * with one nullable authorizationState field that is read and written through IdScalarAdapter's
 * nullable wrapper.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery.BorrowerAuthorizationState as CreditStatusData
import app.graphql.adapter2.IdScalarAdapter
import loan.model.BorrowerAuthorizationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object AuthorizationStateAdapter : Adapter<CreditStatusData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  CreditStatusData {
    var authorizationState: BorrowerAuthorizationState? = null

    loop@ while (true) {
      // selectName matches the next field against RESPONSE_NAMES, where index 0 is
      // authorizationState. Any other result ends the loop, so a response without the field leaves
      // the value null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> authorizationState =
            IdScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CreditStatusData(
        authorizationState = authorizationState
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreditStatusData
  ) {
    // The key is written on every call, and a null state is sent as JSON null.
    writer.name("authorizationState")
    IdScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.authorizationState)
  }

  private val RESPONSE_NAMES = listOf("authorizationState")
}
