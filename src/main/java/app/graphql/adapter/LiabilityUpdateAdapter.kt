/*
 * Converts the update-liability mutation result between the reader and writer: a required success
 * flag and an optional updatedLiability object handled by TypenameAdapter7. Keys may arrive in any
 * order while reading, and writing emits success before updatedLiability.
 */
package app.graphql.adapter

import app.graphql.UpdateLiabilityMutation

public object LiabilityUpdateAdapter : A3.b_2<UpdateLiabilityMutation.UpdateLiability> {
  private val FIELD_NAMES: List<String> = listOf("success", "updatedLiability")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      UpdateLiabilityMutation.UpdateLiability {
    var success: Boolean? = null
    var updatedLiability: UpdateLiabilityMutation.UpdatedLiability? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> success = A3.d_2.f.b(reader, customScalarAdapters)
        1 -> updatedLiability = A3.d_2.b(A3.d_2.c(TypenameAdapter7, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateLiabilityMutation.UpdateLiability(
    success = success!!,
    updatedLiability = updatedLiability
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: UpdateLiabilityMutation.UpdateLiability
  ) {
    writer.n1("success")
    A3.d_2.f.a(writer, customScalarAdapters, value.success)

    writer.n1("updatedLiability")
    A3.d_2.b(A3.d_2.c(TypenameAdapter7, true)).a(writer, customScalarAdapters, value.updatedLiability)
  }
}
