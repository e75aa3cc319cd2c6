/*
 * Reads and writes a Borrower as a single optional full_name string inside an object that the
 * caller opens and closes.
 */
package app.loan.graphql

import app.loan.graphql.LoanAppSylaVio.Borrower
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FullNameAdapter : Adapter<Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("full_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
        var LoanAppSylaVio_Borrower_fullName: String? = null

        // A missing or null full_name leaves the local null, so an empty object still yields a
        // Borrower whose full_name is null; the loop stops once selectName no longer matches the
        // one listed name.
        loop@ while (true) {
            when (reader.selectName(FullNameAdapter.RESPONSE_NAMES)) {
                0 -> LoanAppSylaVio_Borrower_fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Borrower(
            full_name = LoanAppSylaVio_Borrower_fullName,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Borrower) {
        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
    }
}
