/*
 * Converts CreateLiabilityPropertyMutation.CreateLiabilityPropertyResult, a result that holds a
 * single required success flag read and written through d_2.f.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.CreateLiabilityPropertyMutation

object SuccessAdapter8 : b_2<CreateLiabilityPropertyMutation.CreateLiabilityPropertyResult> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      CreateLiabilityPropertyMutation.CreateLiabilityPropertyResult {
    var _success: Boolean? = null
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> _success = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateLiabilityPropertyMutation.CreateLiabilityPropertyResult(
      success = _success!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: CreateLiabilityPropertyMutation.CreateLiabilityPropertyResult
  ) {
    writer.n1("success")
    d_2.f.a(writer, customScalarAdapters, value.success)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "success"
  )
}
