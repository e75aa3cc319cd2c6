/*
 * Decodes one polymorphic entry of the activity log list in two passes. It first reads only
 * __typename, then lets each fragment adapter whose type condition matches rewind and re-read the
 * whole object. The two conditions name different types, so for a given type name at most one of
 * the fragment fields is filled and the other stays null. The rewind calls depend on a buffered
 * reader, which TmActivityLogFragmentAdapter supplies through obj(true).
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.fragments.LoanIdentifierAdapter as ActivityLogLoanAdapter

object LastLoanByLoanActivityLogAdapter :
    Adapter<TMActivityLogFragment.Last_loan_by_loan_activity_log> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TMActivityLogFragment.Last_loan_by_loan_activity_log {
            var __typename: String? = null
            loop@ while (true) {
                val __name = reader.selectName(RESPONSE_NAMES)
                when (__name) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing __typename fails here with an IllegalStateException, because the type
            // checks below cannot run without it.
            check(__typename != null) { "__typename was not found" }
            var activityLogLoan: ActivityLogLoan? = null
            // For example, __typename "Loan" passes this check and fills activityLogLoan, while
            // the "UserLoanApp" check below fails and activityLogLoanApp stays null.
            if (possibleTypes("Loan").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null
                )
            ) {
                // Re-read the same object with the fragment's own adapter
                reader.rewind()
                activityLogLoan = ActivityLogLoanAdapter.fromJson(reader, customScalarAdapters)
            }
            var activityLogLoanApp: ActivityLogLoanApp? = null
            if (possibleTypes("UserLoanApp").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null
                )
            ) {
                // Rewinds again so the second fragment adapter also starts from the beginning of
                // the object.
                reader.rewind()
                activityLogLoanApp = ActivityLogLoanAppAdapter.fromJson(reader, customScalarAdapters)
            }
            return TMActivityLogFragment.Last_loan_by_loan_activity_log(
                __typename,
                activityLogLoan,
                activityLogLoanApp
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TMActivityLogFragment.Last_loan_by_loan_activity_log
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Only the fragments that were decoded are written. Their adapters write on the same
        // writer as __typename, since no new object is opened here.
        if (value.activityLogLoan != null) {
            ActivityLogLoanAdapter.toJson(writer, customScalarAdapters, value.activityLogLoan)
        }
        if (value.activityLogLoanApp != null) {
            ActivityLogLoanAppAdapter.toJson(writer, customScalarAdapters, value.activityLogLoanApp)
        }
    }
}
