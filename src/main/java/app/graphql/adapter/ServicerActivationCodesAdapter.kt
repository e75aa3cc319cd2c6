/*
 * Reads and writes ShareFlowSacSearchQuery.ServicerProfile. Its field servicer_activation_codes is
 * a list handled by IdCodeAdapter inside a chain of d_2 wrappers. b loops over reader.X0 to
 * collect it, and writeValue emits it under the same name with the same chain.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ShareFlowSacSearchQuery

object ServicerActivationCodesAdapter : b_2<ShareFlowSacSearchQuery.ServicerProfile> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_activation_codes")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      ShareFlowSacSearchQuery.ServicerProfile {
    var servicerActivationCodes: List<ShareFlowSacSearchQuery.ServicerActivationCode?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> servicerActivationCodes = d_2.b(d_2.a(d_2.b(d_2.d(IdCodeAdapter, false, 1, null))))
            .b(reader, customScalarAdapters)
        else -> break
      }
    }
    // filterNotNull drops null entries, so [code1, null, code2] becomes [code1, code2]. A null
    // list stays null through the safe call.
    return ShareFlowSacSearchQuery.ServicerProfile(
        servicerActivationCodes = servicerActivationCodes?.filterNotNull()
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ShareFlowSacSearchQuery.ServicerProfile,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ShareFlowSacSearchQuery.ServicerProfile,
  ) {
    writer.n1("servicer_activation_codes")
    d_2.b(d_2.a(d_2.b(d_2.d(IdCodeAdapter, false, 1, null)))).a(writer, customScalarAdapters,
        value.servicerActivationCodes)

  }
}
