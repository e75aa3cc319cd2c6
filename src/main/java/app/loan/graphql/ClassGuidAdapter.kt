/*
 * Reads and writes an activity actor with two string fields, class_name and guid. b fills them by
 * FIELD_NAMES index in whatever order they arrive, and a writes them back under the same keys.
 */
package app.loan.graphql

object ClassGuidAdapter : A3.b_2<CompleteActivityDetails.ActivityActor> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      CompleteActivityDetails.ActivityActor {
    var className: String? = null

    var guid: String? = null

    loop@ while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> className = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Both fields are required. A key that never arrived is still null here, and the !! throws a
    // NullPointerException.
    return CompleteActivityDetails.ActivityActor(
        class_name = className!!,
        guid = guid!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: CompleteActivityDetails.ActivityActor
  ) {
    writer.n1("class_name")
    A3.d_2.a.a(writer, customScalarAdapters, value.class_name)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
  }

  private val FIELD_NAMES: List<String> = listOf("class_name", "guid")
}
