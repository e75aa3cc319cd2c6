/*
 * Reads and writes ObProductSearchMutation.Error as a __typename string plus an obError fragment
 * handled by TaskMessageAdapter. b first loops over reader.X0 to pick up __typename, then calls
 * reader.S and hands the same reader to TaskMessageAdapter.fromJson. a writes __typename and then
 * delegates to TaskMessageAdapter.toJson.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ObProductSearchMutation
import app.loan.graphql.TaskMessageAdapter

object TypedAccountAdapter: b_2<ObProductSearchMutation.Error> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
          ObProductSearchMutation.Error {
    var __typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // The order is fixed: the __typename loop first, then reader.S, then the fragment read from
    // the same reader.
    reader.S()
    val obError = TaskMessageAdapter.fromJson(reader, customScalarAdapters)
    return ObProductSearchMutation.Error(
      __typename = __typename!!,
      obError = obError
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ObProductSearchMutation.Error
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)

    TaskMessageAdapter.toJson(writer, customScalarAdapters, value.obError)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
