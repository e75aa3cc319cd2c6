package app.graphql.adapter

import app.graphql.LoanAppButtonQuery.AppUser
import app.graphql.LoanAppButtonQuery.BorrowerActionButton
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * App user from LoanAppButtonQuery, carrying only borrower_action_button.
 */
object BorrowerActionButtonAdapter: Adapter<AppUser> {
  private val RESPONSE_NAMES = listOf(
    "borrower_action_button"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUser {
    var borrowerActionButton: BorrowerActionButton? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // LoanAppNoticeAdapter decodes the button object; a null or missing value gives a null
        // button.
        0 -> borrowerActionButton =
          LoanAppNoticeAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }
    return AppUser(
      borrowerActionButton = borrowerActionButton
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUser
  ) {
    // Always written, as JSON null when there is no button.
    writer.name("borrower_action_button")
    LoanAppNoticeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.borrowerActionButton)
      }
    }
