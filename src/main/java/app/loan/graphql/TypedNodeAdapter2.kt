/*
 * Maps AusFinding.Income to and from JSON. Reading takes __typename, then rewinds so
 * ComparisonResultAdapter can parse the category fragment from the same object. Writing puts both
 * parts into one object in that order.
 */
package app.loan.graphql

import app.loan.graphql.AusFinding.Income
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedNodeAdapter2 : Adapter<Income> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * The reader has to support rewind, as a buffered object reader does. The typename loop consumes
   * the object first, and ComparisonResultAdapter starts over from its first key.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Income {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object, so the reader starts over
    val _incomeFragment = ComparisonResultAdapter.fromJson(reader.apply { rewind() }, customScalarAdapters)

    // A missing __typename makes !! throw a NullPointerException.
    return Income(
      __typename = _typename!!,
      ausComparableCategoryFragment = _incomeFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Income,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ComparisonResultAdapter.toJson(writer, customScalarAdapters, value.ausComparableCategoryFragment)
  }
}
