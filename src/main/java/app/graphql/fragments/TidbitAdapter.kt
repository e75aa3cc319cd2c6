/*
 * Reads and writes a tidbit object made of four required strings: __typename, key, value and size,
 * written in that order.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TidbitAdapter : Adapter<TidbitFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "key", "value", "size")

  /**
   * Each listed name fills its local variable, and any result other than 0 to 3 ends the loop.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TidbitFragment {
    var typename: String? = null
    var key: String? = null
    var value: String? = null
    var size: String? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> size = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any of the four fields missing from the JSON throws NullPointerException here, checked in
    // the order __typename, key, value, size.
    typename!!
    key!!
    value!!
    size!!
    return TidbitFragment(typename, key, value, size)
  }

  /**
   * Inside toJson the parameter named value holds the whole fragment, so value.value is the
   * tidbit's value field.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TidbitFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("size")
    StringAdapter.toJson(writer, customScalarAdapters, value.size)
  }
}
