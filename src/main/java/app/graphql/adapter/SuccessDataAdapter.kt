/*
 * Maps the pull-credit mutation's result object, which carries a single non-null success flag,
 * between JSON and PullCredit using BooleanAdapter.
 */
package app.graphql.adapter

import app.graphql.PullCreditMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SuccessDataAdapter : Adapter<PullCreditMutation.PullCredit> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "success",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PullCreditMutation.PullCredit {
    var _success: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter is not wrapped in nullable(), so the key must hold a boolean.
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    // If success never appeared, _success is still null and !! throws a NullPointerException.
    return PullCreditMutation.PullCredit(
      success = _success!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PullCreditMutation.PullCredit
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
