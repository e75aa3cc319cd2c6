package app.graphql.adapter

import app.graphql.CreateProspectMutation
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.StringAdapter
import app.graphql.api.list
import app.graphql.api.nullable
import app.graphql.api.obj

object ProspectResultAdapter: Adapter<CreateProspectMutation.CreateProspectPayload> {
  private val responseNames: List<String> = listOf(
  		"prospect",
  		"errors"
  )

  /**
   * A payload may carry a prospect, an errors list, both, or neither. Nothing is required, so no
   * !! appears at construction.
   */
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateProspectMutation.CreateProspectPayload {
    var _prospect: CreateProspectMutation.Prospect? = null
    var _errors: List<String>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // prospect
          _prospect = nullable(obj(ContactInfoAdapter2)).read(reader, customScalarAdapters)
        }

        1-> {
          // errors
          _errors = nullable(list(StringAdapter)).read(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.CreateProspectMutation.CreateProspectPayload(
            prospect = _prospect,
            errors = _errors
    )
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.CreateProspectMutation.CreateProspectPayload
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.CreateProspectMutation.CreateProspectPayload
  ) {
    // Both names are always written, and null values go through the nullable wrappers.
    writer.name("prospect")
    nullable(obj(ContactInfoAdapter2)).write(writer, customScalarAdapters, value.prospect)

    writer.name("errors")
    nullable(list(StringAdapter)).write(writer, customScalarAdapters, value.errors)
  }
}
