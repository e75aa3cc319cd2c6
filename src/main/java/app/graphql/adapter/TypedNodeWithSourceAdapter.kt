/*
 * Converts ObLockRateMutation.Error from a __typename plus the ObError fragment. After reading
 * __typename and calling S on the reader, TaskMessageAdapter.fromJson reads the same object into
 * obError. write emits __typename and then TaskMessageAdapter.toJson output into the same object.
 * __typename is required: a missing one throws at the !! after the fragment is read.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ObLockRateMutation
import app.loan.graphql.ObError
import app.loan.graphql.TaskMessageAdapter

object TypedNodeWithSourceAdapter : b_2<ObLockRateMutation.Error> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      ObLockRateMutation.Error {
    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.S()
    // fromJson here gets the reader only after S, so it runs over the same object that held
    // __typename.
    val fragment: ObError =
        TaskMessageAdapter.fromJson(reader, customScalarAdapters)
    return ObLockRateMutation.Error(
      __typename = __typename!!,
      obError = fragment,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ObLockRateMutation.Error,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ObLockRateMutation.Error,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    TaskMessageAdapter.toJson(writer, customScalarAdapters, value.obError)
  }
}
