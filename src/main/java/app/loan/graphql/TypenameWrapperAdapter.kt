/*
 * Reads a LoanDocFolderFragment.LoanDoc by scanning for __typename and then always rewinding, so
 * that LoanDocumentAdapter reads the whole object as the loan document fragment. Writing puts
 * __typename and the fragment's fields into one object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter : Adapter<LoanDocFolderFragment.LoanDoc> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFolderFragment.LoanDoc {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind happens whatever the type name is. A missing __typename is only caught by the !!
    // below, after LoanDocumentAdapter has already run.
    reader.rewind()
    val loanDocFragment = LoanDocumentAdapter.fromJson(reader, customScalarAdapters)

    return LoanDocFolderFragment.LoanDoc(
        __typename = typename!!,

        loanDocFragment = loanDocFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDocFolderFragment.LoanDoc) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDocFolderFragment.LoanDoc) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name is written before writeLoanDocument, so the fragment's output lands in the same
    // object as __typename.
    LoanDocumentAdapter.writeLoanDocument(writer, customScalarAdapters, value.loanDocFragment)
  }

  private val RESPONSE_NAMES : List<String> = listOf("__typename")
}
