package app.loan2

import app.contact.AppUserContact
import app.form.AllowableCustomFormRequest
import app.loan.graphql.BottomSheetLoanFragment
import app.loan.graphql.CreditReportBottomSheetFragment
import app.loans3.LoanType
import app.network2.jsonResponseConverter
import app.util.getMappedList
import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * A closed loan record, as opposed to a [LoanApp]. The two kinds follow [LoanType]: a
 * [LoanEntity] is a loan with app users (LOAN, GET /app_api/v1/loan/{guid}) and a [RemoteLoan]
 * one without (REMOTE_LOAN, GET /app_api/v1/remote_loan/{guid}). Both read and write the same
 * keys, so LoanMapper can parse back what buildSerializedMap wrote.
 */
sealed class Loan : AbstractLoan() {
    abstract val id: LoanKey
    abstract val loanNumber: String
    abstract val createdAt: String
    abstract val updatedAt: String
    abstract val parties: List<BorrowerPair>
    // The custom forms that may be requested on this loan (LoanRequirementBottomSheet's rows).
    abstract val documents: List<AllowableCustomFormRequest>

    // The first borrower in pair order.
    val primaryContact: LoanBorrower?
        get() = parties.firstNotNullOfOrNull { it.borrower }

    // Empty when the loan has no borrower.
    fun getPrimaryName(): String = primaryContact?.getFullName() ?: ""

    // The id is what buildSerializedMap writes as "loan_guid".
    override val metadata: LoanKey
        get() = id

    // Like LoanApp, the status is the last update time; LoanEntity stores it as updated_at.
    override val status: String
        get() = updatedAt

    // The raw created_at string, unparsed.
    override val identifier: String
        get() = createdAt

    // The first borrower or co-borrower that has an app user, in pair order.
    override val statusInfo: AppUserContact?
        get() = parties.asSequence()
            .flatMap { sequenceOf(it.borrower, it.coBorrower) }
            .mapNotNull { it?.appUser }
            .firstOrNull()

    // Search tags: the loan number and every borrower's name and email; blanks are dropped.
    override val tags: Set<String>
        get() = (listOf(loanNumber) + parties.flatMap { pair ->
            listOfNotNull(pair.borrower, pair.coBorrower).flatMap { listOf(it.getFullName(), it.email) }
        }).filter { it.isNotBlank() }.toSet()

    override val subtitle: String
        get() = "Loan ${id.displayGuid} - $identifier"

    // Without a position, the label omits both the number and the creation text.
    override fun formatLabel(position: Int?): String =
        if (position != null) "Loan $position - Created $identifier" else "Loan"

    // Keys mirror those read in readJson, plus the type that LoanMapper.parse dispatches on.
    override fun buildSerializedMap(): Map<String, Any?> = mutableMapOf(
        "loan_guid" to id.guid,
        "loan_number" to loanNumber,
        "abstract_loan_type" to loanType.id,
        "created_at" to createdAt,
        "updated_at" to updatedAt,
        "borrower_pairs" to parties.map { it.toMap() },
        "allowable_custom_form_requests" to documents.map { it.toMap() },
    )

    data class LoanEntity(
        override val id: LoanKey,
        override val loanNumber: String = "",
        override val createdAt: String = "",
        override val updatedAt: String = "",
        override val parties: List<BorrowerPair> = emptyList(),
        override val creditReports: List<CreditReportBottomSheetFragment> = emptyList(),
        override val documents: List<AllowableCustomFormRequest> = emptyList(),
    ) : Loan() {
        companion object COMPANION {
            val readLoan: (JSONObject) -> LoanEntity = {
                readJson(it, LoanType.LOAN) { id, number, created, updated, pairs, documents ->
                    LoanEntity(id, number, created, updated, pairs, documents = documents)
                }
            }

            fun converter() = jsonResponseConverter(readLoan)
        }
    }

    data class RemoteLoan(
        override val id: LoanKey,
        override val loanNumber: String = "",
        override val createdAt: String = "",
        override val updatedAt: String = "",
        override val parties: List<BorrowerPair> = emptyList(),
        override val creditReports: List<CreditReportBottomSheetFragment> = emptyList(),
        override val documents: List<AllowableCustomFormRequest> = emptyList(),
    ) : Loan() {
        companion object Companion2 {
            val readRemoteLoan: (JSONObject) -> RemoteLoan = {
                readJson(it, LoanType.REMOTE_LOAN) { id, number, created, updated, pairs, documents ->
                    RemoteLoan(id, number, created, updated, pairs, documents = documents)
                }
            }

            fun converter() = jsonResponseConverter(readRemoteLoan)
        }
    }

    /**
     * A loan as its bottom sheet shows it (LoanBottomSheet, from BottomSheetLoanQuery): its number,
     * amount and program, and the name of its current milestone.
     */
    data class BottomSheetLoan(
        val key: LoanKey,
        val loanNumber: String?,
        val loanAmount: Double?,
        val loanProgram: String?,
        val currentMilestone: String?,
    ) {
        constructor(loan: BottomSheetLoanFragment) : this(
            LoanKey(LoanType.LOAN, loan.guid, loan.loan_number ?: loan.guid),
            loan.loan_number,
            loan.loan_amount,
            loan.loan_program,
            loan.loan_milestones.map { it.loanMilestoneFragment }
                .firstOrNull { it.isCurrentMilestone }?.loan_milestone_definition?.name,
        )
    }

    companion object {
        /**
         * The "type" that the milestone events endpoint takes for a loan of this type.
         */
        fun fromType(type: LoanType): String = type.key

        // The loan number doubles as the key's display id; without one the guid is shown.
        private fun <T : Loan> readJson(
            json: JSONObject,
            type: LoanType,
            create: (LoanKey, String, String, String, List<BorrowerPair>, List<AllowableCustomFormRequest>) -> T
        ): T {
            val loanNumber = json.getStringOrEmpty("loan_number")
            val guid = LoanJson.findOrEmpty(json, type, "loan_guid").guid
            return create(
                LoanKey(type, guid, loanNumber),
                loanNumber,
                json.getStringOrEmpty("created_at"),
                json.getStringOrEmpty("updated_at"),
                json.getMappedList("borrower_pairs", BorrowerPair.FROM_JSON),
                json.getMappedList("allowable_custom_form_requests", AllowableCustomFormRequest.jsonFactory)
            )
        }
    }
}
