package app.tasks.model

import java.math.BigDecimal

/**
 * One loan task of the dashboard's task card. The loan details are each optional; hasLoan says
 * whether the task belongs to a loan rather than a loan app, and isResolved is set where the task
 * can be acted on at once (a credit run whose credit can be ordered).
 */
data class ActivityEntry(
    val guid: String,
    val type: Type,
    /** The object the task points at (its taskObjectGuid): for a VOA task, the order it opens. */
    val orderGuid: String? = null,
    val contactName: String?,
    val purpose: String?,
    val loanType: String?,
    val loanAmount: BigDecimal?,
    val loanId: String?,
    val hasLoan: Boolean = false,
    val isResolved: Boolean = false,
    val title: String = type.label,
) {
    /** The task's own guid: the repository stores and finds tasks under it (TaskRepository.getTask). */
    val taskGuid: String get() = guid

    enum class Type(val eventId: String, val label: String) {
        Appraisal("appraisal_needed", "Appraisal"),
        CreditReport("credit_report_ready", "Credit report"),
        RunCredit("credit_needed", "Run credit"),
        SignDisclosures("disclosures_ready", "Sign disclosures"),
        VOA("voa_ready", "Verification of assets"),
        Document("document_uploaded", "Document"),
        LoanApp("loan_app_submitted", "Loan application");

        companion object {
            /** The type of the task's event id; null when none has it. */
            fun fromEventId(eventId: String?): Type? =
                entries.firstOrNull { it.eventId == eventId }
        }
    }
}
