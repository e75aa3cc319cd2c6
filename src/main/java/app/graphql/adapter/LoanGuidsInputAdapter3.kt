/*
 * Serializes the variables of the push message record metadata query. Both fields are optional, so
 * the written object holds zero, one or two keys, and reading throws.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import A3.present
import E3.JsonReader
import E3.JsonWriter
import app.graphql.PushMessageRecordMetaDataQuery

object LoanGuidsInputAdapter3 : Adapter<PushMessageRecordMetaDataQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PushMessageRecordMetaDataQuery {
        // Reading fails immediately with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordMetaDataQuery
    ) {
        // loanGuid and loanAppGuid are checked independently. With both Absent the object is
        // empty, and a Present null is written as an explicit JSON null.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                value.loanGuid
            )
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                value.loanAppGuid
            )
        }
    }
}
