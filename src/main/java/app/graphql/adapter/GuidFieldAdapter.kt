/*
 * Reads and writes CreateLanleVanWithDescriptionMutation.LoanDocFolder, whose only field is guid.
 * b collects it in a loop over reader.X0, and a passes the value to writeValue.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.CreateLanleVanWithDescriptionMutation

object GuidFieldAdapter : b_2<CreateLanleVanWithDescriptionMutation.LoanDocFolder> {
  private val RESPONSE_NAMES: List<String> = listOf("guid")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      CreateLanleVanWithDescriptionMutation.LoanDocFolder {
    var guid: String? = null
    while (true) {
      // Branch 0 lines up with "guid", the only entry of RESPONSE_NAMES. Any other result leaves
      // the loop, after which guid!! throws NullPointerException if nothing was stored.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateLanleVanWithDescriptionMutation.LoanDocFolder(
        guid = guid!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CreateLanleVanWithDescriptionMutation.LoanDocFolder
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CreateLanleVanWithDescriptionMutation.LoanDocFolder
  ) {
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
  }
}
