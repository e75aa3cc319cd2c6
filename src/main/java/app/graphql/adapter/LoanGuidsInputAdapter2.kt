/*
 * Writes the two optional variables of SendCreditAuthReminderMutation, loanGuid and loanAppGuid,
 * each only when it is Optional.Present, and throws on any attempt to decode. An Absent value
 * leaves its key out entirely, so the output holds zero, one or both keys. For example, an Absent
 * loanGuid with a Present loanAppGuid writes only loanAppGuid.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import A3.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.SendCreditAuthReminderMutation

object LoanGuidsInputAdapter2 : Adapter<SendCreditAuthReminderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendCreditAuthReminderMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendCreditAuthReminderMutation
  ) {
    // The Present check comes before writer.name, so no key is left without a value when loanGuid
    // is Absent.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    // This check is independent of the one for loanGuid, so both keys may be written.
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
