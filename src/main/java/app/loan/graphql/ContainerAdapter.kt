/*
 * Reads and writes a credit report object that always carries one fragment. fromJson takes
 * __typename, rewinds to the object's start and reads the whole object again through
 * IdUpdatedAtAdapter, with no type check. writeValue writes __typename and then that fragment into
 * the object the caller opened.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContainerAdapter : Adapter<BottomSheetLoanFragment.CreditReport> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.CreditReport {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // This rewind is needed because the typename pass has already consumed the start of the
        // object.
        reader.rewind()
        val creditReportBottomSheetFragment = IdUpdatedAtAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws NullPointerException here, after the fragment has already
        // been read.
        return BottomSheetLoanFragment.CreditReport(
            __typename = typename!!,
            creditReportBottomSheetFragment = creditReportBottomSheetFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.CreditReport) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.CreditReport) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        IdUpdatedAtAdapter.toJson(writer, customScalarAdapters, value.creditReportBottomSheetFragment)
    }
}
