/*
 * Immutable value holder for a custom form request selection. It has a required __typename and a
 * nullable OnCustomFormRequest carrying the request's guid, name, acceptance, completion flag and
 * time, and completed document id.
 */
package app.loan.graphql

import java.util.Date

data class LoanDetailsCustomFormRequestFragment(
    val __typename: String,
    val onCustomFormRequest: OnCustomFormRequest?,
) {
    data class FormRequestCompletedLoanDoc(
        val id: String,
    )
    data class OnCustomFormRequest(
        val formRequestGuid: String,
        val formRequestName: String,
        val formRequestIsAccepted: Boolean?,
        val formRequestIsCompleted: Boolean,
        val formRequestCompletedAt: Date?,
        val formRequestCompletedLoanDoc: FormRequestCompletedLoanDoc?,
    )
}
