/*
 * Converts LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask to and from the members of a
 * JSON object with a required title and three optional identifiers. fromJson gathers values by key
 * index, then builds the object; toJson writes the four keys in FIELD_NAMES order, so its output
 * reads back the same way. The caller must already be inside the object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanInfoAdapter : Adapter<LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask {
        var title: String? = null
        var loanGuid: String?  = null
        var loanAppGuid: String?  = null
        var borrowerId: String?  = null

        // Any result of selectName outside 0..3, such as the end of the object, stops the loop,
        // leaving missing keys null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0    -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1    -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2    -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3    -> borrowerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Named arguments make parameter order irrelevant here; title!! throws
        // NullPointerException when the title key was missing.
        return LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask(
            title=title!!,
            loanGuid = loanGuid,
            loanAppGuid = loanAppGuid,
            borrowerId = borrowerId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask,
    ) {
        // Nullable fields are written as JSON null rather than dropped, so all four keys always
        // appear.
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("loanGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("loanAppGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
        writer.name("borrowerId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerId)
    }
    /**
     * Indexes in this list must match the numbers in fromJson's when branches.
     */
    private val FIELD_NAMES = listOf(
        "title",
        "loanGuid",
        "loanAppGuid",
        "borrowerId",
    )

}
