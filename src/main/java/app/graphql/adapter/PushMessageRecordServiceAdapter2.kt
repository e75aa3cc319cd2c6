/*
 * Reads and writes PushMessageRecordsQuery.User, whose only field comes from
 * TypenameWithTwoFragmentsAdapter through d_2.c with true. Unlike the other output adapters here,
 * the field has no d_2.b around it and is required.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.PushMessageRecordsQuery

object PushMessageRecordServiceAdapter2: b_2<PushMessageRecordsQuery.User> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
          PushMessageRecordsQuery.User {
    var pushMessageRecordService: PushMessageRecordsQuery.Push_message_record_service? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> pushMessageRecordService =
                d_2.c(TypenameWithTwoFragmentsAdapter, true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return PushMessageRecordsQuery.User(
      push_message_record_service = pushMessageRecordService!!
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: PushMessageRecordsQuery.User
  ) {
    writer.n1("push_message_record_service")
    d_2.c(TypenameWithTwoFragmentsAdapter, true).a(writer, customScalarAdapters, value.push_message_record_service)
  }

  private val RESPONSE_NAMES: List<String> = listOf("push_message_record_service")
}
