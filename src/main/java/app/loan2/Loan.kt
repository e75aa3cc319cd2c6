package app.loan2

import app.contact.AppUserContact
import app.form.AllowableCustomFormRequest
import app.loan.graphql.BottomSheetLoanFragment
import app.loan.graphql.CreditReportBottomSheetFragment
import app.loan.graphql.FullLoanFragment
import app.loans3.LoanType
import app.network2.jsonResponseConverter
import app.quote.RateInfo
import app.util.findMappedList
import app.util.formatWithFallbackParsers
import app.util.getBoolean
import app.util.getMappedList
import app.util.getStringOrEmpty
import org.json.JSONObject
import java.util.Date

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
    // The loan's own document folders ("loan_doc_folders"), shown when the user lacks multi-doc.
    abstract val loanDocs: List<LoanDocFolder>
    // The same folders, as the scanner's send screen reads them (DocSendActivity).
    val docFolders: List<LoanDocFolder> get() = loanDocs
    // An archived loan ("archived") loads its own custom form requests (LoanCoordinator).
    abstract val archived: Boolean
    // The loan's appraisals ("appraisals"), each with its history events: one group each on the
    // appraisals screen (LoanHistoryAdapter).
    abstract val fees: List<Appraisal>

    fun isArchived(): Boolean = archived

    // The first borrower in pair order.
    val primaryContact: LoanBorrower?
        get() = parties.firstNotNullOfOrNull { it.borrower }

    // Empty when the loan has no borrower.
    fun getPrimaryName(): String = primaryContact?.getFullName() ?: ""

    // What the loan lists' rows (LoanViewHolder, DetailedLoanViewHolder) show. A loan from the
    // loan endpoints has no rate lock or task counts (a LoanEntity has its milestones);
    // RemoteLoanDetail, a row of the paginated loan list, has them.
    open val rateInfo: RateInfo? get() = null
    open val colorHex: String get() = ""
    // Rate locking is on for the loan: the lock indicator and the eligible badge show.
    open val isDisabled: Boolean get() = false
    val isEligible: Boolean get() = isDisabled
    open val isLocked: Boolean get() = false
    // The loan's dynamic letters are turned on: its detail screen lists them (LoanDetailsV2).
    open val isFlagged: Boolean get() = false
    // The rate lock has expired.
    val isOverdue: Boolean get() = rateInfo?.lockExpirationDate?.before(Date()) == true
    // The milestone line shows.
    open val isSubmitted: Boolean get() = false
    open val milestones: List<LoanMilestone> get() = emptyList()
    open val statusCode: PartnerTaskCount? get() = null
    // The loan amount, as text.
    open val loanAmountText: String? get() = null
    // The property's address.
    open val normalizedTitle: String? get() = null
    // The alerts that the row's badge counts.
    open val totalCount: Int get() = 0
    open val firstPartyContact: LoanBorrower? get() = primaryContact
    val firstPartySecondary: LoanBorrower? get() = parties.firstOrNull()?.coBorrower
    val secondaryName: String get() = firstPartySecondary?.getFullName().orEmpty()
    val displayNumber: String get() = loanNumber

    // The current milestone; null when the loan has none (it is complete).
    fun findFirstPending(): LoanMilestone? = milestones.firstOrNull { it.isCurrentMilestone }
    // Its position in milestones; -1 when the loan has none.
    fun indexOfPending(): Int = milestones.indexOfFirst { it.isCurrentMilestone }

    fun buildLabel(): String = subtitle

    // The primary borrower's name, or the loan's label when it has none.
    @Suppress("UNUSED_PARAMETER")
    fun getLabelOrDefault(context: android.content.Context): String = getPrimaryName().ifBlank { formatLabel(null) }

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
        "loan_doc_folders" to loanDocs.map { it.toMap() },
        "archived" to archived,
        "appraisals" to fees.map { it.toMap() },
        "loan_milestones" to milestones.map { it.toMap() },
    )

    data class LoanEntity(
        override val id: LoanKey,
        override val loanNumber: String = "",
        override val createdAt: String = "",
        override val updatedAt: String = "",
        override val parties: List<BorrowerPair> = emptyList(),
        override val creditReports: List<CreditReportBottomSheetFragment> = emptyList(),
        override val documents: List<AllowableCustomFormRequest> = emptyList(),
        override val loanDocs: List<LoanDocFolder> = emptyList(),
        override val archived: Boolean = false,
        override val fees: List<Appraisal> = emptyList(),
        // From the GraphQL LoanFragment (unnamed.LoanConverters.mapLoan).
        val loanProperty: LoanProperty? = null,
        val loanAmount: String? = null,
        val disclosureAlertCount: Int = 0,
        val dynamicLettersEnabled: Boolean = false,
        override val milestones: List<LoanMilestone> = emptyList(),
    ) : Loan() {
        override val loanAmountText: String? get() = loanAmount
        override val isFlagged: Boolean get() = dynamicLettersEnabled
        override val normalizedTitle: String? get() = loanProperty?.formattedAddress
        override val totalCount: Int get() = disclosureAlertCount

        companion object COMPANION {
            val readLoan: (JSONObject) -> LoanEntity = {
                readJson(it, LoanType.LOAN) { id, number, created, updated, pairs, documents, folders, archived, appraisals ->
                    LoanEntity(id, number, created, updated, pairs, documents = documents, loanDocs = folders, archived = archived, fees = appraisals,
                        milestones = it.getMappedList("loan_milestones", LoanMilestone.jsonFactory))
                }
            }

            fun converter() = jsonResponseConverter(readLoan)

            /**
             * The loan as the full-loan query gives it (app.loans.ui.LoanViewModel); an inactive
             * loan is archived, and the dates keep the text form that readJson stores.
             */
            fun mapper(): (FullLoanFragment) -> LoanEntity = { loan ->
                LoanEntity(
                    id = LoanKey(LoanType.LOAN, loan.loanGuid, loan.loanNumber ?: loan.loanGuid),
                    loanNumber = loan.loanNumber.orEmpty(),
                    createdAt = loan.createdAt.formatWithFallbackParsers(),
                    updatedAt = loan.updatedAt.formatWithFallbackParsers(),
                    parties = loan.borrowerPairs.orEmpty().mapNotNull { pair -> pair?.let { BorrowerPair.FROM_PAIR(it.borrowerPairFragment) } },
                    archived = loan.active == false,
                    loanAmount = loan.loanAmount?.toString(),
                    disclosureAlertCount = loan.disclosureAlertCount ?: 0,
                    dynamicLettersEnabled = loan.dynamicLettersEnabled == true,
                    milestones = loan.loanMilestones.mapNotNull { it?.loanMilestoneFragment?.let(LoanMilestone.modelFactory) },
                )
            }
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
        override val loanDocs: List<LoanDocFolder> = emptyList(),
        override val archived: Boolean = false,
        override val fees: List<Appraisal> = emptyList(),
    ) : Loan() {
        companion object Companion2 {
            val readRemoteLoan: (JSONObject) -> RemoteLoan = {
                readJson(it, LoanType.REMOTE_LOAN) { id, number, created, updated, pairs, documents, folders, archived, appraisals ->
                    RemoteLoan(id, number, created, updated, pairs, documents = documents, loanDocs = folders, archived = archived, fees = appraisals)
                }
            }

            fun converter() = jsonResponseConverter(readRemoteLoan)
        }
    }

    /**
     * A row of the paginated loan list (PaginatedLoansQuery's snapshot, unnamed.LoanConverters):
     * its borrowers, amount, rate lock, milestones, partner tasks and alert counts.
     */
    data class RemoteLoanDetail(
        val key: LoanKey,
        val fullName: String?,
        val formattedUpdatedAt: String,
        val formattedCreatedAt: String,
        val loanAmount: String?,
        val isActiveLoan: Boolean,
        val isRateLocked: Boolean,
        val rateLockEnabled: Boolean,
        val canViewMilestones: Boolean,
        override val milestones: List<LoanMilestone>,
        val partnerTasks: PartnerTaskCount,
        val voaItemCount: Int,
        val pendingVoaCount: Int,
        val rateLockColor: String,
        override val rateInfo: RateInfo?,
        val disclosureCount: Int,
        val onLendingFrontier: Boolean,
        val appraisalCount: Int,
        val appraisalFlagCount: Int,
        val borrowerPairs: List<BorrowerPair>,
        val isLastCompletedMilestoneVisible: Boolean,
    ) : Loan() {
        override val id: LoanKey get() = key
        override val loanNumber: String get() = key.displayGuid
        override val createdAt: String get() = formattedCreatedAt
        override val updatedAt: String get() = formattedUpdatedAt
        override val parties: List<BorrowerPair> get() = borrowerPairs
        override val documents: List<AllowableCustomFormRequest> get() = emptyList()
        override val loanDocs: List<LoanDocFolder> get() = emptyList()
        override val creditReports: List<CreditReportBottomSheetFragment> get() = emptyList()
        override val archived: Boolean get() = !isActiveLoan
        override val fees: List<Appraisal> get() = emptyList()
        override val colorHex: String get() = rateLockColor
        override val isDisabled: Boolean get() = rateLockEnabled
        override val isLocked: Boolean get() = isRateLocked
        override val isSubmitted: Boolean get() = canViewMilestones
        override val statusCode: PartnerTaskCount get() = partnerTasks
        override val loanAmountText: String? get() = loanAmount
        override val totalCount: Int get() = disclosureCount
        override val firstPartyContact: LoanBorrower?
            get() = primaryContact ?: fullName?.let { LoanBorrower(firstName = it) }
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
            create: (LoanKey, String, String, String, List<BorrowerPair>, List<AllowableCustomFormRequest>, List<LoanDocFolder>, Boolean, List<Appraisal>) -> T
        ): T {
            val loanNumber = json.getStringOrEmpty("loan_number")
            val guid = LoanJson.findOrEmpty(json, type, "loan_guid").guid
            return create(
                LoanKey(type, guid, loanNumber),
                loanNumber,
                json.getStringOrEmpty("created_at"),
                json.getStringOrEmpty("updated_at"),
                json.getMappedList("borrower_pairs", BorrowerPair.FROM_JSON),
                json.getMappedList("allowable_custom_form_requests", AllowableCustomFormRequest.jsonFactory),
                findMappedList(json, "loan_doc_folders", LoanDocFolder.getFromJson()) ?: emptyList(),
                json.getBoolean("archived", false),
                findMappedList(json, "appraisals", Appraisal.parser) ?: emptyList()
            )
        }
    }
}
