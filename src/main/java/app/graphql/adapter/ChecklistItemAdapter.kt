/*
 * Reads and writes the MobileLoanDocUploadScreen object of MobileLoanDocUploadScreenDataQuery. It
 * has four optional scalar fields, a required can_upload flag and an optional list of loan
 * documents, each of which goes through TypenameNestedAdapter. fromJson stores each field in a
 * local as its key appears, in any order, and builds the object only after the loop ends.
 * writeValue emits the same six keys in the fixed order of RESPONSE_NAMES. Both directions convert
 * dates with the adapter that customScalarAdapters returns for DateTimeScalars.type.
 */
package app.graphql.adapter

import app.graphql.MobileLoanDocUploadScreenDataQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.DateTimeScalars
import java.util.Date

object ChecklistItemAdapter : Adapter<MobileLoanDocUploadScreenDataQuery.MobileLoanDocUploadScreen>
    {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MobileLoanDocUploadScreenDataQuery.MobileLoanDocUploadScreen
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MobileLoanDocUploadScreenDataQuery.MobileLoanDocUploadScreen {
    // Each local stays null for any key the object lacks. Only canUpload is later forced to be
    // non-null.
    var name: String? = null
    var description: String? = null
    var completedAt: Date? = null
    var status: String? = null
    var canUpload: Boolean? = null
    var loanDocs:
        List<MobileLoanDocUploadScreenDataQuery.LoanDoc?>? = null
    while (true) {
      // Keys map to their position in RESPONSE_NAMES. For example, "completed_at" selects 2 and
      // "loan_docs" selects 5. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The date adapter is fetched from customScalarAdapters each time this key is read, so the
        // registered DateTimeScalars adapter decides how the value is parsed.
        2 -> completedAt =
            Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).fromJson(reader,
            customScalarAdapters)
        3 -> status = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> canUpload = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        // loan_docs is a list whose entries may themselves be null, and each entry is decoded by
        // TypenameNestedAdapter. The cast to List<LoanDoc?> is unchecked, so a wrong element
        // type shows up only when an entry is used.
        5 -> loanDocs =
            Adapters.nullable(Adapters.list(Adapters.notNull(Adapters.nullable(TypenameNestedAdapter,
            true)))).fromJson(reader, customScalarAdapters) as
                List<MobileLoanDocUploadScreenDataQuery.LoanDoc?>?
        else -> break
      }
    }
    // canUpload!! throws NullPointerException when the response has no can_upload key.
    // filterNotNull drops null entries, so a list [doc, null] becomes [doc], while a missing
    // loan_docs stays null.
    return MobileLoanDocUploadScreenDataQuery.MobileLoanDocUploadScreen(
        name = name,
        description = description,
        completedAt = completedAt,
        status = status,
        canUpload = canUpload!!,
        loanDocs = loanDocs?.filterNotNull()
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MobileLoanDocUploadScreenDataQuery.MobileLoanDocUploadScreen
  ) {
    // Every key is written in RESPONSE_NAMES order, whether its value is null or not. toJson only
    // forwards here, so the enclosing JSON object must already be open in writer.
    writer.name("name")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("description")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("completed_at")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).toJson(writer,
        customScalarAdapters, value.completedAt)
    writer.name("status")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("can_upload")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.canUpload)
    writer.name("loan_docs")
    Adapters.nullable(Adapters.list(Adapters.notNull(Adapters.nullable(TypenameNestedAdapter,
        true)))).toJson(writer, customScalarAdapters, value.loanDocs)
  }

  /**
   * fromJson's when branches rely on each key's index in this list. Inserting or reordering a name
   * here without changing the branches stores values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("name", "description", "completed_at", "status",
      "can_upload", "loan_docs")
}
