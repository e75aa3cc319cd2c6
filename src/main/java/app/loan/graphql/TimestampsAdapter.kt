/*
 * Reads and writes the three timestamps of a disclosure assignment (completed_at, started_at and
 * created_at), each as a java.util.Date. Both directions take the Date adapter from
 * customScalarAdapters.g for DateTimeScalars.type and pass it through A3.d_2.b. Date parsing and
 * formatting therefore depend entirely on what customScalarAdapters holds.
 */
package app.loan.graphql

import loan.model.DateTimeScalars

object TimestampsAdapter : A3.b_2<SylaVio.DisclosureAssignment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      SylaVio.DisclosureAssignment {
    var completedAt: java.util.Date? = null

    var startedAt: java.util.Date? = null

    var createdAt: java.util.Date? = null

    loop@ while (true) {
      when (reader.X0(FIELD_NAMES)) {
        // The Date adapter is looked up again for each field read rather than once per call, and
        // all three cases build it the same way.
        0 ->
            completedAt = A3.d_2.b(customScalarAdapters.g<java.util.Date>(DateTimeScalars.type)).b(reader,
                customScalarAdapters)
        1 ->
            startedAt = A3.d_2.b(customScalarAdapters.g<java.util.Date>(DateTimeScalars.type)).b(reader,
                customScalarAdapters)
        2 ->
            createdAt = A3.d_2.b(customScalarAdapters.g<java.util.Date>(DateTimeScalars.type)).b(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }

    // No timestamp is required; a key that never arrived leaves its value null.
    return SylaVio.DisclosureAssignment(
        completed_at = completedAt,
        started_at = startedAt,
        created_at = createdAt
    )
  }

  /**
   * Writes all three keys in a fixed order, whether or not their values are null, rebuilding the
   * same Date adapter before each value.
   */
  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: SylaVio.DisclosureAssignment
  ) {
    writer.n1("completed_at")
    A3.d_2.b(customScalarAdapters.g<java.util.Date>(DateTimeScalars.type)).a(writer,
        customScalarAdapters, value.completed_at)
    writer.n1("started_at")
    A3.d_2.b(customScalarAdapters.g<java.util.Date>(DateTimeScalars.type)).a(writer,
        customScalarAdapters, value.started_at)
    writer.n1("created_at")
    A3.d_2.b(customScalarAdapters.g<java.util.Date>(DateTimeScalars.type)).a(writer,
        customScalarAdapters, value.created_at)
  }

  private val FIELD_NAMES: List<String> = listOf("completed_at", "started_at", "created_at")
}
