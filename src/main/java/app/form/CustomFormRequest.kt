/*
 * Models a custom form request tied to a loan and an owner, with its acceptance state and form
 * definition. The maker lambda reads each field from a JSON object, falling back to empty strings,
 * false, or a blank LoanForm, and flow wraps maker as a response converter. toMap writes the same
 * keys back, while the label key properties turn the acceptance flags into resource keys.
 */
package app.form

import app.loan2.LoanDoc
import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getConverted
import app.util.getString2
import app.util.getStringOrEmpty
import org.json.JSONObject

data class CustomFormRequest(
    val guid: String,
    val loanGuid: String?,
    val ownerGuid: String?,
    val formType: String,
    val name: String,
    val status: String,
    val ownerName: String,
    val ownerEmail: String,
    val completed: Boolean,
    val allowChanges: Boolean,
    val allowCompleted: Boolean,
    val createdAt: String,
    val completedAt: String,
    val hasCoborrower: Boolean,
    val borrowerAccepted: Boolean,
    val coborrowerAccepted: Boolean,
    val completedLoanDoc: LoanDoc?,
    val form: LoanForm,
    val twoFactorAuthNeed: Boolean
) {
    companion object {
        /**
         * Keys are snake_case and differ from the property names in places, such as form_def for
         * form and needs_two_factor_authentication for twoFactorAuthNeed. When getConverted gives
         * null for form_def, a default LoanForm is used, but completed_loan_doc simply stays null.
         */
        val maker = { it: JSONObject ->
            val guid = it.getStringOrEmpty("guid")
            val loanGuid = it.getString2("loan_guid")
            val ownerGuid = it.getString2("owner_guid")
            val formType = it.getStringOrEmpty("form_type")
            val name = it.getStringOrEmpty("name")
            val status = it.getStringOrEmpty("status")
            val ownerName = it.getStringOrEmpty("owner_name")
            val ownerEmail = it.getStringOrEmpty("owner_email")
            val completed = it.getBoolean("completed", false)
            val allowChanges = it.getBoolean("allow_changes", false)
            val allowCompleted = it.getBoolean("allow_completed", false)
            val createdAt = it.getStringOrEmpty("created_at")
            val completedAt = it.getStringOrEmpty("completed_at")
            val hasCoborrower = it.getBoolean("has_coborrower", false)
            val borrowerAccepted = it.getBoolean("borrower_accepted", false)
            val coborrowerAccepted = it.getBoolean("coborrower_accepted", false)

            val completedLoanDoc = it.getConverted("completed_loan_doc", LoanDoc.CREATOR.jsonObjectMapper)
            val form = it.getConverted("form_def", LoanForm.PARSER.formFactory) ?: LoanForm()
            val twoFactorAuthNeeded = it.getBoolean("needs_two_factor_authentication", false)
            CustomFormRequest(
                guid,
                loanGuid,
                ownerGuid,
                formType,
                name,
                status,
                ownerName,
                ownerEmail,
                completed,
                allowChanges,
                allowCompleted,
                createdAt,
                completedAt,
                hasCoborrower,
                borrowerAccepted,
                coborrowerAccepted,
                completedLoanDoc,
                form,
                twoFactorAuthNeeded
            )
        }

        /**
         * Created once with the companion object and reuses maker for each response it converts.
         */
        val flow = JsonBodyUtils.jsonResponseConverter(maker)
    }

    /**
     * The coborrower flag counts only when hasCoborrower is set. For example, completed true,
     * borrower accepted and no coborrower gives true even if coborrowerAccepted is false.
     */
    fun isFullyAccepted(): Boolean {
        return completed && borrowerAccepted
                && (!hasCoborrower || coborrowerAccepted)
    }

    private fun acceptedWord(accepted: Boolean) = if (accepted) "accepted" else "rejected"

    /**
     * For example, borrowerAccepted false gives res:borrower_rejected.
     */
    val borrowerLabelKey: String
        get() = "res:borrower_${acceptedWord(borrowerAccepted)}"

    /**
     * Empty when there is no coborrower; otherwise, for example, res:co_borrower_accepted.
     */
    val coborrowerLabelKey: String
        get() = if (hasCoborrower) "res:co_borrower_${acceptedWord(coborrowerAccepted)}"
        else ""

    /**
     * Mirrors the keys maker reads. The loan doc is written through its own toMap, or null when
     * absent, and the form through toFullJson.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "guid" to guid,
        "loan_guid" to loanGuid,
        "owner_guid" to ownerGuid,
        "form_type" to formType,
        "name" to name,
        "status" to status,
        "owner_name" to ownerName,
        "owner_email" to ownerEmail,
        "completed" to completed,
        "allow_changes" to allowChanges,
        "allow_completed" to allowCompleted,
        "created_at" to createdAt,
        "completed_at" to completedAt,
        "has_coborrower" to hasCoborrower,
        "borrower_accepted" to borrowerAccepted,
        "coborrower_accepted" to coborrowerAccepted,
        "completed_loan_doc" to completedLoanDoc?.toMap(),
        "form_def" to form.toFullJson(),
        "needs_two_factor_authentication" to twoFactorAuthNeed
    )
}
