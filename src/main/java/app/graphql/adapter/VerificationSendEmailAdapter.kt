/*
 * Maps the single verificationVoieSendConnectEmail key of the reminder mutation's response between
 * reader, object and writer.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.SendReminderEmailVOIEMutation

/**
 * This is the data root of SendReminderEmailVOIEMutation. The payload is read and written through
 * SuccessAdapter9.
 */
object VerificationSendEmailAdapter : b_2<SendReminderEmailVOIEMutation.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      SendReminderEmailVOIEMutation.Data {
    var _verificationVoieSendConnectEmail:
        SendReminderEmailVOIEMutation.VerificationVoieSendConnectEmail? = null
    while(true) {
      // Only index 0 is handled, and any other result ends the loop. If the key is missing,
      // verificationVoieSendConnectEmail stays null and Data is still built.
      when (reader.X0(FIELD_NAMES)) {
        0 -> _verificationVoieSendConnectEmail =
            d_2.b(d_2.d(SuccessAdapter9,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return SendReminderEmailVOIEMutation.Data(
      verificationVoieSendConnectEmail = _verificationVoieSendConnectEmail
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SendReminderEmailVOIEMutation.Data
  ) {
    // This key must equal the single FIELD_NAMES entry for output from a to be read back by b.
    writer.n1("verificationVoieSendConnectEmail")
    d_2.b(d_2.d(SuccessAdapter9,
        false)).a(writer, customScalarAdapters, value.verificationVoieSendConnectEmail)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "verificationVoieSendConnectEmail"
  )
}
