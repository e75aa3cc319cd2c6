/*
 * Converts an object of two integer counts and an optional subtitle to PushMessageMetaData and
 * back. The integers go through d_2.b and the subtitle through d_2.i, the same pairing
 * ProgressAdapter2 and PropertyDetailsAdapter use for Int and String fields.
 */
package app.loan.graphql

public object UnreadCountsAdapter : A3.b_2<PushMessageMetaData> {
  private val RESPONSE_NAMES: List<String> = listOf("unread_count", "total_count", "subtitle")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PushMessageMetaData {
    var unreadCount: Int? = null
    var totalCount: Int? = null
    var subtitle: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> unreadCount = A3.d_2.b.b(reader, customScalarAdapters)
        1 -> totalCount = A3.d_2.b.b(reader, customScalarAdapters)
        2 -> subtitle = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // unread_count and total_count are mandatory through !!, while subtitle may stay null. For
    // example, input holding only unread_count 3 and a subtitle fails with NullPointerException,
    // because totalCount is still null.
    return PushMessageMetaData(
      unreadCount = unreadCount!!,
      totalCount = totalCount!!,
      subtitle = subtitle
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: PushMessageMetaData,
  ) {
    // All three keys are written unconditionally, so subtitle is emitted even when it is null.
    writer.n1("unread_count")
    A3.d_2.b.a(writer, customScalarAdapters, value.unreadCount)
    writer.n1("total_count")
    A3.d_2.b.a(writer, customScalarAdapters, value.totalCount)
    writer.n1("subtitle")
    A3.d_2.i.a(writer, customScalarAdapters, value.subtitle)
  }
}
