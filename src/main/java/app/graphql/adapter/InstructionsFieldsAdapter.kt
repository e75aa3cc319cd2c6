package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.NullableStringAdapter
import app.graphql.api.StringAdapter
import app.graphql.api.list
import app.graphql.api.nullable

/**
 * Maps the "fields"/"instructions" JSON object to OrderVoaFormQuery.Structure and back. Both
 * properties may be null, so a missing name leaves null.
 */
object InstructionsFieldsAdapter: Adapter<OrderVoaFormQuery.Structure> {
  private val responseNames: List<String> = listOf(
  		"fields",
  		"instructions"
  )

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Structure {
    var _fields: List<String>? = null
    var _instructions: String? = null
    while (true) {
      // selectName returns an index into responseNames, so the branch numbers must follow that
      // list's order. Any other result ends the loop.
      when (reader.selectName(responseNames)) {
        0-> {
          // fields
          _fields = nullable(list(StringAdapter)).read(reader, customScalarAdapters)
        }

        1-> {
          // instructions
          _instructions = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.OrderVoaFormQuery.Structure(
            fields = _fields,
            instructions = _instructions
    )
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.OrderVoaFormQuery.Structure
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.OrderVoaFormQuery.Structure
  ) {
    // writeValue never opens an object itself, so the caller must already have one open before
    // these names are written.
    writer.name("fields")
    nullable(list(StringAdapter)).write(writer, customScalarAdapters, value.fields)

    writer.name("instructions")
    NullableStringAdapter.write(writer, customScalarAdapters, value.instructions)
  }
}
