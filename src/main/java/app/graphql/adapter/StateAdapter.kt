/*
 * Reads and writes the credit state object of the bottom sheet loan query. Its one field, state,
 * is converted by ScalarWrapperAdapter into a CreditState. Unlike the nullable fields in the other
 * adapters, state is required.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import app.graphql.adapter2.ScalarWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.CreditState

object StateAdapter : Adapter<BottomSheetLoanQuery.CreditState> {
  private val responseNames = listOf("state")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery.CreditState {
    var state: CreditState? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> state = ScalarWrapperAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // state!! throws NullPointerException when the response has no state field, because the
    // variable then keeps its initial null.
    return BottomSheetLoanQuery.CreditState(
      state = state!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BottomSheetLoanQuery.CreditState) {
    writer.name("state")
    ScalarWrapperAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}
