/*
 * Serializes the variables of CreateLanleVanMutation to JSON. fromJson throws because the type is
 * input only. taskName is the only field written on every call. The other seven fields are each
 * guarded by an Optional.Present check, so unset variables leave their names out of the request.
 */
package app.graphql.adapter

import app.graphql.CreateLanleVanMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaskInputAdapter: Adapter<CreateLanleVanMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLanleVanMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLanleVanMutation) {
    // The order of these blocks sets the field order in the output. With loanGuid absent, the
    // object starts at taskName.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
    }

    writer.name("taskName")
    // taskName is not Optional and uses the non-null string adapter, so a value is always
    // required.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.taskName)

    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.appUserGuid)
    }

    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
    }

    if (value.borrowerID is Optional.Present) {
      writer.name("borrowerID")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.borrowerID)
    }

    if (value.eventMessage is Optional.Present) {
      writer.name("eventMessage")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.eventMessage)
    }

    // The two flags use the nullable boolean adapter. A Present false still writes the sendEmail
    // name and passes the value on, which is different from leaving the flag out.
    if (value.sendEmail is Optional.Present) {
      writer.name("sendEmail")
      Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.sendEmail)
    }

    if (value.sendNotification is Optional.Present) {
      writer.name("sendNotification")
      Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.sendNotification)
    }
  }
}
