/*
 * Converts the top-level data of PullCreditMutation, a single pullCredit object, between JSON and
 * PullCreditMutation.Data. Both directions hand the object to SuccessDataAdapter wrapped in obj()
 * and nullable(). As a result, a JSON null or a missing key gives a null pullCredit.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.PullCreditMutation

object PullCreditWrapperAdapter : Adapter<PullCreditMutation.Data> {
  private val FIELD_NAMES = listOf("pullCredit")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PullCreditMutation.Data {
    var pullCredit: PullCreditMutation.PullCredit? = null
    // Only pullCredit is looked for, and any other result from selectName ends the loop.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> pullCredit =
          SuccessDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PullCreditMutation.Data(
        pullCredit = pullCredit
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PullCreditMutation.Data,
  ) {
    writer.name("pullCredit")
    // Writes JSON null when pullCredit is null; otherwise SuccessDataAdapter writes the object.
    SuccessDataAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.pullCredit)
  }
}
