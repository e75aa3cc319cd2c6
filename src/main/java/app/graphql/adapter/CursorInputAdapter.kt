/*
 * Writes the variables of PushMessageRecordsQuery. cursor, loanGuid and loanAppGuid are each
 * optional and appear in the JSON only when set. Reading them back throws.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

public object CursorInputAdapter : Adapter<PushMessageRecordsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushMessageRecordsQuery {
    // This adapter only writes; parsing a PushMessageRecordsQuery from JSON is rejected with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PushMessageRecordsQuery
  ) {
    // The three checks are independent. With only cursor present, the output holds just the cursor
    // key, and with none present it holds no keys at all.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
