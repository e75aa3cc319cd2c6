/*
 * Reads a CardSliderItemsFragment in two passes. The first pass scans the object for __typename;
 * if that type qualifies, the reader rewinds and reads the same object again as a
 * DocumentFolderCardFragment. Writing mirrors this by emitting __typename followed by the
 * fragment's fields in the same object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocumentFolderCardAdapter : Adapter<CardSliderItemsFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CardSliderItemsFragment {
    var __typename: String? = null
    var documentFolderCardFragment: DocumentFolderCardFragment? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without a type name the fragment check cannot run, so a missing __typename fails with
    // IllegalStateException rather than yielding a partial value.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // The fragment is only read when the object is a DocumentFolderCard
    if (possibleTypes("DocumentFolderCard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The first pass has already consumed the fields, so the reader goes back to the object's
      // start before the fragment adapter reads it.
      reader.rewind()
      documentFolderCardFragment = DocumentFolderCardFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    return CardSliderItemsFragment(
        __typename = __typename,

        documentFolderCardFragment = documentFolderCardFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CardSliderItemsFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CardSliderItemsFragment) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // A null fragment, as left by a non-matching type, means nothing is written after __typename.
    if (value.documentFolderCardFragment != null) {
      DocumentFolderCardFragmentAdapter.toJson(writer, customScalarAdapters, value.documentFolderCardFragment)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
