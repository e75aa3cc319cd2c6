/*
 * Converts the CreateProspectPayload returned by CreateProspectMutation between JSON and Kotlin.
 * It holds an optional prospect object, parsed by ContactInfoAdapter2, and an optional list of
 * error strings. fromJson fills whichever keys it matches and forces neither field, so a payload
 * with no matching keys yields both fields null. writeValue writes prospect and then errors into
 * the object the caller has opened, using the same adapters as fromJson.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import A3.d_2.list
import A3.d_2.nullable
import A3.d_2.obj

object ProspectResultAdapter: Adapter<CreateProspectMutation.CreateProspectPayload> {
  private val responseNames: List<String> = listOf(
  		"prospect",
  		"errors"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateProspectMutation.CreateProspectPayload {
    var _prospect: CreateProspectMutation.Prospect? = null
    var _errors: List<String>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // prospect
          _prospect = nullable(obj(ContactInfoAdapter2)).fromJson(reader, customScalarAdapters)
        }

        1-> {
          // errors
          _errors = nullable(list(StringAdapter)).fromJson(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.CreateProspectMutation.CreateProspectPayload(
            prospect = _prospect,
            errors = _errors
    )
  }

  override fun toJson(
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
    writer.name("prospect")
    nullable(obj(ContactInfoAdapter2)).toJson(writer, customScalarAdapters, value.prospect)

    writer.name("errors")
    nullable(list(StringAdapter)).toJson(writer, customScalarAdapters, value.errors as List<String>?)
  }
}
