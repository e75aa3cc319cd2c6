/*
 * Reads and writes LoanDocFolder as a __typename plus a fragment whose fields share the same JSON
 * object. BorrowerDocumentsAdapter handles those fragment fields after the typename pass.
 */
package app.loan.graphql

import app.loan.graphql.FullLoanFragment.LoanDocFolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedWrapperAdapter : Adapter<LoanDocFolder> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFolder {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns to the object's first field, so BorrowerDocumentsAdapter reads from the
    // start, including keys this loop already passed.
    reader.rewind()
    val _loanDocFolderFragment = BorrowerDocumentsAdapter.fromJson(reader, customScalarAdapters)

    return LoanDocFolder(
      typename!!,
      _loanDocFolderFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFolder,
  ) {
    writer.name("__typename")
    // The model property here is typename rather than __typename, though the JSON key written is
    // still __typename.
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    BorrowerDocumentsAdapter.toJson(writer, customScalarAdapters,
      value.loanDocFolderFragment)
  }
}
