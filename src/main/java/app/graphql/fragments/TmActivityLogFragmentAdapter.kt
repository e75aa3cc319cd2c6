/*
 * Reads and writes the single last_loan_by_loan_activity_log field of the activity log fragment.
 * The field's adapter wraps the element adapter in three layers. obj(true) buffers each element
 * object so LastLoanByLoanActivityLogAdapter can rewind over it, list() handles the array, and
 * nullable() lets the whole field be null.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TmActivityLogFragmentAdapter : Adapter<TMActivityLogFragment> {
    private val RESPONSE_NAMES = listOf("last_loan_by_loan_activity_log")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TMActivityLogFragment {
            var _lastLoanByLoanActivityLog: List<TMActivityLogFragment.Last_loan_by_loan_activity_log>? =
                null
            loop@ while (true) {
                val __name = reader.selectName(RESPONSE_NAMES)
                when (__name) {
                    0 -> _lastLoanByLoanActivityLog =
                        LastLoanByLoanActivityLogAdapter.obj(true).list().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }
            // There is no !! here: a missing key and a JSON null both give a null list, and an
            // empty array gives an empty list. Individual elements are not nullable.
            return TMActivityLogFragment(
                _lastLoanByLoanActivityLog
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TMActivityLogFragment
    ) {
        writer.name("last_loan_by_loan_activity_log")
        LastLoanByLoanActivityLogAdapter.obj(true).list().nullable().toJson(writer,
            customScalarAdapters, value.last_loan_by_loan_activity_log)
    }
}
