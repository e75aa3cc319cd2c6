/*
 * Decodes a doc-folder item in two passes over one object. The first pass reads only __typename.
 * If that type matches LoanDocFolder, FolderAdapter then reads the folder fields; otherwise
 * onLoanDocFolder stays null. toJson mirrors this order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object DocFolderItemAdapter : Adapter<LoanDetailsLoanDocFolderFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
     "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsLoanDocFolderFragment {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An object without __typename cannot be classified, so reading stops with
    // IllegalStateException.
    check (_typename != null) {
      "__typename was not found"
    }

    val _loanDocFolder = when {
      possibleTypes("LoanDocFolder").evaluate(customScalarAdapters.adapterContext.variables(),
          _typename, customScalarAdapters.adapterContext, null) -> {
        // Re-read the object from its start for the folder fields
        reader.rewind()
        // Without the rewind, the reader would sit at the end of the object after the first loop,
        // and FolderAdapter would find no fields.
        FolderAdapter.fromJson(reader, customScalarAdapters)
      }
      else -> null
    }

    return LoanDetailsLoanDocFolderFragment(
        _typename!!,
        _loanDocFolder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Folder fields are written flat into the current object rather than under a nested key, at
    // the same level fromJson read them from.
    value.onLoanDocFolder?.let {
      FolderAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
