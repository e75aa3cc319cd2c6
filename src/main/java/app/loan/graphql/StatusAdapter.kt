/*
 * Converts a Status to and from three boolean flags, started, rejected and submitted. Each flag is
 * read and written through the same A3.d_2.f adapter, and the flags are written in RESPONSE_NAMES
 * order.
 */
package app.loan.graphql

import app.loan.graphql.LoanAppOverview.Status

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "RemoveRedundantQualifierName")
object StatusAdapter : A3.b_2<Status> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): Status {
    var started: Boolean? = null
    var rejected: Boolean? = null
    var submitted: Boolean? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other value ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> started = A3.d_2.f.b(reader, customScalarAdapters)
        1 -> rejected = A3.d_2.f.b(reader, customScalarAdapters)
        2 -> submitted = A3.d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three flags are mandatory. A response that omits any of them, or sends null, makes !!
    // throw NullPointerException, so a flag is never defaulted to false.
    return Status(
        started = started!!,
        rejected = rejected!!,
        submitted = submitted!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: Status
  ) {
    writer.n1("started")
    A3.d_2.f.a(writer, customScalarAdapters, value.started)
    writer.n1("rejected")
    A3.d_2.f.a(writer, customScalarAdapters, value.rejected)
    writer.n1("submitted")
    A3.d_2.f.a(writer, customScalarAdapters, value.submitted)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "started",
      "rejected",
      "submitted"
  )
}
