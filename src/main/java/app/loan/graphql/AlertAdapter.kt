/*
 * Converts between a JSON object with guid, type and alert_count fields and a
 * LoanDetailLoanSectionFragment. fromJson reads the fields in any order and leaves absent ones
 * null. toJson writes all three back, each as JSON null if unset.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AlertAdapter : Adapter<LoanDetailLoanSectionFragment> {
    /**
     * The index of each name here is the branch number in fromJson, because selectName returns the
     * position in this list of the next field it reads.
     */
    private val RESPONSE_NAMES = listOf(
        "guid",
        "type",
        "alert_count"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailLoanSectionFragment{
        var guid: String? = null
        var type: String? = null
        var alertCount: Int? = null
        // The loop stops once selectName returns anything outside 0–2. For example,
        // {"alert_count":3,"guid":"g"} gives guid "g", type null and alert_count 3.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> alertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoanDetailLoanSectionFragment(
            guid = guid,
            type = type,
            alert_count = alertCount
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailLoanSectionFragment) {
        writer.name("guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("alert_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.alert_count)
    }
}
