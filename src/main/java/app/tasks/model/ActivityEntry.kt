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
    val title: String,
    val contactName: String?,
    val purpose: String?,
    val loanType: String?,
    val loanAmount: BigDecimal?,
    val loanId: String?,
    val hasLoan: Boolean = false,
    val isResolved: Boolean = false,
    /** The object the task points at (its taskObjectGuid): for a VOA task, the order it opens. */
    val orderGuid: String? = null,
) {
    /** The task's own guid: the repository stores and finds tasks under it (TaskRepository.getTask). */
    val taskGuid: String get() = guid

    enum class Type {
        Appraisal,
        CreditReport,
        RunCredit,
        SignDisclosures,
        VOA,
        Document,
        LoanApp;

        companion object {
            /** The type whose name matches the task's event id, ignoring case; null when none does. */
            fun fromEventId(eventId: String?): Type? =
                entries.firstOrNull { it.name.equals(eventId, ignoreCase = true) }
        }
    }
}
