/*
 * Converts the data of RefreshVOIEMutation, which has a single optional
 * verificationVoieRefreshReport object, between JSON and RefreshVOIEMutation.Data. The report is
 * delegated to SuccessAdapter inside obj(), which frames the object, and nullable(), which lets a
 * null report through in both directions.
 */
package app.graphql.adapter

import app.graphql.RefreshVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object VerificationRefreshReportAdapter : Adapter<RefreshVOIEMutation.Data> {
  private val responseNames: List<String> = listOf("verificationVoieRefreshReport")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVOIEMutation.Data {
    var verificationVoieRefreshReport: RefreshVOIEMutation.VerificationVoieRefreshReport? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj() without true does not buffer the report object before SuccessAdapter reads it. A
        // missing key leaves the report null.
        0 -> verificationVoieRefreshReport = SuccessAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RefreshVOIEMutation.Data(
      verificationVoieRefreshReport = verificationVoieRefreshReport
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RefreshVOIEMutation.Data) {
    writer.name("verificationVoieRefreshReport")
    SuccessAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieRefreshReport)
  }
}
