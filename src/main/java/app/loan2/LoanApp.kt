/*
 * Models a loan application read from a JSON object, with display helpers and a serializer for the
 * AbstractLoan contract. The companion's parseJson reads scalar keys with fallback values and
 * builds the object by position. jsonParser and jsonListAdapter expose that parsing for network
 * responses. When the object is built, it derives a clamped phase count, a formatted phone and a
 * parsed submission date once, and the status and tag members read those values.
 * buildSerializedMap writes the fields back under the keys parseJson reads, plus an
 * abstract_loan_type entry, and takes several values through the AbstractLoan overrides.
 */
package app.loan2

import android.content.Context
import android.view.View
import app.R
import app.contact.AppUserContact
import app.form.CustomFormPhaseLabel
import app.loans3.LoanType
import app.network2.jsonResponseConverter
import app.util.findMappedList
import app.util.formatDateDefault
import app.util.StringHelpers.formatPhoneNumber
import app.util.getBoolean
import app.util.getConverted
import app.util.getInt
import app.util.getMappedList
import app.util.getStringOrEmpty
import app.util.isPresent
import app.util.StringHelpers.orDefaultValue
import app.util.parseDate
import app.util.StringHelpers.resolveResourceStringFromView
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity
import loan.model.CreditState
import org.json.JSONObject
import java.util.Date
import kotlin.math.min

/**
 * Only appStatus, currentStep and isSubmitted are vars, and as a data class every constructor
 * property takes part in equals and copy. Constructor defaults differ from parseJson's fallbacks:
 * createdAtIndex defaults to 0 here but to -1 when the JSON key is absent.
 */
data class LoanApp(
    val id: LoanKey,
    val loanID: LoanKey? = null,
    private var appStatus: String = "",
    private var currentStep: String = "",
    private val submittedAt: String = "",
    private val createdAt: String = "",
    val createdAtIndex: Int = 0,
    private val updatedAt: String = "",
    val name: String = "",
    private val email: String = "",
    private val unformattedPhone: String = "",
    private val useEmbedded: Boolean = false,
    val embeddedURL: String = "",
    val isRequiresPasscode: Boolean = false,
    val isAllowEdit: Boolean = false,
    val isAllowReturn: Boolean = false,
    private val isAllowCreditOrder: Boolean = false,
    private val hasCreditReports: Boolean = false,
    private val hasLoanDocs: Boolean = false,
    private val prequalLetterSent: Boolean = false,
    private val preApprovalLetterSent: Boolean = false,
    val isAllowDelete: Boolean = false,
    val isServicerOwned: Boolean = false,
    var isSubmitted: Boolean = false,
    private val isReturned: Boolean = false,
    private val isStarted: Boolean = false,
    val isActive: Boolean = false,
    val isDeleted: Boolean = false,
    val hasVOAOrder: Boolean = false,
    val pendingVOAOrders: Int = 0,
    val needingReportApprovalVOAOrders: Int = 0,
    val allowVOAOrder: Boolean = false,
    private val showVOANotification: Boolean = false,
    val allowPrequal: Boolean = false,
    val allowPreapproval: Boolean = false,
    val phaseCount: Int = 1,
    val phasesComplete: Int = 0,
    val phaseLabels: List<CustomFormPhaseLabel> = emptyList(),
    val logs: List<LoanAppLog> = emptyList(),
    private val appUser: AppUserContact? = null,
    private val loanProperty: LoanProperty? = null,
    private val loanDocFolders: List<LoanDocFolder>? = null,
    val latestCreditReportId: String? = null,
    val creditState: CreditState? = null,
    val numCreditReports: Int = 0,
    val ausLatestFindingSubmissionAt: Date? = null,
) : AbstractLoan() {
    // Caps progress at the phase total; for example, phasesComplete 5 with phaseCount 3 gives 3.
    // phasesComplete itself stays unclamped and is what buildSerializedMap writes.
    val clampedPhasesComplete = min(phasesComplete, phaseCount)
    // Computed once from the raw phone; tags uses this form, while buildSerializedMap writes the
    // raw unformattedPhone.
    private val formattedPhone = unformattedPhone.formatPhoneNumber()
    // Parsed once and nullable; formatStatus and getDisplayStatus each supply their own text when
    // it is null.
    private val submittedAtDate: Date? = parseDate(submittedAt)

    /** Only an app with a guid goes to the database (LoanRepository2.loadLoan); a blank new app stays in memory. */
    fun shouldPersist() = id.hasGuid()

    // Gives null instead of the name when isPresent rejects it, so callers can chain an elvis
    // fallback as title does.
    fun nameOrNull() = name.takeIf { it.isPresent() }

    // Falls back to the localized unnamed-application prompt whenever nameOrNull gives null.
    fun title(context: Context) = nameOrNull() ?: context.getString(R.string.prompt_unnamed_application)

    // Builds a string for resolveResourceStringFromView rather than final text. A submitted app
    // yields appStatus, a colon, then the escaped date. An unsubmitted app passes appStatus alone.
    // The orDefaultValue lambda supplies a single space as the fallback date.
    fun formatStatus(view: View): String {
        // Colons in the date are escaped so they are not read as the status separator.
        val submittedDate = submittedAtDate?.formatDateDefault().orDefaultValue {
            " "
        }.replace(":", "\\:")
        return (appStatus + (if (isSubmitted) ":$submittedDate" else "")).resolveResourceStringFromView(view)
    }

    // Plain-text counterpart of formatStatus, with no resource lookup or escaping. A submitted app
    // with no parsed date still gets the separating space, so the result ends in a space.
    fun getDisplayStatus() =
        appStatus + (if (isSubmitted) " " + (submittedAtDate?.formatDateDefault() ?: "") else "")

    // Always the embedded activity, unlike getDetailsActivityClass, which consults useEmbedded.
    fun getEmbeddedActivityClass(): Class<*> = EmbeddedLoanAppActivity::class.java

    // useEmbedded comes from use_embedded_on_mobile. False, which is also the fallback when that
    // key is missing, selects LoanAppDetailsActivity.
    fun getDetailsActivityClass(): Class<*> =
        if (useEmbedded) EmbeddedLoanAppActivity::class.java else LoanAppDetailsActivity::class.java

    // These getters expose private flags; buildSerializedMap calls them rather than reading the
    // fields directly.
    fun hasCreditReports() = hasCreditReports

    fun hasLoanDocs() = hasLoanDocs

    fun isPrequalLetterSent() = prequalLetterSent

    fun isPreApprovalLetterSent() = preApprovalLetterSent

    fun isAllowCreditOrder() = isAllowCreditOrder

    // Orders awaiting report approval only count once no VOA orders are pending.
    fun getVoaNotificationCount() =
        if (showVOANotification && pendingVOAOrders <= 0) needingReportApprovalVOAOrders else 0

    companion object {
        /**
         * Wraps the private parseJson so it can be passed as a function value; jsonListAdapter is
         * built from it, so both paths share one parser.
         */
        val jsonParser: (JSONObject) -> LoanApp = { parseJson(it) }

        val jsonListAdapter = jsonResponseConverter(jsonParser)

        /**
         * Missing scalar keys fall back to false, 0 or an empty string, except total_phases (1)
         * and created_at_index (-1). The JSON key isVOAEnabled feeds showVOANotification, and
         * rejected feeds isReturned.
         */
        private fun parseJson(it: JSONObject): LoanApp {
            val loanAppId = it.findOrEmpty(LoanType.LOAN_APP, "loan_app_id")
            val loanId = it.findLoan(LoanType.LOAN, "loan_guid")
            val status = it.getStringOrEmpty("status")
            val currentStep = it.getStringOrEmpty("current_step")
            val submittedAt = it.getStringOrEmpty("submitted_at")
            val createdAt = it.getStringOrEmpty("created_at")
            // With the -1 fallback, subtitle reads "Application -1 - " followed by createdAt.
            val createdAtIndex = it.getInt("created_at_index", -1)
            val updatedAt = it.getStringOrEmpty("updated_at")
            val name = it.getStringOrEmpty("name")
            val email = it.getStringOrEmpty("email")
            val phone = it.getStringOrEmpty("phone")
            val useEmbedded = it.getBoolean("use_embedded_on_mobile", false)
            val embeddedUrl = it.getStringOrEmpty("embedded_url")
            val requiresPasscode = it.getBoolean("require_passcode", false)
            val allowEdit = it.getBoolean("allow_edit", false)
            val allowReturn = it.getBoolean("allow_return", false)
            val active = it.getBoolean("active", false)
            val deleted = it.getBoolean("deleted", false)
            val allowCreditOrder = it.getBoolean("allow_credit_order", false)
            val hasCreditReports = it.getBoolean("has_credit_reports", false)
            val hasLoanDocs = it.getBoolean("has_loan_docs", false)
            val prequalLetterSent = it.getBoolean("prequal_letter_sent", false)
            val preApprovalLetterSent = it.getBoolean("pre_approval_letter_sent", false)
            val allowDelete = it.getBoolean("allow_delete", false)
            val servicerOwned = it.getBoolean("servicer_owned", false)
            val rejected = it.getBoolean("rejected", false)
            val submitted = it.getBoolean("submitted", false)
            val started = it.getBoolean("started", false)
            val hasVoaOrder = it.getBoolean("has_voa_order", false)
            val pendingVoaOrders = it.getInt("pending_voa_orders", 0)
            val needingReportApprovalVoaOrders = it.getInt("needing_report_approval_voa_orders", 0)
            val allowVoaOrder = it.getBoolean("allow_voa_order", false)
            val voaEnabled = it.getBoolean("isVOAEnabled", false)
            val allowPrequal = it.getBoolean("allow_prequal", false)
            val allowPreApproval = it.getBoolean("allow_pre_approval", false)
            // Defaulting to 1 means clampedPhasesComplete caps at one phase when the key is
            // missing.
            val phaseCount = it.getInt("total_phases", 1)
            val phasesComplete = it.getInt("phases_complete", 0)
            val phaseLabels = it.getMappedList(
                "phase_labels",
                CustomFormPhaseLabel.maker
            )
            val logs = it.getMappedList("user_loan_app_logs", LoanAppLog.fromJson)
            val appUser = it.getConverted("app_user", AppUserContact.fromJsonMapper)
            val loanProperty = it.getConverted("loan_property", LoanProperty.jsonFactory)
            val loanDocFolders = findMappedList(it, "loan_doc_folders", LoanDocFolder.getFromJson())
            // Arguments are positional and many share the Boolean type. Reordering either the
            // constructor parameters or this list would silently swap flags instead of failing to
            // compile.
            return LoanApp(
                loanAppId, loanId, status, currentStep, submittedAt, createdAt, createdAtIndex,
                updatedAt, name, email, phone, useEmbedded, embeddedUrl, requiresPasscode,
                allowEdit, allowReturn, allowCreditOrder, hasCreditReports, hasLoanDocs,
                prequalLetterSent, preApprovalLetterSent, allowDelete, servicerOwned, submitted,
                rejected, started, active, deleted, hasVoaOrder, pendingVoaOrders,
                needingReportApprovalVoaOrders, allowVoaOrder, voaEnabled, allowPrequal,
                allowPreApproval, phaseCount, phasesComplete, phaseLabels, logs, appUser,
                loanProperty, loanDocFolders,
            )
        }
    }

    // These overrides map AbstractLoan's members onto this class's fields. statusInfo is the app
    // user and metadata is the key. identifier is the creation string, and status is the
    // updated-at string, not appStatus.
    override val statusInfo get() = appUser

    override val metadata get() = id

    // With a number such as 2, this gives "Loan Application 2 - Created " followed by createdAt;
    // null gives the bare label.
    override fun formatLabel(integer: Int?) =
        if (integer != null) "Loan Application $integer - Created $identifier" else "Loan Application"

    override val subtitle get() = "Application $createdAtIndex - $identifier"

    override val identifier get() = createdAt

    // Keys mirror those parseJson reads, so a field added on one side needs the same key on the
    // other; abstract_loan_type is the only extra entry. Raw values are written, such as
    // unformattedPhone and the unclamped phasesComplete. updated_at comes through status, which
    // returns updatedAt, and loan_doc_folders comes through creditReports.
    override fun buildSerializedMap() = mutableMapOf(
        "loan_app_id" to metadata.guid,
        "loan_guid" to loanID?.guid,
        "abstract_loan_type" to loanType.id,
        "status" to appStatus,
        "current_step" to currentStep,
        "submitted_at" to submittedAt,
        "created_at" to identifier,
        "created_at_index" to createdAtIndex,
        "updated_at" to status,
        "name" to name,
        "email" to email,
        "phone" to unformattedPhone,
        "use_embedded_on_mobile" to useEmbedded,
        "embedded_url" to embeddedURL,
        "require_passcode" to isRequiresPasscode,
        "allow_edit" to isAllowEdit,
        "allow_return" to isAllowReturn,
        "active" to isActive,
        "deleted" to isDeleted,
        "allow_credit_order" to isAllowCreditOrder(),
        "has_credit_reports" to hasCreditReports(),
        "has_loan_docs" to hasLoanDocs(),
        "prequal_letter_sent" to isPrequalLetterSent(),
        "pre_approval_letter_sent" to isPreApprovalLetterSent(),
        "allow_delete" to isAllowDelete,
        "servicer_owned" to isServicerOwned,
        "rejected" to isReturned,
        "submitted" to isSubmitted,
        "started" to isStarted,
        "has_voa_order" to hasVOAOrder,
        "pending_voa_orders" to pendingVOAOrders,
        "needing_report_approval_voa_orders" to needingReportApprovalVOAOrders,
        "allow_voa_order" to allowVOAOrder,
        "isVOAEnabled" to showVOANotification,
        "allow_prequal" to allowPrequal,
        "allow_pre_approval" to allowPreapproval,
        "phases_complete" to phasesComplete,
        "total_phases" to phaseCount,
        "phase_labels" to phaseLabels.map { it.toMap() },
        "user_loan_app_logs" to logs.map { it.toMap() },
        "app_user" to statusInfo?.toMap(),
        "loan_property" to loanProperty?.toMap(),
        "loan_doc_folders" to creditReports?.map { it.toMap() },
    )

    // Being a set, equal name, email and phone values collapse into one tag.
    override val tags get() = setOf(name, email, formattedPhone)

    override val status get() = updatedAt

    // Exposes the loan document folders under the creditReports name; null when parsing found no
    // folder list.
    override val creditReports get() = loanDocFolders
}
