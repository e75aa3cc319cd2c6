/*
 * Reads and writes LoanProperty as __typename plus a fragment that AddressAdapter parses from the
 * same JSON object. Unlike a type-checked inline fragment, the fragment is read for every
 * typename.
 */
package app.loan.graphql

import app.loan.graphql.LoanAppUserFragment.LoanProperty
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectTypenameAdapter : Adapter<LoanProperty> {
  private val KEYS: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanProperty {
    var __typename: String? = null
    var loanPropertyFragment: LoanPropertyFragment? = null

    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the start of the same object
    reader.rewind()
    loanPropertyFragment = AddressAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with NullPointerException from !!, after AddressAdapter has
    // already read the object.
    return LoanProperty(
      __typename = __typename!!,
      loanPropertyFragment = loanPropertyFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanProperty,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Both writers share one object, so AddressAdapter's fields follow __typename without a new
    // beginObject.
    AddressAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
  }
}
