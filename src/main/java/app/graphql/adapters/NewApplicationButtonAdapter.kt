/*
 * Reads and writes SettingsQuery.Borrower_web_content_setting, whose only field is the required
 * Boolean hide_new_application_button. ProfileSettingsAdapter uses it for
 * borrower_web_content_setting.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery

object NewApplicationButtonAdapter : b_2<SettingsQuery.Borrower_web_content_setting> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "hide_new_application_button",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SettingsQuery.Borrower_web_content_setting {
    var hideNewApplicationButton: Boolean? = null
    while (true) {
      // Index 0 is the single entry of RESPONSE_NAMES, and any other index ends the loop.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> hideNewApplicationButton = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // If hide_new_application_button was never read, the !! throws NullPointerException.
    return SettingsQuery.Borrower_web_content_setting(
        hide_new_application_button = hideNewApplicationButton!!,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SettingsQuery.Borrower_web_content_setting,
  ) {
    writer.n1("hide_new_application_button")
    d_2.f.a(writer, customScalarAdapters, value.hide_new_application_button)
  }
}
