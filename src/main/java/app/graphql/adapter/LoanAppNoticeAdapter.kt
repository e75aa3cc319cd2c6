/*
 * Converts the borrower action button of LoanAppButtonQuery between JSON and its model. It has
 * three required fields (title, buttonMessage and startNewLoanApp) and one optional loanAppGuid.
 * fromJson gathers the fields into nullable locals in any order and checks that they are present
 * only when it builds the result. toJson writes all four back in the order of RESPONSE_FIELDS.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanAppNoticeAdapter : Adapter<LoanAppButtonQuery.Borrower_action_button> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "title",
    "buttonMessage",
    "startNewLoanApp",
    "loanAppGuid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery.Borrower_action_button {
    var __title: String? = null
    var __buttonMessage: String? = null
    // This local is a Boolean? even though the field is required, so that a missing value can be
    // caught by the !! below.
    var __startNewLoanApp: Boolean? = null
    var __loanAppGuid: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __buttonMessage = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __startNewLoanApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // This is the only nullable field. A JSON null and an absent key both leave loanAppGuid
        // null.
        3 -> __loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if title, buttonMessage or startNewLoanApp never appeared.
    // loanAppGuid is passed through as it is.
    return LoanAppButtonQuery.Borrower_action_button(
      title = __title!!,
      buttonMessage = __buttonMessage!!,
      startNewLoanApp = __startNewLoanApp!!,
      loanAppGuid = __loanAppGuid
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.Borrower_action_button) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("buttonMessage")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonMessage)
    writer.name("startNewLoanApp")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.startNewLoanApp)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
