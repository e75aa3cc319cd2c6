/*
 * Converts PushMessageRecordMetaDataQuery.Push_message_record_service by pairing its __typename
 * with the fragment held as pushMessageRecordMetaData. b first loops for __typename, then calls S
 * on the reader and lets UnreadCountsAdapter.b build the fragment from that same object. write
 * emits __typename and then the fragment's own fields into the same object through
 * UnreadCountsAdapter.toJson. The S call must come between the loop and the fragment read.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.PushMessageRecordMetaDataQuery
import app.loan.graphql.PushMessageMetaData as FgtPushMessageDetailsWithDetails
import app.loan.graphql.UnreadCountsAdapter

object TypedNodeAdapter7 : b_2<PushMessageRecordMetaDataQuery.Push_message_record_service> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2): PushMessageRecordMetaDataQuery.Push_message_record_service {
    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.S()
    // The fragment comes from the whole object, not from a nested field, so its fields sit beside
    // __typename in the output.
    val fragment: FgtPushMessageDetailsWithDetails =
        UnreadCountsAdapter.b(reader, customScalarAdapters)
    // __typename!! throws NullPointerException when the name never matched, even though the
    // fragment was already read.
    return PushMessageRecordMetaDataQuery.Push_message_record_service(
      __typename = __typename!!,
      pushMessageRecordMetaData = fragment,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: PushMessageRecordMetaDataQuery.Push_message_record_service,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: PushMessageRecordMetaDataQuery.Push_message_record_service,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    UnreadCountsAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
  }
}
