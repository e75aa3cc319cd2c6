/*
 * Holds a single loan or loan application as one immutable record, joining borrower, milestone,
 * disclosure, partner, VOA order and appraisal data. Many fields default to null, empty or zero,
 * so a caller only has to supply the identifiers, type, several permission flags, the borrower and
 * the sent dates.
 */
package loan

import app.model.LO1003HistoryLog
import app.util.isPresent
import java.util.Date

/**
 * Represents a loan (and/or a loan application with a status).
 */
data class SylaVio(
    val id: String,
    val guid: String,
    val name: String?,
    val type: SylaVioType,
    val allowCreditOrder: Boolean?,
    val allowPrequal: Boolean,
    val allowPreApproval: Boolean?,
    val allowVOAOrder: Boolean?,
    val hasVOAOrder: Boolean? = null,
    val pendingVOAOrders: Int?,
    val needingReportApprovalVOAOrders: Int = 0,
    val latestLoanDocUploadDate: Date? = null,
    val loanDocs: List<Unit>? = null,
    val loanMilestones: List<LoanMilestone?> = listOf(),
    val hasDisclosurePackages: Boolean = false,
    val disclosureAlertCount: Int = 0,
    val disclosureAssignments: List<DisclosureAssignment>? = null,
    val borrower: Borrower?,
    val coBorrower: Borrower? = null,
    val loanAmount: Double? = null,
    val loanType: String? = null,
    val loanProgram: String? = null,
    val loanPurpose: String? = null,
    val loanApp: LoanAppOverview? = null,
    val prequalSentDate: Date?,
    val preappSentDate: Date?,
    val partners: List<Partner?>? = null,
    val buyerAgent: Partner? = null,
    val sellerAgent: Partner? = null,
    val loanAppHistory: List<LO1003HistoryLog>? = null,
    val appraisalCount: Int = 0,
    val appraisalUnreadCount: Int = 0
) {

    /**
     * This is null when name is null or when isPresent() rejects it, and otherwise it is name
     * itself. Because it is declared in the body, it is left out of equals, hashCode, toString and
     * copy, and copy works it out again from the new name.
     */
    val validName = name?.takeIf { it.isPresent() }
    /**
     * Nothing here checks that type matches whether loanApp is set.
     */
    enum class SylaVioType {
        LOAN, LOAN_APPLICATION
    }
}
