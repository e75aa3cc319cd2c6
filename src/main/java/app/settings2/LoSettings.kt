package app.settings2

/**
 * Loan officer settings of the signed-in user's servicer profile: what may be deleted, and
 * whether more than one loan officer is assigned. All false by default.
 */
class LoSettings(
    val allowDeleteCompletedTasks: Boolean = false,
    val allowDeleteLoanDocs: Boolean = false,
    val multipleLoAssignments: Boolean = false
)
