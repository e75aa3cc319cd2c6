/*
 * Converts RefreshVOIEMutation.VerificationVoieRefreshReport, which holds one Boolean success, to
 * and from its response form.
 */
package app.graphql.adapter

import app.graphql.RefreshVOIEMutation

object SuccessAdapter : A3.b_2<RefreshVOIEMutation.VerificationVoieRefreshReport> {
  private val RESPONSE_NAMES = listOf("success")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): RefreshVOIEMutation.VerificationVoieRefreshReport {
    var success: Boolean? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> success = A3.d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // success!! throws NullPointerException if the response lacked the flag, so a report is never
    // built with a null outcome.
    return RefreshVOIEMutation.VerificationVoieRefreshReport(
      success = success!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: RefreshVOIEMutation.VerificationVoieRefreshReport
  ) {
    writer.n1("success")
    A3.d_2.f.a(writer, customScalarAdapters, value.success)
  }
}
