package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps SylaVio.CoBorrower. This adapter reads "__typename", then AppUserAdapter reads the
 * whole object again for the fragment.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object TypenameContentAdapter : Adapter<SylaVio.CoBorrower> {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SylaVio.CoBorrower {
    var typename: String? = null
    do {
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // Go back to the start of the object so the fragment adapter reads it whole
    reader.rewind()
    // This second read only works on a reader that can rewind. A missing "__typename" is only
    // caught later, at typename!!.
    val appUserFragment =
        AppUserAdapter.fromJson(reader, customScalarAdapters)
    return SylaVio.CoBorrower(
      __typename = typename!!,
      borrowerOverview = appUserFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SylaVio.CoBorrower,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow "__typename" inside the same object.
    AppUserAdapter.toJson(writer, customScalarAdapters, value.borrowerOverview)
  }
}
