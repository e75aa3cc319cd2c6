/*
 * Serializes the variables of BottomSheetLoanQuery, whose single variable is guid, and refuses to
 * read them back.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

internal object OptionalGuidInputAdapter : Adapter<BottomSheetLoanQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery {
        // Variables are only sent and never parsed, so reading always throws an
        // IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanQuery) {
        // Only variables that were explicitly set are written
        when (val guid = value.guid) {
            is A3.D_2.c_2 -> {
                // This branch is reached only when guid is an A3.D_2.c_2. Any other value writes
                // nothing, so the guid key is left out of the output entirely.
                writer.name("guid")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, guid)
            }
            else -> {}
        }
    }
}
