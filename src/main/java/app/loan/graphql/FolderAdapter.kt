/*
 * Maps a loan document folder between JSON and OnLoanDocFolder, which has one required id and six
 * optional strings. fromJson loops over names and sends each matched index to StringAdapter for
 * folderGuid, or to NullableStringAdapter for the rest, then builds the object after the loop
 * exits. toJson emits the seven names in FIELD_NAMES order. Neither method opens or closes the
 * JSON object, so the reader must already be inside it and the writer's caller must wrap the
 * output.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FolderAdapter : Adapter<LoanDetailsLoanDocFolderFragment.OnLoanDocFolder> {
  /**
   * JSON names must match these spellings exactly, including the mix of camelCase and snake_case.
   * For example, status_message selects index 3 and fills statusMessage.
   */
  private val FIELD_NAMES: List<String> = listOf("folderGuid", "folderName", "folderStatus", "status_message", "owning_loan_guid", "owning_user_loan_app_guid", "owning_app_user_guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsLoanDocFolderFragment.OnLoanDocFolder {
    var folderGuid: String? = null
    var folderName: String? = null
    var folderStatus: String? = null
    var statusMessage: String? = null
    var owningLoanGuid: String? = null
    var owningUserLoanAppGuid: String? = null
    var owningAppUserGuid: String? = null
    // A repeated name overwrites the earlier value, so the last occurrence wins.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> folderGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> folderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> folderStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		3 -> statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> owningLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> owningUserLoanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> owningAppUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only folderGuid is forced with !!. An object without it throws NullPointerException, while
    // missing optional fields just stay null.
    return LoanDetailsLoanDocFolderFragment.OnLoanDocFolder(
      folderGuid = folderGuid!!,
      folderName = folderName,
      folderStatus = folderStatus,
	  status_message = statusMessage,
      owning_loan_guid = owningLoanGuid,
      owning_user_loan_app_guid = owningUserLoanAppGuid,
      owning_app_user_guid = owningAppUserGuid,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsLoanDocFolderFragment.OnLoanDocFolder,
  ) {
    writer.name("folderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.folderGuid)
    writer.name("folderName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderName)
    writer.name("folderStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderStatus)
	writer.name("status_message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status_message)
    writer.name("owning_loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owning_loan_guid)
    writer.name("owning_user_loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owning_user_loan_app_guid)
    writer.name("owning_app_user_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owning_app_user_guid)
  }
}
