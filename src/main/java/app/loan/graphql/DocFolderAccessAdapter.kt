/*
 * Maps a loan's document folder access context, four nullable GUID strings and one required flag,
 * between JSON and LoanDetailsContextFragment.LoanDetailsContext. fromJson collects the fields by
 * index from the names list and builds the value only at the end; toJson writes the five names
 * back in list order as name and value pairs inside the caller's open object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocFolderAccessAdapter : Adapter<LoanDetailsContextFragment.LoanDetailsContext> {
  private val FIELD_NAMES = listOf(
    "appUserGuid",
    "loanGuid",
    "loanAppGuid",
    "loanDocFolderGuid",
    "canUploadDocs"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsContextFragment.LoanDetailsContext {
    var appUserGuid: String? = null
    var loanGuid: String? = null
    var loanAppGuid: String? = null
    var loanDocFolderGuid: String? = null
    var canUploadDocs: Boolean? = null
    while (true) {
      // The branch numbers follow the position of each name in FIELD_NAMES: appUserGuid is 0 and
      // canUploadDocs is 4. Reordering the list without changing the branches moves values into
      // the wrong variables.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> appUserGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanDocFolderGuid = Adapters.NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        // canUploadDocs is the only field here read and written with the non-null BooleanAdapter.
        4 -> canUploadDocs = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If canUploadDocs never appeared, its variable is still null and the !! throws
    // NullPointerException here instead of building a context with no flag.
    return LoanDetailsContextFragment.LoanDetailsContext(
      appUserGuid = appUserGuid,
      loanGuid = loanGuid,
      loanAppGuid = loanAppGuid,
      loanDocFolderGuid = loanDocFolderGuid,
      canUploadDocs = canUploadDocs!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsContextFragment.LoanDetailsContext
  ) {
    writer.name("appUserGuid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
    writer.name("loanGuid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loanAppGuid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("loanDocFolderGuid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderGuid)
    writer.name("canUploadDocs")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.canUploadDocs)
  }

  const val VERSION: Int = 8
}
