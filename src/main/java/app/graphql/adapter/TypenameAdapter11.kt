/*
 * Reads a VerificationOrder in two passes over the same JSON object. The first pass picks out only
 * __typename; then the reader is rewound and AccountReportAdapter reads the whole object into
 * voaFields. toJson writes __typename and then lets AccountReportAdapter add its keys to the same
 * object rather than a nested one.
 */
package app.graphql.adapter

import app.loan.graphql.AccountReportAdapter
import app.graphql.GetVerificationOrderReportJsonQuery.VerificationOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter11 : Adapter<VerificationOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrder {
        var typename: kotlin.String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        // rewind needs a reader that can return to the start of the object, such as the buffered
        // reader created by obj(true). __typename must also be present, or typename!! below
        // throws.
        val voaFields = AccountReportAdapter.fromJson(reader, customScalarAdapters)

        return VerificationOrder(
            __typename = typename!!,
            voaFields = voaFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerificationOrder) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AccountReportAdapter.toJson(writer, customScalarAdapters, value.voaFields)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
