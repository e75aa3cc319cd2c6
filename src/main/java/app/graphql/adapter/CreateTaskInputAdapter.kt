/*
 * Serializes the variables of CreateLanleVanWithDescriptionMutation into JSON and refuses to read
 * them back. taskName is written on every call. Each of the five Optional fields is written only
 * when it is Optional.Present: an Absent field leaves its key out entirely, while a Present field
 * still writes its key even when the wrapped value is null.
 */
package app.graphql.adapter

import app.graphql.CreateLanleVanWithDescriptionMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional

object CreateTaskInputAdapter : Adapter<CreateLanleVanWithDescriptionMutation> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateLanleVanWithDescriptionMutation
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateLanleVanWithDescriptionMutation {
    // Decoding is not supported here. Every call throws IllegalStateException, so this adapter can
    // only be used through toJson.
    throw IllegalStateException("Input type used in output position")
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateLanleVanWithDescriptionMutation
  ) {
    // Leaving the key out for Absent, rather than writing null, keeps an unset variable distinct
    // from one explicitly set to null in the GraphQL request.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.loanGuid)
    }
    // taskName is a plain String with no Optional wrapper, so its key is always present in the
    // output.
    writer.name("taskName")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.taskName)
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.loanAppGuid)
    }
    if (value.borrowerID is Optional.Present) {
      writer.name("borrowerID")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.borrowerID)
    }
    if (value.taskDescription is Optional.Present) {
      writer.name("taskDescription")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.taskDescription)
    }
  }
}
