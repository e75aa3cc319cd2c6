/*
 * Reads and writes App_user, whose single field borrower_action_button is a nested object
 * delegated to LoanAppNoticeAdapter through obj().nullable(). A JSON null therefore maps to a null
 * property, and back again.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery.App_user
import app.graphql.LoanAppButtonQuery.Borrower_action_button
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BorrowerActionButtonAdapter: Adapter<App_user> {
  private val RESPONSE_NAMES = listOf(
    "borrower_action_button"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): App_user {
    var borrowerActionButton: Borrower_action_button? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() lets the nested adapter read the field's own object. nullable() accepts a JSON
        // null and leaves borrowerActionButton null, which is also its value when the field is
        // absent.
        0 -> borrowerActionButton =
          LoanAppNoticeAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }
    return App_user(
      borrower_action_button = borrowerActionButton
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: App_user
  ) {
    writer.name("borrower_action_button")
    LoanAppNoticeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.borrower_action_button)
      }
    }
