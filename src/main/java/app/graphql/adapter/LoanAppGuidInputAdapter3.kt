/*
 * Serializes the variables of LoanAppDynamicLettersQuery as the single key "loanAppGuid". This
 * adapter is write-only.
 */
package app.graphql.adapter

import app.graphql.LoanAppDynamicLettersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoanAppGuidInputAdapter3 : Adapter<LoanAppDynamicLettersQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppDynamicLettersQuery {
      // Reading is not supported: any call throws IllegalStateException before touching the
      // reader.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppDynamicLettersQuery) {
        writer.name("loanAppGuid")
        // StringAdapter has no nullable wrapper here, so the guid is written as a plain string.
        StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
}
