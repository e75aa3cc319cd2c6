/*
 * Writes the variables of MarkPushMessageRecordsAsReadMutation: ids always, then markAsRead,
 * loanGuid and loanAppGuid, each only when its value is a D_2.c_2.
 */
package app.graphql.adapter

import A3.D_2
import A3.d_2
import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object MarkAsReadInputAdapter {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation) {
    writer.name("ids")
    d_2.a(d_2.i).toJson(writer, customScalarAdapters, value.ids)
    // When markAsRead is not a D_2.c_2, neither the name nor a value is written, so the key is
    // absent from the output rather than null.
    if (value.markAsRead is D_2.c_2) {
      writer.name("markAsRead")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.markAsRead)
    }
    if (value.loanGuid is D_2.c_2) {
      writer.name("loanGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is D_2.c_2) {
      writer.name("loanAppGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
