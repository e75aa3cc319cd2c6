package loancontext

/**
 * The loan or loan application that the user is looking at: what kind it is, its guid and the
 * name it is shown under (MessagesActivity says "Viewing loan for <displayName>").
 */
data class LoanContext(
    val type: ContextType,
    val guid: String,
    val displayName: String,
) {
    enum class ContextType { LOAN, LOAN_APP }
}
