/*
 * Converts a JSON object of three booleans, started, rejected and submitted, to
 * LoanAppSylaVio.Status and back. fromJson accepts the names in any order, and writeValue writes
 * them in RESPONSE_NAMES order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusFlagsAdapter : Adapter<LoanAppSylaVio.Status> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSylaVio.Status {
    var isStarted: Boolean? = null
    var isRejected: Boolean? = null
    var isSubmitted: Boolean? = null

    while (true) {
      // The JSON name "started" is index 0 and fills isStarted, which later becomes the started
      // parameter; the is-prefixed locals differ from both the JSON names and the constructor
      // names.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isStarted = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> isRejected = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> isSubmitted = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each flag is required, so an object without, for example, "rejected" throws
    // NullPointerException at the !!.
    return LoanAppSylaVio.Status(
        started = isStarted!!,
        rejected = isRejected!!,
        submitted = isSubmitted!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanAppSylaVio.Status) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Emits the three pairs only; the caller opens and closes the enclosing object.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanAppSylaVio.Status) {
    writer.name("started")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.started)

    writer.name("rejected")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.rejected)

    writer.name("submitted")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
  }

  private val RESPONSE_NAMES: List<String> = listOf("started", "rejected", "submitted")
}
