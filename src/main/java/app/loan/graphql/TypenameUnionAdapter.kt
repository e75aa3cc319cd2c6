/*
 * Converts a VOIEOrderFragment.Report in two passes over one JSON object. The first pass reads
 * __typename, then the reader is rewound so ReportEmployersAdapter can parse the same object into
 * vOIEReportFragment.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameUnionAdapter: Adapter<VOIEOrderFragment.Report> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEOrderFragment.Report {
    var typename: String? = null
    while (true) {
      // Only index 0 is handled here; any other selectName result ends this first pass.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields.
    reader.rewind()
    val vOIEReportFragment = ReportEmployersAdapter.fromJson(reader, customScalarAdapters)
    return VOIEOrderFragment.Report(
      __typename = typename!!,
      vOIEReportFragment = vOIEReportFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      VOIEOrderFragment.Report) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // ReportEmployersAdapter writes its fields into the same object beside __typename, so no
    // nested key is written for the fragment.
    ReportEmployersAdapter.toJson(writer, customScalarAdapters, value.vOIEReportFragment)}

  private val FIELD_NAMES: List<String> = listOf("__typename")

  const val VERSION: Int = 8
}
