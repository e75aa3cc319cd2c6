/*
 * Writes the variables of GetVOIEOrderFormDataQuery, imported here under the alias
 * VoieOrderFormDataQuery; reading them back throws. The two GUIDs are Optional and are written
 * only when present, while borrowerType is always written. The output therefore holds between one
 * and three keys. Only name/value pairs are emitted, inside an object the caller has opened.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present
import app.graphql.GetVOIEOrderFormDataQuery as VoieOrderFormDataQuery
import app.graphql.adapter2.TextScalarAdapter

object BorrowerTypeInputAdapter : Adapter<VoieOrderFormDataQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VoieOrderFormDataQuery,
    ) {
        // An Absent loanGuid writes neither a key nor a value, so the variable is left out rather
        // than sent as null. For example, with loanGuid absent and loanAppGuid present, the keys
        // written are loanAppGuid and borrowerType.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        // borrowerType has no Optional check and is written on every call.
        writer.name("borrowerType")
        TextScalarAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): VoieOrderFormDataQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
