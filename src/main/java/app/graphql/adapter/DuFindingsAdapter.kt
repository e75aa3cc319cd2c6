/*
 * Reads and writes a Loan object with two required booleans and an optional nested findings
 * object. fromJson matches each incoming name against RESPONSE_NAMES and hands the nested object
 * to TypenameAndRefAdapter, wrapped with obj(true) and nullable(). toJson emits the three fields
 * in a fixed order with the same wrappers.
 */
package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery.Loan
import app.graphql.AusFindingsForLoanQuery.MostRecentAusFindings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DuFindingsAdapter : Adapter<Loan> {
  /**
   * These snake_case names must match the JSON keys exactly, and their positions 0, 1 and 2 are
   * the branch numbers in fromJson.
   */
  private val RESPONSE_NAMES = listOf("can_request_du_findings", "new_du_findings_available", "most_recent_aus_findings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
    var canRequestDuFindings: Boolean? = null
    var newDuFindingsAvailable: Boolean? = null
    var mostRecentAusFindings: MostRecentAusFindings? = null
    // selectName skips keys not in the list and returns -1 once the object has no more names,
    // which falls to else and leaves the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> newDuFindingsAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object before the inner adapter sees it, which lets that
        // adapter rewind. nullable() turns a JSON null into null.
        2 -> mostRecentAusFindings = TypenameAndRefAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The two flags must be present or !! throws, while mostRecentAusFindings may stay null,
    // either from an explicit null or from a missing key.
    return Loan(
        canRequestDuFindings = canRequestDuFindings!!,
        newDuFindingsAvailable = newDuFindingsAvailable!!,
        mostRecentAusFindings = mostRecentAusFindings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan) {
    writer.name("can_request_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.name("new_du_findings_available")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.newDuFindingsAvailable)
    writer.name("most_recent_aus_findings")
    TypenameAndRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.mostRecentAusFindings)
    }
}
