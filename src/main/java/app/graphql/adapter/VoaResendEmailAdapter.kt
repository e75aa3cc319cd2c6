/*
 * Converts VoaResendEmailMutation.Data, passing its voa_resend_email object to
 * SuccessResultAdapter3 for both reading and writing.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.VoaResendEmailMutation

object VoaResendEmailAdapter : b_2<VoaResendEmailMutation.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      VoaResendEmailMutation.Data {
    var _voaResendEmail: VoaResendEmailMutation.Voa_resend_email? = null
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // A missing voa_resend_email key leaves the property null. The loop stops at the first
        // result other than 0.
        0 -> _voaResendEmail = d_2.b(d_2.d(SuccessResultAdapter3,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return VoaResendEmailMutation.Data(
      voa_resend_email = _voaResendEmail
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: VoaResendEmailMutation.Data
  ) {
    writer.n1("voa_resend_email")
    d_2.b(d_2.d(SuccessResultAdapter3,
        false)).a(writer, customScalarAdapters, value.voa_resend_email)
  }

  /**
   * Keep this list in step with the key written in a, since b matches input only against these
   * names.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "voa_resend_email"
  )
}
