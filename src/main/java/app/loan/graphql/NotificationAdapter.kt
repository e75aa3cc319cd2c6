/*
 * Parses a push notification record, PushMessageRecordDetails, from a JSON object and writes it
 * back. fromJson keeps one nullable local per key, fills them in whatever order the keys arrive,
 * then checks the required ones while building the record. Two fields go through other adapters:
 * created_at through the date-time custom scalar adapter taken from customScalarAdapters, and
 * from_user through ContactInfoAdapter. toJson emits all eleven keys in NOTIFICATION_KEYS order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.model.DateTimeScalars
import java.util.Date

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object NotificationAdapter : Adapter<PushMessageRecordDetails> {
  /**
   * Key positions 0 to 10 match the when branches in fromJson. The names mix snake_case and
   * camelCase, and each must match the JSON key exactly.
   */
  private val NOTIFICATION_KEYS: List<String> = listOf("id", "effective_title", "message",
      "action_type", "detail", "marked_as_read", "created_at", "from_user", "loanGuid",
      "loanAppGuid", "contextTitle")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushMessageRecordDetails {
    var id: String? = null
    var effectiveTitle: String? = null
    var message: String? = null
    var actionType: String? = null
    var detail: String? = null
    var markedAsRead: Boolean? = null
    var createdAt: Date? = null
    var fromUser: PushMessageRecordDetails.From_user? = null
    var loanGuid: String? = null
    var loanAppGuid: String? = null
    var contextTitle: String? = null
    do {
      // A key outside the list ends the loop, and any optional key that never appeared stays null.
      when (reader.selectName(NOTIFICATION_KEYS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> effectiveTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> actionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> markedAsRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up by DateTimeScalars.type on every read, so
        // customScalarAdapters must carry an adapter for that type.
        6 -> createdAt =
            customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader,
            customScalarAdapters)
        // obj() opens and closes the nested sender object around ContactInfoAdapter, and
        // nullable() lets from_user be JSON null.
        7 -> fromUser =
            ContactInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> contextTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // Five fields are required: id, effective_title, message, marked_as_read and created_at. If
    // any of them is missing, its !! throws a NullPointerException; for example, a record lacking
    // marked_as_read fails even when every string field is present.
    return PushMessageRecordDetails(
      id = id!!,
      effective_title = effectiveTitle!!,
      message = message!!,
      action_type = actionType,
      detail = detail,
      marked_as_read = markedAsRead!!,
      created_at = createdAt!!,
      from_user = fromUser,
      loanGuid = loanGuid,
      loanAppGuid = loanAppGuid,
      contextTitle = contextTitle
    )
  }

  /**
   * Writes keys in the same order as NOTIFICATION_KEYS, writing nulls out rather than skipping
   * them.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PushMessageRecordDetails,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("effective_title")
    StringAdapter.toJson(writer, customScalarAdapters, value.effective_title)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("action_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.action_type)
    writer.name("detail")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
    writer.name("marked_as_read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.marked_as_read)
    writer.name("created_at")
    // Uses the same looked-up adapter as fromJson, so a date written here goes through the same
    // conversion when it is read back.
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters,
        value.created_at)
    writer.name("from_user")
    ContactInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.from_user)
    writer.name("loanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("contextTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contextTitle)
  }
}
