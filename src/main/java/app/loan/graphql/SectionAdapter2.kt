/*
 * Converts ContextGroupFragment, a required title plus a required list of rows, to and from the
 * name and value pairs of an already open JSON object, with each row delegated to
 * ComponentAdapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SectionAdapter2 : Adapter<ContextGroupFragment> {
  private val FIELD_NAMES = listOf(
    "title",
    "rows"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContextGroupFragment {
    var title: String? = null
    var rows: List<ContextGroupFragment.Row>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // Rows use obj(ComponentAdapter, true) with a non-null element adapter, so there is no
        // filterNotNull step; toJson uses the same wrapping.
        1 -> rows =
            Adapters.list(Adapters.obj(ComponentAdapter, true)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // Both values are forced with !!, so an object missing title or rows throws
    // NullPointerException.
    return ContextGroupFragment(
      title = title!!,
      rows = rows!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContextGroupFragment
  ) {
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("rows")
    Adapters.list(Adapters.obj(ComponentAdapter, true)).toJson(writer, customScalarAdapters, value.rows)
  }

  const val VERSION: Int = 8
}
