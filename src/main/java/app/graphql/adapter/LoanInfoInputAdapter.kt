/*
 * Writes the two optional loan identifiers of BrameTorStateQuery as variables and throws
 * IllegalStateException on any attempt to read them.
 */
package app.graphql.adapter

import app.graphql.BrameTorStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object LoanInfoInputAdapter : Adapter<BrameTorStateQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BrameTorStateQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrameTorStateQuery) {
        // Each key is written only when its value is an A3.D_2.c_2; otherwise that key is omitted.
        // The two checks are independent, so either key, both or neither may appear.
        if (value.loanAppGuid is A3.D_2.c_2) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }

        if (value.loanGuid is A3.D_2.c_2) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
    }
}
