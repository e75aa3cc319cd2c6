/*
 * Writes the four optional string arguments of ValvoRioQuery (loanGuid, loanAppGuid, appUserGuid
 * and folderGuid) into JSON; reading is not supported. Each field is an Optional, and only the
 * fields that are Present produce a key.
 */
package app.graphql.adapter

import app.graphql.ValvoRioQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [ValvoRioQuery].
 */
object LoanFilterInputAdapter2 : Adapter<ValvoRioQuery> {
    /**
     * Always throws IllegalStateException, because this type exists only on the write side.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioQuery) {
        // An Absent value writes nothing at all, while Present(null) writes the key with a JSON
        // null. For example, when only loanGuid is set, the output is an object with a single key.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.appUserGuid)
        }
        if (value.folderGuid is Optional.Present) {
            writer.name("folderGuid")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.folderGuid)
        }
    }
}
