/*
 * Decodes a LoProfileFragment.EffectiveEhLogo by reading its __typename, then rewinding and
 * reading the same object again through IconNameAdapter into an EhLogosFragment. Unlike
 * LastLoanAdapter, it checks no type condition, so the fragment is read for every typename.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.fragments.LoProfileFragment.EffectiveEhLogo

object UnionWrapperAdapter : Adapter<EffectiveEhLogo> {
  private val RESPONSE_KEYS = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EffectiveEhLogo {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val _ehLogosFragment: EhLogosFragment
    // Re-read the buffered object for the fragment fields
    reader.rewind()
    _ehLogosFragment = IconNameAdapter.fromJson(reader, customScalarAdapters)

    return EffectiveEhLogo(
      __typename = __typename!!,
      ehLogosFragment = _ehLogosFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EffectiveEhLogo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    IconNameAdapter.toJson(writer, customScalarAdapters, value.ehLogosFragment)
  }
}
