/*
 * Converts a VoieReportFragment.Employer to and from JSON. Reading picks out __typename, then
 * rewinds and hands the same object to IncomeAdapter for the nested fragment. Writing emits
 * __typename followed by whatever IncomeAdapter writes into that same object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object EmployerAdapter : Adapter<VoieReportFragment.Employer> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * The rewind only works on a reader that can go back over the current object. The typename loop
   * consumes the object first, and IncomeAdapter then starts again from its first key.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoieReportFragment.Employer {
    var _typename: String? = null

    // selectName returns the position in RESPONSE_NAMES of the next listed key. Once no listed key
    // remains it returns a value outside the list, which ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object, so the reader starts over
    val _voieEmployerFragment = IncomeAdapter.fromJson(reader.apply { rewind() }, customScalarAdapters)

    // A response without __typename fails here with a NullPointerException from !!.
    return VoieReportFragment.Employer(
      typename = _typename!!,
      voieEmployerFragment = _voieEmployerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VoieReportFragment.Employer,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    IncomeAdapter.toJson(writer, customScalarAdapters, value.voieEmployerFragment)
  }
}
